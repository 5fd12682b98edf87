<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>考试管理</title></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 考试管理</p>
<iframe name="list" src="examination_list.action" width="100%" height="700" frameborder="0"></iframe>
</body></html>
