<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>选择法律法规</title><script src="<%=request.getContextPath()%>/js/tree.js"></script></head>
<body onload="renderTree('tree', 'learnPhase_fileTree.action', 'learnPhase_fileList.action?lawDto.lawClassId=', 'fileList')">
<table width="100%"><tr valign="top">
    <td width="30%"><div id="tree"></div></td>
    <td><iframe name="fileList" src="learnPhase_fileList.action" width="100%" height="500" frameborder="0"></iframe></td>
</tr></table>
<button type="button" onclick="window.close()">完成</button>
</body></html>
