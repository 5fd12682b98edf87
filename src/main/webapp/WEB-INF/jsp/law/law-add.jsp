<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>添加知识点</title><script src="<%=request.getContextPath()%>/js/attachment.js"></script></head>
<body onload="attachmentWidget('lawForm', 'secrecyWorkOrganAttachs', 'attachList')">
<h4>在 <s:property value="lawClass.lawClassName"/> 下添加知识点</h4>
<form id="lawForm" action="law_adding.action" method="post">
    <s:hidden name="lawClass.lawClassId"/>
    <p>名称 <input type="text" name="law.lawName" maxlength="49" required/></p>
    <p>排序号 <input type="number" name="law.sort"/></p>
    <p>内容 <textarea name="law.content" rows="8" cols="60"></textarea></p>
</form>
<p>附件</p><ul id="attachList"></ul>
<form action="../attachment/attachment_upload.action" method="post" enctype="multipart/form-data" target="uploadFrame">
    <input type="file" name="file" onchange="this.form.submit()"/>
</form>
<iframe name="uploadFrame" style="display:none"></iframe>
<button type="submit" form="lawForm">保存</button> <a href="law_list.action">返回</a>
</body></html>
