<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>混编试卷</title>
<script>
var current;
function pick(id) {
	current = id;
	window.open("../question/questionCategory_chooseRandomCategory.action", "pickCategory", "width=800,height=560");
}
function choose(id, name) {
	document.getElementById("cid_" + current).value = id + ",";
	document.getElementById("cname_" + current).value = name;
	document.getElementById("state_" + current).value = "1";
}
</script></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; 混编 <s:property value="paper.paperName"/></p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<p>随机的题目在预览和考试时从所选题库中重新抽取同题型的题目（仅对随机抽题试卷有效）。</p>
<form action="paper_grating.action" method="post">
    <s:hidden name="paper.paperId"/>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>题型</th><th>题目</th><th>抽题方式</th><th>随机题库</th></tr>
        <s:iterator value="paper.paperQuestionTypes" var="t">
            <s:iterator value="paperQuestions">
                <s:set var="key">paperQuestionMap['<s:property value="paperQuestionId"/>']</s:set>
                <tr><td><s:property value="#t.questionType.questionTypeName"/></td>
                    <td><s:property value="content"/></td>
                    <td><select id="state_<s:property value="paperQuestionId"/>" name="<s:property value="#key"/>.state">
                        <option value="2">固定</option>
                        <option value="1" <s:if test="randomState == 1">selected</s:if>>随机</option></select></td>
                    <td><input type="hidden" id="cid_<s:property value="paperQuestionId"/>" name="<s:property value="#key"/>.paperQuestionCategoryId" value="<s:property value="paperQuestionCategoryId"/>"/>
                        <input type="text" readonly id="cname_<s:property value="paperQuestionId"/>" name="<s:property value="#key"/>.paperQuestionCategoryName" value="<s:property value="paperQuestionCategoryName"/>"/>
                        <button type="button" onclick="pick('<s:property value="paperQuestionId"/>')">选择题库</button></td></tr>
            </s:iterator>
        </s:iterator>
    </table>
    <button type="submit">保存</button>
</form>
</body></html>
