<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- also shown by examCountByExamRoleSelf, which names its title in a param --%>
<c:set var="title" value="${empty param.title ? '考试角色人数（各单位在册人员）' : param.title}"/>
<html><head><title><c:out value="${title}"/></title></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; <c:out value="${title}"/></p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>单位</th><s:iterator value="#request.examRoleList" var="role"><th><s:property value="#role[1]"/></th></s:iterator></tr>
    <s:iterator value="#request.organList" var="organ" status="st">
        <tr><td><s:property value="#organ[1]"/></td>
            <s:iterator value="#request.countList[#st.index]" var="c">
                <td><a href="statistic_examRoleDetail.action?statisticDto.organId=<s:property value="#organ[0]"/>&statisticDto.examRoleId=<s:property value="#c[0]"/>"><s:property value="#c[2]"/></a></td>
            </s:iterator>
        </tr>
    </s:iterator>
</table>
</body></html>
