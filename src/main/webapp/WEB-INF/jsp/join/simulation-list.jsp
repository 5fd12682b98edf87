<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>模拟考试</title></head><body>
<h4>模拟考试向导</h4>
<p>按您的考试角色随机抽取一份试卷，交卷后给出成绩，成绩不保存。</p>
<p><a href="simulation_join.action">开始模拟考试</a></p>
</body></html>
