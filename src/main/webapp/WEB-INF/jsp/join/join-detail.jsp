<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考试详情</title></head><body>
<h4><s:property value="examination.examinationName"/></h4>
<p>组织单位：<s:property value="examination.createOrgan.organName"/></p>
<p>考试时间：<s:date name="examination.startTime" format="yyyy-MM-dd HH:mm"/> 至 <s:date name="examination.endTime" format="yyyy-MM-dd HH:mm"/></p>
<p>出卷方式：<s:property value="examination.fetchType == 2 ? '指定试卷' : '随机抽题'"/></p>
<p><s:property value="examination.description"/></p>
<p><a href="join_join.action?examination.examinationId=<s:property value="examination.examinationId"/>">参加考试</a>
    <a href="join_list.action">返回</a></p>
</body></html>
