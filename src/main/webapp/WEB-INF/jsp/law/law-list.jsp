<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>知识点列表</title><script src="<%=request.getContextPath()%>/js/pickIds.js"></script></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<form action="law_list.action" method="post">
    <s:hidden name="lawDto.lawClassId"/>
    <input type="hidden" name="idString"/>
    名称 <s:textfield name="lawDto.lawName"/> 内容 <s:textfield name="lawDto.content"/> <button type="submit">查询</button>
    <a href="law_add.action?lawClass.lawClassId=<s:property value="lawDto.lawClassId"/>">添加知识点</a>
    <a href="law_importView.action">导入</a>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>名称</th><th>分类</th><th>排序号</th><th>创建时间</th><th>操作</th></tr>
        <s:iterator value="lawList">
            <tr>
                <td><input type="checkbox" class="pick" value="<s:property value="lawId"/>"/></td>
                <td><a href="law_detail.action?law.lawId=<s:property value="lawId"/>"><s:property value="lawName"/></a></td>
                <td><s:property value="lawClass.lawClassName"/></td>
                <td><s:property value="sort"/></td>
                <td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><a href="law_edit.action?law.lawId=<s:property value="lawId"/>&amp;lawClass.lawClassId=<s:property value="lawClass.lawClassId"/>">编辑</a></td>
            </tr>
        </s:iterator>
    </table>
    <button type="submit" formaction="law_delete.action" onclick="return pickIds(this.form, 'idString', '知识点')">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="lawList"/></jsp:include>
</form>
</body></html>
