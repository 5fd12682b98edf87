<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>本次考试的角色规则</title></head><body>
<h4>本次考试中角色“<s:property value="examOrganRole.examRoleName"/>”的出题规则</h4>
<p><s:property value="updateMsg"/></p>
<p>题库现有可用题目：基础题 ${map.base}，行业题 ${map.industry}，人员题 ${map.personnel}</p>
<form action="examOrganRole_editing.action" method="post">
    <s:hidden name="examOrganRole.examOrganRoleId"/>
    <s:hidden name="examOrganRole.examRoleName"/>
    <table>
        <tr><td>题目总数</td><td><s:textfield name="examOrganRole.total" type="number" min="1" required="true"/></td></tr>
        <tr><td>及格分</td><td><s:textfield name="examOrganRole.pass" type="number" min="0" required="true"/></td></tr>
        <tr><td>基础题占比（%）</td><td><s:textfield name="examOrganRole.basic" type="number" min="0" max="100" required="true"/></td></tr>
        <tr><td>行业题占比（%）</td><td><s:textfield name="examOrganRole.industry" type="number" min="0" max="100" required="true"/></td></tr>
        <tr><td>人员题占比（%）</td><td><s:textfield name="examOrganRole.personnel" type="number" min="0" max="100" required="true"/></td></tr>
    </table>
    <button type="submit">保存</button> <a href="javascript:history.back()">返回</a>
</form>
</body></html>
