<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>知识点</title><script src="<%=request.getContextPath()%>/js/tree.js"></script></head>
<body onload="renderTree('tree', 'law_tree.action', 'law_list.action?lawDto.lawClassId=', 'list')">
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 知识点</p>
<table width="100%"><tr valign="top">
    <td width="25%"><div id="tree"></div></td>
    <td><iframe name="list" src="law_list.action" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
</body></html>
