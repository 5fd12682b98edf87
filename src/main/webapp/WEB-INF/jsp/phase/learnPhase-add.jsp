<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The add form; learnPhase-edit.jsp shows it filled with learnPhase and sends it to update. --%>
<html><head><title>学习阶段</title>
<script>
// Called by the law picker (learnPhase_fileMain): adds a row for the law unless it is there.
// New rows take indexes after the shown ones; a gap left by a removed row is skipped on save.
var next = +'<s:property value="learnPhase.learnPhaseBooks.size()"/>';
function chooseLaw(id, name) {
	var table = document.getElementById("books");
	if (table.querySelector("input[value='" + id + "']")) { return; }
	var i = next++;
	var row = table.insertRow(-1);
	row.insertCell(0).innerHTML = '<input type="hidden" name="learnPhaseBooks[' + i + '].lawId.lawId"/>';
	row.cells[0].firstChild.setAttribute("value", id);
	row.cells[0].appendChild(document.createTextNode(name));
	row.insertCell(1).innerHTML = '<input type="number" min="0" name="learnPhaseBooks[' + i + '].learnHours" required/>';
	row.insertCell(2).innerHTML = '<button type="button" onclick="removeRow(this)">移除</button>';
}
function removeRow(button) {
	var row = button.parentNode.parentNode;
	row.parentNode.removeChild(row);
}
</script></head><body>
<p><a href="learnPhase_list.action">学习阶段</a></p>
<h4><s:if test="learnPhase.learnPhaseId != null">编辑</s:if><s:else>新增</s:else>学习阶段</h4>
<form action="<s:if test="learnPhase.learnPhaseId != null">learnPhase_update.action</s:if><s:else>learnPhase_save.action</s:else>" method="post">
    <s:hidden name="learnPhase.learnPhaseId"/>
    <p>阶段名称 <s:textfield name="learnPhase.phaseName" required="true"/></p>
    <p>描述<br/><s:textarea name="learnPhase.description" cols="60" rows="3"/></p>
    <p>法律法规（总学时按各条学时相加）
        <button type="button" onclick="window.open('learnPhase_fileMain.action', 'lawPicker', 'width=900,height=600')">选择法律法规</button></p>
    <table id="books" border="1" cellspacing="0" cellpadding="3">
        <tr><th>法律法规</th><th>学时</th><th></th></tr>
        <s:iterator value="learnPhase.learnPhaseBooks" status="st">
            <tr><td><input type="hidden" name="learnPhaseBooks[<s:property value="#st.index"/>].lawId.lawId" value="<s:property value="lawId.lawId"/>"/><s:property value="lawId.lawName"/></td>
                <td><input type="number" min="0" name="learnPhaseBooks[<s:property value="#st.index"/>].learnHours" value="<s:property value="learnHours"/>" required/></td>
                <td><button type="button" onclick="removeRow(this)">移除</button></td></tr>
        </s:iterator>
    </table>
    <p><button type="submit">保存</button></p>
</form>
</body></html>
