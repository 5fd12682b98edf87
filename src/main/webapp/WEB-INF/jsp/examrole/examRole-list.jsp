<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考试角色列表</title><script src="<%=request.getContextPath()%>/js/pickIds.js"></script></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<form action="examRole_list.action" method="post">
    角色名称 <s:textfield name="examRole.examRoleName"/> <button type="submit">查询</button>
    <a href="examRole_add.action">添加考试角色</a>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>角色名称</th><th>题目总数</th><th>及格分</th><th>基础题%</th><th>行业题%</th><th>人员题%</th><th>创建时间</th><th>操作</th></tr>
        <s:iterator value="examRoleList">
            <tr>
                <td><input type="checkbox" class="pick" value="<s:property value="examRoleId"/>"/></td>
                <td><s:property value="examRoleName"/></td>
                <td><s:property value="total"/></td>
                <td><s:property value="pass"/></td>
                <td><s:property value="basic"/></td>
                <td><s:property value="industry"/></td>
                <td><s:property value="personnel"/></td>
                <td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><a href="examRole_detail.action?examRole.examRoleId=<s:property value="examRoleId"/>">查看</a>
                    <a href="examRole_edit.action?examRole.examRoleId=<s:property value="examRoleId"/>">编辑</a>
                    <a href="examRole_assignUser.action?examRole.examRoleId=<s:property value="examRoleId"/>">分配人员</a></td>
            </tr>
        </s:iterator>
    </table>
    <input type="hidden" name="deleteIds"/>
    <button type="submit" formaction="examRole_delete.action" onclick="return pickIds(this.form, 'deleteIds', '考试角色')">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="examRoleList"/></jsp:include>
</form>
</body></html>
