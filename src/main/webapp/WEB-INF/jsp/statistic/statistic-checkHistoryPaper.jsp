<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考生试卷</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>试卷</th><th>得分</th><th>结果</th><th>交卷时间</th></tr>
    <s:iterator value="historyPaperList">
        <tr><td><a href="statistic_organHistoryPaper.action?statisticDto.historyPaperId=<s:property value="paperId"/>"><s:property value="paperName"/></a></td>
            <td><s:property value="score"/></td><td><s:property value="isPass == 6 ? '通过' : isPass == 7 ? '未通过' : ''"/></td>
            <td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
    </s:iterator>
</table>
</body></html>
