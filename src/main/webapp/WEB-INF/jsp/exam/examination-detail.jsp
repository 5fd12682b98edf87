<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考试详情</title></head><body>
<h4>考试：<s:property value="examination.examinationName"/></h4>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><td>考试类型</td><td><s:property value="examination.examnationType"/></td></tr>
    <tr><td>开始时间</td><td><s:date name="examination.startTime" format="yyyy-MM-dd"/></td></tr>
    <tr><td>结束时间</td><td><s:date name="examination.endTime" format="yyyy-MM-dd"/></td></tr>
    <tr><td>出卷方式</td><td><s:if test="examination.fetchType == 2">指定试卷 <s:property value="examination.paper.paperName"/></s:if><s:else>按角色规则随机出题</s:else></td></tr>
    <tr><td>说明</td><td><s:property value="examination.description"/></td></tr>
    <tr><td>考试角色</td><td><s:iterator value="examRoleList"><s:if test="examRList.contains(examRoleId)">
        <a href="examOrganRole_detail.action?examOrganRole.examination.examinationId=<s:property value="examination.examinationId"/>&amp;examOrganRole.examRole.examRoleId=<s:property value="examRoleId"/>"><s:property value="examRoleName"/></a><br/></s:if></s:iterator></td></tr>
    <tr><td>考试单位</td><td><s:iterator value="organNames"><s:property/><br/></s:iterator></td></tr>
</table>
<p><a href="examUser_detail.action?examinationId=<s:property value="examination.examinationId"/>">参考情况</a>
    <a href="examination_list.action">返回</a></p>
</body></html>
