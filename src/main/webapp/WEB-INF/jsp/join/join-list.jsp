<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>我的考试</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<h4>我的考试</h4>
<form action="join_list.action" method="post">
    考试名称 <s:textfield name="joinDateDto.examination.examinationName"/>
    组织单位 <s:textfield name="joinDateDto.examination.createOrgan.organName"/><br/>
    开始时间 <input type="date" name="joinDateDto.examStartTime" value="<s:date name="joinDateDto.examStartTime" format="yyyy-MM-dd"/>"/>
    至 <input type="date" name="joinDateDto.examStartTimes" value="<s:date name="joinDateDto.examStartTimes" format="yyyy-MM-dd"/>"/>
    结束时间 <input type="date" name="joinDateDto.examEndTime" value="<s:date name="joinDateDto.examEndTime" format="yyyy-MM-dd"/>"/>
    至 <input type="date" name="joinDateDto.examEndTimes" value="<s:date name="joinDateDto.examEndTimes" format="yyyy-MM-dd"/>"/>
    <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>考试名称</th><th>组织单位</th><th>开始时间</th><th>结束时间</th><th>操作</th></tr>
        <s:iterator value="examinationList">
            <tr>
                <td><a href="join_detail.action?examination.examinationId=<s:property value="examinationId"/>"><s:property value="examinationName"/></a></td>
                <td><s:property value="createOrgan.organName"/></td>
                <td><s:date name="startTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><s:date name="endTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><a href="join_join.action?examination.examinationId=<s:property value="examinationId"/>">参加考试</a>
                    <a href="join_state.action?examination.examinationId=<s:property value="examinationId"/>">考试记录</a></td>
            </tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="examinationList"/></jsp:include>
</form>
</body></html>
