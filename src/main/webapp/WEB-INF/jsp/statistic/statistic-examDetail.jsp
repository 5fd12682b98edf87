<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考试详情</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<h3><s:property value="examination.examinationName"/></h3>
<p>考试时间：<s:date name="examination.startTime" format="yyyy-MM-dd HH:mm"/> 至 <s:date name="examination.endTime" format="yyyy-MM-dd HH:mm"/>
    考试角色：<s:iterator value="examination.examOrganRoles"><s:property value="examRole.examRoleName"/> </s:iterator></p>
<s:if test="examination != null">
    <img src="statistic_circleChart.action?statisticDto.examinationId=<s:property value="examination.examinationId"/>" alt="按参考统计"/>
    <img src="statistic_histogramChart.action?statisticDto.examinationId=<s:property value="examination.examinationId"/>" alt="按人员类型统计"/>
</s:if>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>参考单位</th><th>报名</th><th>取消考试</th><th>未参加</th><th>通过</th><th>未通过</th></tr>
    <s:iterator value="statisticList" var="r">
        <tr><td><a href="statistic_organDetail.action?statisticDto.examinationId=<s:property value="examination.examinationId"/>&statisticDto.organId=<s:property value="#r[0]"/>"><s:property value="#r[1]"/></a></td>
            <s:iterator begin="2" end="6" var="c"><td><s:property value="#r[#c]"/></td></s:iterator></tr>
    </s:iterator>
</table>
</body></html>
