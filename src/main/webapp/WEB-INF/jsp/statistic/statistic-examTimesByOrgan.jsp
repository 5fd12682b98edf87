<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>各单位所建考试数</title></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 各单位所建考试数</p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<form action="statistic_examTimesByOrgan.action" method="post">
    单位 <s:textfield name="statisticDto.organName" size="10"/>
    开考日期 <s:textfield name="statisticDto.startTime" size="10" placeholder="yyyy-MM-dd"/> 至 <s:textfield name="statisticDto.startTimes" size="10" placeholder="yyyy-MM-dd"/>
    结束日期 <s:textfield name="statisticDto.endTime" size="10" placeholder="yyyy-MM-dd"/> 至 <s:textfield name="statisticDto.endTimes" size="10" placeholder="yyyy-MM-dd"/>
    <button type="submit">查询</button>
</form>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>单位</th><th>考试数</th></tr>
    <s:iterator value="statisticList" var="r"><tr><td><s:property value="#r[1]"/></td><td><s:property value="#r[2]"/></td></tr></s:iterator>
</table>
</body></html>
