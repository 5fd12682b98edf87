<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The fields that question-add.jsp and question-edit.jsp share, with choose(id, name) for the category picker. --%>
<script>
function choose(id, name) {
	var ids = document.getElementById("categoryIds"), names = document.getElementById("categoryNames");
	var list = ids.value.split(",").filter(function (v) { return v != ""; });
	if (list.indexOf(id) < 0) {
		ids.value = list.concat([id]).join(",");
		names.value = names.value.split(",").filter(function (v) { return v != ""; }).concat([name]).join(",");
	}
}
// options left empty are not sent, so they stay empty (null) rather than blank
function dropEmptyOptions(form) {
	var options = form.querySelectorAll("input.option");
	for (var i = 0; i < options.length; i++) { options[i].disabled = options[i].value == ""; }
}
function clearCategories() { document.getElementById("categoryIds").value = ""; document.getElementById("categoryNames").value = ""; }
</script>
<p>所属题库 <s:hidden id="categoryIds" name="questionDto.questionCategory.questionCategoryId"/>
    <s:textfield id="categoryNames" name="questionDto.questionCategory.questionCategoryName" readonly="true" size="40"/>
    <button type="button" onclick="window.open('questionCategory_chooseMain.action?questionCategory.questionCategoryId=<s:property value="questionCategory.questionCategoryId"/>')">添加题库</button>
    <button type="button" onclick="clearCategories()">清空</button></p>
<p>题型 <s:select name="questionDto.questionType" list="{{'1','单选题'},{'2','多选题'},{'3','判断题'},{'4','填空题'}}" listKey="top[0]" listValue="top[1]"/>
    状态 <s:select name="questionDto.question.state" list="{{'1','启用'},{'0','停用'}}" listKey="top[0]" listValue="top[1]"/></p>
<p>内容（填空题每个空写作 (_)）<br/><s:textarea name="questionDto.question.content" rows="4" cols="60" required="true"/></p>
<p>选项（判断题只填 A、B；填空题按顺序填各空的答案）<br/>
<s:iterator value="{{'a','A'},{'b','B'},{'c','C'},{'d','D'},{'e','E'},{'f','F'},{'g','G'},{'h','H'},{'i','I'},{'j','J'},{'k','K'},{'l','L'}}" var="x">
    <s:property value="#x[1]"/>. <input type="text" class="option" name="questionDto.question.option<s:property value="#x[0]"/>" size="50"
        value="<s:property value="questionDto.question['option' + #x[0]]"/>"/><br/>
</s:iterator></p>
<p>正确答案（选项序号，1 为 A；多选题用英文逗号分隔，如 1,3）<s:textfield name="questionDto.question.answer"/></p>
<p>注释<br/><s:textarea name="questionDto.question.comment" rows="3" cols="60"/></p>
