/*
 * Reads the whole workbook in the constructor and closes it before returning, so getDataSets only
 * hands out lists built then: one DataSet per sheet, even when a sheet yields no records.
 */
package com.dalvelia.data.office.excel;

import com.dalvelia.data.core.DataRecord;
import com.dalvelia.data.core.DataSet;
import com.dalvelia.data.core.DataSource;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Excel 文件（.xls）数据源：每个工作表一个数据集，每行（含表头行）一条记录。
 * 单元格按列下标存放，各行补齐到本表最宽一行的列数；空单元格为 null，
 * 数字为 Java double 的字符串形式（如 "3.0"），其余为文本。全是空单元格的行略去。
 */
public class ExcelDataSource implements DataSource {

	private List<DataSet> dataSets = new ArrayList<DataSet>();

	public ExcelDataSource(File file) throws IOException {
		// Opened read-only, with no password.
		Workbook workbook = WorkbookFactory.create(file, null, true);
		try {
			for (Sheet sheet : workbook) {
				// getLastCellNum is one past the last cell index, or -1 for a row with no cells;
				// cells in columns 0 and 4 give 5, so every record of that sheet gets 5 values.
				int width = 0;
				for (Row row : sheet) {
					width = Math.max(width, row.getLastCellNum());
				}
				List<DataRecord> records = new ArrayList<DataRecord>();
				// The iterator yields only rows present in the file, so a missing row leaves no
				// gap record.
				for (Row row : sheet) {
					List<Object> values = new ArrayList<Object>();
					boolean empty = true;
					for (int i = 0; i < width; i++) {
						Object value = cellValue(row.getCell(i));
						empty = empty && value == null;
						values.add(value);
					}
					if (!empty) {
						records.add(new DataRecord(values));
					}
				}
				dataSets.add(new DataSet(records));
			}
		} finally {
			workbook.close();
		}
	}

	private static Object cellValue(Cell cell) {
		if (cell == null) {
			return null;
		}
		CellType type = cell.getCellType();
		// Formulas are not recalculated: the value saved with the file is used, and a cached error
		// becomes null.
		if (type == CellType.FORMULA) {
			type = cell.getCachedFormulaResultType();
		}
		switch (type) {
		case NUMERIC:
			return String.valueOf(cell.getNumericCellValue());
		case STRING:
			return cell.getStringCellValue();
		case BOOLEAN:
			return String.valueOf(cell.getBooleanCellValue());
		default:
			return null;
		}
	}

	public Collection<DataSet> getDataSets() {
		return dataSets;
	}

}
