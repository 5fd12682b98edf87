<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>题库详情</title></head><body>
<h4>题库详情</h4>
<s:push value="questionCategory">
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>题库名称</th><td><s:property value="questionCategoryName"/></td></tr>
    <tr><th>类型</th><td><s:property value="#{0:'题库', 1:'基本题库', 2:'行业题库', 3:'人员题库'}[questionCategoryType]"/></td></tr>
    <tr><th>上级题库</th><td><s:property value="questionCategory.questionCategoryName"/></td></tr>
    <tr><th>行业</th><td><s:property value="industryCode.industryName"/></td></tr>
    <tr><th>人员角色</th><td><s:property value="examRoleId.examRoleName"/></td></tr>
    <tr><th>排序</th><td><s:property value="sort"/></td></tr>
    <tr><th>描述</th><td><s:property value="description"/></td></tr>
    <tr><th>题目数</th><td><s:property value="questions.size()"/></td></tr>
    <tr><th>创建时间</th><td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
    <tr><th>修改时间</th><td><s:date name="modifyTime" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
</s:push>
<p><a href="javascript:history.back()">返回</a></p>
</body></html>
