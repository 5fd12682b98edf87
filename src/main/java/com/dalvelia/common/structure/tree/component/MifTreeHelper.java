/*
 * Nests a flat Tree into maps for a Mif.Tree view: one node is kept per ID, the creator turns each
 * into a map, and each map is then hung under its parent's map by ID.
 */
package com.dalvelia.common.structure.tree.component;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把树转为 Mif.Tree 的 JSON 结构
 */
public class MifTreeHelper<T> {

	private Tree<T> tree;

	public MifTreeHelper(Tree<T> tree) {
		this.tree = tree;
	}

	/**
	 * 返回根节点的列表；上级节点的 ID 不在树中的节点也是根节点，下级节点放在 "children" 中
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> format(MifTreeNodeCreator<T> creator) {
		// The first node seen with an ID wins and later ones are dropped; LinkedHashMap keeps list
		// order.
		Map<String, TreeNode<T>> nodes = new LinkedHashMap<String, TreeNode<T>>();
		for (TreeNode<T> node : tree.getNodes()) {
			if (!nodes.containsKey(node.getId())) {
				nodes.put(node.getId(), node);
			}
		}
		Map<String, Map<String, Object>> nodeMaps = new LinkedHashMap<String, Map<String, Object>>();
		for (TreeNode<T> node : nodes.values()) {
			nodeMaps.put(node.getId(), creator.createNode(node).toMap());
		}
		List<Map<String, Object>> roots = new ArrayList<Map<String, Object>>();
		for (TreeNode<T> node : nodes.values()) {
			Map<String, Object> nodeMap = nodeMaps.get(node.getId());
			TreeNode<T> parentNode = node.getParentNode();
			// A null parent, or one whose ID is not in the tree, makes a root; e.g. a, b under a,
			// and c under a missing x give roots [a, c] with b in a's children.
			Map<String, Object> parentMap = parentNode == null ? null : nodeMaps.get(parentNode.getId());
			if (parentMap == null) {
				roots.add(nodeMap);
				continue;
			}
			// toMap never emits "children", so only this loop adds the key, always as a list;
			// leaves get none.
			List<Map<String, Object>> children = (List<Map<String, Object>>) parentMap.get("children");
			if (children == null) {
				children = new ArrayList<Map<String, Object>>();
				parentMap.put("children", children);
			}
			children.add(nodeMap);
		}
		return roots;
	}

}
