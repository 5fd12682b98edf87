<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Pager of one list; include it inside the list's search form with param tableId. --%>
<c:set var="psm" value="${requestScope['psm_'.concat(param.tableId)]}"/>
<c:if test="${psm != null}">
<div class="pager">
    共 ${psm.totalRows} 条，第 ${psm.page} / ${psm.totalPages} 页
    <input type="hidden" name="${param.tableId}_pageSize" value="${psm.pageSize}"/>
    <c:if test="${psm.page > 1}"><button type="submit" name="${param.tableId}_page" value="${psm.page - 1}">上一页</button></c:if>
    <c:if test="${psm.page < psm.totalPages}"><button type="submit" name="${param.tableId}_page" value="${psm.page + 1}">下一页</button></c:if>
</div>
</c:if>
