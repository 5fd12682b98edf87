<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>自由练习</title></head><body>
<h4>自由练习</h4>
<p>从您的题库中每次随机抽取一道题，作答后可查看答案，不记成绩。</p>
<p><a href="free_pickQuestion.action">开始练习</a></p>
</body></html>
