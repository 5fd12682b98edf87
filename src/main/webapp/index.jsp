<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>考试培训系统</title></head><body>
<h2>考试培训系统</h2>
<p><a href="signin">登录</a>（当前用户 ID：<%= session.getAttribute("currentUserId") == null ? "未登录" : session.getAttribute("currentUserId") %>）</p>
<ul>
    <li><a href="industry/industry_main.action">行业分类</a></li>
    <li><a href="examrole/examRole_main.action">考试角色</a></li>
    <li><a href="exam/examination_main.action">考试管理</a></li>
</ul>
</body></html>
