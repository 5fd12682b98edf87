<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>导入试卷</title></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; 从 Excel 导入试卷</p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<p>模板：<s:iterator value="attachmentList"><a href="paper_downloadTemplate.action?attachment.attachId=<s:property value="attachId"/>"><s:property value="fileName"/></a> </s:iterator></p>
<p>第一行为表头。各列依次为：题目序号、题目类型（单选题、多选题、判断题、填空题）、题目内容（填空题每空写 (_)）、分数、选项A 至 选项L（填空题依次填各空的答案）、
    答案（字母，多选题用英文逗号分隔，如 A,C）、注解、状态（启用或停用）。各题分数合计须为 100 分。</p>
<form action="paper_importExcel.action" method="post" enctype="multipart/form-data">
    <p>试卷名称 <input type="text" name="paper.paperName" required/></p>
    <p>描述<br/><textarea name="paper.description" rows="3" cols="60"></textarea></p>
    <p>Excel 文件（.xls） <input type="file" name="file" accept=".xls"/></p>
    <button type="submit">导入</button>
</form>
</body></html>
