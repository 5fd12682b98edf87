<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>导入题目</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<h4>从 Excel 导入题目</h4>
<p><a href="question_downloadTemplate.action?attachment.attachId=question_import_template">下载导入模板</a></p>
<form action="question_importQuestioning.action" method="post" enctype="multipart/form-data">
    <s:hidden name="questionCategoryId"/>
    Excel 文件（.xls）<input type="file" name="file" accept=".xls" required/>
    <button type="submit">导入</button>
</form>
<p>模板第一行为表头，从第二行起每行一题，共 19 列：题库分类（已有题库的名称）、二级分类（题库分类的直接下级）、
    考题类型（单选题、多选题、判断题、填空题）、考题内容（填空题每个空写作 (_)）、选项 A 至 L、
    正确答案（单选题一个字母，多选题字母用英文逗号分隔，判断题 A 或 B，填空题可空）、注释、状态（启用或停用）。
    一行有误时整个工作表不导入，并提示出错的行。</p>
<s:if test="questionCategoryId != null && questionCategoryId != ''">
    <p><a href="question_list.action?questionCategoryId=<s:property value="questionCategoryId"/>">返回题目列表</a></p>
</s:if>
</body></html>
