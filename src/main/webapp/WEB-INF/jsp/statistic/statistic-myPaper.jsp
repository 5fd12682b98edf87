<%@ page contentType="text/html;charset=UTF-8" %>
<jsp:include page="statistic-examHistory.jsp"><jsp:param name="act" value="myPaper"/><jsp:param name="title" value="我的试卷"/></jsp:include>
