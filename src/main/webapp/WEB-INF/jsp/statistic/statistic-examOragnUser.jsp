<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- also shown by getExamUserByOrganRoleExaminationId, which names its action in param act --%>
<html><head><title>参考人员</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<s:set var="states" value="{'取消考试','未参加','缓考','免考','重考','补考','通过','未通过'}"/>
<form action="statistic_<c:out value="${empty param.act ? 'examOragnUser' : param.act}"/>.action" method="post">
    <input type="hidden" name="statisticDto.examinationId" value="<s:property value="#request.examinationId"/>"/><input type="hidden" name="statisticDto.organId" value="<s:property value="#request.organId"/>"/>
    <input type="hidden" name="statisticDto.state" value="<s:property value="#request.state"/>"/><c:if test="${!empty examRoleId}"><input type="hidden" name="statisticDto.examRoleId" value="<s:property value="#request.examRoleId"/>"/></c:if>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>用户名</th><th>姓名</th><th>单位</th><th>状态</th><th>报名时间</th><th>操作</th></tr>
        <s:iterator value="#request.eul">
            <tr><td><s:property value="userId.userName"/></td><td><s:property value="userInfoName"/></td><td><s:property value="userOrganName"/></td>
                <td><s:property value="#states[state]"/></td><td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><a href="statistic_queryHistoryPaper.action?statisticDto.examUserId=<s:property value="examUserId"/>">状态记录</a>
                    <a href="statistic_historyPaperList.action?statisticDto.examUserId=<s:property value="examUserId"/>">试卷</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="eul"/></jsp:include>
</form>
</body></html>
