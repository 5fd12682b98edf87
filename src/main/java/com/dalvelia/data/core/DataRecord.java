/*
 * Wraps the value list without copying it; index i holds column i's value.
 */
package com.dalvelia.data.core;

import java.util.List;

/**
 * 一行数据，按列下标取值，空单元格为 null
 */
public class DataRecord {

	private List<Object> values;// 各列的值

	public DataRecord(List<Object> values) {
		this.values = values;
	}

	public List<Object> getValues() {
		return values;
	}

}
