<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>单位考试用户</title></head><body>
<s:set var="states" value="{'取消考试', '未参加', '缓考', '免考', '重考', '补考', '通过', '未通过'}"/>
<h4>各角色考试状态人数</h4>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>考试角色</th><s:iterator value="#states"><th><s:property/></th></s:iterator></tr>
    <s:iterator value="examRoleSateList"><tr><td><s:property value="examOrganRoleName"/></td><td><s:property value="numZero"/></td><td><s:property value="numOne"/></td>
        <td><s:property value="numTwo"/></td><td><s:property value="numThree"/></td><td><s:property value="numFour"/></td><td><s:property value="numFive"/></td>
        <td><s:property value="numSix"/></td><td><s:property value="numSeven"/></td></tr></s:iterator>
</table>
<s:iterator value="examUsersList">
    <h4><s:property value="examOrganRoleName"/></h4>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>用户名</th><th>姓名</th><th>单位</th><th>考试状态</th><th>操作</th></tr>
        <s:iterator value="examUserList">
            <tr><td><s:property value="userName"/></td><td><s:property value="userInfoName"/></td><td><s:property value="userOrganName"/></td>
                <td><s:set var="userState" value="state"/><select onchange="updateState('<s:property value="examUserId"/>', this.value)">
                    <s:iterator value="#states" status="st"><option value="<s:property value="#st.index"/>" <s:if test="#st.index == #userState">selected</s:if>><s:property/></option></s:iterator></select></td>
                <td><a href="javascript:void(0)" onclick="window.open('examUser_updateUserState.action?examUserId=<s:property value="examUserId"/>', 'userState', 'width=500,height=300')">设置状态和考试时间</a>
                    <a href="examUser_state.action?examUserId=<s:property value="examUserId"/>">状态记录</a></td></tr>
        </s:iterator>
    </table>
</s:iterator>
<p><a href="examUser_detail.action?examinationId=<s:property value="examinationId"/>">返回</a></p>
<script>
    function updateState(examUserId, state) {
        var xhr = new XMLHttpRequest();
        xhr.open("POST", "examUser_updatState.action");
        xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
        xhr.onload = function () { alert(JSON.parse(xhr.responseText)[0] ? "状态已更新" : "状态更新失败"); location.reload(); };
        xhr.send("examUserId=" + encodeURIComponent(examUserId) + "&state=" + state);
    }
</script>
</body></html>
