<%@ include file="learn-save.jsp" %>
