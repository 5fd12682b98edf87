<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>学习阶段</title></head><body>
<p><a href="learnPhase_list.action">学习阶段</a></p>
<h4><s:property value="learnPhase.phaseName"/></h4>
<p>总学时：<s:property value="learnPhase.learnHours"/>　创建时间：<s:date name="learnPhase.createTime" format="yyyy-MM-dd HH:mm"/></p>
<p><s:property value="learnPhase.description"/></p>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>法律法规</th><th>学时</th></tr>
    <s:iterator value="learnPhase.learnPhaseBooks">
        <tr><td><s:property value="lawId.lawName"/></td><td><s:property value="learnHours"/></td></tr>
    </s:iterator>
</table>
</body></html>
