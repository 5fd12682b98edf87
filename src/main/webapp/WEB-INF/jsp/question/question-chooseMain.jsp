<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Question picker: the list's choose link calls top.opener.choose(id, content). questionType narrows
     the list to one question type; questionCategory.questionCategoryId narrows the tree to its type. --%>
<s:set var="listUrl">question_chooseList.action?questionType=<s:property value="questionType"/>&question.questionId=</s:set>
<html><head><title>选择题目</title><script src="<%=request.getContextPath()%>/js/tree.js"></script></head>
<body onload="renderTree('tree', 'question_chooseTree.action<s:if test="questionCategory != null">?questionCategory.questionCategoryId=<s:property value="questionCategory.questionCategoryId"/></s:if>', '<s:property value="#listUrl"/>', 'chooseList')">
<table width="100%"><tr valign="top">
    <td width="30%"><div id="tree"></div></td>
    <td><iframe name="chooseList" src="<s:property value="#listUrl"/><s:property value="questionCategory.questionCategoryId"/>" width="100%" height="500" frameborder="0"></iframe></td>
</tr></table>
</body></html>
