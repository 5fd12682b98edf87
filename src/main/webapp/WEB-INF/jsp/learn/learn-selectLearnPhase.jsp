<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>选择学习阶段</title></head><body>
<%-- Shown inside learn-selectLearnPhaseMain; the study form (top.opener) defines choose(kind, id, name). --%>
<form action="learn_selectLearnPhase.action" method="post">
    阶段名称 <s:textfield name="learnPhase.phaseName"/> <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>阶段名称</th><th>总学时</th><th>描述</th><th></th></tr>
        <s:iterator value="learnPhaseList">
            <tr><td><s:property value="phaseName"/></td><td><s:property value="learnHours"/></td><td><s:property value="description"/></td>
                <td><a href="#" data-id="<s:property value="learnPhaseId"/>" data-name="<s:property value="phaseName"/>"
                       onclick="top.opener.choose('learnPhase', this.getAttribute('data-id'), this.getAttribute('data-name')); this.textContent = '已选'; return false;">选择</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="learnPhaseList"/></jsp:include>
</form>
</body></html>
