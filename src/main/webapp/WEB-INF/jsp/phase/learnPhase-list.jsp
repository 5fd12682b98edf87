<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>学习阶段</title>
<script>
function deleteChecked() {
	var ids = [], boxes = document.querySelectorAll("input.pick:checked");
	for (var i = 0; i < boxes.length; i++) { ids.push(boxes[i].value); }
	if (ids.length == 0) { alert("请勾选需要删除的学习阶段"); return; }
	if (confirm("删除选中的学习阶段？")) {
		document.getElementById("deleteIds").value = ids.join(",");
		document.getElementById("deleteForm").submit();
	}
}
</script></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 学习阶段</p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<form action="learnPhase_list.action" method="post">
    阶段名称 <s:textfield name="learnPhase.phaseName"/> <button type="submit">查询</button>
    <a href="learnPhase_add.action">新增学习阶段</a>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>阶段名称</th><th>总学时</th><th>描述</th><th>创建时间</th><th>操作</th></tr>
        <s:iterator value="learnPhaseList">
            <tr>
                <td><input type="checkbox" class="pick" value="<s:property value="learnPhaseId"/>"/></td>
                <td><s:property value="phaseName"/></td>
                <td><s:property value="learnHours"/></td>
                <td><s:property value="description"/></td>
                <td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><a href="learnPhase_detail.action?learnPhase.learnPhaseId=<s:property value="learnPhaseId"/>">查看</a>
                    <a href="learnPhase_edit.action?learnPhase.learnPhaseId=<s:property value="learnPhaseId"/>">编辑</a></td>
            </tr>
        </s:iterator>
    </table>
    <button type="button" onclick="deleteChecked()">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="learnPhaseList"/></jsp:include>
</form>
<form id="deleteForm" action="learnPhase_delete.action" method="post"><input type="hidden" id="deleteIds" name="deleteIds"/></form>
</body></html>
