<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>试卷管理</title>
<script src="<%=request.getContextPath()%>/js/pickIds.js"></script></head><body>
<p><a href="<%=request.getContextPath()%>/">首页</a> &gt; 试卷管理</p>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<s:if test="#request.importError != null"><p><s:property value="#request.importError"/></p></s:if>
<form action="paper_list.action" method="post">
    试卷名称 <s:textfield name="paper.paperName"/> 试卷类型 <s:textfield name="paper.paperType" size="6"/>
    <button type="submit">查询</button>
    <a href="paper_add.action">新增试卷</a> <a href="paper_importView.action">从 Excel 导入试卷</a>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>试卷名称</th><th>试卷类型</th><th>随机抽题</th><th>及格分</th><th>总分</th><th>导入</th><th>修改时间</th><th>操作</th></tr>
        <s:iterator value="paperList">
            <tr>
                <td><input type="checkbox" class="pick" value="<s:property value="paperId"/>"/></td>
                <td><s:property value="paperName"/></td>
                <td><s:property value="paperType"/></td>
                <td><s:if test="type == 1">是</s:if></td>
                <td><s:property value="passScore"/></td>
                <td><s:property value="totalScore"/></td>
                <td><s:if test="importState != null">是</s:if></td>
                <td><s:date name="modifyTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><a href="paper_edit.action?paper.paperId=<s:property value="paperId"/>">编辑</a>
                    <a href="paperQuestionType_list.action?paper.paperId=<s:property value="paperId"/>">题型与题目</a>
                    <a href="paper_grate.action?paper.paperId=<s:property value="paperId"/>">混编</a>
                    <a href="paper_score.action?paper.paperId=<s:property value="paperId"/>">分数</a>
                    <a href="paper_detail.action?paper.paperId=<s:property value="paperId"/>">预览</a></td>
            </tr>
        </s:iterator>
    </table>
    <input type="hidden" name="deleteIds"/>
    <button type="submit" formaction="paper_delete.action" onclick="return pickIds(this.form, 'deleteIds', '试卷')">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="list"/></jsp:include>
</form>
</body></html>
