<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>本次考试的角色规则</title></head><body>
<h4>本次考试中角色“<s:property value="examOrganRole.examRoleName"/>”的出题规则</h4>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><td>题目总数</td><td><s:property value="examOrganRole.total"/></td></tr>
    <tr><td>及格分</td><td><s:property value="examOrganRole.pass"/></td></tr>
    <tr><td>基础题占比（%）</td><td><s:property value="examOrganRole.basic"/></td></tr>
    <tr><td>行业题占比（%）</td><td><s:property value="examOrganRole.industry"/></td></tr>
    <tr><td>人员题占比（%）</td><td><s:property value="examOrganRole.personnel"/></td></tr>
</table>
<p><a href="javascript:history.back()">返回</a></p>
</body></html>
