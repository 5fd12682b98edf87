<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The fields of a role, shared by the add and edit pages. --%>
<p>题库现有可用题目：基础题 ${map.base}，行业题 ${map.industry}，人员题 ${map.personnel}</p>
<table>
    <tr><td>角色名称</td><td><s:textfield name="examRole.examRoleName" required="true"/></td></tr>
    <tr><td>题目总数</td><td><s:textfield name="examRole.total" type="number" min="1" required="true"/></td></tr>
    <tr><td>及格分</td><td><s:textfield name="examRole.pass" type="number" min="0" required="true"/></td></tr>
    <tr><td>基础题占比（%）</td><td><s:textfield name="examRole.basic" type="number" min="0" max="100" required="true"/></td></tr>
    <tr><td>行业题占比（%）</td><td><s:textfield name="examRole.industry" type="number" min="0" max="100" required="true"/></td></tr>
    <tr><td>人员题占比（%）</td><td><s:textfield name="examRole.personnel" type="number" min="0" max="100" required="true"/></td></tr>
</table>
<script>
    var roleNames = [<s:iterator value="erList" status="st"><s:if test="examRole == null || examRoleId != examRole.examRoleId">"<s:property value="examRoleName" escapeJavaScript="true"/>",</s:if></s:iterator>];
    function checkRole(form) {
        var f = function (n) { return parseInt(form.elements["examRole." + n].value, 10); };
        if (roleNames.indexOf(form.elements["examRole.examRoleName"].value) >= 0) { alert("角色名称已存在"); return false; }
        if (f("basic") + f("industry") + f("personnel") != 100) { alert("三类题目占比之和须为 100%"); return false; }
        return true;
    }
</script>
