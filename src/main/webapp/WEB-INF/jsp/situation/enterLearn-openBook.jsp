<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>学习</title></head><body>
<jsp:include page="/WEB-INF/jsp/common/messages.jsp"/>
<h4><s:property value="law.lawName"/></h4>
<p>进度：${empty learnBookSituation.percent ? 0 : learnBookSituation.percent}%，本次学习自 <s:date name="learnHistory.enterTime" format="yyyy-MM-dd HH:mm:ss"/> 起</p>
<form id="situation">
    <s:hidden name="learnDto.learnId"/>
    <s:hidden name="attendLearnUser.attendLearnUserId"/>
    <s:hidden name="attendLearnPhase.attendLearnPhaseId"/>
    <s:hidden name="learnPhaseBook.learnPhaseBookId"/>
    <s:hidden name="law.lawId"/>
    <input type="hidden" name="learnHistory.learnHistoryId" value=""/>
    <input type="hidden" name="learnHistory.enterTime" value="<s:date name="learnHistory.enterTime" format="yyyy-MM-dd'T'HH:mm:ss"/>"/>
</form>
<div class="law"><s:property value="law.content" escapeHtml="false"/></div>
<p><a href="enterLearn_enter.action?learnDto.learnId=<s:property value="learnDto.learnId"/>">返回</a></p>
<script>
    // one progress tick a minute while the book is open
    setInterval(function () {
        var form = document.getElementById("situation"), data = [];
        for (var i = 0; i < form.elements.length; i++) {
            data.push(encodeURIComponent(form.elements[i].name) + "=" + encodeURIComponent(form.elements[i].value));
        }
        var xhr = new XMLHttpRequest();
        xhr.open("POST", "enterLearn_updateSituation.action");
        xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
        xhr.onload = function () {
            if (xhr.status == 200) form.elements["learnHistory.learnHistoryId"].value = JSON.parse(xhr.responseText).learnHistoryId;
        };
        xhr.send(data.join("&"));
    }, 60000);
</script>
</body></html>
