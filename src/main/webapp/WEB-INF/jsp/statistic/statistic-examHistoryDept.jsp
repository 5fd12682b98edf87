<%@ page contentType="text/html;charset=UTF-8" %>
<jsp:include page="statistic-examHistory.jsp"><jsp:param name="act" value="examHistoryDept"/><jsp:param name="title" value="本单位所建考试的结果"/></jsp:include>
