/*
 * Renders the JSON of a "tree" action (Mif.Tree nodes: property.name, data.id, state.open,
 * children, property.loadable) as nested links. A click on a name opens link + id in target, or,
 * where link is a function, calls link(id, name).
 * A loadable node loads its children from treeUrl + "?parentId=" + id when it is first opened.
 */
function renderTree(containerId, treeUrl, link, target) {
	function load(url, parent) {
		var xhr = new XMLHttpRequest();
		xhr.open("GET", url);
		xhr.onload = function () { build(JSON.parse(xhr.responseText), parent); };
		xhr.send();
	}
	function build(nodes, parent) {
		var ul = document.createElement("ul");
		for (var i = 0; i < (nodes || []).length; i++) {
			var node = nodes[i], li = document.createElement("li"), a = document.createElement("a");
			a.textContent = node.property.name;
			if (typeof link == "function") {
				a.href = "javascript:void(0)";
				a.onclick = (function (id, name) { return function () { link(id, name); }; })(node.data.id, node.property.name);
			} else {
				a.href = link + encodeURIComponent(node.data.id);
			}
			if (target) { a.target = target; }
			li.appendChild(a);
			if (node.property.loadable) {
				var more = document.createElement("a");
				more.textContent = " [+]";
				more.href = "javascript:void(0)";
				more.onclick = (function (id, item, button) {
					return function () { button.parentNode.removeChild(button); load(treeUrl + (treeUrl.indexOf("?") < 0 ? "?" : "&") + "parentId=" + encodeURIComponent(id), item); };
				})(node.data.id, li, more);
				li.appendChild(more);
			}
			if (node.children) { build(node.children, li); }
			ul.appendChild(li);
		}
		parent.appendChild(ul);
	}
	load(treeUrl, document.getElementById(containerId));
}
