<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>考试培训系统</title></head><body>
<h2>考试培训系统</h2>
<p><a href="signin">登录</a>（当前用户 ID：<%= session.getAttribute("currentUserId") == null ? "未登录" : session.getAttribute("currentUserId") %>）</p>
<ul>
    <li><a href="industry/industry_main.action">行业分类</a></li>
    <li><a href="join/join_list.action">我的考试</a></li>
    <li><a href="join/simulation_list.action">模拟考试</a></li>
    <li><a href="join/free_startExam.action">自由练习</a></li>
    <li><a href="situation/enterLearn_list.action">我的培训</a></li>
    <li><a href="video/videoTrain_play.action">培训视频</a></li>
</ul>
</body></html>
