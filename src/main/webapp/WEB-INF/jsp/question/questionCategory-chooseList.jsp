<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>选择题库</title></head><body>
<%-- The page that opened the picker defines choose(id, name). --%>
<form action="questionCategory_chooseList.action" method="post">
    <s:hidden name="questionCategory.questionCategoryId"/>
    <s:hidden name="qct"/>
    题库名称 <s:textfield name="questionCategoryName"/> <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>题库名称</th><th>上级题库</th><th></th></tr>
        <s:iterator value="questionCategoryLists">
            <tr><td><s:property value="questionCategoryName"/></td><td><s:property value="questionCategory.questionCategoryName"/></td>
                <td><a href="#" data-id="<s:property value="questionCategoryId"/>" data-name="<s:property value="questionCategoryName"/>"
                       onclick="top.opener.choose(this.getAttribute('data-id'), this.getAttribute('data-name')); top.close(); return false;">选择</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="questionCategoryLists"/></jsp:include>
</form>
</body></html>
