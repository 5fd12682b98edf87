<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>知识库分类列表</title><script src="<%=request.getContextPath()%>/js/pickIds.js"></script></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<h4><s:property value="parentLawClass.lawClassName"/> 的下级分类</h4>
<form action="lawClass_list.action" method="post">
    <s:hidden name="parentLawClass.lawClassId"/>
    <input type="hidden" name="idString"/>
    分类名称 <s:textfield name="lawClass.lawClassName"/> <button type="submit">查询</button>
    <a href="lawClass_add.action?parentLawClass.lawClassId=<s:property value="parentLawClass.lawClassId"/>">添加下级分类</a>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>分类名称</th><th>上级分类</th><th>排序号</th><th>置顶</th><th>描述</th><th>创建时间</th><th>操作</th></tr>
        <s:iterator value="lawClassList" var="row">
            <tr>
                <td><input type="checkbox" class="pick" value="<s:property value="lawClassId"/>"/></td>
                <td><s:property value="lawClassName"/></td>
                <td><s:property value="lawClass.lawClassName"/></td>
                <td><s:property value="sort"/></td>
                <td><s:if test="#row.top == 1">是</s:if><s:else>否</s:else>
                    <a href="lawClass_top.action?lawClass.lawClassId=<s:property value="lawClassId"/>"><s:if test="#row.top == 1">取消置顶</s:if><s:else>置顶</s:else></a></td>
                <td><s:property value="descriptoin"/></td>
                <td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><a href="lawClass_edit.action?lawClass.lawClassId=<s:property value="lawClassId"/>">编辑</a></td>
            </tr>
        </s:iterator>
    </table>
    <button type="submit" formaction="lawClass_delete.action" onclick="return pickIds(this.form, 'idString', '知识库分类')">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="lawClassList"/></jsp:include>
</form>
</body></html>
