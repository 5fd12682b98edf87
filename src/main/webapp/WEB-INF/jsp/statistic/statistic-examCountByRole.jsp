<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>按考试角色统计报名</title></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 按考试角色统计报名</p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<s:set var="states" value="{'取消考试','未参加','缓考','免考','重考','补考','通过','未通过'}"/>
<form action="statistic_examCountByRole.action" method="post">
    考试角色 <s:textfield name="statisticDto.examRoleName" size="10"/>
    报名日期 <s:textfield name="statisticDto.startTime" size="10" placeholder="yyyy-MM-dd"/> 至 <s:textfield name="statisticDto.endTime" size="10" placeholder="yyyy-MM-dd"/>
    <button type="submit">查询</button>
</form>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>考试角色</th><th>报名</th><s:iterator value="#states"><th><s:property/></th></s:iterator></tr>
    <s:iterator value="statisticList" var="r">
        <tr><td><s:property value="#r[1]"/></td>
            <s:iterator begin="2" end="10" var="c">
                <td><a href="statistic_roleDetail.action?statisticDto.examRoleId=<s:property value="#r[0]"/>&statisticDto.startTime=<s:property value="statisticDto.startTime"/>&statisticDto.endTime=<s:property value="statisticDto.endTime"/><s:if test="#c > 2">&statisticDto.state=<s:property value="#c - 3"/></s:if>"><s:property value="#r[#c]"/></a></td>
            </s:iterator></tr>
    </s:iterator>
</table>
</body></html>
