/*
 * Stores the node list as passed, without copying or checks; MifTreeHelper drops repeated IDs when
 * reading it.
 */
package com.dalvelia.common.structure.tree;

import java.util.List;

/**
 * 由节点列表组成的树，节点之间按上级节点的 ID 相连
 */
public class Tree<T> {

	private List<TreeNode<T>> nodes;// 全部节点

	public Tree(List<TreeNode<T>> nodes) {
		this.nodes = nodes;
	}

	public List<TreeNode<T>> getNodes() {
		return nodes;
	}

}
