<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考试记录</title></head><body>
<h4>我的考试记录</h4>
<s:set var="states" value="{'取消考试', '未参加', '缓考', '免考', '重考', '补考', '通过', '未通过'}"/>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>时间</th><th>状态</th><th>得分</th><th>补考时间</th><th>试卷</th></tr>
    <s:iterator value="#request.eus">
        <tr>
            <td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
            <td><s:property value="#states[state]"/></td>
            <td><s:property value="historyPaper.score"/></td>
            <td><s:date name="startTime" format="yyyy-MM-dd"/> <s:date name="endTime" format="yyyy-MM-dd"/></td>
            <td><s:if test="historyPaper != null"><a href="join_queryPaper.action?historyPaper.paperId=<s:property value="historyPaper.paperId"/>">查看答卷</a></s:if></td>
        </tr>
    </s:iterator>
</table>
<p><a href="join_list.action">返回</a></p>
</body></html>
