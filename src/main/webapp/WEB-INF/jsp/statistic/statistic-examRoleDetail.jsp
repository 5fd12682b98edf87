<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>角色人员</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>用户名</th><th>性别</th><th>部门</th><th>操作</th></tr>
    <s:iterator value="statisticList" var="r">
        <tr><td><s:property value="#r[1]"/></td><td><s:property value="#r[2]"/></td><td><s:property value="#r[3]"/></td>
            <td><a href="statistic_pickExamPapers.action?statisticDto.examUserId=<s:property value="#r[0]"/>">试卷</a></td></tr>
    </s:iterator>
</table>
</body></html>
