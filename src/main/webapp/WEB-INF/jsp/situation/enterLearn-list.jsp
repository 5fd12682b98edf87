<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>我的培训</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<h4>我的培训</h4>
<form action="enterLearn_list.action" method="post">
    培训主题 <s:textfield name="learnDto.summery"/> <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>培训主题</th><th>开始时间</th><th>结束时间</th><th>学习状态</th><th>考试状态</th><th>操作</th></tr>
        <s:iterator value="learnList">
            <tr>
                <td><s:property value="summery"/></td>
                <td><s:date name="startTime" format="yyyy-MM-dd"/></td>
                <td><s:date name="endTime" format="yyyy-MM-dd"/></td>
                <td><s:property value="learnStatus == 3 ? '已完成' : learnStatus == 2 ? '学习中' : '未开始'"/></td>
                <td><s:property value="testStatus"/></td>
                <td><a href="enterLearn_enter.action?learnDto.learnId=<s:property value="learnId"/>">进入学习</a></td>
            </tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="learnPhaseList"/></jsp:include>
</form>
</body></html>
