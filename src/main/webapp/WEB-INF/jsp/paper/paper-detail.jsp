<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>预览试卷</title></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; 预览试卷</p>
<h3><s:property value="paper.paperName"/></h3>
<p>总分 <s:property value="paper.totalScore"/>，及格分 <s:property value="paper.passScore"/>。<s:property value="paper.description"/></p>
<s:iterator value="paper.paperQuestionTypes" var="t">
    <h4><s:property value="questionType.questionTypeName"/>（本题型共 <s:property value="score"/> 分）</h4>
    <ol>
    <s:iterator value="paperQuestions" var="q">
        <li><s:property value="content"/>（<s:property value="score"/> 分
            <s:if test="question == null || paperQuestionId != question.questionId"><a href="paper_score.action?paper.paperId=<s:property value="paper.paperId"/>&amp;paperQuestionDto.paperQuestionId=<s:property value="paperQuestionId"/>">改分</a></s:if>）
            <s:iterator value="{{'A','optiona'},{'B','optionb'},{'C','optionc'},{'D','optiond'},{'E','optione'},{'F','optionf'},{'G','optiong'},{'H','optionh'},{'I','optioni'},{'J','optionj'},{'K','optionk'},{'L','optionl'}}" var="o">
                <s:if test="#q[#o[1]] != null"><br/><s:property value="#o[0]"/>. <s:property value="#q[#o[1]]"/></s:if>
            </s:iterator>
            <br/>答案：<s:property value="answer"/>　注解：<s:property value="comment"/>
        </li>
    </s:iterator>
    </ol>
</s:iterator>
</body></html>
