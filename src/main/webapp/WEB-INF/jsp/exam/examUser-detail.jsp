<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>参考情况</title></head><body>
<h4>参考情况（有效考试用户共 <s:property value="count"/> 人）</h4>
<p>每格为：该角色在该单位的考试用户数 / 其中状态为取消考试或未参加的人数</p>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>考试单位</th><s:iterator value="examOrganRoleList"><th><s:property value="examRoleName"/></th></s:iterator></tr>
    <c:forEach items="${examUsersCountList}" var="c" varStatus="st">
        <c:if test="${st.index % roleSize == 0}"><tr><td><a href="examUser_showOrganRoleView.action?examinationId=${examinationId}&amp;examOrganId=${c.examOrganId}"><c:out value="${c.examOrganName}"/></a></td></c:if>
        <td>${c.examUsers} / ${c.examUserNo}</td>
        <c:if test="${st.index % roleSize == roleSize - 1}"></tr></c:if>
    </c:forEach>
</table>
<p><a href="examination_list.action">返回考试列表</a></p>
</body></html>
