<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>学习情况</title></head><body>
<p><a href="learn_list.action">发起学习</a></p>
<h4><s:property value="learn.summery"/> 的学习情况</h4>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>单位</th><th>岗位角色</th><th>参加学习</th><th>未学习</th><th>正在学习</th><th>完成学习</th>
        <th>参加考试</th><th>未考试</th><th>正在考试</th><th>完成考试</th></tr>
    <s:iterator value="#request.learnCountMap.keySet()" var="organName">
        <s:iterator value="#request.learnCountMap[#organName]">
            <tr><td><s:property value="#organName"/></td><s:iterator><td><s:property/></td></s:iterator></tr>
        </s:iterator>
    </s:iterator>
</table>
</body></html>
