<%@ page contentType="text/html;charset=UTF-8" trimDirectiveWhitespaces="true" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- The answered paper: historyPaper from save (request) or queryPaper (action property). --%>
<html><head><title>考试结果</title><style>.inputs{border:0;border-bottom:1px solid #000;color:#00f}.wrong{color:#c00}</style></head><body>
<c:set var="hp" value="${historyPaper}"/>
<h3>${fn:escapeXml(hp.paperName)}</h3>
<p>考生：${fn:escapeXml(hp.examUserName)} ${fn:escapeXml(hp.examOrganName)} ${fn:escapeXml(hp.examOrganRoleName)}</p>
<p>得分：<b>${hp.score}</b>
    <c:if test="${hp.isPass == 6}">通过</c:if><c:if test="${hp.isPass == 7}"><span class="wrong">未通过</span></c:if>
    <c:if test="${hp.isPass == null}">（模拟考试，成绩不保存）</c:if></p>
<p>${fn:escapeXml(hp.description)}</p>
<c:set var="no" value="0"/>
<c:forEach var="hpt" items="${empty hp.historyPaperQuestionTypeList ? hp.historyPaperQuestionTypes : hp.historyPaperQuestionTypeList}">
    <h4>${hpt.questionType.questionTypeName}</h4>
    <c:forEach var="hpq" items="${hpt.historyPaperQuestions}">
        <c:set var="no" value="${no + 1}"/>
        <div class="question${hpq.isRight == 1 ? '' : ' wrong'}"><p>${no}.
        <c:choose>
            <c:when test="${hpq.questionType.questionTypeValue == 4}">${hpq.content}</p>
                <p>正确答案：<c:forEach var="letter" items="a,b,c,d,e,f,g,h,i,j,k,l"><c:set var="option" value="${hpq['option'.concat(letter)]}"/><c:if test="${not empty option && option != '_____'}">${fn:escapeXml(option)} </c:if></c:forEach></p>
            </c:when>
            <c:otherwise>${fn:escapeXml(hpq.content)}</p>
                <c:forEach var="letter" items="A,B,C,D,E,F,G,H,I,J,K,L"><c:set var="option" value="${hpq['option'.concat(fn:toLowerCase(letter))]}"/><c:if test="${not empty option}">${letter}. ${fn:escapeXml(option)}<br/></c:if></c:forEach>
                <p>您的答案：${hpq.userAnswer}　正确答案：${hpq.answer}</p>
            </c:otherwise>
        </c:choose>
        <p>${hpq.isRight == 1 ? '正确' : '错误'}<c:if test="${hpq.score != null}">（本题 ${hpq.score} 分）</c:if> ${fn:escapeXml(hpq.comment)}</p></div>
    </c:forEach>
</c:forEach>
<c:if test="${not empty hp.paperId}"><p><a href="join_state.action?examination.examinationId=${hp.examination.examinationId}">考试记录</a></p></c:if>
<p><a href="<%=request.getContextPath()%>/">首页</a></p>
</body></html>
