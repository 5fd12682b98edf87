<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考试状态记录</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<s:set var="states" value="{'取消考试','未参加','缓考','免考','重考','补考','通过','未通过'}"/>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>状态</th><th>开始</th><th>结束</th><th>试卷</th><th>得分</th><th>记录时间</th></tr>
    <s:iterator value="#request.eus">
        <tr><td><s:property value="#states[state]"/></td><td><s:date name="startTime" format="yyyy-MM-dd HH:mm"/></td><td><s:date name="endTime" format="yyyy-MM-dd HH:mm"/></td>
            <td><s:if test="historyPaper != null"><a href="statistic_organHistoryPaper.action?statisticDto.historyPaperId=<s:property value="historyPaper.paperId"/>"><s:property value="historyPaper.paperName"/></a></s:if></td>
            <td><s:property value="historyPaper.score"/></td><td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
    </s:iterator>
</table>
</body></html>
