<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>选择岗位角色</title></head><body>
<%-- The study form that opened the picker defines choose(kind, id, name). --%>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>岗位角色</th><th></th></tr>
    <s:iterator value="#request.examRoleList">
        <tr><td><s:property value="examRoleName"/></td>
            <td><a href="#" data-id="<s:property value="examRoleId"/>" data-name="<s:property value="examRoleName"/>"
                   onclick="top.opener.choose('learnRole', this.getAttribute('data-id'), this.getAttribute('data-name')); this.textContent = '已选'; return false;">选择</a></td></tr>
    </s:iterator>
</table>
<button type="button" onclick="window.close()">完成</button>
</body></html>
