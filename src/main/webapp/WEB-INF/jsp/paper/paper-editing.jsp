<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>编辑试卷</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<p><a href="paper_list.action">返回试卷列表</a></p>
</body></html>
