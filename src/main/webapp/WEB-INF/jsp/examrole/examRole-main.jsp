<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>考试角色</title></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 考试角色</p>
<iframe name="list" src="examRole_list.action" width="100%" height="600" frameborder="0"></iframe>
</body></html>
