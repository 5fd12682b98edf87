/*
 * Exercises the paper actions and services: creating, searching, editing and deleting papers,
 * giving them question types and bank questions, marking questions as random draws, importing
 * papers from spreadsheets and building a random exam paper from a role's rule. Seeded categories,
 * questions, exams and roles get ids starting with ID, and papers get names starting with NAME,
 * which is how tearDown finds them. next() must separate actions, since it resets parameters,
 * replaces the response and clears the Hibernate session. importFile builds its proxy by hand so
 * the file can be set on the action before it runs.
 */
package com.dalvelia.exam.paper;

import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.exam.paper.action.PaperAction;
import com.dalvelia.exam.paper.action.PaperQuestionTypeAction;
import com.dalvelia.exam.paper.service.PaperQuestionService;
import com.dalvelia.exam.paper.service.PaperService;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.permission.user.domain.User;
import com.opensymphony.xwork2.ActionProxy;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.struts2.result.StrutsResultSupport;
import org.hibernate.SessionFactory;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PaperActionTest extends ExamTestCase {

	private static final String NAME = "测试试卷" + System.nanoTime();
	/**
	 * A fixed prefix for seeded rows; tearDown deletes everything whose id starts with it.
	 */
	private static final String ID = "paperTest";

	@Override
	protected void tearDown() throws Exception {
		String papers = "(SELECT PAPER_ID FROM ex_paper WHERE PAPER_NAME LIKE '" + NAME + "%')";
		// Exams referring to the papers go first, then questions through their types, then the
		// types, then the papers themselves.
		jdbc.update("DELETE FROM ex_examination WHERE PAPER_ID IN " + papers);
		jdbc.update("DELETE FROM ex_paper_question WHERE PAPER_QUESTION_TYPE_ID IN (SELECT PAPER_QUESTION_TYPE_ID FROM ex_paper_question_type WHERE PAPER_ID IN " + papers + ")");
		jdbc.update("DELETE FROM ex_paper_question_type WHERE PAPER_ID IN " + papers);
		jdbc.update("DELETE FROM ex_paper WHERE PAPER_NAME LIKE ?", NAME + "%");
		jdbc.update("DELETE FROM ex_question_questioncategory WHERE QUESTION_ID LIKE ?", ID + "%");
		jdbc.update("DELETE FROM ex_question WHERE question_id LIKE ?", ID + "%");
		jdbc.update("DELETE FROM ex_question_category WHERE QUESTION_CATEGORY_ID LIKE ?", ID + "%");
		jdbc.update("DELETE FROM ex_exam_role_user WHERE exam_role_id LIKE ?", ID + "%");
		jdbc.update("DELETE FROM ex_exam_role WHERE exam_role_id LIKE ?", ID + "%");
		super.tearDown();
	}

	/** A new request: no parameters, and nothing cached from the last one, as the web filter gives. */
	private void next() {
		request.removeAllParameters();
		// A fresh response, so downloaded bytes from one action are not read by the next.
		response = new MockHttpServletResponse();
		// With allowCreate false, SessionFactoryUtils returns the session already bound to the
		// thread and throws if there is none; clearing it stops the next action from seeing
		// entities cached by this one.
		SessionFactoryUtils.getSession(applicationContext.getBean("sessionFactory", SessionFactory.class), false).clear();
	}

	/**
	 * The role id gets the ID prefix like the others unless it is null, which leaves the category
	 * without a role.
	 */
	private void category(String id, String layer, String industry, String examRole) {
		jdbc.update("INSERT INTO ex_question_category (QUESTION_CATEGORY_ID, QUESTION_CATEGORY_NAME, LAYER, ENABLE, INDUSTRY_CODE, EXAM_ROLE_ID) VALUES (?, ?, ?, 1, ?, ?)",
				ID + id, NAME, layer, industry, examRole == null ? null : ID + examRole);
	}

	/**
	 * Each question has answer '1' and two options, has content NAME + id, and is linked to one
	 * category.
	 */
	private void question(String id, String category, String type) {
		jdbc.update("INSERT INTO ex_question (question_id, question_no, content, answer, state, enable, question_type, optiona, optionb) VALUES (?, 1, ?, '1', 1, 1, ?, '是', '否')",
				ID + id, NAME + id, type);
		jdbc.update("INSERT INTO ex_question_questioncategory (QUESTION_ID, QUESTION_CATEGORY_ID) VALUES (?, ?)", ID + id, ID + category);
	}

	private String addPaper(String name) throws Exception {
		request.setParameter("paper.paperName", name);
		request.setParameter("paper.type", "1");
		ActionProxy proxy = run("/paper/paper_adding.action");
		assertEquals("success", proxy.getInvocation().getResultCode());
		next();
		return jdbc.queryForObject("SELECT PAPER_ID FROM ex_paper WHERE PAPER_NAME = ?", String.class, name);
	}

	private ActionProxy importFile(File file) throws Exception {
		request.setParameter("paper.paperName", NAME + "导入");
		// getActionProxy is used instead of run because the uploaded file must be set on the
		// action before execute; a null file leaves the action's file array null.
		ActionProxy proxy = getActionProxy("/paper/paper_importExcel.action");
		((PaperAction) proxy.getAction()).setFile(file == null ? null : new File[] { file });
		proxy.execute();
		// Every import, successful or not, is expected to end in a redirect result.
		assertEquals("redirectActionResult", proxy.getInvocation().getResultCode());
		return proxy;
	}

	/** One sheet: the header row, then the given rows padded to the template's 19 columns. */
	private File workbook(Object[]... rows) throws Exception {
		File file = File.createTempFile("paper", ".xls");
		file.deleteOnExit();
		HSSFWorkbook workbook = new HSSFWorkbook();
		// The header row's only cell is column 18, the status column.
		workbook.createSheet().createRow(0).createCell(18).setCellValue("状态");
		for (int r = 0; r < rows.length; r++) {
			Row row = workbook.getSheetAt(0).createRow(r + 1);
			for (int c = 0; c < rows[r].length; c++) {
				// Numbers become numeric cells and strings text cells, while nulls stay as missing
				// cells.
				if (rows[r][c] instanceof Number) {
					row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
				} else if (rows[r][c] != null) {
					row.createCell(c).setCellValue((String) rows[r][c]);
				}
			}
		}
		// The stream is closed before the file is handed to the import.
		FileOutputStream out = new FileOutputStream(file);
		workbook.write(out);
		out.close();
		workbook.close();
		return file;
	}

	private Object[] row(String type, String content, int score, String answer, String... options) {
		// Columns: 0 holds 1, 1 the type name, 2 the content, 3 the score, 4 onward the options,
		// 16 the answer, 17 a note and 18 the status. Twelve options fill columns 4 to 15, so more
		// would run into the answer column.
		Object[] row = new Object[19];
		row[0] = 1;
		row[1] = type;
		row[2] = content;
		row[3] = score;
		System.arraycopy(options, 0, row, 4, options.length);
		row[16] = answer;
		row[17] = "注解";
		row[18] = "启用";
		return row;
	}

	public void testAddListSelectEditAndDeleteAPaper() throws Exception {
		assertEquals("success", run("/paper/paper_add.action").getInvocation().getResultCode());
		String paperId = addPaper(NAME);
		assertEquals("1", jdbc.queryForObject("SELECT CREATE_ORGAN_ID FROM ex_paper WHERE PAPER_ID = ?", String.class, paperId));

		for (String uri : new String[] { "/paper/paper_list.action", "/paper/paper_selectPaper.action" }) {
			// The name without its first two characters still finds the paper, so the search is
			// not prefix-only.
			request.setParameter("paper.paperName", NAME.substring(2));
			List<Paper> found = ((PaperAction) run(uri).getAction()).getPaperList();
			assertEquals(1, found.size());
			assertEquals(paperId, found.get(0).getPaperId());
			next();
		}

		// Edit without a paper id gives the input result.
		assertEquals("input", run("/paper/paper_edit.action").getInvocation().getResultCode());
		request.setParameter("paper.paperId", paperId);
		assertEquals(NAME, ((PaperAction) run("/paper/paper_edit.action").getAction()).getPaper().getPaperName());
		request.setParameter("paper.paperName", NAME + "改");
		request.setParameter("paper.passScore", "70");
		run("/paper/paper_editing.action");
		assertEquals(70, jdbc.queryForObject("SELECT PASS_SCORE FROM ex_paper WHERE PAPER_ID = ?", Integer.class, paperId).intValue());
		assertEquals(NAME + "改", jdbc.queryForObject("SELECT PAPER_NAME FROM ex_paper WHERE PAPER_ID = ?", String.class, paperId));
		next();

		request.setParameter("deleteIds", paperId);
		assertEquals("success", run("/paper/paper_delete.action").getInvocation().getResultCode());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ex_paper WHERE PAPER_ID = ?", Integer.class, paperId).intValue());
	}

	public void testDeleteIsRefusedWhileAnExamUsesThePaper() throws Exception {
		String used = addPaper(NAME + "用");
		String free = addPaper(NAME + "闲");
		jdbc.update("INSERT INTO ex_examination (EXAMINATION_ID, EXAMINATION_NAME, PAPER_ID) VALUES (?, ?, ?)", ID + "exam", NAME, used);
		// A delete naming one unused and one used paper is refused as a whole: an error result, a
		// message, and both rows kept.
		request.setParameter("deleteIds", free + "," + used);
		ActionProxy proxy = run("/paper/paper_delete.action");
		assertEquals("error", proxy.getInvocation().getResultCode());
		assertTrue(((PaperAction) proxy.getAction()).getActionMessages().iterator().next().contains("不能被删除"));
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ex_paper WHERE PAPER_ID IN (?, ?)", Integer.class, used, free).intValue());
	}

	public void testSetQuestionTypesAndPutBankQuestionsUnderThem() throws Exception {
		String paperId = addPaper(NAME);
		category("cat", "1000000999", null, null);
		for (String q : new String[] { "q1", "q2", "q3" }) {
			question(q, "cat", "1");
		}
		request.setParameter("paper.paperId", paperId);
		// The add page offers four question types.
		assertEquals(4, ((PaperQuestionTypeAction) run("/paper/paperQuestionType_add.action").getAction()).getQuestionTypeList().size());
		// Here questionTypeValues is keyed by question type id and holds each chosen type's score:
		// 40 and 60, for a total of 100.
		request.setParameter("questionTypeIds", new String[] { "1", "3" });
		request.setParameter("questionTypeValues['1']", "40");
		request.setParameter("questionTypeValues['3']", "60");
		ActionProxy proxy = run("/paper/paperQuestionType_adding.action");
		// The object on top of the value stack after adding is cast to the type action to read the
		// paper's type list.
		List<PaperQuestionType> types = ((PaperQuestionTypeAction) proxy.getInvocation().getStack().peek()).getPaperQuestionTypeList();
		assertEquals("the page it returns to lists the new types", 2, types.size());
		String single = jdbc.queryForObject("SELECT PAPER_QUESTION_TYPE_ID FROM ex_paper_question_type WHERE PAPER_ID = ? AND QUESTION_TYPE_ID = '1'", String.class, paperId);
		assertEquals(40f, jdbc.queryForObject("SELECT SCORE FROM ex_paper_question_type WHERE PAPER_QUESTION_TYPE_ID = ?", Float.class, single));
		assertTrue(page("1", "/paper/paperQuestionType_list.action?paper.paperId=" + paperId).contains("从题库选题"));
		next();

		String count = "SELECT COUNT(*) FROM ex_paper_question WHERE PAPER_QUESTION_TYPE_ID = ? AND QUESTION_ID IN ";
		request.setParameter("paper.paperId", paperId);
		// For questions, questionTypeValues is keyed by the paper's own type id and holds
		// comma-separated question ids.
		request.setParameter("questionTypeValues['" + single + "']", ID + "q1," + ID + "q2");
		assertEquals("redirectActionResult", run("/paper/paperQuestion_adding.action").getInvocation().getResultCode());
		assertEquals(2, jdbc.queryForObject(count + "(?, ?)", Integer.class, single, ID + "q1", ID + "q2").intValue());
		// The highest question score is 20, half of the type's 40 for two questions.
		assertEquals(20f, jdbc.queryForObject("SELECT MAX(SCORE) FROM ex_paper_question WHERE PAPER_QUESTION_TYPE_ID = ?", Float.class, single));
		next();
		request.setParameter("paper.paperId", paperId);
		request.setParameter("questionTypeValues['" + single + "']", ID + "q2," + ID + "q3");
		// Adding again replaces the type's set: q1 goes, q2 stays and q3 is added, leaving two
		// rows.
		run("/paper/paperQuestion_adding.action");
		assertEquals("q1 is taken out, q3 put in", 2, jdbc.queryForObject(count + "(?, ?)", Integer.class, single, ID + "q2", ID + "q3").intValue());
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ex_paper_question WHERE PAPER_QUESTION_TYPE_ID = ?", Integer.class, single).intValue());
		next();

		request.setParameter("paper.paperId", paperId);
		assertEquals("success", run("/paper/paperQuestionType_edit.action").getInvocation().getResultCode());
		request.setParameter("questionTypeIds", "1");
		request.setParameter("questionTypeValues['1']", "100");
		// Editing with only type 1 at 100 drops type 3; the sum over the remaining types is then
		// 100, and type 1's two questions survive.
		run("/paper/paperQuestionType_editing.action");
		assertEquals("unchecked types are removed with their questions", 100f,
				jdbc.queryForObject("SELECT SUM(SCORE) FROM ex_paper_question_type WHERE PAPER_ID = ?", Float.class, paperId));
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ex_paper_question WHERE PAPER_QUESTION_TYPE_ID = ?", Integer.class, single).intValue());
		next();

		PaperQuestionService service = applicationContext.getBean("paperQuestionService", PaperQuestionService.class);
		// Calls the service directly as user '1' to store q1 under the same type.
		service.save(service.get(single, PaperQuestionType.class), new String[] { ID + "q1" }, service.get("1", User.class));
		assertEquals("the service's own save stores the questions", 1, jdbc.queryForObject(count + "(?)", Integer.class, single, ID + "q1").intValue());
	}

	public void testGrateScoreAndPreviewRedrawRandomQuestions() throws Exception {
		String paperId = addPaper(NAME);
		// fixed holds q1 of type 3, and pool holds q2 of type 3 and q3 of type 1, so a type 3 draw
		// from pool can only give q2.
		category("fixed", "1000000998", null, null);
		category("pool", "1000000999", null, null);
		question("q1", "fixed", "3");
		question("q2", "pool", "3");
		question("q3", "pool", "1");
		request.setParameter("paper.paperId", paperId);
		request.setParameter("questionTypeIds", "3");
		request.setParameter("questionTypeValues['3']", "100");
		run("/paper/paperQuestionType_adding.action");
		String type = jdbc.queryForObject("SELECT PAPER_QUESTION_TYPE_ID FROM ex_paper_question_type WHERE PAPER_ID = ?", String.class, paperId);
		next();
		request.setParameter("paper.paperId", paperId);
		request.setParameter("questionTypeValues['" + type + "']", ID + "q1");
		run("/paper/paperQuestion_adding.action");
		String pq = jdbc.queryForObject("SELECT PAPER_QUESTION_ID FROM ex_paper_question WHERE PAPER_QUESTION_TYPE_ID = ?", String.class, type);
		next();

		request.setParameter("paper.paperId", paperId);
		assertEquals(1, ((PaperAction) run("/paper/paper_grate.action").getAction()).getPaper().getPaperQuestionTypes().size());
		request.setParameter("paperQuestionMap['" + pq + "'].state", "1");
		// State 1 marks the paper question as random; the category list is comma-terminated and
		// includes a category id that was never seeded.
		request.setParameter("paperQuestionMap['" + pq + "'].paperQuestionCategoryId", ID + "none," + ID + "pool,");
		request.setParameter("paperQuestionMap['" + pq + "'].paperQuestionCategoryName", "题库");
		run("/paper/paper_grating.action");
		assertEquals(1, jdbc.queryForObject("SELECT RANDOM_STATE FROM ex_paper_question WHERE PAPER_QUESTION_ID = ?", Integer.class, pq).intValue());
		next();

		request.setParameter("paper.paperId", paperId);
		request.setParameter("paperQuestionDto.paperQuestionId", pq);
		request.setParameter("paperQuestionDto.score", "80");
		run("/paper/paper_scoring.action");
		assertEquals(80f, jdbc.queryForObject("SELECT SCORE FROM ex_paper_question WHERE PAPER_QUESTION_ID = ?", Float.class, pq));
		next();
		request.setParameter("paper.paperId", paperId);
		// The total is the single question's 80.
		assertEquals(80f, ((PaperAction) run("/paper/paper_score.action").getAction()).getPaperQuestionDto().getTotalScore());
		next();

		request.setParameter("paper.paperId", paperId);
		Paper paper = ((PaperAction) run("/paper/paper_detail.action").getAction()).getPaper();
		PaperQuestionType shown = (PaperQuestionType) paper.getPaperQuestionTypes().iterator().next();
		assertEquals(1, shown.getPaperQuestions().size());
		PaperQuestion drawn = (PaperQuestion) shown.getPaperQuestions().iterator().next();
		// The preview shows q2 at 100, the same as the type's score, while the stored row keeps
		// 80.
		assertEquals("the random question is drawn again from its category and type", ID + "q2", drawn.getQuestion().getQuestionId());
		assertEquals(100f, drawn.getScore());
		assertEquals("the preview changes nothing stored", ID + "q1",
				jdbc.queryForObject("SELECT QUESTION_ID FROM ex_paper_question WHERE PAPER_QUESTION_TYPE_ID = ?", String.class, type));
		next();
		// This time only the unseeded category is given, leaving nothing to draw from.
		request.setParameter("paperQuestionMap['" + pq + "'].state", "1");
		request.setParameter("paperQuestionMap['" + pq + "'].paperQuestionCategoryId", ID + "none,");
		run("/paper/paper_grating.action");
		next();
		request.setParameter("paper.paperId", paperId);
		shown = (PaperQuestionType) ((PaperAction) run("/paper/paper_detail.action").getAction()).getPaper().getPaperQuestionTypes().iterator().next();
		assertEquals("with nothing to draw the question stays", ID + "q1", ((PaperQuestion) shown.getPaperQuestions().iterator().next()).getQuestion().getQuestionId());
		next();
		// An empty paper id gives the input result.
		request.setParameter("paper.paperId", "");
		assertEquals("input", run("/paper/paper_detail.action").getInvocation().getResultCode());
	}

	public void testImportThePaperFromTheSeededTemplate() throws Exception {
		// The import page lists exactly one seeded template attachment; downloading it writes its
		// bytes into the response, which are saved to a temp file and imported unchanged.
		List<?> templates = ((PaperAction) run("/paper/paper_importView.action").getAction()).getAttachmentList();
		assertEquals(1, templates.size());
		String attachId = ((Attachment) templates.get(0)).getAttachId();
		request.setParameter("attachment.attachId", attachId);
		run("/paper/paper_downloadTemplate.action");
		byte[] sent = response.getContentAsByteArray();
		File template = File.createTempFile("template", ".xls");
		template.deleteOnExit();
		FileOutputStream out = new FileOutputStream(template);
		out.write(sent);
		out.close();
		next();

		assertTrue(((PaperAction) importFile(template).getAction()).getActionMessages().contains("导入试卷信息成功！"));
		String paperId = jdbc.queryForObject("SELECT PAPER_ID FROM ex_paper WHERE PAPER_NAME = ?", String.class, NAME + "导入");
		// The template yields four question types; byType reads one column of the imported
		// question of a given type.
		assertEquals(4, jdbc.queryForObject("SELECT COUNT(*) FROM ex_paper_question_type WHERE PAPER_ID = ?", Integer.class, paperId).intValue());
		String byType = "SELECT q.%s FROM ex_paper_question q JOIN ex_paper_question_type t ON q.PAPER_QUESTION_TYPE_ID = t.PAPER_QUESTION_TYPE_ID WHERE t.PAPER_ID = ? AND q.QUESTION_TYPE_ID = ?";
		assertEquals("ABD", jdbc.queryForObject(String.format(byType, "ANSWER"), String.class, paperId, "2"));
		assertEquals("the fill-in blank's answer is its option", "主要负责人", jdbc.queryForObject(String.format(byType, "OPTIONA"), String.class, paperId, "4"));
		next();

		String types = page("1", "/paper/paperQuestionType_list.action?paper.paperId=" + paperId);
		assertTrue(types.contains(jdbc.queryForObject(String.format(byType, "CONTENT"), String.class, paperId, "2")));
		// The type list shows the imported content but not the controls for choosing bank
		// questions, and the types edit action sends the user back to the paper list.
		assertFalse("no bank question can replace the imported ones", types.contains("从题库选题") || types.contains("保存题目"));
		request.setParameter("paper.paperId", paperId);
		assertEquals("an imported paper's types cannot be edited", "paperList", run("/paper/paperQuestionType_edit.action").getInvocation().getResultCode());
		next();
		// After the refused edit, the paper list carries a message that an imported paper's
		// questions cannot be edited.
		assertEquals("导入试卷,题目不能编辑！", ((PaperAction) run("/paper/paper_list.action").getAction()).getActionMessages().iterator().next());
	}

	public void testImportChecksTheBlanksAndTheTotalScore() throws Exception {
		StringBuilder content = new StringBuilder();
		String[] blanks = new String[12];
		// Builds content with twelve blanks marked (_) and twelve answers, one per blank, for the
		// option columns.
		for (int i = 0; i < 12; i++) {
			content.append("第").append(i + 1).append("空(_)");
			blanks[i] = "答" + (char) ('A' + i);
		}
		String count = "SELECT COUNT(*) FROM ex_paper WHERE PAPER_NAME = ?";
		importFile(workbook(row("填空题", content.toString(), 100, null, blanks)));
		String optionl = "SELECT q.OPTIONL FROM ex_paper_question q JOIN ex_paper_question_type t ON q.PAPER_QUESTION_TYPE_ID = t.PAPER_QUESTION_TYPE_ID JOIN ex_paper p ON t.PAPER_ID = p.PAPER_ID WHERE p.PAPER_NAME = ?";
		assertEquals("the twelfth blank goes to option L", "答L", jdbc.queryForObject(optionl, String.class, NAME + "导入"));
		next();

		// A single 60-point question leaves the total below 100, so the import reports the total
		// mismatch.
		ActionProxy proxy = importFile(workbook(row("判断题", "少于一百分", 60, "A", "对", "错")));
		assertTrue(((PaperAction) proxy.getAction()).getActionMessages().contains("题目分数总和不等于100分！"));
		next();
		// 60 + 60 = 120 is over 100: importError mentions 100, the import fails, and only the
		// first paper named NAME + 导入 remains.
		proxy = importFile(workbook(row("判断题", "多于一百分", 60, "A", "对", "错"), row("单选题", "再加六十分", 60, "B", "甲", "乙")));
		assertTrue(String.valueOf(request.getAttribute("importError")).contains("100"));
		assertTrue(((PaperAction) proxy.getAction()).getActionMessages().contains("导入试卷信息失败！"));
		assertEquals("neither is saved", 1, jdbc.queryForObject(count, Integer.class, NAME + "导入").intValue());
		next();

		// With a null file, the result's final location is the import page, read through
		// StrutsResultSupport.
		StrutsResultSupport shown = (StrutsResultSupport) importFile(null).getInvocation().getResult();
		assertEquals("without a file it shows the import page again", "/WEB-INF/jsp/paper/paper-importView.jsp", shown.getLastFinalLocation());
	}

	public void testARandomPaperDrawsEachShareOfTheUsersRoleRule() throws Exception {
		// The role holds TOTAL 5 and shares BASIC 40, INDUSTRY 20 and PERSONNEL 40, and user '1'
		// is made its holder.
		jdbc.update("INSERT INTO ex_exam_role (exam_role_id, exam_role_name, TOTAL, PASS, BASIC, INDUSTRY, PERSONNEL) VALUES (?, ?, 5, 60, 40, 20, 40)", ID + "role", NAME);
		jdbc.update("INSERT INTO ex_exam_role_user (exam_role_id, user_id) VALUES (?, '1')", ID + "role");
		category("base", "1000000999", null, null);
		// trade carries industry code '2' and person is tied to the role, each with its own layer.
		category("trade", "1000001999", "2", null);
		category("person", "1000002999", null, "role");
		String[][] pools = { { "base", "b1", "b2", "b3" }, { "trade", "t1", "t2" }, { "person", "p1", "p2", "p3" } };
		for (String[] pool : pools) {
			for (int i = 1; i < pool.length; i++) {
				// Types alternate by position: the first and third question of each pool are type
				// 3, and the second is type 1.
				question(pool[i], pool[0], i % 2 == 0 ? "1" : "3");
			}
		}
		PaperService paperService = applicationContext.getBean("paperService", PaperService.class);
		User user = paperService.get("1", User.class);
		// With a null first argument, the paper is built for user '1' and is expected to draw from
		// the role that user holds.
		Paper paper = paperService.getExamPaper(null, user);
		Set<String> drawn = new HashSet<String>();
		for (PaperQuestionType type : paper.getPaperQuestionTypeList()) {
			for (Object question : type.getPaperQuestions()) {
				drawn.add(((PaperQuestion) question).getQuestion().getQuestionId());
			}
		}
		// Five distinct questions, matching TOTAL 5.
		assertEquals(5, drawn.size());
		int[] expected = { 2, 1, 2 };// 40% base, 20% industry, the rest personal
		// 5 × 40% = 2 from base, 5 × 20% = 1 from trade, and the remaining 2 from person;
		// retainAll keeps only the drawn questions of each pool.
		for (int p = 0; p < pools.length; p++) {
			List<String> pool = new ArrayList<String>();
			for (int i = 1; i < pools[p].length; i++) {
				pool.add(ID + pools[p][i]);
			}
			pool.retainAll(drawn);
			assertEquals(pools[p][0], expected[p], pool.size());
		}
	}
}
