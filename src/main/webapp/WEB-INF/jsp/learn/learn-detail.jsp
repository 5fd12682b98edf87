<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>发起学习</title></head><body>
<p><a href="learn_list.action">发起学习</a></p>
<h4><s:property value="learn.summery"/></h4>
<p><s:date name="learn.startTime" format="yyyy-MM-dd"/> 至 <s:date name="learn.endTime" format="yyyy-MM-dd"/>
   　发起：<s:property value="learn.createUser.userInfo.name"/>（<s:property value="learn.createOrgan.organName"/>）</p>
<p><s:property value="learn.instroduct"/></p>
<p>岗位角色：<s:iterator value="learn.attendLearnRoles"><s:property value="examRoleId.examRoleName"/> </s:iterator></p>
<p>学习阶段：<s:iterator value="learn.attendLearnPhases"><s:property value="learnPhaseId.phaseName"/>（<s:property value="learnPhaseId.learnHours"/> 学时） </s:iterator></p>
<p>参加单位：<s:iterator value="learn.attendLearnOrgans"><s:property value="organId.organName"/> </s:iterator></p>
<s:set var="yesNo" value="#{1:'是', 0:'否'}"/>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th colspan="2">测试规则</th></tr>
    <tr><td>启用考试和学习阶段规则</td><td><s:property value="#yesNo[testRule.isAccordRole]"/></td></tr>
    <tr><td>未通过允许继续考试</td><td><s:property value="#yesNo[testRule.isNotPassTest]"/></td></tr>
    <tr><td>通过后允许继续考试</td><td><s:property value="#yesNo[testRule.isPassTest]"/></td></tr>
    <tr><td>题目数量 / 通过题目数量</td><td><s:property value="testRule.questionNum"/> / <s:property value="testRule.passQuestionNum"/></td></tr>
    <tr><td>间隔答题时间 / 预备考试时间（分钟）</td><td><s:property value="testRule.testTime"/> / <s:property value="testRule.preparedTest"/></td></tr>
    <tr><td>抽取重复题目</td><td><s:property value="#yesNo[testRule.isRepeatQuestion]"/></td></tr>
    <tr><td>按题型抽题</td><td><s:property value="#yesNo[testRule.isQuestionType]"/>
        <s:set var="chosen" value="testRule.testRuleQuestionTypes.{questionTypeId.questionTypeId}"/>
        <s:iterator value="#request.questionTypeList"><s:if test="#chosen.contains(questionTypeId)"><s:property value="questionTypeName"/> </s:if></s:iterator></td></tr>
</table>
</body></html>
