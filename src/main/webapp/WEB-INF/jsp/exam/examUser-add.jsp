<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>设置考试状态</title></head><body>
<% if ("true".equals(request.getAttribute("needReload"))) { %>
<script>if (window.opener) { window.opener.location.reload(); } window.close();</script>
<p>已保存。</p>
<% } %>
<form action="examUser_adding.action" method="post">
    <s:hidden name="examUserId"/>
    <s:set var="states" value="{'取消考试', '未参加', '缓考', '免考', '重考', '补考', '通过', '未通过'}"/>
    考试状态 <select name="state"><s:iterator value="#states" status="st"><option value="<s:property value="#st.index"/>" <s:if test="#st.index == state">selected</s:if>><s:property/></option></s:iterator></select><br/>
    考试时间 从 <input type="date" name="examUserState.startTime"/> 到 <input type="date" name="examUserState.endTime"/>（缓考、补考时在此期间参加）<br/>
    <button type="submit">保存</button>
</form>
</body></html>
