<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>新增试卷</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<p>下一步：<a href="paperQuestionType_add.action?paper.paperId=<s:property value="paper.paperId"/>">设置 <s:property value="paper.paperName"/> 的题型</a></p>
<p><a href="paper_list.action">返回试卷列表</a></p>
</body></html>
