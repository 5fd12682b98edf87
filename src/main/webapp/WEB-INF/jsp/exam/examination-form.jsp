<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The fields of an exam, shared by the add and edit pages. --%>
<table>
    <tr><td>考试名称</td><td><s:textfield name="examination.examinationName" required="true"/></td></tr>
    <tr><td>考试类型</td><td><input type="number" name="examination.examnationType" min="1" required value="<s:property value="examination.examnationType == null ? 1 : examination.examnationType"/>"/></td></tr>
    <tr><td>开始时间</td><td><input type="date" name="examination.startTime" required value="<s:date name="examination.startTime" format="yyyy-MM-dd"/>"/></td></tr>
    <tr><td>结束时间</td><td><input type="date" name="examination.endTime" required value="<s:date name="examination.endTime" format="yyyy-MM-dd"/>"/></td></tr>
    <tr><td>出卷方式</td><td>
        <label><input type="radio" name="examination.fetchType" value="1" <s:if test="examination.fetchType != 2">checked</s:if>/>按角色规则随机出题</label>
        <label><input type="radio" name="examination.fetchType" value="2" <s:if test="examination.fetchType == 2">checked</s:if>/>指定试卷</label>
        <input type="hidden" name="examination.paper.paperId" id="paperId" value="<s:property value="examination.paper.paperId"/>"/>
        <span id="paperName"><s:property value="examination.paper.paperName"/></span>
        <a href="javascript:void(0)" onclick="window.open('<%=request.getContextPath()%>/paper/paper_selectPaper.action', 'selectPaper', 'width=800,height=600')">选择试卷</a></td></tr>
    <tr><td>说明</td><td><s:textarea name="examination.description" rows="3" cols="60"/></td></tr>
    <tr valign="top"><td>考试角色</td><td>
        <s:iterator value="examRoleList">
            <label><input type="checkbox" name="examRole" value="<s:property value="examRoleId"/>" <s:if test="examRList != null && examRList.contains(examRoleId)">checked</s:if>/>
                <s:property value="examRoleName"/>（<s:property value="total"/> 题，及格 <s:property value="pass"/>）</label>
            <s:if test="examination.examinationId != null && examRList.contains(examRoleId)">
                <a href="examOrganRole_edit.action?examOrganRole.examination.examinationId=<s:property value="examination.examinationId"/>&amp;examOrganRole.examRole.examRoleId=<s:property value="examRoleId"/>">调整本次考试规则</a></s:if><br/>
        </s:iterator></td></tr>
    <tr valign="top"><td>考试单位</td><td>
        已选单位（取消勾选即移出）<ul id="chosenOrgans">
            <c:forEach items="${selectedOrgan}" var="o"><li><label><input type="checkbox" name="examOrgans" value="${o.organId}" checked/>${o.organName}</label></li></c:forEach>
        </ul>
        从单位树中选择：<div id="organTree"></div></td></tr>
</table>
<script src="<%=request.getContextPath()%>/js/tree.js"></script>
<script>
    // a click on an organ adds it once to the chosen list as a checked box named examOrgans; unticking it leaves the organ out
    renderTree("organTree", "examination_tree.action", function (id, name) {
        var list = document.getElementById("chosenOrgans"), boxes = list.getElementsByTagName("input");
        if (!id) { return; }
        for (var i = 0; i < boxes.length; i++) {
            if (boxes[i].value == id) { boxes[i].checked = true; return; }
        }
        var li = document.createElement("li");
        li.innerHTML = '<label><input type="checkbox" name="examOrgans" checked/></label>';
        li.firstChild.firstChild.value = id;
        li.firstChild.appendChild(document.createTextNode(name));
        list.appendChild(li);
    });
    // the paper picker calls choose(paperId, paperName)
    function choose(id, name) {
        document.getElementById("paperId").value = id;
        document.getElementById("paperName").textContent = name;
    }
    // a fixed paper needs a paper, which is posted only then; the bank must hold enough questions for the chosen roles
    function checkExam(form) {
        var roles = [], boxes = form.elements["examRole"] || [];
        for (var i = 0; i < boxes.length; i++) { if (boxes[i].checked) { roles.push(boxes[i].value); } }
        if (boxes.value !== undefined && boxes.checked) { roles.push(boxes.value); }
        var paper = form.elements["examination.paper.paperId"], fixed = form.elements["examination.fetchType"].value == "2";
        if (fixed && !paper.value) { alert("请选择试卷"); return false; }
        paper.disabled = !fixed;
        var xhr = new XMLHttpRequest();
        xhr.open("GET", "examination_ajaxCheck.action?examRoleStr=" + encodeURIComponent(roles.join(",")));
        xhr.onload = function () {
            var result = JSON.parse(xhr.responseText);
            if (result.flag == "true") { form.submit(); } else { alert(result.message); }
        };
        xhr.send();
        return false;
    }
</script>
