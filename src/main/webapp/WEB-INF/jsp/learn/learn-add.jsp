<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The add form; learn-edit.jsp shows it filled with learn (and the id strings) and sends it to update. --%>
<html><head><title>发起学习</title><script src="<%=request.getContextPath()%>/js/tree.js"></script>
<script>
// kind is learnRole, learnPhase or organ: adds id and name to <kind>Ids and <kind>Names ("a,b,").
// The role and phase pickers call it through top.opener.choose; the organ tree below calls it too.
function choose(kind, id, name) {
	var ids = document.getElementById(kind + "Ids"), names = document.getElementById(kind + "Names");
	if (id && ("," + ids.value).indexOf("," + id + ",") < 0) {
		ids.value += id + ",";
		names.value += name + ",";
	}
}
function clearChoice(kind) {
	document.getElementById(kind + "Ids").value = "";
	document.getElementById(kind + "Names").value = "";
}
function check(form) {
	if (!form.learnRoleIds.value || !form.learnPhaseIds.value || !form.organIds.value) {
		alert("请选择岗位角色、学习阶段和参加单位");
		return false;
	}
	var byType = form.querySelector("input[name='learn.testRuleId.isQuestionType']:checked");
	if (byType && byType.value == "1" && !form.querySelector("input[name='questionTypes']:checked")) {
		alert("按题型抽题时请选择题型");
		return false;
	}
	return true;
}
// A click on an organ in the tree adds the organ.
function organTree() {
	renderTree("organTree", "../exam/examination_tree.action", function (id, name) { choose("organ", id, name); });
}
</script></head>
<body onload="organTree()">
<p><a href="learn_list.action">发起学习</a></p>
<h4><s:if test="learn.learnId != null">编辑</s:if><s:else>新增</s:else>发起学习</h4>
<form action="<s:if test="learn.learnId != null">learn_update.action</s:if><s:else>learn_save.action</s:else>" method="post" onsubmit="return check(this)">
    <s:hidden name="learn.learnId"/>
    <p>学习主题 <s:textfield name="learn.summery" required="true" size="50"/></p>
    <p>开始日期 <input type="date" name="learn.startTime" value="<s:date name="learn.startTime" format="yyyy-MM-dd"/>" required/>
       结束日期 <input type="date" name="learn.endTime" value="<s:date name="learn.endTime" format="yyyy-MM-dd"/>" required/></p>
    <p>简介<br/><s:textarea name="learn.instroduct" cols="60" rows="3"/></p>
    <p>岗位角色 <s:hidden name="learnRoleIds" id="learnRoleIds"/><s:textfield name="learnRoleNames" id="learnRoleNames" readonly="true" size="50"/>
        <button type="button" onclick="window.open('learn_selectExamRoleMain.action', 'rolePicker', 'width=600,height=500')">选择</button>
        <button type="button" onclick="clearChoice('learnRole')">清空</button></p>
    <p>学习阶段 <s:hidden name="learnPhaseIds" id="learnPhaseIds"/><s:textfield name="learnPhaseNames" id="learnPhaseNames" readonly="true" size="50"/>
        <button type="button" onclick="window.open('learn_selectLearnPhaseMain.action', 'phasePicker', 'width=800,height=600')">选择</button>
        <button type="button" onclick="clearChoice('learnPhase')">清空</button></p>
    <p>参加单位 <s:hidden name="organIds" id="organIds"/><s:textfield name="organNames" id="organNames" readonly="true" size="50"/>
        <button type="button" onclick="clearChoice('organ')">清空</button>（点击下面的单位加入）</p>
    <div id="organTree"></div>
    <fieldset><legend>测试规则</legend>
        <p>启用考试和学习阶段规则 <s:radio name="learn.testRuleId.isAccordRole" list="{1, 0}" listKey="top" listValue="top == 1 ? '是' : '否'"/></p>
        <p>未通过允许继续考试 <s:radio name="learn.testRuleId.isNotPassTest" list="{1, 0}" listKey="top" listValue="top == 1 ? '是' : '否'"/>
           通过后允许继续考试 <s:radio name="learn.testRuleId.isPassTest" list="{1, 0}" listKey="top" listValue="top == 1 ? '是' : '否'"/></p>
        <p>题目数量 <input type="number" min="0" name="learn.testRuleId.questionNum" value="<s:property value="learn.testRuleId.questionNum"/>"/>
           通过题目数量 <input type="number" min="0" name="learn.testRuleId.passQuestionNum" value="<s:property value="learn.testRuleId.passQuestionNum"/>"/></p>
        <p>间隔答题时间（分钟） <input type="number" min="0" name="learn.testRuleId.testTime" value="<s:property value="learn.testRuleId.testTime"/>"/>
           预备考试时间（分钟） <input type="number" min="0" name="learn.testRuleId.preparedTest" value="<s:property value="learn.testRuleId.preparedTest"/>"/></p>
        <p>抽取重复题目 <s:radio name="learn.testRuleId.isRepeatQuestion" list="{1, 0}" listKey="top" listValue="top == 1 ? '是' : '否'"/></p>
        <p>按题型抽题 <s:radio name="learn.testRuleId.isQuestionType" list="{1, 0}" listKey="top" listValue="top == 1 ? '是' : '否'"/>
           题型 <s:checkboxlist name="questionTypes" list="#request.questionTypeList" listKey="questionTypeId" listValue="questionTypeName"
                    value="learn.testRuleId.testRuleQuestionTypes.{questionTypeId.questionTypeId}"/></p>
    </fieldset>
    <p><button type="submit">保存</button></p>
</form>
</body></html>
