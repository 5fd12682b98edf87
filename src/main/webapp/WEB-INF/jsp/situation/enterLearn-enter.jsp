<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>培训学习</title></head><body>
<h4><s:property value="attendLearnUser.learnId.summery"/></h4>
<s:iterator value="attendLearnPhaseList" var="alp">
    <h4>阶段：<s:property value="learnPhaseId.phaseName"/>（<s:property value="learnPhaseId.learnHours"/> 学时）</h4>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>法规教材</th><th>学时</th><th>进度</th><th>操作</th></tr>
        <s:iterator value="learnPhaseId.learnPhaseBooks">
            <tr>
                <td><s:property value="lawId.lawName"/></td>
                <td><s:property value="learnHours"/></td>
                <td><s:property value="percent"/>%</td>
                <td><a href="enterLearn_openBook.action?learnDto.learnId=<s:property value="learnDto.learnId"/>&attendLearnUser.attendLearnUserId=<s:property value="attendLearnUser.attendLearnUserId"/>&attendLearnPhase.attendLearnPhaseId=<s:property value="#alp.attendLearnPhaseId"/>&learnPhaseBook.learnPhaseBookId=<s:property value="learnPhaseBookId"/>&law.lawId=<s:property value="lawId.lawId"/>">学习</a>
                    <s:if test="learnBookSituationId != null"><a href="enterLearn_learnHistory.action?learnBookSituation.learnBookSituationId=<s:property value="learnBookSituationId"/>">学习记录</a></s:if></td>
            </tr>
        </s:iterator>
    </table>
</s:iterator>
<p><a href="enterLearn_list.action">返回</a></p>
</body></html>
