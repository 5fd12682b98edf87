<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>答卷</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<s:iterator value="historyPaper">
    <h3><s:property value="paperName"/></h3>
    <p>考试：<s:property value="examination.examinationName"/> 考生：<s:property value="examUserId.userId.userName"/>
        得分：<s:property value="score"/> 结果：<s:property value="isPass == 6 ? '通过' : isPass == 7 ? '未通过' : ''"/>
        交卷时间：<s:date name="createTime" format="yyyy-MM-dd HH:mm"/></p>
    <s:iterator value="historyPaperQuestionTypes">
        <h4><s:property value="questionType.questionTypeName"/></h4>
        <ol><s:iterator value="historyPaperQuestions">
            <li><s:if test="questionType.questionTypeValue == 4"><%-- fill-in: the content holds the answered inputs, the options are the right answers, as join-save.jsp shows them --%>
                <s:property value="content" escapeHtml="false"/><br/>标准答案：<s:iterator value="{optiona, optionb, optionc, optiond, optione, optionf, optiong, optionh, optioni, optionj, optionk, optionl}" var="o"><s:if test="#o != null && #o.length() > 0 && !'_____'.equals(#o)"><s:property value="#o"/> </s:if></s:iterator>
                </s:if><s:else><s:property value="content"/><br/>标准答案：<s:property value="answer"/> 考生答案：<s:property value="userAnswer"/></s:else>
                <s:property value="isRight == 1 ? '（对）' : isRight == 0 ? '（错）' : ''"/></li>
        </s:iterator></ol>
    </s:iterator>
</s:iterator>
<s:if test="#request.userAnswerArray.size() > 0">
    <h4>填空题作答</h4>
    <ol><s:iterator value="#request.userAnswerArray" var="blanks"><li><s:iterator value="#blanks" status="b"><s:if test="!#b.first">；</s:if><s:property/></s:iterator></li></s:iterator></ol>
</s:if>
</body></html>
