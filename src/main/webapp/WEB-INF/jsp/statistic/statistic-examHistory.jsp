<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- also shown by examHistoryDept and myPaper, which name their action (and title) in params --%>
<c:set var="act" value="${empty param.act ? 'examHistory' : param.act}"/>
<c:set var="title" value="${empty param.title ? '历次考试结果（本区及下级区）' : param.title}"/>
<html><head><title><c:out value="${title}"/></title></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; <c:out value="${title}"/></p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<form action="statistic_<c:out value="${act}"/>.action" method="post">
    <c:if test="${act != 'myPaper'}">考生 <s:textfield name="statisticDto.userName" size="10"/> 单位 <s:textfield name="statisticDto.organName" size="10"/></c:if>
    考试 <s:textfield name="statisticDto.examinationName" size="10"/>
    得分 <s:textfield name="statisticDto.minScore" size="4"/> 至 <s:textfield name="statisticDto.maxScore" size="4"/>
    交卷日期 <s:textfield name="statisticDto.startTime" size="10" placeholder="yyyy-MM-dd"/> 至 <s:textfield name="statisticDto.endTime" size="10" placeholder="yyyy-MM-dd"/>
    <s:select name="statisticDto.isPass" list="{6,7}" listValue="top == 6 ? '通过' : '未通过'" headerKey="" headerValue="全部"/>
    <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>试卷</th><th>考生</th><th>考试</th><th>考试单位</th><th>得分</th><th>结果</th><th>交卷时间</th></tr>
        <s:iterator value="statisticList">
            <tr><td><a href="statistic_organHistoryPaper.action?statisticDto.historyPaperId=<s:property value="paperId"/>"><s:property value="paperName"/></a></td>
                <td><s:property value="examUserId.userId.userName"/></td><td><s:property value="examination.examinationName"/></td>
                <td><s:property value="createOrgan.organName"/></td><td><s:property value="score"/></td>
                <td><s:property value="isPass == 6 ? '通过' : isPass == 7 ? '未通过' : ''"/></td><td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="statisticList"/></jsp:include>
</form>
</body></html>
