/*
 * MifTreeHelper.format calls this once per distinct node ID to build its map.
 */
package com.dalvelia.common.structure.tree.component;

import com.dalvelia.common.structure.tree.TreeNode;

/**
 * 由树节点生成 Mif.Tree 节点
 */
public interface MifTreeNodeCreator<T> {

	MifTreeNode createNode(TreeNode<T> node);

}
