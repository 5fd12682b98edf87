/*
 * Attachment widget. A page puts, outside its main form:
 *   <form action="../attachment/attachment_upload.action" method="post" enctype="multipart/form-data"
 *         target="uploadFrame"><input type="file" name="file" onchange="this.form.submit()"/></form>
 *   <iframe name="uploadFrame" style="display:none"></iframe>
 * and calls attachmentWidget(mainFormId, fieldName, listId). Each uploaded file then adds a hidden
 * input fieldName=attachId to the main form and a line to the list.
 */
var attachmentTarget = {};
function attachmentWidget(formId, fieldName, listId) {
	attachmentTarget = { form: formId, field: fieldName, list: listId };
}
function attachmentUploaded(id, name) {
	var input = document.createElement("input");
	input.type = "hidden";
	input.name = attachmentTarget.field;
	input.value = id;
	document.getElementById(attachmentTarget.form).appendChild(input);
	var li = document.createElement("li");
	li.textContent = name;
	document.getElementById(attachmentTarget.list).appendChild(li);
}
