<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>选择题目</title></head><body>
<%-- The page that opened the picker defines choose(id, content); the picker stays open for more. --%>
<form action="question_chooseList.action" method="post">
    <input type="hidden" name="question.questionId" value="<s:property value="questionCategory.questionCategoryId"/>"/>
    <s:hidden name="questionType"/>
    内容 <s:textfield name="question.content"/> <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>题号</th><th>内容</th><th>题型</th><th></th></tr>
        <s:iterator value="questionLists">
            <tr><td><s:property value="questionNo"/></td><td style="white-space: pre-line"><s:property value="content"/></td>
                <td><s:property value="questionType.questionTypeName"/></td>
                <td><a href="#" data-id="<s:property value="questionId"/>" data-name="<s:property value="content"/>"
                       onclick="top.opener.choose(this.getAttribute('data-id'), this.getAttribute('data-name')); this.textContent = '已选'; return false;">选择</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="questionList"/></jsp:include>
</form>
</body></html>
