<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>题库分类</title><script src="<%=request.getContextPath()%>/js/tree.js"></script></head>
<body onload="renderTree('tree', 'questionCategory_tree.action', 'questionCategory_list.action?questionCategory.questionCategoryId=', 'list')">
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 题库分类</p>
<table width="100%"><tr valign="top">
    <td width="25%"><div id="tree"></div></td>
    <td><iframe name="list" src="questionCategory_list.action" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
</body></html>
