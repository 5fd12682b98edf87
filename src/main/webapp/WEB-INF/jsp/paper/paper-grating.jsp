<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>混编试卷</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<p><a href="paper_grate.action?paper.paperId=<s:property value="paper.paperId"/>">返回混编设置</a>
   <a href="paper_detail.action?paper.paperId=<s:property value="paper.paperId"/>">预览试卷</a>
   <a href="paper_list.action">返回试卷列表</a></p>
</body></html>
