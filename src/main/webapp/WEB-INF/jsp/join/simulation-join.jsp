<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>模拟考试</title></head><body>
<h4>模拟考试 —— 考生：<s:property value="#request.user.userInfo.name"/></h4>
<form action="simulation_save.action" method="post" onsubmit="return confirm('确定交卷？')">
    <jsp:include page="paper-questions.jsp"/>
    <button type="submit">交卷</button>
</form>
</body></html>
