<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><head><title>自由练习</title></head><body>
<h4>自由练习 —— <s:property value="#user.userInfo.name"/>，第 <s:property value="questionId"/> 题（<s:property value="question.questionType.questionTypeName"/>）</h4>
<c:set var="q" value="${question}"/>
<c:set var="type" value="${q.questionType.questionTypeValue}"/>
<c:set var="content" value="${fn:escapeXml(q.content)}"/>
<c:set var="blank"><input type="text" name="blank" size="10"/></c:set>
<p>${type == 4 ? fn:replace(content, '(_)', blank) : content}</p>
<c:if test="${type != 4}">
    <c:forEach var="letter" items="A,B,C,D,E,F,G,H,I,J,K,L" varStatus="s">
        <c:set var="option" value="${q['option'.concat(fn:toLowerCase(letter))]}"/>
        <c:if test="${type == 3 && s.index < 2 && empty option}"><c:set var="option" value="${s.index == 0 ? '正确' : '错误'}"/></c:if>
        <c:if test="${not empty option}"><label><input type="${type == 2 ? 'checkbox' : 'radio'}" name="choice" value="${letter}"/> ${letter}. ${fn:escapeXml(option)}</label><br/></c:if>
    </c:forEach>
</c:if>
<c:set var="answer" value="${type == 4 ? '' : q.getMicByNum(empty q.answer ? '' : q.answer)}"/>
<c:if test="${type == 4}"><c:forEach var="letter" items="a,b,c,d,e,f,g,h,i,j,k,l"><c:set var="option" value="${q['option'.concat(letter)]}"/><c:if test="${not empty option}"><c:set var="answer" value="${answer}${option} "/></c:if><c:set var="slots" value="${slots}${option}(_)"/></c:forEach>
    <%-- right when each of the twelve blanks, spaces removed, holds its option (a to l), as the exam grades it --%><input type="hidden" id="slots" value="${fn:escapeXml(slots)}"/></c:if>
<p><button type="button" onclick="check()">查看答案</button></p>
<div id="answer" style="display:none">
    <p id="verdict"></p>
    <p>正确答案：${fn:escapeXml(answer)}</p>
    <p>${fn:escapeXml(q.comment)}</p>
</div>
<p><a href="free_pickQuestion.action?questionId=<s:property value="questionId"/>">下一题</a>
    <a href="free_startExam.action">结束练习</a></p>
<script>
    function check() {
        var chosen = [], boxes = document.getElementsByName("choice");
        for (var i = 0; i < boxes.length; i++) if (boxes[i].checked) chosen.push(boxes[i].value);
        var blanks = document.getElementsByName("blank"), given = "";
        for (i = 0; i < 12; i++) given += (i < blanks.length ? blanks[i].value.replace(/ /g, "") : "") + "(_)";
        if (boxes.length) document.getElementById("verdict").innerHTML = chosen.join(",") == "${type == 4 ? "" : answer}" ? "回答正确" : "回答错误";
        if (blanks.length) document.getElementById("verdict").innerHTML = given == document.getElementById("slots").value ? "回答正确" : "回答错误";
        document.getElementById("answer").style.display = "block";
    }
</script>
</body></html>
