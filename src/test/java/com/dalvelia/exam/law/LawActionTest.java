/*
 * Tests the law actions: browsing by class, add and edit with attachments, deletion, detail and
 * download, the import template, and Excel import. attachment() inserts an attachment row not yet
 * linked to a law. addLaw() posts a law in class "1", optionally linking such an attachment, and
 * reads back its id by name. hostOf() shows which law an attachment is linked to. importSheet()
 * writes a temporary workbook and hands it to importExcel. Laws and attachments are named with the
 * per-run NAME prefix, and tearDown deletes them by that prefix.
 */
package com.dalvelia.exam.law;

import com.dalvelia.data.core.DataSet;
import com.dalvelia.data.office.excel.ExcelDataSource;
import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.exam.law.action.LawAction;
import com.dalvelia.exam.law.vo.Law;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.opensymphony.xwork2.ActionProxy;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.mock.web.MockHttpServletResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LawActionTest extends ExamTestCase {

	private static final String NAME = "测试知识点" + System.nanoTime();
	/**
	 * The attachment id that importView lists and downloadTemplate sends; the row is expected to
	 * exist already.
	 */
	private static final String TEMPLATE = "law_import_template";

	@Override
	protected void tearDown() throws Exception {
		jdbc.update("DELETE FROM ex_law WHERE LAW_NAME LIKE ?", NAME + "%");
		jdbc.update("DELETE FROM sys_attachment WHERE FILE_NAME LIKE ?", NAME + "%");
		super.tearDown();
	}

	/** An uploaded attachment not yet linked to a law; its file is the shipped template. */
	private String attachment(String name) {
		// A dash-free random UUID gives a fresh 32-character id. FILE_PATH always names the
		// template file, so downloading any of these attachments returns the template's bytes.
		String id = UUID.randomUUID().toString().replace("-", "");
		jdbc.update("INSERT INTO sys_attachment (ATTACH_ID, FILE_NAME, FILE_PATH) VALUES (?, ?, 'law-import-template.xls')", id, name);
		return id;
	}

	private String hostOf(String attachId) {
		return jdbc.queryForObject("SELECT HOST_ID FROM sys_attachment WHERE ATTACH_ID = ?", String.class, attachId);
	}

	private String addLaw(String name, String attachId) throws Exception {
		// The content is derived from the name, so the list test can filter on the content as
		// well.
		request.setParameter("lawClass.lawClassId", "1");
		request.setParameter("law.lawName", name);
		request.setParameter("law.sort", "2");
		request.setParameter("law.content", "内容" + name);
		if (attachId != null) {
			request.setParameter("secrecyWorkOrganAttachs", attachId);
		}
		assertEquals("redirectActionResult", run("/law/law_adding.action").getInvocation().getResultCode());
		request.removeAllParameters();
		return jdbc.queryForObject("SELECT LAW_ID FROM ex_law WHERE LAW_NAME = ?", String.class, name);
	}

	private LawAction action(ActionProxy proxy) {
		return (LawAction) proxy.getAction();
	}

	@SuppressWarnings("unchecked")
	public void testBrowseLawsByClassWithTheListFilters() throws Exception {
		request.setParameter("lawClass.lawClassId", "1");
		ActionProxy proxy = run("/law/law_main.action");
		assertEquals("main", proxy.getInvocation().getResultCode());
		assertEquals("法律法规", action(proxy).getLawClass().getLawClassName());

		proxy = run("/law/law_tree.action");
		assertEquals("json", proxy.getInvocation().getResultCode());
		List<Map<String, Object>> roots = (List<Map<String, Object>>) action(proxy).getResultData();
		assertEquals("1", ((Map<String, Object>) roots.get(0).get("data")).get("id"));

		String id = addLaw(NAME, null);
		// Class, name and content filters apply together and must narrow the list to the one law
		// just added.
		request.setParameter("lawDto.lawClassId", "1");
		request.setParameter("lawDto.lawName", NAME);
		request.setParameter("lawDto.content", "内容" + NAME);
		proxy = run("/law/law_list.action");
		assertEquals("list", proxy.getInvocation().getResultCode());
		List<Law> found = action(proxy).getLawList();
		assertEquals(1, found.size());
		assertEquals(id, found.get(0).getLawId());
	}

	public void testAddAndEditALawWithItsAttachments() throws Exception {
		request.setParameter("lawClass.lawClassId", "1");
		assertEquals("add", run("/law/law_add.action").getInvocation().getResultCode());
		request.removeAllParameters();

		String first = attachment(NAME + "1.xls");
		String id = addLaw(NAME, first);
		// Saving the law sets the attachment's HOST_ID to the new law id.
		assertEquals(id, hostOf(first));
		Map<String, Object> row = jdbc.queryForMap("SELECT * FROM ex_law WHERE LAW_ID = ?", id);
		assertEquals("1", row.get("LAW_CLASS_ID"));
		assertNotNull(row.get("CREATE_TIME"));

		request.setParameter("law.lawId", id);
		request.setParameter("lawClass.lawClassId", "1");
		ActionProxy proxy = run("/law/law_edit.action");
		assertEquals("edit", proxy.getInvocation().getResultCode());
		assertEquals(first, action(proxy).getAttachmentList().get(0).getAttachId());

		// law.lawId and lawClass.lawClassId are still on the request from the edit call, so the
		// editing call updates that same law.
		String second = attachment(NAME + "2.xls");
		request.setParameter("law.lawName", NAME + "改");
		request.setParameter("law.sort", "9");
		request.setParameter("law.content", "新内容");
		request.setParameter("secrecyWorkOrganAttachs", second);
		assertEquals("redirectActionResult", run("/law/law_editing.action").getInvocation().getResultCode());
		row = jdbc.queryForMap("SELECT * FROM ex_law WHERE LAW_ID = ?", id);
		assertEquals(NAME + "改", row.get("LAW_NAME"));
		assertEquals(9, ((Number) row.get("SORT")).intValue());
		assertEquals("新内容", row.get("CONTENT"));
		assertEquals(id, hostOf(second));
		// Editing links the new attachment without unlinking the first: both point at the law.
		assertEquals(id, hostOf(first));
	}

	public void testDeleteAttachmentGoesToThePlatformsDeletion() throws Exception {
		String attachId = attachment(NAME + ".xls");
		addLaw(NAME, attachId);
		request.setParameter("attachment.attachId", attachId);
		assertEquals("toAttachmentAjax", run("/law/law_deleteAttachment.action").getInvocation().getResultCode());
		// The action writes "true" as the body, and the attachment row is gone.
		assertEquals("true", response.getContentAsString());
		assertEquals(0, jdbc.queryForList("SELECT 1 FROM sys_attachment WHERE ATTACH_ID = ?", attachId).size());
	}

	public void testDeleteLaws() throws Exception {
		String first = addLaw(NAME + "1", null);
		String second = addLaw(NAME + "2", null);
		// Ids go as one comma-separated idString, and both laws are deleted.
		request.setParameter("idString", first + "," + second);
		ActionProxy proxy = run("/law/law_delete.action");
		assertEquals("删除知识点信息成功。", action(proxy).getActionMessages().iterator().next());
		assertEquals(0, jdbc.queryForList("SELECT 1 FROM ex_law WHERE LAW_ID IN (?, ?)", first, second).size());
	}

	public void testDetailAndDownloadAnAttachment() throws Exception {
		String attachId = attachment(NAME + ".xls");
		String id = addLaw(NAME, attachId);
		request.setParameter("law.lawId", id);
		ActionProxy proxy = run("/law/law_detail.action");
		assertEquals("detail", proxy.getInvocation().getResultCode());
		assertEquals(NAME, action(proxy).getLaw().getLawName());
		assertEquals(attachId, action(proxy).getAttachmentList().get(0).getAttachId());

		request.setParameter("attachment.attachId", attachId);
		assertEquals("download", run("/law/law_download.action").getInvocation().getResultCode());
		assertTrue(response.getHeader("Content-Disposition").contains(".xls"));
		// The body length must equal the template file on disk, since every attachment here points
		// at it.
		assertEquals(new File("src/main/resources/attachments/law-import-template.xls").length(), response.getContentAsByteArray().length);
	}

	public void testImportViewOffersTheTemplateThatDownloadTemplateSends() throws Exception {
		ActionProxy proxy = run("/law/law_importView.action");
		assertEquals("importView", proxy.getInvocation().getResultCode());
		List<Attachment> templates = action(proxy).getAttachmentList();
		assertEquals(TEMPLATE, templates.get(0).getAttachId());

		request.setParameter("attachment.attachId", TEMPLATE);
		assertEquals("downloadTemplate", run("/law/law_downloadTemplate.action").getInvocation().getResultCode());
		// The response bytes are written to a temp file so that ExcelDataSource can parse them;
		// its first record is the four-column header.
		File file = File.createTempFile("template", ".xls");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(response.getContentAsByteArray());
		}
		DataSet sheet = new ExcelDataSource(file).getDataSets().iterator().next();
		List<?> header = sheet.getDataRecords().iterator().next().getValues();
		assertEquals("[知识库类别, 知识点名称, 排序号, 内容]", header.toString());

		// without an attachment id the template is sent
		response = new MockHttpServletResponse();
		request.removeAllParameters();
		assertEquals("downloadTemplate", run("/law/law_downloadTemplate.action").getInvocation().getResultCode());
		assertEquals(file.length(), response.getContentAsByteArray().length);
	}

	/** Runs importExcel on a sheet of the given rows after the header; null cells stay blank. */
	private LawAction importSheet(String[]... rows) throws Exception {
		// Only the first header cell is written. Data rows start at row 1, and null entries get no
		// cell, so they read as blank.
		File file = File.createTempFile("law", ".xls");
		file.deleteOnExit();
		try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			Sheet sheet = workbook.createSheet();
			sheet.createRow(0).createCell(0).setCellValue("知识库类别");
			for (int i = 0; i < rows.length; i++) {
				Row row = sheet.createRow(i + 1);
				for (int j = 0; j < rows[i].length; j++) {
					if (rows[i][j] != null) {
						row.createCell(j).setCellValue(rows[i][j]);
					}
				}
			}
			workbook.write(out);
		}
		// The proxy is built before executing so the file can be set directly on the action, since
		// upload parameters cannot carry it.
		ActionProxy proxy = getActionProxy("/law/law_importExcel.action");
		((LawAction) proxy.getAction()).setFile(new File[] { file });
		proxy.execute();
		assertEquals("redirectActionResult", proxy.getInvocation().getResultCode());
		return (LawAction) proxy.getAction();
	}

	public void testImportExcelSavesEachRowOfTheSheet() throws Exception {
		// With no file the action still redirects, and the import page's attachmentList is on the
		// value stack.
		ActionProxy proxy = run("/law/law_importExcel.action");
		assertEquals("redirectActionResult", proxy.getInvocation().getResultCode());
		assertNotNull("with no file it returns to the import page", proxy.getInvocation().getStack().findValue("attachmentList"));

		// The second row has no sort, so its SORT is stored as null. The class name resolves to
		// LAW_CLASS_ID "1". Ordering by LAW_NAME puts NAME + "1" first.
		LawAction action = importSheet(new String[] { "法律法规", NAME + "1", "3", "内容一" }, new String[] { "法律法规", NAME + "2", null, "内容二" });
		assertEquals("导入成功", action.getActionMessages().iterator().next());
		List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM ex_law WHERE LAW_NAME LIKE ? ORDER BY LAW_NAME", NAME + "%");
		assertEquals(2, rows.size());
		assertEquals(3, ((Number) rows.get(0).get("SORT")).intValue());
		assertNull(rows.get(1).get("SORT"));
		assertEquals("1", rows.get(1).get("LAW_CLASS_ID"));
	}

	public void testImportExcelWithOneBadRowSavesNothing() throws Exception {
		// The second row lacks content. It is sheet row 3 when the header counts as row 1, hence
		// 第3行 in the message. The valid first row is not kept either.
		LawAction action = importSheet(new String[] { "法律法规", NAME + "1", "3", "内容一" }, new String[] { "法律法规", NAME + "2", "1", null });
		assertEquals("导入失败:第3行 法律法规内容为空或者超出最大值请检查后再提交", action.getActionMessages().iterator().next());
		assertEquals(0, jdbc.queryForList("SELECT 1 FROM ex_law WHERE LAW_NAME LIKE ?", NAME + "%").size());
	}
}
