<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>编辑知识点</title><script src="<%=request.getContextPath()%>/js/attachment.js"></script><script>
function deleteAttachment(link, id) {
	if (!confirm("删除该附件？")) { return false; }
	var xhr = new XMLHttpRequest();
	xhr.open("POST", "law_deleteAttachment.action?attachment.attachId=" + encodeURIComponent(id));
	xhr.onload = function () { if (xhr.status == 200) { link.parentNode.parentNode.removeChild(link.parentNode); } };
	xhr.send();
	return false;
}
</script></head>
<body onload="attachmentWidget('lawForm', 'secrecyWorkOrganAttachs', 'attachList')">
<h4>编辑知识点（<s:property value="lawClass.lawClassName"/>）</h4>
<form id="lawForm" action="law_editing.action" method="post">
    <s:hidden name="law.lawId"/>
    <s:hidden name="lawClass.lawClassId"/>
    <p>名称 <s:textfield name="law.lawName" maxlength="49" required="true"/></p>
    <p>排序号 <s:textfield name="law.sort" type="number"/></p>
    <p>内容 <s:textarea name="law.content" rows="8" cols="60"/></p>
</form>
<p>附件</p>
<ul id="attachList">
    <s:iterator value="attachmentList">
        <li><a href="law_download.action?attachment.attachId=<s:property value="attachId"/>"><s:property value="fileName"/></a>
            <a href="#" onclick="return deleteAttachment(this, '<s:property value="attachId"/>')">删除</a></li>
    </s:iterator>
</ul>
<form action="../attachment/attachment_upload.action" method="post" enctype="multipart/form-data" target="uploadFrame">
    <input type="file" name="file" onchange="this.form.submit()"/>
</form>
<iframe name="uploadFrame" style="display:none"></iframe>
<button type="submit" form="lawForm">保存</button> <a href="law_list.action">返回</a>
</body></html>
