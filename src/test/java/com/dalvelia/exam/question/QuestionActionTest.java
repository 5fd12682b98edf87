/*
 * Exercises the question actions end to end through the Struts action proxies that
 * QuestionTestCase runs, checking results against the database through its jdbc template. setUp
 * creates a category under root "2" and a child of it, and every helper then works in that child.
 * addQuestion posts the add form and list posts the list filters; row and importSheets build an
 * .xls workbook in memory, write it to a temp file and hand it to the import action. Each helper
 * clears the request parameters after its call so the next request starts empty, and count reads
 * the question-to-category link table to see what an action stored.
 */
package com.dalvelia.exam.question;

import com.dalvelia.exam.question.action.QuestionAction;
import com.dalvelia.exam.question.service.QuestionService;
import com.dalvelia.exam.question.vo.Question;
import com.opensymphony.xwork2.ActionProxy;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionActionTest extends QuestionTestCase {

	/**
	 * Header row for import sheets: 19 columns, the same width as the downloaded template, and
	 * every test sheet has it as its first row.
	 */
	private static final String[] HEADER = Collections.nCopies(19, "列").toArray(new String[0]);

	/**
	 * Top-level category created under root "2"; listing by it must also return its child's
	 * questions.
	 */
	private String parent;
	/**
	 * Child category that holds all questions added or imported by these tests.
	 */
	private String category;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		parent = addCategory("2", NAME);
		category = addCategory(parent, NAME + "子");
	}

	/**
	 * Every action path run in this class maps to a QuestionAction, so the cast holds for each
	 * proxy passed in.
	 */
	private QuestionAction action(ActionProxy proxy) {
		return (QuestionAction) proxy.getAction();
	}

	/** Adds a question through the add form's fields; returns its id. */
	private String addQuestion(String type, String content, String answer, String state) throws Exception {
		// The category is sent both as the page's current category and as the question's own
		// category field; the edit test sends it the same two ways.
		request.setParameter("questionCategory.questionCategoryId", category);
		request.setParameter("questionDto.questionCategory.questionCategoryId", category);
		request.setParameter("questionDto.questionType", type);
		request.setParameter("questionDto.question.content", content);
		request.setParameter("questionDto.question.optiona", "甲");
		request.setParameter("questionDto.question.optionb", "乙");
		request.setParameter("questionDto.question.answer", answer);
		request.setParameter("questionDto.question.state", state);
		// A successful add redirects, so any other result code means the save failed.
		assertEquals("redirectActionResult", run("/question/question_adding.action").getInvocation().getResultCode());
		request.removeAllParameters();
		// Content strings are unique per test, so the id is looked up by content.
		return jdbc.queryForObject("SELECT question_id FROM ex_question WHERE content = ?", String.class, content);
	}

	private List<Question> list(String... filters) throws Exception {
		// The list action takes the category id in question.questionId, so this is not a question
		// id.
		request.setParameter("question.questionId", category);
		// Filters come as name/value pairs, e.g. list("question.answer", "1") sets one parameter;
		// an odd count would index past the end.
		for (int i = 0; i < filters.length; i += 2) {
			request.setParameter(filters[i], filters[i + 1]);
		}
		ActionProxy proxy = run("/question/question_list.action");
		assertEquals("list", proxy.getInvocation().getResultCode());
		request.removeAllParameters();
		return action(proxy).getQuestionList();
	}

	/** A row of the import sheet: type, content, answer, then options from A. */
	private String[] row(String type, String content, String answer, String... options) {
		// Column layout: 0 parent category name, 1 child name, 2 type, 3 content, 4 to 15 options
		// A to L, 16 answer, 17 note, 18 state.
		String[] row = { NAME, NAME + "子", type, content, null, null, null, null, null, null, null, null, null, null, null, null, answer, "注释", "启用" };
		// Options fill from column 4 (A) on; e.g. two options set A and B and leave C to L as
		// null, so no cell is written for them.
		System.arraycopy(options, 0, row, 4, options.length);
		return row;
	}

	private ActionProxy importSheets(String[][]... sheets) throws Exception {
		File file = File.createTempFile("questions", ".xls");
		HSSFWorkbook workbook = new HSSFWorkbook();
		for (String[][] rows : sheets) {
			Sheet sheet = workbook.createSheet();
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					// Null entries create no cell, which lets a test leave an option or the answer
					// truly empty.
					if (rows[r][c] != null) {
						row.createCell(c).setCellValue(rows[r][c]);
					}
				}
			}
		}
		try (OutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		}
		request.setParameter("questionCategoryId", category);
		// getActionProxy, not run, so the uploaded file can be set on the action before it
		// executes.
		ActionProxy proxy = getActionProxy("/question/question_importQuestioning.action");
		action(proxy).setFile(new File[] { file });
		proxy.execute();
		file.delete();
		return proxy;
	}

	private int count() {
		// Counts links in the child category, which is where imported and added questions are
		// attached.
		return jdbc.queryForObject("SELECT COUNT(*) FROM ex_question_questioncategory WHERE QUESTION_CATEGORY_ID = ?", Integer.class, category);
	}

	public void testMainTreeAndTheListFilters() throws Exception {
		assertEquals("main", run("/question/question_main.action").getInvocation().getResultCode());
		assertTrue(treeIds(action(run("/question/question_tree.action")).getResultData()).contains(category));
		addQuestion("1", NAME + "单选", "1", "1");
		addQuestion("3", NAME + "判断", "2", "0");

		assertEquals(2, list().size());
		assertEquals(NAME + "单选", list("question.answer", "1").get(0).getContent());
		assertEquals(NAME + "判断", list("question.state", "0").get(0).getContent());
		assertEquals(1, list("question.content", "判断").size());
		// Numbers are handed out in order of adding, so number 1 is the first question and number
		// 2 the second.
		assertEquals("ascending numbers", NAME + "单选", list("question.questionNo", "1").get(0).getContent());
		assertEquals(NAME + "判断", list("question.questionNo", "2").get(0).getContent());
		// Listing by the parent category, set without the question.questionId that the list helper
		// uses.
		request.setParameter("questionCategoryId", parent);
		ActionProxy proxy = run("/question/question_list.action");
		assertEquals("a parent lists its descendants' questions", 2, action(proxy).getQuestionList().size());
		assertEquals(NAME, action(proxy).getQuestionCategory().getQuestionCategoryName());
	}

	public void testAddEditStatusDetailAndDelete() throws Exception {
		request.setParameter("question.questionId", category);
		ActionProxy proxy = run("/question/question_add.action");
		assertEquals("add", proxy.getInvocation().getResultCode());
		assertEquals(NAME + "子", action(proxy).getQuestionCategory().getQuestionCategoryName());
		request.removeAllParameters();
		// A multi-choice answer is stored as the comma-separated option numbers it was given.
		String id = addQuestion("2", NAME + "多选", "1,2", "1");
		assertEquals("1,2", jdbc.queryForObject("SELECT answer FROM ex_question WHERE question_id = ?", String.class, id));

		request.setParameter("question.questionId", id);
		proxy = run("/question/question_edit.action");
		assertEquals("edit", proxy.getInvocation().getResultCode());
		assertEquals("2", action(proxy).getQuestionDto().getQuestionType());
		assertEquals(category, action(proxy).getQuestionDto().getQuestionCategoryId());
		assertEquals("detail", run("/question/question_detail.action").getInvocation().getResultCode());
		request.removeAllParameters();
		request.setParameter("questionDto.question.questionId", id);
		request.setParameter("questionCategory.questionCategoryId", category);
		// The trailing comma is part of the edit form's category value; the edit must still
		// succeed with it.
		request.setParameter("questionDto.questionCategory.questionCategoryId", category + ",");
		request.setParameter("questionDto.questionType", "1");
		request.setParameter("questionDto.question.content", NAME + "改");
		request.setParameter("questionDto.question.answer", "2");
		request.setParameter("questionDto.question.state", "1");
		assertEquals("编辑题目信息成功。", action(run("/question/question_editing.action")).getActionMessages().iterator().next());
		Map<String, Object> row = jdbc.queryForMap("SELECT content, answer, question_type FROM ex_question WHERE question_id = ?", id);
		assertEquals(NAME + "改", row.get("content"));
		assertEquals("1", row.get("question_type"));
		request.removeAllParameters();

		request.setParameter("question.questionId", id);
		request.setParameter("questionCategoryId", category);
		proxy = run("/question/question_status.action");
		// The question was added with state 1, so one status call takes it to 0.
		assertEquals(0, jdbc.queryForObject("SELECT state FROM ex_question WHERE question_id = ?", Integer.class, id).intValue());
		// The category id comes back on the value stack so the page after the toggle shows the
		// same category.
		assertEquals("the list after it shows the category", category, proxy.getInvocation().getStack().findValue("questionCategory.questionCategoryId"));
		request.removeAllParameters();

		// deleteIds removes the question row itself as well as its category link.
		request.setParameter("deleteIds", id);
		request.setParameter("questionCategory.questionCategoryId", category);
		run("/question/question_delete.action");
		assertEquals(0, count());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ex_question WHERE question_id = ?", Integer.class, id).intValue());
	}

	public void testNewQuestionsAreNumberedOnFromTheCategorysHighest() throws Exception {
		String first = addQuestion("1", NAME + "一", "1", "1");
		// Forcing the first question to number 7 shows the next number is read from the category's
		// highest, not from a row count: 7 + 1 = 8.
		jdbc.update("UPDATE ex_question SET question_no = 7 WHERE question_id = ?", first);
		assertEquals(8, jdbc.queryForObject("SELECT question_no FROM ex_question WHERE question_id = ?", Integer.class, addQuestion("1", NAME + "二", "1", "1")).intValue());
		// Imported rows continue the same sequence: after 8 come 9 and 10.
		importSheets(new String[][] { HEADER, row("单选题", NAME + "三", "A", "x", "y"), row("单选题", NAME + "四", "A", "x", "y") });
		assertEquals("imported rows too", "[9, 10]", jdbc.queryForList("SELECT question_no FROM ex_question q JOIN ex_question_questioncategory l ON l.QUESTION_ID = q.question_id "
				+ "WHERE l.QUESTION_CATEGORY_ID = ? AND question_no > 8 ORDER BY question_no", Integer.class, category).toString());
	}

	public void testImportChecksAndConvertsTheAnswerOfEachTypeAndSavesEachSheetOnce() throws Exception {
		// Fill-in-the-blank rows take no answer; the two (_) marks in the content need exactly
		// options A and B.
		String[] fill = row("填空题", NAME + "空(_)和(_)", null, "x", "y");
		// Column 18 is the state; this value stores state 0, while the default from row() stores
		// 1.
		fill[18] = "停用";
		// Two sheets in one workbook give one success message each.
		ActionProxy proxy = importSheets(
				new String[][] { HEADER, row("单选题", NAME + "单", "c", "x", "y", "z"), row("多选题", NAME + "多", "A,c", "x", "y", "z"), row("判断题", NAME + "判", "B", "对", "错", "多余"), fill },
				new String[][] { HEADER, row("单选题", NAME + "第二表", "A", "x", "y") });
		assertEquals("[导入题目信息成功。, 导入题目信息成功。]", action(proxy).getActionMessages().toString());
		assertEquals(5, count());
		Map<String, Object> answers = new HashMap<String, Object>();
		for (Map<String, Object> r : jdbc.queryForList("SELECT content, answer, optionc, state FROM ex_question WHERE content LIKE ?", NAME + "%")) {
			answers.put((String) r.get("content"), r.get("answer") + "|" + r.get("optionc") + "|" + r.get("state"));
		}
		// Letters become 1-based option numbers and case is ignored: "c" turns into 3.
		assertEquals("3|z|1", answers.get(NAME + "单"));
		// "A,c" turns into "1,3", one number per letter in the same order.
		assertEquals("1,3|z|1", answers.get(NAME + "多"));
		// The third option given for the true/false row is dropped, and "B" is stored as 2.
		assertEquals("a true/false question keeps options A and B only", "2|null|1", answers.get(NAME + "判"));
		// The blank question keeps an empty answer; its options stay in A and B, as the next check
		// on option B shows.
		assertEquals("|null|0", answers.get(NAME + "空(_)和(_)"));
		assertEquals("y", jdbc.queryForObject("SELECT optionb FROM ex_question WHERE content = ?", String.class, NAME + "空(_)和(_)"));
	}

	public void testImportStopsAtABadRowWithItsMessage() throws Exception {
		// Each bad row sits below the header (row 1) and a valid row (row 2), so every message
		// names row 3.
		Object[][] bad = {
				{ row("单选题", NAME + "错", "AB", "x", "y"), "第3行，当《考题类型》为单选题的时候，《正确答案》只能填写一个答案选项，比如A、B、C等" },
				{ row("单选题", NAME + "错", "", "x", "y"), "第3行，《正确答案》不能为空！" },
				{ row("多选题", NAME + "错", "A,A", "x", "y"), "第3行，当《考题类型》为多选题的时候，《正确答案》请填写A到L的字母，中间使用逗号分隔，请不要填写重复的项" },
				{ row("判断题", NAME + "错", "C", "x", "y"), "第3行，当《考题类型》为判断题的时候，《正确答案》只能填写A或者B" },
				{ row("填空题", NAME + "错(_)和(_)", null, "x"), "第3行，《考题内容》中包含2个(_)，请在选项A-B中填写对应的值!" },
				{ row("问答题", NAME + "错", "A"), "第3行，《考题类型》只能填写：判断题、多选题、单选题、填空题！" } };
		for (Object[] rowAndMessage : bad) {
			// The valid row before the bad one is not saved either, which the zero count after
			// each import proves.
			ActionProxy proxy = importSheets(new String[][] { HEADER, row("单选题", NAME + "对", "A", "x", "y"), (String[]) rowAndMessage[0] });
			assertEquals(rowAndMessage[1], action(proxy).getActionMessages().iterator().next());
			assertEquals(0, count());
		}
	}

	public void testAQuestionInTwoCategoriesOfASubtreeIsCountedOnce() throws Exception {
		String sibling = addCategory(parent, NAME + "兄");
		request.setParameter("questionCategory.questionCategoryId", category);
		// One question is linked to the child and its sibling, both below the parent.
		request.setParameter("questionDto.questionCategory.questionCategoryId", category + "," + sibling);
		request.setParameter("questionDto.questionType", "1");
		request.setParameter("questionDto.question.content", NAME + "两库");
		request.setParameter("questionDto.question.state", "1");
		run("/question/question_adding.action");
		// Counting by the parent covers both children, yet the shared question is counted once.
		assertEquals(1, applicationContext.getBean("questionService", QuestionService.class).getQuestionNumOfCategory(parent).intValue());
	}

	public void testTemplateDownloadAndThePicker() throws Exception {
		request.setParameter("questionCategoryId", category);
		assertEquals("importQuestion", run("/question/question_importQuestion.action").getInvocation().getResultCode());
		// The template is fetched by its attachment id, and the response body is parsed as the
		// workbook.
		request.setParameter("attachment.attachId", "question_import_template");
		assertEquals("downloadTemplate", run("/question/question_downloadTemplate.action").getInvocation().getResultCode());
		Row header = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0).getRow(0);
		// getLastCellNum is one past the last index, so 19 means columns 0 to 18, matching HEADER.
		assertEquals(19, header.getLastCellNum());
		assertEquals("题库分类", header.getCell(0).getStringCellValue());
		assertEquals("状态", header.getCell(18).getStringCellValue());
		request.removeAllParameters();

		addQuestion("1", NAME + "单选", "1", "1");
		addQuestion("3", NAME + "判断", "1", "1");
		// A disabled single-choice question, which the picker must leave out.
		addQuestion("1", NAME + "停用单选", "1", "0");
		// questionType 1 restricts the picker to single-choice questions.
		request.setParameter("questionType", "1");
		assertEquals("chooseMain", run("/question/question_chooseMain.action").getInvocation().getResultCode());
		request.setParameter("questionCategory.questionCategoryId", category);
		List<Object> ids = treeIds(action(run("/question/question_chooseTree.action")).getResultData());
		// The picker's tree holds the working category but not root "3".
		assertTrue(ids.contains(category) && !ids.contains("3"));
		request.setParameter("question.questionId", category);
		List<Question> found = action(run("/question/question_chooseList.action")).getQuestionLists();
		// Only the enabled single-choice question is left after the type and state filters.
		assertEquals(1, found.size());
		// The picker shows the content followed by each option as letter, dot, text and ";", each
		// part ended by a carriage return.
		assertEquals(NAME + "单选\rA.甲;\rB.乙;\r", found.get(0).getContent());
	}
}
