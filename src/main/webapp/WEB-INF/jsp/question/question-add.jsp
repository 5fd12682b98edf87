<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>添加题目</title></head><body>
<h4>在 <s:property value="questionCategory.questionCategoryName"/> 中添加题目</h4>
<form action="question_adding.action" method="post" onsubmit="if (this['questionDto.questionCategory.questionCategoryId'].value == '') { alert('请选择所属题库'); return false; } dropEmptyOptions(this); return true;">
    <s:hidden name="questionCategory.questionCategoryId"/>
    <jsp:include page="question-fields.jsp"/>
    <button type="submit">保存</button>
</form>
<script>choose("<s:property value="questionCategory.questionCategoryId" escapeJavaScript="true"/>", "<s:property value="questionCategory.questionCategoryName" escapeJavaScript="true"/>");</script>
</body></html>
