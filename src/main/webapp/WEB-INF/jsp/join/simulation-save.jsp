<%@ include file="join-save.jsp" %>
