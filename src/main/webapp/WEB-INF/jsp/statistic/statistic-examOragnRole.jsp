<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>按角色参考情况</title></head><body>
<p><a href="javascript:history.back()">返回</a></p>
<s:set var="states" value="{'取消考试','未参加','缓考','免考','重考','补考','通过','未通过'}"/>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>考试角色</th><th>报名</th><s:iterator value="#states"><th><s:property/></th></s:iterator></tr>
    <s:iterator value="statisticList" var="r">
        <tr><td><s:property value="#r[1]"/></td>
            <s:iterator begin="2" end="10" var="c">
                <td><a href="statistic_getExamUserByOrganRoleExaminationId.action?statisticDto.examinationId=<s:property value="#request.examinationId"/>&statisticDto.organId=<s:property value="#request.organId"/>&statisticDto.examRoleId=<s:property value="#r[0]"/>&statisticDto.state=<s:property value="#c == 2 ? 100 : #c - 3"/>"><s:property value="#r[#c]"/></a></td>
            </s:iterator></tr>
    </s:iterator>
</table>
</body></html>
