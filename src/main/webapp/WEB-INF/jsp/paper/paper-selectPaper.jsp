<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>选择试卷</title></head><body>
<%-- The page that opened the picker defines choose(id, name). --%>
<form action="paper_selectPaper.action" method="post">
    试卷名称 <s:textfield name="paper.paperName"/> 试卷类型 <s:textfield name="paper.paperType" size="6"/> <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>试卷名称</th><th>试卷类型</th><th>总分</th><th></th></tr>
        <s:iterator value="paperList">
            <tr><td><s:property value="paperName"/></td><td><s:property value="paperType"/></td><td><s:property value="totalScore"/></td>
                <td><a href="#" data-id="<s:property value="paperId"/>" data-name="<s:property value="paperName"/>"
                       onclick="top.opener.choose(this.getAttribute('data-id'), this.getAttribute('data-name')); top.close(); return false;">选择</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="paperList"/></jsp:include>
</form>
</body></html>
