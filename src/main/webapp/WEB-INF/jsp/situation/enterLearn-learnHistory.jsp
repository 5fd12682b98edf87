<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>学习记录</title></head><body>
<h4>学习记录</h4>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>进入时间</th><th>离开时间</th><th>学习时长（分钟）</th></tr>
    <s:iterator value="learnHistoryList">
        <tr><td><s:date name="enterTime" format="yyyy-MM-dd HH:mm:ss"/></td><td><s:date name="exitTime" format="yyyy-MM-dd HH:mm:ss"/></td><td><s:property value="learnTime"/></td></tr>
    </s:iterator>
</table>
<p><a href="javascript:history.back()">返回</a></p>
</body></html>
