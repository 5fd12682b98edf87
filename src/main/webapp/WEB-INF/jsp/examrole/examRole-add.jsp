<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>添加考试角色</title></head><body>
<h4>添加考试角色</h4>
<form action="examRole_adding.action" method="post" onsubmit="return checkRole(this)">
    <%@ include file="examRole-form.jsp" %>
    <button type="submit">保存</button> <a href="examRole_list.action">返回</a>
</form>
</body></html>
