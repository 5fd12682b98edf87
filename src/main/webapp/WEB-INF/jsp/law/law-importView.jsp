<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>导入知识点</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<h4>从 Excel 导入知识点</h4>
<p>导入模板：
    <s:iterator value="attachmentList">
        <a href="law_downloadTemplate.action?attachment.attachId=<s:property value="attachId"/>"><s:property value="fileName"/></a>
    </s:iterator>
</p>
<p>每行一个知识点，第一行为标题：知识库类别（须已存在）、知识点名称、排序号（正整数，可空）、内容。</p>
<form action="law_importExcel.action" method="post" enctype="multipart/form-data">
    <input type="file" name="file" accept=".xls"/>
    <button type="submit">导入</button> <a href="law_list.action">返回列表</a>
</form>
</body></html>
