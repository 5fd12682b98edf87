<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>题库列表</title><script>
function deleteChecked(form) {
	var ids = [], boxes = form.querySelectorAll("input[name=ids]:checked");
	for (var i = 0; i < boxes.length; i++) { ids.push(boxes[i].value); }
	if (!ids.length || !confirm("删除选中的题库？")) { return false; }
	form.deleteIds.value = ids.join(",");
	return true;
}
</script></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<h4><s:property value="questionCategory.questionCategoryName"/> 的下级题库</h4>
<form action="questionCategory_list.action" method="post">
    <s:hidden name="questionCategory.questionCategoryId"/>
    <input type="hidden" name="deleteIds"/>
    题库名称 <s:textfield name="questionCategoryName"/> <button type="submit">查询</button>
    <s:if test="questionCategory.questionCategoryType in {1, 2, 3}">
        <a href="questionCategory_add.action?questionCategory.questionCategoryId=<s:property value="questionCategory.questionCategoryId"/>">添加下级题库</a>
    </s:if>
    <s:else>（在左侧选择基本题库、行业题库或人员题库下的分类，可在其下添加题库）</s:else>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>题库名称</th><th>类型</th><th>上级题库</th><th>排序</th><th>描述</th><th>操作</th></tr>
        <s:iterator value="questionCategoryList">
            <tr>
                <td><input type="checkbox" name="ids" value="<s:property value="questionCategoryId"/>"/></td>
                <td><s:property value="questionCategoryName"/></td>
                <td><s:property value="#{1:'基本题库', 2:'行业题库', 3:'人员题库'}[questionCategoryType]"/></td>
                <td><s:property value="questionCategory.questionCategoryName"/></td>
                <td><s:property value="sort"/></td>
                <td><s:property value="description"/></td>
                <td><a href="questionCategory_detail.action?questionCategory.questionCategoryId=<s:property value="questionCategoryId"/>">查看</a>
                    <a href="questionCategory_edit.action?questionCategory.questionCategoryId=<s:property value="questionCategoryId"/>">编辑</a></td>
            </tr>
        </s:iterator>
    </table>
    <button type="submit" formaction="questionCategory_delete.action" onclick="return deleteChecked(this.form)">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="questionCategoryList"/></jsp:include>
</form>
</body></html>
