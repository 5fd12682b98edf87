<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>分配人员</title></head><body>
<h4>为考试角色“<s:property value="examRole.examRoleName"/>”分配本单位人员</h4>
<form action="examRole_assignUsering.action" method="post">
    <s:hidden name="examRole.examRoleId"/>
    <table><tr valign="top">
        <td>未分配（勾选以加入）<br/>
            <s:iterator value="userList"><label><input type="checkbox" name="userIds" value="<s:property value="userId"/>"/><s:property value="userName"/></label><br/></s:iterator></td>
        <td>已分配（勾选以移出）<br/>
            <s:iterator value="examRole.examRoleUsers"><label><input type="checkbox" name="list1" value="<s:property value="userId"/>"/><s:property value="userName"/> <s:property value="userInfo.name"/></label><br/></s:iterator></td>
    </tr></table>
    <button type="submit">保存</button> <a href="examRole_list.action">返回</a>
</form>
</body></html>
