<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>行业列表</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<h4><s:property value="industry.industryName"/> 的下级行业</h4>
<form action="industry_list.action" method="post">
    <s:hidden name="industry.industryCode"/>
    行业名称 <s:textfield name="name"/> <button type="submit">查询</button>
    <a href="industry_add.action?industry.industryCode=<s:property value="industry.industryCode"/>">添加下级行业</a>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>行业名称</th><th>上级行业</th><th>操作</th></tr>
        <s:iterator value="industryList">
            <tr>
                <td><input type="checkbox" name="industryCodes" value="<s:property value="industryCode"/>"/></td>
                <td><s:property value="industryName"/></td>
                <td><s:property value="pid.industryName"/></td>
                <td><a href="industry_edit.action?industry.industryCode=<s:property value="industryCode"/>">编辑</a></td>
            </tr>
        </s:iterator>
    </table>
    <button type="submit" formaction="industry_delete.action" onclick="return confirm('删除选中的行业？')">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="industryList"/></jsp:include>
</form>
</body></html>
