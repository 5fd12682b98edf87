/*
 * Deleting ticked rows: a list page ticks rows with <input type="checkbox" class="pick" value="id"/>
 * and its delete button calls pickIds(form, field, what), which puts the ticked ids into the form's
 * field as one comma-separated value, or asks for a tick when none is ticked.
 */
function pickIds(form, field, what) {
	var ids = [], boxes = form.querySelectorAll("input.pick:checked");
	for (var i = 0; i < boxes.length; i++) { ids.push(boxes[i].value); }
	if (ids.length == 0) { alert("请勾选需要删除的" + what); return false; }
	form.elements[field].value = ids.join(",");
	return confirm("删除选中的" + what + "？");
}
