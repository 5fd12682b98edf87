<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>编辑题目</title></head><body>
<h4>编辑题目（题号 <s:property value="questionDto.question.questionNo"/>）</h4>
<form action="question_editing.action" method="post" onsubmit="if (this['questionDto.questionCategory.questionCategoryId'].value == '') { alert('请选择所属题库'); return false; } dropEmptyOptions(this); return true;">
    <s:hidden name="questionDto.question.questionId"/>
    <s:hidden name="questionCategory.questionCategoryId"/>
    <jsp:include page="question-fields.jsp"/>
    <button type="submit">保存</button>
</form>
</body></html>
