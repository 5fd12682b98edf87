<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>按区划统计考试</title></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; <a href="statistic_main.action">按区划统计考试</a> &gt; 考试列表</p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<form action="statistic_examCount.action" method="post">
    <s:hidden name="district.districtCode"/><s:hidden name="showType"/>
    考试 <s:textfield name="statisticDto.examinationName" size="10"/> 创建单位 <s:textfield name="statisticDto.organName" size="10"/>
    区划编码 <s:textfield name="statisticDto.districtCode" size="6"/><br/>
    开考日期 <input name="statisticDto.examStartTime" size="10" placeholder="yyyy-MM-dd" value="<s:date name="statisticDto.examStartTime" format="yyyy-MM-dd"/>"/> 至 <input name="statisticDto.examStartTimes" size="10" placeholder="yyyy-MM-dd" value="<s:date name="statisticDto.examStartTimes" format="yyyy-MM-dd"/>"/>
    结束日期 <input name="statisticDto.examEndTime" size="10" placeholder="yyyy-MM-dd" value="<s:date name="statisticDto.examEndTime" format="yyyy-MM-dd"/>"/> 至 <input name="statisticDto.examEndTimes" size="10" placeholder="yyyy-MM-dd" value="<s:date name="statisticDto.examEndTimes" format="yyyy-MM-dd"/>"/>
    <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>考试</th><th>创建单位</th><th>报名</th><th>取消考试</th><th>未参加</th><th>通过</th><th>未通过</th></tr>
        <s:iterator value="statisticList" var="r">
            <s:set var="u">statistic_examOragnUser.action?statisticDto.examinationId=<s:property value="#r[0]"/>&statisticDto.organId=<s:property value="#r[8]"/>&statisticDto.state=</s:set>
            <tr><td><a href="statistic_examDetail.action?statisticDto.examinationId=<s:property value="#r[0]"/>"><s:property value="#r[2]"/></a></td>
                <td><a href="statistic_examOragnRole.action?statisticDto.examinationId=<s:property value="#r[0]"/>&statisticDto.organId=<s:property value="#r[8]"/>"><s:property value="#r[1]"/></a></td>
                <td><a href="<s:property value="#u"/>100"><s:property value="#r[3]"/></a></td><td><a href="<s:property value="#u"/>0"><s:property value="#r[4]"/></a></td>
                <td><a href="<s:property value="#u"/>1"><s:property value="#r[5]"/></a></td><td><a href="<s:property value="#u"/>6"><s:property value="#r[6]"/></a></td>
                <td><a href="<s:property value="#u"/>7"><s:property value="#r[7]"/></a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="examList"/></jsp:include>
</form>
</body></html>
