<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>错题分析</title><script src="<%=request.getContextPath()%>/js/tree.js"></script></head>
<body onload="renderTree('tree', 'errorAnalysis_tree.action', 'errorAnalysis_list.action?questionCategory.questionCategoryId=', 'list')">
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 错题分析（按题目）</p>
<table width="100%"><tr valign="top">
    <td width="25%"><div id="tree"></div></td>
    <td><iframe name="list" src="errorAnalysis_list.action" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
</body></html>
