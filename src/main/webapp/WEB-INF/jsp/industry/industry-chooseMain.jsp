<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>选择行业</title><script src="<%=request.getContextPath()%>/js/tree.js"></script></head>
<body onload="renderTree('tree', 'industry_chooseTree.action', 'industry_chooseList.action?industry.industryCode=', 'chooseList')">
<table width="100%"><tr valign="top">
    <td width="30%"><div id="tree"></div></td>
    <td><iframe name="chooseList" src="industry_chooseList.action" width="100%" height="500" frameborder="0"></iframe></td>
</tr></table>
</body></html>
