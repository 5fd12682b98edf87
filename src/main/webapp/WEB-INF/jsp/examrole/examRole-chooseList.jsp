<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>选择考试角色</title></head><body>
<%-- The page that opened the picker defines choose(id, name). --%>
<form action="examRole_chooseList.action" method="post">
    角色名称 <s:textfield name="examRole.examRoleName"/> <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>角色名称</th><th>题目总数</th><th>及格分</th><th></th></tr>
        <s:iterator value="examRoleLists">
            <tr><td><s:property value="examRoleName"/></td><td><s:property value="total"/></td><td><s:property value="pass"/></td>
                <td><a href="#" data-id="<s:property value="examRoleId"/>" data-name="<s:property value="examRoleName"/>"
                       onclick="top.opener.choose(this.getAttribute('data-id'), this.getAttribute('data-name')); top.close(); return false;">选择</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="examRoleLists"/></jsp:include>
</form>
</body></html>
