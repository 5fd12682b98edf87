<%@ page contentType="text/html;charset=UTF-8" trimDirectiveWhitespaces="true" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- The questions of ${paper}, answered as answerMaps['<paperQuestionId>'].userAnswers; included inside the paper's form.
     Every question posts an entry: choices an empty value first, then the letters chosen in A to L order;
     fill-in questions twelve values, one per blank (option a to l), the unused ones empty. --%>
<h3>${fn:escapeXml(paper.paperName)}</h3>
<c:set var="no" value="0"/>
<c:forEach var="pqt" items="${paper.paperQuestionTypeList}">
    <h4>${pqt.questionType.questionTypeName}<c:if test="${pqt.score != null}">（共 ${pqt.score} 分）</c:if></h4>
    <c:forEach var="pq" items="${pqt.paperQuestions}">
        <c:set var="no" value="${no + 1}"/>
        <c:set var="field" value="answerMaps['${pq.paperQuestionId}'].userAnswers"/>
        <div class="question"><p>${no}.
        <c:choose>
            <c:when test="${pq.questionType.questionTypeValue == 4}">
                <c:set var="blank"><input type="text" name="${field}" size="10"/></c:set>
                <c:set var="content" value="${fn:escapeXml(pq.content)}"/>
                ${fn:replace(content, '(_)', blank)}</p>
                <c:forEach begin="${(fn:length(content) - fn:length(fn:replace(content, '(_)', ''))) / 3 + 1}" end="12"><input type="hidden" name="${field}" value=""/></c:forEach>
            </c:when>
            <c:otherwise>
                ${fn:escapeXml(pq.content)}</p><input type="hidden" name="${field}" value=""/>
                <c:forEach var="letter" items="A,B,C,D,E,F,G,H,I,J,K,L" varStatus="s">
                    <c:set var="option" value="${pq['option'.concat(fn:toLowerCase(letter))]}"/>
                    <c:if test="${pq.questionType.questionTypeValue == 3 && s.index < 2 && empty option}"><c:set var="option" value="${s.index == 0 ? '正确' : '错误'}"/></c:if>
                    <c:if test="${not empty option}">
                        <label><input type="${pq.questionType.questionTypeValue == 2 ? 'checkbox' : 'radio'}" name="${field}" value="${letter}"/> ${letter}. ${fn:escapeXml(option)}</label><br/>
                    </c:if>
                </c:forEach>
            </c:otherwise>
        </c:choose>
        </div>
    </c:forEach>
</c:forEach>
