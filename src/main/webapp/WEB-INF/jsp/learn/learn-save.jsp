<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The result of save and update (needReload). --%>
<html><head><title>发起学习</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<s:if test="needReload"><script>if (window.opener) { window.opener.location.reload(); }</script></s:if>
<p><a href="learn_list.action">返回发起学习列表</a></p>
</body></html>
