<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>错题分析</title></head><body>
<h4><s:property value="questionCategory.questionCategoryName"/> 各题库的答题情况</h4>
<form action="errorAnalysis_categoryList.action" method="post">
    <s:hidden name="questionCategory.questionCategoryId"/>
    日期从 <s:textfield type="date" name="errorAnalysisDto.startTime"/> 到 <s:textfield type="date" name="errorAnalysisDto.endTime"/>
    <button type="submit">查询</button>
</form>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>题库</th><th>答错次数</th><th>得分合计</th><th>答题次数</th></tr>
    <%-- each row: category id, name, wrong answers, score sum, all answers --%>
    <s:iterator value="questionCategoryList">
        <tr><td><a href="errorAnalysis_list.action?questionCategory.questionCategoryId=<s:property value="top[0]"/>"><s:property value="top[1]"/></a></td>
            <td><s:property value="top[2]"/></td><td><s:property value="top[3]"/></td><td><s:property value="top[4]"/></td></tr>
    </s:iterator>
</table>
</body></html>
