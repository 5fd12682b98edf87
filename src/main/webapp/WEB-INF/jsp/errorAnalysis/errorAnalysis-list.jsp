<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>错题分析</title></head><body>
<h4><s:property value="questionCategory.questionCategoryName"/> 的题目答题情况</h4>
<form action="errorAnalysis_list.action" method="post">
    <s:hidden name="questionCategory.questionCategoryId"/>
    题号 <s:textfield type="number" name="questionDto.no" size="5"/>
    内容 <s:textfield name="questionDto.content"/>
    题型 <s:select name="questionDto.questionType" list="{{'','全部'},{'1','单选题'},{'2','多选题'},{'3','判断题'},{'4','填空题'}}" listKey="top[0]" listValue="top[1]"/>
    <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>题号</th><th>内容</th><th>题型</th><th>答错次数</th><th>答题次数</th><th></th></tr>
        <%-- each row: question id, number, content, type name, wrong answers, all answers --%>
        <s:iterator value="questionList">
            <tr><td><s:property value="top[1]"/></td><td><s:property value="top[2]"/></td><td><s:property value="top[3]"/></td>
                <td><s:property value="top[4]"/></td><td><s:property value="top[5]"/></td>
                <td><a href="errorAnalysis_detail.action?question.questionId=<s:property value="top[0]"/>">查看</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="questionList"/></jsp:include>
</form>
</body></html>
