<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>错误</title></head><body>
<h3>操作失败</h3>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<p><s:property value="exception.message"/></p>
<p><a href="<%=request.getContextPath()%>/">首页</a></p>
</body></html>
