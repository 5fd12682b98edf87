<%@ include file="learnPhase-save.jsp" %>
