<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>考试培训系统</title></head><body>
<h2>考试培训系统</h2>
<p><a href="signin">登录</a>（当前用户 ID：<%= session.getAttribute("currentUserId") == null ? "未登录" : session.getAttribute("currentUserId") %>）</p>
<ul>
    <li><a href="industry/industry_main.action">行业分类</a></li>
    <li><a href="question/questionCategory_main.action">题库分类</a></li>
    <li><a href="question/question_main.action">题库管理</a></li>
    <li><a href="errorAnalysis/errorAnalysis_main.action">错题分析（按题目）</a></li>
    <li><a href="errorAnalysis/errorAnalysis_categoryMain.action">错题分析（按题库）</a></li>
</ul>
</body></html>
