<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>人员试卷</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>试卷</th><th>考试</th><th>得分</th><th>结果</th><th>交卷时间</th></tr>
    <s:iterator value="statisticList" var="r">
        <tr><td><a href="statistic_organHistoryPaper.action?statisticDto.historyPaperId=<s:property value="#r[0]"/>"><s:property value="#r[1]"/></a></td>
            <td><s:property value="#r[6]"/></td><td><s:property value="#r[4]"/></td>
            <td><s:property value="#r[3] == 6 ? '通过' : #r[3] == 7 ? '未通过' : ''"/></td><td><s:date name="#r[5]" format="yyyy-MM-dd HH:mm"/></td></tr>
    </s:iterator>
</table>
</body></html>
