<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>添加题型</title></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; <s:property value="paper.paperName"/> 添加题型</p>
<form action="paperQuestionType_adding.action" method="post">
    <s:hidden name="paper.paperId"/>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>题型</th><th>本题型总分</th></tr>
        <s:iterator value="questionTypeList">
            <tr><td><input type="checkbox" name="questionTypeIds" value="<s:property value="questionTypeId"/>"/></td>
                <td><s:property value="questionTypeName"/></td>
                <td><input type="text" name="questionTypeValues['<s:property value="questionTypeId"/>']" size="6"/></td></tr>
        </s:iterator>
    </table>
    <button type="submit">保存</button>
</form>
</body></html>
