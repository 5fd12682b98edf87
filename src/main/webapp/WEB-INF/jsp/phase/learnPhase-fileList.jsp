<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>选择法律法规</title></head><body>
<%-- The phase form that opened the picker defines chooseLaw(id, name). --%>
<h4><s:property value="lawClass.lawClassName"/></h4>
<form action="learnPhase_fileList.action" method="post">
    <s:hidden name="lawDto.lawClassId"/>
    <input type="hidden" name="lawClass.lawClassId" value="<s:property value="lawDto.lawClassId"/>"/>
    名称 <s:textfield name="lawDto.lawName"/> 内容 <s:textfield name="lawDto.content"/> <button type="submit">查询</button>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th>名称</th><th>分类</th><th>排序</th><th></th></tr>
        <s:iterator value="lawList">
            <tr><td><s:property value="lawName"/></td><td><s:property value="lawClass.lawClassName"/></td><td><s:property value="sort"/></td>
                <td><a href="#" data-id="<s:property value="lawId"/>" data-name="<s:property value="lawName"/>"
                       onclick="top.opener.chooseLaw(this.getAttribute('data-id'), this.getAttribute('data-name')); this.textContent = '已选'; return false;">选择</a></td></tr>
        </s:iterator>
    </table>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="fileList"/></jsp:include>
</form>
</body></html>
