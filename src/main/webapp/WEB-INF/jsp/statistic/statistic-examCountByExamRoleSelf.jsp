<%@ page contentType="text/html;charset=UTF-8" %>
<jsp:include page="statistic-examCountByExamRole.jsp"><jsp:param name="title" value="考试角色人数（本单位管理范围）"/></jsp:include>
