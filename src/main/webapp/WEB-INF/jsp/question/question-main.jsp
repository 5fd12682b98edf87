<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>题库管理</title><script src="<%=request.getContextPath()%>/js/tree.js"></script></head>
<body onload="renderTree('tree', 'question_tree.action', 'question_list.action?questionCategoryId=', 'list')">
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 题库管理</p>
<table width="100%"><tr valign="top">
    <td width="25%"><div id="tree"></div></td>
    <td><iframe name="list" src="question_list.action<s:if test="questionCategoryId != null && questionCategoryId != ''">?questionCategoryId=<s:property value="questionCategoryId"/></s:if>" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
</body></html>
