<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>题目详情</title></head><body>
<h4>题目详情</h4>
<s:push value="question">
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>题号</th><td><s:property value="questionNo"/></td></tr>
    <tr><th>题型</th><td><s:property value="questionType.questionTypeName"/></td></tr>
    <tr><th>所属题库</th><td><s:iterator value="questionCategories" status="st"><s:if test="!#st.first">，</s:if><s:property value="questionCategoryName"/></s:iterator></td></tr>
    <tr><th>内容</th><td><s:property value="content"/></td></tr>
    <s:iterator value="{{'a','A'},{'b','B'},{'c','C'},{'d','D'},{'e','E'},{'f','F'},{'g','G'},{'h','H'},{'i','I'},{'j','J'},{'k','K'},{'l','L'}}" var="x">
        <s:if test="question['option' + #x[0]] != null && question['option' + #x[0]] != ''">
            <tr><th>选项 <s:property value="#x[1]"/></th><td><s:property value="question['option' + #x[0]]"/></td></tr>
        </s:if>
    </s:iterator>
    <tr><th>正确答案</th><td><s:property value="answer"/></td></tr>
    <tr><th>注释</th><td><s:property value="comment"/></td></tr>
    <tr><th>状态</th><td><s:property value="state == 1 ? '启用' : '停用'"/></td></tr>
    <tr><th>创建时间</th><td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
</s:push>
<p><a href="javascript:history.back()">返回</a></p>
</body></html>
