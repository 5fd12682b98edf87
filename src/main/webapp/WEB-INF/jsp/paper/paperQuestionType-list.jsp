<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>试卷题型与题目</title>
<script>
var current;
function pick(typeId, questionTypeValue) {
	current = typeId;
	window.open("../question/question_chooseMain.action?questionType=" + questionTypeValue, "pickQuestion", "width=900,height=600");
}
function choose(id, name) {
	var input = document.getElementById("ids_" + current);
	var ids = input.value.split(",").filter(Boolean);
	if (ids.indexOf(id) >= 0) { return; }
	ids.push(id);
	input.value = ids.join(",");
	var li = document.createElement("li");
	li.textContent = name + "（新选）";
	document.getElementById("list_" + current).appendChild(li);
}
function removeQuestion(typeId, id, link) {
	var input = document.getElementById("ids_" + typeId);
	input.value = input.value.split(",").filter(function (x) { return x && x != id; }).join(",");
	link.parentNode.style.textDecoration = "line-through";
	link.parentNode.removeChild(link);
}
</script></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; 试卷题型与题目</p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<p><a href="paperQuestionType_add.action?paper.paperId=<s:property value="paper.paperId"/>">添加题型</a>
   <a href="paperQuestionType_edit.action?paper.paperId=<s:property value="paper.paperId"/>">修改题型</a>
   <a href="paper_detail.action?paper.paperId=<s:property value="paper.paperId"/>">预览试卷</a></p>
<form action="paperQuestion_adding.action" method="post">
    <s:hidden name="paper.paperId"/>
    <s:iterator value="paperQuestionTypeList">
        <h4><s:property value="questionType.questionTypeName"/>（共 <s:property value="score"/> 分）
            <s:if test="paper.importState == null"><button type="button" onclick="pick('<s:property value="paperQuestionTypeId"/>', '<s:property value="questionType.questionTypeValue"/>')">从题库选题</button></s:if></h4>
        <input type="hidden" id="ids_<s:property value="paperQuestionTypeId"/>" name="questionTypeValues['<s:property value="paperQuestionTypeId"/>']"
               value="<s:iterator value="paperQuestions"><s:if test="question != null"><s:property value="question.questionId"/>,</s:if></s:iterator>"/>
        <ol id="list_<s:property value="paperQuestionTypeId"/>">
            <s:iterator value="paperQuestions">
                <li><s:property value="content"/>（<s:property value="score"/> 分）
                    <s:if test="question != null"><a href="#" onclick="removeQuestion('<s:property value="paperQuestionType.paperQuestionTypeId"/>', '<s:property value="question.questionId"/>', this); return false;">移除</a></s:if></li>
            </s:iterator>
        </ol>
    </s:iterator>
    <s:if test="paperQuestionTypeList.size > 0 && paper.importState == null"><button type="submit">保存题目</button>（新选的题目按本题型总分平分分数）</s:if>
</form>
</body></html>
