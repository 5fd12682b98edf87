<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>编辑考试角色</title></head><body>
<h4>编辑考试角色</h4>
<form action="examRole_editing.action" method="post" onsubmit="return checkRole(this)">
    <s:hidden name="examRole.examRoleId"/>
    <%@ include file="examRole-form.jsp" %>
    <button type="submit">保存</button> <a href="examRole_list.action">返回</a>
</form>
</body></html>
