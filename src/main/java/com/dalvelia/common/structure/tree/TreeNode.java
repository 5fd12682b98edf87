/*
 * The ID is set once in the constructor and has no setter; payload and parent may stay null, and a
 * null parent makes the node a root in MifTreeHelper.
 */
package com.dalvelia.common.structure.tree;

/**
 * 树节点；上级节点按 ID 对应到树中的节点，可以是只带 ID 的另一个对象
 */
public class TreeNode<T> {

	private String id;// 节点 ID
	private T nodeObject;// 节点对象
	private TreeNode<T> parentNode;// 上级节点

	public TreeNode(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public T getNodeObject() {
		return nodeObject;
	}

	public void setNodeObject(T nodeObject) {
		this.nodeObject = nodeObject;
	}

	public TreeNode<T> getParentNode() {
		return parentNode;
	}

	public void setParentNode(TreeNode<T> parentNode) {
		this.parentNode = parentNode;
	}

}
