<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>题目列表</title><script>
function deleteChecked(form) {
	var ids = [], boxes = form.querySelectorAll("input[name=ids]:checked");
	for (var i = 0; i < boxes.length; i++) { ids.push(boxes[i].value); }
	if (!ids.length || !confirm("删除选中的题目？")) { return false; }
	form.deleteIds.value = ids.join(",");
	return true;
}
</script></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<s:set var="categoryId" value="questionCategory.questionCategoryId"/>
<h4><s:property value="questionCategory.questionCategoryName"/> 的题目</h4>
<form action="question_list.action" method="post">
    <%-- on this list question.questionId carries the category id, question.answer the type, question.questionNo the order --%>
    <input type="hidden" name="question.questionId" value="<s:property value="#categoryId"/>"/>
    <input type="hidden" name="questionCategory.questionCategoryId" value="<s:property value="#categoryId"/>"/>
    <input type="hidden" name="deleteIds"/>
    内容 <s:textfield name="question.content"/>
    题型 <s:select name="question.answer" list="{{'','全部'},{'1','单选题'},{'2','多选题'},{'3','判断题'},{'4','填空题'}}" listKey="top[0]" listValue="top[1]"/>
    状态 <s:select name="question.state" list="{{'','全部'},{'1','启用'},{'0','停用'}}" listKey="top[0]" listValue="top[1]"/>
    题号 <s:select name="question.questionNo" list="{{'2','降序'},{'1','升序'}}" listKey="top[0]" listValue="top[1]"/>
    <button type="submit">查询</button>
    <a href="question_add.action?question.questionId=<s:property value="#categoryId"/>">添加题目</a>
    <a href="question_importQuestion.action?questionCategoryId=<s:property value="#categoryId"/>">从 Excel 导入</a>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>题号</th><th>内容</th><th>题型</th><th>状态</th><th>操作</th></tr>
        <s:iterator value="questionList">
            <tr>
                <td><input type="checkbox" name="ids" value="<s:property value="questionId"/>"/></td>
                <td><s:property value="questionNo"/></td>
                <td><s:property value="content"/></td>
                <td><s:property value="questionType.questionTypeName"/></td>
                <td><s:property value="state == 1 ? '启用' : '停用'"/></td>
                <td><a href="question_detail.action?question.questionId=<s:property value="questionId"/>">查看</a>
                    <a href="question_edit.action?question.questionId=<s:property value="questionId"/>&questionCategory.questionCategoryId=<s:property value="#categoryId"/>">编辑</a>
                    <a href="question_status.action?question.questionId=<s:property value="questionId"/>&questionCategoryId=<s:property value="#categoryId"/>"><s:property value="state == 1 ? '停用' : '启用'"/></a></td>
            </tr>
        </s:iterator>
    </table>
    <button type="submit" formaction="question_delete.action" onclick="return deleteChecked(this.form)">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="questionList"/></jsp:include>
</form>
</body></html>
