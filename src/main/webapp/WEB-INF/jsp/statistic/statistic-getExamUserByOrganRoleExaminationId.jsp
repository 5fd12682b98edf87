<%@ page contentType="text/html;charset=UTF-8" %>
<jsp:include page="statistic-examOragnUser.jsp"><jsp:param name="act" value="getExamUserByOrganRoleExaminationId"/></jsp:include>
