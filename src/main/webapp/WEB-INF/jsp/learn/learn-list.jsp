<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>发起学习</title>
<script>
function deleteChecked() {
	var ids = [], boxes = document.querySelectorAll("input.pick:checked");
	for (var i = 0; i < boxes.length; i++) { ids.push(boxes[i].value); }
	if (ids.length == 0 || confirm("删除选中的发起学习？")) {
		document.getElementById("deleteIds").value = ids.join(",");
		document.getElementById("deleteForm").submit();
	}
}
</script></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 发起学习（本单位发起的学习）</p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<%-- The service reads all three text fields whenever learnDto is sent, so they are always sent. --%>
<form action="learn_list.action" method="post">
    学习主题 <input type="text" name="learnDto.learn.summery" value="<s:property value="learnDto.learn.summery"/>"/>
    发起人 <input type="text" name="learnDto.learn.createUser.userInfo.name" value="<s:property value="learnDto.learn.createUser.userInfo.name"/>"/>
    发起单位 <input type="text" name="learnDto.learn.createOrgan.organName" value="<s:property value="learnDto.learn.createOrgan.organName"/>"/>
    <br/>开始不早于 <input type="date" name="learnDto.learn.startTime" value="<s:date name="learnDto.learn.startTime" format="yyyy-MM-dd"/>"/>
    结束不晚于 <input type="date" name="learnDto.learn.endTime" value="<s:date name="learnDto.learn.endTime" format="yyyy-MM-dd"/>"/>
    <button type="submit">查询</button>
    <a href="learn_add.action">发起学习</a>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>学习主题</th><th>开始日期</th><th>结束日期</th><th>发起人</th><th>发起单位</th><th>发起时间</th><th>操作</th></tr>
        <s:iterator value="learnList">
            <tr>
                <td><input type="checkbox" class="pick" value="<s:property value="learnId"/>"/></td>
                <td><s:property value="summery"/></td>
                <td><s:date name="startTime" format="yyyy-MM-dd"/></td>
                <td><s:date name="endTime" format="yyyy-MM-dd"/></td>
                <td><s:property value="createUser.userInfo.name"/></td>
                <td><s:property value="createOrgan.organName"/></td>
                <td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><a href="learn_detail.action?learn.learnId=<s:property value="learnId"/>">查看</a>
                    <a href="learn_edit.action?learn.learnId=<s:property value="learnId"/>">编辑</a>
                    <a href="learn_queryLearnDesc.action?learn.learnId=<s:property value="learnId"/>">学习情况</a></td>
            </tr>
        </s:iterator>
    </table>
    <button type="button" onclick="deleteChecked()">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="learnList"/></jsp:include>
</form>
<form id="deleteForm" action="learn_delete.action" method="post"><input type="hidden" id="deleteIds" name="deleteIds"/></form>
</body></html>
