/*
 * Gathers the four parts of a Mif.Tree node through setters and emits them as one map.
 */
package com.dalvelia.common.structure.tree.component;

import java.util.HashMap;
import java.util.Map;

/**
 * Mif.Tree 的一个节点
 */
public class MifTreeNode {

	private Map<String, Object> property;// 显示信息
	private String type;// 节点类型
	private Map<String, Object> state;// 状态
	private Map<String, Object> data;// 节点数据

	public void setProperty(Map<String, Object> property) {
		this.property = property;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setState(Map<String, Object> state) {
		this.state = state;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	/**
	 * 转为 Mif.Tree 的 JSON 结构
	 */
	public Map<String, Object> toMap() {
		// A fresh map per call with all four keys, nulls included; the inner maps go in uncopied,
		// and MifTreeHelper later adds "children" to this map.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("property", property);
		map.put("type", type);
		map.put("state", state);
		map.put("data", data);
		return map;
	}

}
