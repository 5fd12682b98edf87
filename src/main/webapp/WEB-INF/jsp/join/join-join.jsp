<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考试</title></head><body>
<h4><s:property value="examination.examinationName"/> —— 考生：<s:property value="#request.user.userInfo.name"/></h4>
<s:if test="#request.isCookie == 'true'"><p>您已进入过本次考试，试卷已重新载入。</p></s:if>
<form action="join_save.action" method="post" onsubmit="return confirm('确定交卷？')">
    <s:hidden name="examination.examinationId"/>
    <s:hidden name="examination.fetchType"/>
    <jsp:include page="paper-questions.jsp"/>
    <button type="submit">交卷</button>
</form>
<script>
    // join reads these on the next visit: the same user coming back to the same exam and paper
    var path = "; path=<%=request.getContextPath()%>/join";
    document.cookie = "examId=<s:property value="examination.examinationId"/>" + path;
    document.cookie = "userId=<s:property value="#request.user.userId"/>" + path;
    document.cookie = "paperId=<s:property value="paper.paperId"/>" + path;
</script>
</body></html>
