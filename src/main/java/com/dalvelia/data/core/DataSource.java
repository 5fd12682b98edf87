/*
 * One method; ExcelDataSource answers with one data set per sheet.
 */
package com.dalvelia.data.core;

import java.util.Collection;

/**
 * 表格数据源，由若干数据集组成
 */
public interface DataSource {

	Collection<DataSet> getDataSets();

}
