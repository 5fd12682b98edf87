<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考试角色</title></head><body>
<h4>考试角色：<s:property value="examRole.examRoleName"/></h4>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><td>题目总数</td><td><s:property value="examRole.total"/></td></tr>
    <tr><td>及格分</td><td><s:property value="examRole.pass"/></td></tr>
    <tr><td>基础题占比（%）</td><td><s:property value="examRole.basic"/></td></tr>
    <tr><td>行业题占比（%）</td><td><s:property value="examRole.industry"/></td></tr>
    <tr><td>人员题占比（%）</td><td><s:property value="examRole.personnel"/></td></tr>
    <tr><td>创建单位</td><td><s:property value="examRole.createOrgan.organName"/></td></tr>
    <tr><td>创建时间</td><td><s:date name="examRole.createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
    <tr><td>修改时间</td><td><s:date name="examRole.modifyTime" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<p><a href="examRole_list.action">返回</a></p>
</body></html>
