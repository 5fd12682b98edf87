/*
 * Organ picker of the examination form. Renders the JSON of examination_tree (Mif.Tree nodes:
 * property.name, data.id, children, property.loadable) as nested names; a loadable node loads its
 * children from treeUrl + "?parentId=" + id when first opened. "选择" adds the organ once to the
 * list listId as a checked checkbox named examOrgans; unticking it leaves the organ out.
 */
function renderOrganTree(containerId, treeUrl, listId) {
	function load(url, parent) {
		var xhr = new XMLHttpRequest();
		xhr.open("GET", url);
		xhr.onload = function () { build(JSON.parse(xhr.responseText), parent); };
		xhr.send();
	}
	function button(text, onclick) {
		var a = document.createElement("a");
		a.textContent = text;
		a.href = "javascript:void(0)";
		a.onclick = onclick;
		return a;
	}
	function choose(id, name) {
		var list = document.getElementById(listId), boxes = list.getElementsByTagName("input");
		for (var i = 0; i < boxes.length; i++) {
			if (boxes[i].value == id) { boxes[i].checked = true; return; }
		}
		var li = document.createElement("li");
		li.innerHTML = '<label><input type="checkbox" name="examOrgans" checked/></label>';
		li.firstChild.firstChild.value = id;
		li.firstChild.appendChild(document.createTextNode(name));
		list.appendChild(li);
	}
	function build(nodes, parent) {
		var ul = document.createElement("ul");
		for (var i = 0; i < (nodes || []).length; i++) {
			var node = nodes[i], li = document.createElement("li");
			li.appendChild(document.createTextNode(node.property.name + " "));
			if (node.data.id) {
				li.appendChild(button("[选择]", (function (id, name) { return function () { choose(id, name); }; })(node.data.id, node.property.name)));
			}
			if (node.property.loadable) {
				li.appendChild(button(" [+]", (function (id, item) {
					return function () { this.parentNode.removeChild(this); load(treeUrl + "?parentId=" + encodeURIComponent(id), item); };
				})(node.data.id, li)));
			}
			if (node.children) { build(node.children, li); }
			ul.appendChild(li);
		}
		parent.appendChild(ul);
	}
	load(treeUrl, document.getElementById(containerId));
}
