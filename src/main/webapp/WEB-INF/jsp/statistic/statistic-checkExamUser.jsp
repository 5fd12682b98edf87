<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>报名人员</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<s:set var="states" value="{'取消考试','未参加','缓考','免考','重考','补考','通过','未通过'}"/>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>用户名</th><th>姓名</th><th>考试</th><th>状态</th><th>报名时间</th><th>操作</th></tr>
    <s:iterator value="examUserList">
        <tr><td><s:property value="userId.userName"/></td><td><s:property value="userInfoName"/></td><td><s:property value="examination.examinationName"/></td>
            <td><s:property value="#states[state]"/></td><td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
            <td><a href="statistic_checkHistoryPaper.action?statisticDto.examinationId=<s:property value="examination.examinationId"/>&statisticDto.examUserId=<s:property value="examUserId"/>">试卷</a></td></tr>
    </s:iterator>
</table>
</body></html>
