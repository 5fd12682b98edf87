<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>状态记录</title></head><body>
<s:set var="states" value="{'取消考试', '未参加', '缓考', '免考', '重考', '补考', '通过', '未通过'}"/>
<h4>考试状态记录</h4>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>状态</th><th>考试时间</th><th>操作单位</th><th>操作人</th><th>记录时间</th></tr>
    <s:iterator value="#request.eus">
        <tr><td><s:property value="#states[state]"/></td>
            <td><s:date name="startTime" format="yyyy-MM-dd"/> ~ <s:date name="endTime" format="yyyy-MM-dd"/></td>
            <td><s:property value="createOrgan.organName"/></td><td><s:property value="modifyUser.userName"/></td>
            <td><s:date name="createTime" format="yyyy-MM-dd HH:mm:ss"/></td></tr>
    </s:iterator>
</table>
<p><a href="javascript:history.back()">返回</a></p>
</body></html>
