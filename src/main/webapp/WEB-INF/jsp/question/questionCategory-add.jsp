<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>添加题库</title><script>
// the industry and exam-role pickers call choose(id, name)
function choose(id, name) { document.getElementById("pickedId").value = id; document.getElementById("pickedName").value = name; }
function checkPicked() { var p = document.getElementById("pickedId"); return !p || p.value != "" || (alert("请先选择"), false); }
</script></head><body>
<h4>在 <s:property value="questionCategory.questionCategoryName"/> 下添加题库</h4>
<form action="questionCategory_adding.action" method="post" onsubmit="return checkPicked()">
    <s:hidden name="questionCategory.questionCategoryId"/>
    <s:hidden name="questionCategory.questionCategoryType"/>
    <p>题库名称 <input type="text" name="questionCategory.questionCategoryName" maxlength="30" required/></p>
    <s:if test="questionCategory.questionCategoryType == 2">
        <p>行业 <input type="hidden" id="pickedId" name="questionCategory.industryCode.industryCode"/>
            <input type="text" id="pickedName" readonly/> <button type="button" onclick="window.open('../industry/industry_chooseMain.action')">选择行业</button></p>
    </s:if>
    <s:if test="questionCategory.questionCategoryType == 3">
        <p>人员角色 <input type="hidden" id="pickedId" name="questionCategory.examRoleId.examRoleId"/>
            <input type="text" id="pickedName" readonly/> <button type="button" onclick="window.open('../examrole/examRole_chooseList.action')">选择人员角色</button></p>
    </s:if>
    <p>排序 <input type="number" name="questionCategory.sort" value="0" required/></p>
    <p>描述 <textarea name="questionCategory.description" rows="3" cols="40"></textarea></p>
    <button type="submit">保存</button>
</form>
</body></html>
