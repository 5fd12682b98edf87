<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>单位参考情况</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>考试角色</th><th>报名</th><th>取消考试</th><th>未参加</th><th>通过</th><th>未通过</th></tr>
    <s:iterator value="statisticList" var="r">
        <tr><td><s:property value="#r[1]"/></td><s:iterator begin="2" end="6" var="c"><td><s:property value="#r[#c]"/></td></s:iterator></tr>
    </s:iterator>
</table>
</body></html>
