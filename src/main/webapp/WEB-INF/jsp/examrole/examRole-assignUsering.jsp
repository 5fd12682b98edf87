<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>分配人员</title></head><body>
<p>${roleAuthFlag == 'succ' ? '人员分配成功。' : ''}</p>
<p><a href="examRole_assignUser.action?examRole.examRoleId=<s:property value="examRole.examRoleId"/>">继续分配</a>
    <a href="examRole_list.action">返回列表</a></p>
</body></html>
