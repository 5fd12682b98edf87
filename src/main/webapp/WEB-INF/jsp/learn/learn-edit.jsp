<%@ include file="learn-add.jsp" %>
