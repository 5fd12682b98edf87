<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>修改题型</title></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; <s:property value="paper.paperName"/> 修改题型（取消勾选的题型连同其题目一起删除）</p>
<form action="paperQuestionType_editing.action" method="post">
    <s:hidden name="paper.paperId"/>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>题型</th><th>本题型总分</th></tr>
        <s:iterator value="questionTypeList" var="qt">
            <s:set var="used" value="null"/>
            <s:iterator value="paper.paperQuestionTypes"><s:if test="questionType.questionTypeId == #qt.questionTypeId"><s:set var="used" value="top"/></s:if></s:iterator>
            <tr><td><input type="checkbox" name="questionTypeIds" value="<s:property value="questionTypeId"/>" <s:if test="#used != null">checked</s:if>/></td>
                <td><s:property value="questionTypeName"/></td>
                <td><input type="text" name="questionTypeValues['<s:property value="questionTypeId"/>']" size="6" value="<s:property value="#used.score"/>"/></td></tr>
        </s:iterator>
    </table>
    <button type="submit">保存</button>
</form>
</body></html>
