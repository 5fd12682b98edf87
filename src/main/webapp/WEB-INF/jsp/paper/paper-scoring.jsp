<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>试卷分数</title></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; <s:property value="paper.paperName"/> 各题分数</p>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>题型</th><th>题目</th><th>分数</th><th></th></tr>
    <s:iterator value="paper.paperQuestionTypes" var="t">
        <s:iterator value="paperQuestions">
            <tr><td><s:property value="#t.questionType.questionTypeName"/></td><td><s:property value="content"/></td><td><s:property value="score"/></td>
                <td><a href="paper_score.action?paper.paperId=<s:property value="paper.paperId"/>&amp;paperQuestionDto.paperQuestionId=<s:property value="paperQuestionId"/>">改分</a></td></tr>
        </s:iterator>
    </s:iterator>
</table>
<p><a href="paper_score.action?paper.paperId=<s:property value="paper.paperId"/>">查看分数合计</a></p>
</body></html>
