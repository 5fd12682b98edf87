<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考生试卷</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<form action="statistic_historyPaperList.action" method="post">
    <s:hidden name="statisticDto.examUserId"/>
    交卷日期 <s:textfield name="statisticDto.startTime" size="10" placeholder="yyyy-MM-dd"/> 至 <s:textfield name="statisticDto.endTime" size="10" placeholder="yyyy-MM-dd"/>
    <button type="submit">查询</button>
</form>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>试卷</th><th>描述</th></tr>
    <s:iterator value="statisticList" var="r">
        <tr><td><a href="statistic_organHistoryPaper.action?statisticDto.historyPaperId=<s:property value="#r[0]"/>"><s:property value="#r[1]"/></a></td><td><s:property value="#r[2]"/></td></tr>
    </s:iterator>
</table>
</body></html>
