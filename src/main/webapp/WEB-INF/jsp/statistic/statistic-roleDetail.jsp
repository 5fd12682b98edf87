<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>角色报名人员</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<form action="statistic_roleDetail.action" method="post">
    <s:hidden name="statisticDto.examRoleId"/><s:hidden name="statisticDto.state"/><s:hidden name="statisticDto.startTime"/><s:hidden name="statisticDto.endTime"/>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>用户名</th><th>职务</th><th>考试</th><th>操作</th></tr>
        <s:iterator value="statisticList" var="r">
            <tr><td><s:property value="#r[0]"/></td><td><s:property value="#r[1]"/></td><td><s:property value="#r[2]"/></td>
                <td><a href="statistic_historyPaperList.action?statisticDto.examUserId=<s:property value="#r[3]"/>">试卷</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="statisticList"/></jsp:include>
</form>
</body></html>
