<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>知识库分类</title><script src="<%=request.getContextPath()%>/js/tree.js"></script></head>
<body onload="renderTree('tree', 'lawClass_tree.action', 'lawClass_list.action?parentLawClass.lawClassId=', 'list')">
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 知识库分类 <a href="lawClass_main.action">刷新分类树</a></p>
<table width="100%"><tr valign="top">
    <td width="25%"><div id="tree"></div></td>
    <td><iframe name="list" src="lawClass_list.action" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
</body></html>
