/*
 * Writes a two-sheet .xls with POI to a temporary file and checks that ExcelDataSource reads one
 * DataSet per sheet, one DataRecord per row with the header row included, and each record's values
 * by column index.
 */
package com.dalvelia.data.office.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvelia.data.core.DataRecord;
import com.dalvelia.data.core.DataSet;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ExcelDataSourceTest {

	@Test
	public void readsEverySheetRowByRowWithCellsByColumnIndex() throws Exception {
		File file = File.createTempFile("import", ".xls");
		file.deleteOnExit();
		HSSFWorkbook workbook = new HSSFWorkbook();
		Sheet first = workbook.createSheet("first");
		Row header = first.createRow(0);
		header.createCell(0).setCellValue("名称");
		header.createCell(1).setCellValue("排序");
		header.createCell(2).setCellValue("内容");
		Row row = first.createRow(1);
		row.createCell(0).setCellValue("知识点");
		// Numeric cell, expected back as the text 3.0 below.
		row.createCell(1).setCellValue(3);
		// The second sheet holds one header-only row, showing that every sheet is read.
		workbook.createSheet("second").createRow(0).createCell(0).setCellValue("表头");
		FileOutputStream out = new FileOutputStream(file);
		workbook.write(out);
		// Stream and workbook are closed before reading so the file is fully written.
		out.close();
		workbook.close();

		List<DataSet> dataSets = new ArrayList<DataSet>(new ExcelDataSource(file).getDataSets());

		assertEquals(2, dataSets.size());
		List<DataRecord> records = new ArrayList<DataRecord>(dataSets.get(0).getDataRecords());
		assertEquals(2, records.size());
		assertEquals("名称", records.get(0).getValues().get(0));
		List<Object> values = records.get(1).getValues();
		assertEquals(3, values.size());
		assertEquals("知识点", values.get(0));
		assertEquals("3.0", values.get(1));
		// The unwritten third cell still takes a slot, as null, giving three values.
		assertNull(values.get(2));
		assertEquals("表头", dataSets.get(1).getDataRecords().iterator().next().getValues().get(0));
	}
}
