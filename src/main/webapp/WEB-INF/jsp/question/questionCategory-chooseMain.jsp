<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Category picker (chooseMain, chooseCategory, chooseRandomCategory): the list's choose link calls
     top.opener.choose(id, name). With a category given, the tree holds that category's type only. --%>
<s:if test="questionCategory != null">
    <s:set var="treeUrl">questionCategory_chooseTree.action?questionCategory.questionCategoryId=<s:property value="questionCategory.questionCategoryId"/></s:set>
</s:if>
<s:else><s:set var="treeUrl">questionCategory_tree.action</s:set></s:else>
<s:set var="listUrl">questionCategory_chooseList.action?qct=<s:property value="qct"/>&questionCategory.questionCategoryId=</s:set>
<html><head><title>选择题库</title><script src="<%=request.getContextPath()%>/js/tree.js"></script></head>
<body onload="renderTree('tree', '<s:property value="#treeUrl"/>', '<s:property value="#listUrl"/>', 'chooseList')">
<table width="100%"><tr valign="top">
    <td width="30%"><div id="tree"></div></td>
    <td><iframe name="chooseList" src="<s:property value="#listUrl"/><s:property value="questionCategory.questionCategoryId"/>" width="100%" height="500" frameborder="0"></iframe></td>
</tr></table>
</body></html>
