<%@ include file="learnPhase-add.jsp" %>
