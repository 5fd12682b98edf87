<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>编辑题库</title><script>
// the industry and exam-role pickers call choose(id, name)
function choose(id, name) { document.getElementById("pickedId").value = id; document.getElementById("pickedName").value = name; }
</script></head><body>
<h4>编辑题库</h4>
<form action="questionCategory_editing.action" method="post">
    <s:hidden name="questionCategory.questionCategoryId"/>
    <s:hidden name="questionCategory.questionCategoryType"/>
    <p>题库名称 <s:textfield name="questionCategory.questionCategoryName" maxlength="30" required="true"/></p>
    <s:if test="questionCategory.questionCategoryType == 2">
        <p>行业 <s:hidden id="pickedId" name="questionCategory.industryCode.industryCode"/>
            <s:textfield id="pickedName" name="questionCategory.industryCode.industryName" disabled="true"/>
            <button type="button" onclick="window.open('../industry/industry_chooseMain.action')">选择行业</button></p>
    </s:if>
    <s:if test="questionCategory.questionCategoryType == 3">
        <p>人员角色 <s:hidden id="pickedId" name="questionCategory.examRoleId.examRoleId"/>
            <s:textfield id="pickedName" name="questionCategory.examRoleId.examRoleName" disabled="true"/>
            <button type="button" onclick="window.open('../examrole/examRole_chooseList.action')">选择人员角色</button></p>
    </s:if>
    <p>排序 <s:textfield type="number" name="questionCategory.sort" required="true"/></p>
    <p>描述 <s:textarea name="questionCategory.description" rows="3" cols="40"/></p>
    <button type="submit">保存</button>
</form>
</body></html>
