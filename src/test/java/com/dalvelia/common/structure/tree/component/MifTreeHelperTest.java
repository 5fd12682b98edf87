/*
 * Checks that MifTreeHelper.format turns a flat TreeNode list into nested maps, joining each node
 * to its parent by id even though the parent reference is a separate id-only node. Each map holds
 * the creator's property, data and type, plus a children list only when it has children; a node
 * whose parent id matches none of the nodes becomes a root.
 */
package com.dalvelia.common.structure.tree.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MifTreeHelperTest {

	/**
	 * Builds a node named name-id; a null parentId leaves it a root.
	 */
	private static TreeNode<String> node(String id, String parentId) {
		TreeNode<String> node = new TreeNode<String>(id);
		node.setNodeObject("name-" + id);
		if (parentId != null) {
			// 上级节点是只带 ID 的另一个对象，如各业务的树
			node.setParentNode(new TreeNode<String>(parentId));
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void formatNestsNodesByParentId() {
		List<TreeNode<String>> nodes = new ArrayList<TreeNode<String>>();
		// b is listed before its parent a, so nesting cannot rely on list order.
		nodes.add(node("b", "a"));
		nodes.add(node("a", null));
		nodes.add(node("c", "b"));
		// Its parent id "missing" matches no node, so d is expected at the top level.
		nodes.add(node("d", "missing"));
		List<Map<String, Object>> roots = new MifTreeHelper<String>(new Tree<String>(nodes))
				.format(new MifTreeNodeCreator<String>() {
					public MifTreeNode createNode(TreeNode<String> node) {
						MifTreeNode mifTreeNode = new MifTreeNode();
						mifTreeNode.setProperty(Collections.<String, Object>singletonMap("name", node.getNodeObject()));
						mifTreeNode.setData(Collections.<String, Object>singletonMap("id", node.getId()));
						mifTreeNode.setType("folder");
						return mifTreeNode;
					}
				});

		// Two roots: a, holding b which holds c, and the orphan d.
		assertEquals(2, roots.size());
		Map<String, Object> a = roots.get(0);
		assertEquals("a", ((Map<String, Object>) a.get("data")).get("id"));
		assertEquals("name-a", ((Map<String, Object>) a.get("property")).get("name"));
		assertEquals("folder", a.get("type"));
		List<Map<String, Object>> aChildren = (List<Map<String, Object>>) a.get("children");
		assertEquals(1, aChildren.size());
		List<Map<String, Object>> bChildren = (List<Map<String, Object>>) aChildren.get(0).get("children");
		assertEquals("c", ((Map<String, Object>) bChildren.get(0).get("data")).get("id"));
		// The leaf has no children key at all rather than an empty list.
		assertFalse(bChildren.get(0).containsKey("children"));
		assertEquals("d", ((Map<String, Object>) roots.get(1).get("data")).get("id"));
	}
}
