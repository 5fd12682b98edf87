<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>考试列表</title><script src="<%=request.getContextPath()%>/js/pickIds.js"></script></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<form action="examination_list.action" method="post">
    考试名称 <s:textfield name="examinationDto.examinationName"/>
    考试类型 <input type="number" name="examinationDto.examnationType" min="0" value="<s:property value="examinationDto.examnationType"/>" placeholder="0 为全部"/><br/>
    开始时间 从 <input type="date" name="examinationDto.startTime" value="<s:date name="examinationDto.startTime" format="yyyy-MM-dd"/>"/>
    到 <input type="date" name="examinationDto.startTimes" value="<s:date name="examinationDto.startTimes" format="yyyy-MM-dd"/>"/>
    结束时间 从 <input type="date" name="examinationDto.endTime" value="<s:date name="examinationDto.endTime" format="yyyy-MM-dd"/>"/>
    到 <input type="date" name="examinationDto.endTimes" value="<s:date name="examinationDto.endTimes" format="yyyy-MM-dd"/>"/>
    <button type="submit">查询</button> <a href="examination_add.action">新增考试</a>
    <table border="1" cellspacing="0" cellpadding="3">
        <tr><th></th><th>考试名称</th><th>考试类型</th><th>出卷方式</th><th>开始时间</th><th>结束时间</th><th>创建时间</th><th>操作</th></tr>
        <s:iterator value="examinationList">
            <tr>
                <td><input type="checkbox" class="pick" value="<s:property value="examinationId"/>"/></td>
                <td><s:property value="examinationName"/></td>
                <td><s:property value="examnationType"/></td>
                <td><s:if test="fetchType == 2">指定试卷 <s:property value="paper.paperName"/></s:if><s:else>按角色规则随机出题</s:else></td>
                <td><s:date name="startTime" format="yyyy-MM-dd"/></td>
                <td><s:date name="endTime" format="yyyy-MM-dd"/></td>
                <td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
                <td><a href="examination_detail.action?examinationId=<s:property value="examinationId"/>">查看</a>
                    <a href="examination_edit.action?examinationId=<s:property value="examinationId"/>">编辑</a>
                    <a href="examUser_detail.action?examinationId=<s:property value="examinationId"/>">参考情况</a></td>
            </tr>
        </s:iterator>
    </table>
    <input type="hidden" name="examinationIds"/>
    <button type="submit" formaction="examination_delete.action" onclick="return pickIds(this.form, 'examinationIds', '考试')">删除选中</button>
    <jsp:include page="/WEB-INF/jsp/common/pager.jsp"><jsp:param name="tableId" value="examinationList"/></jsp:include>
</form>
</body></html>
