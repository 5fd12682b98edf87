<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>按区划统计考试</title></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 按区划统计考试</p>
<form action="statistic_main.action" method="post">
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>区划</th><th>考试</th></tr>
        <s:iterator value="#request.districtList">
            <tr><td><s:property value="districtName"/></td>
                <td><a href="statistic_examCount.action?district.districtCode=<s:property value="districtCode"/>&showType=0">本区及下级区</a>
                    <a href="statistic_examCount.action?district.districtCode=<s:property value="districtCode"/>&showType=1">仅本区</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="mediaRecoredList"/></jsp:include>
</form>
</body></html>
