<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The result of save, update (needReload) and delete. --%>
<html><head><title>学习阶段</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<s:if test="needReload"><script>if (window.opener) { window.opener.location.reload(); }</script></s:if>
<p><a href="learnPhase_list.action">返回学习阶段列表</a></p>
</body></html>
