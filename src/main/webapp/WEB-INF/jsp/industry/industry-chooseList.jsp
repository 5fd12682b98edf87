<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>选择行业</title></head><body>
<%-- The page that opened the picker defines choose(id, name). --%>
<form action="industry_chooseList.action" method="post">
    <s:hidden name="industry.industryCode"/>
    行业名称 <s:textfield name="name"/> <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>行业名称</th><th></th></tr>
        <s:iterator value="industryLists">
            <tr><td><s:property value="industryName"/></td>
                <td><a href="#" data-id="<s:property value="industryCode"/>" data-name="<s:property value="industryName"/>"
                       onclick="top.opener.choose(this.getAttribute('data-id'), this.getAttribute('data-name')); top.close(); return false;">选择</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="industryLists"/></jsp:include>
</form>
</body></html>
