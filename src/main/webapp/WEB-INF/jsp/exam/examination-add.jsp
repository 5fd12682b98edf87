<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>新增考试</title></head><body>
<h4>新增考试</h4>
<form action="examination_adding.action" method="post" onsubmit="return checkExam(this)">
    <%@ include file="examination-form.jsp" %>
    <button type="submit">保存</button> <a href="examination_list.action">返回</a>
</form>
</body></html>
