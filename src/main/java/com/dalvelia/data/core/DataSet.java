/*
 * Holds its records as given; ExcelDataSource builds one per sheet, leaving out rows whose cells
 * are all empty.
 */
package com.dalvelia.data.core;

import java.util.Collection;

/**
 * 一个数据集（如 Excel 的一个工作表），由若干行组成
 */
public class DataSet {

	private Collection<DataRecord> dataRecords;// 各行

	public DataSet(Collection<DataRecord> dataRecords) {
		this.dataRecords = dataRecords;
	}

	public Collection<DataRecord> getDataRecords() {
		return dataRecords;
	}

}
