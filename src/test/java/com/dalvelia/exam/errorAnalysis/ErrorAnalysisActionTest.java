/*
 * Tests the error-analysis actions on data seeded by setUp: a category from addCategory, one
 * question numbered 3 of type 1 linked to it, and three answer records for that question. The
 * first test walks the per-question list with its filters and the detail page; the second checks
 * per-category counts under several date ranges.
 */
package com.dalvelia.exam.errorAnalysis;

import com.dalvelia.exam.errorAnalysis.action.ErrorAnalysisAction;
import com.dalvelia.exam.question.QuestionTestCase;
import com.opensymphony.xwork2.ActionProxy;

import ec.common.PageSortModel;

import java.util.List;

public class ErrorAnalysisActionTest extends QuestionTestCase {

	private String category;
	private String question;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		category = addCategory("2", NAME);
		// nanoTime keeps question and answer ids from clashing with earlier runs.
		question = "ea" + System.nanoTime();
		jdbc.update("INSERT INTO ex_question (question_id, question_no, content, state, question_type) VALUES (?, 3, ?, 1, '1')", question, NAME);
		jdbc.update("INSERT INTO ex_question_questioncategory (QUESTION_ID, QUESTION_CATEGORY_ID) VALUES (?, ?)", question, category);
		// Each answer is IS_RIGHT, SCORE, CREATE_TIME: wrong with score 0 on two consecutive days,
		// then right with score 2 a week later.
		String[][] answers = { { "0", "0", "2024-03-01 10:00:00" }, { "0", "0", "2024-03-02 10:00:00" }, { "1", "2", "2024-03-09 10:00:00" } };
		for (String[] answer : answers) {
			jdbc.update("INSERT INTO ex_history_paper_question (HISTORY_PAPER_QUESTION_ID, QUESTION_ID, IS_RIGHT, SCORE, CREATE_TIME) VALUES (?, ?, ?, ?, ?)",
					"ea" + System.nanoTime(), question, answer[0], answer[1], answer[2]);
		}
	}

	private ErrorAnalysisAction action(ActionProxy proxy) {
		return (ErrorAnalysisAction) proxy.getAction();
	}

	public void testPerQuestionCountsWrongAndAllAnswers() throws Exception {
		assertEquals("main", run("/errorAnalysis/errorAnalysis_main.action").getInvocation().getResultCode());
		assertTrue(treeIds(action(run("/errorAnalysis/errorAnalysis_tree.action")).getResultData()).contains(category));
		// the question is also in a child of the category: still one row
		jdbc.update("INSERT INTO ex_question_questioncategory (QUESTION_ID, QUESTION_CATEGORY_ID) VALUES (?, ?)", question, addCategory(category, NAME + "子"));
		request.setParameter("questionCategory.questionCategoryId", category);
		request.setParameter("questionDto.no", "3");
		request.setParameter("questionDto.questionType", "1");
		ActionProxy proxy = run("/errorAnalysis/errorAnalysis_list.action");
		assertEquals("list", proxy.getInvocation().getResultCode());
		List<?> rows = action(proxy).getQuestionList();
		assertEquals(1, rows.size());
		// The paging model stored under psm_questionList also counts the question once.
		assertEquals(1, ((PageSortModel<?>) request.getAttribute("psm_questionList")).getTotalRows());
		Object[] row = (Object[]) rows.get(0);
		assertEquals(question, row[0]);
		assertEquals("单选题", row[3]);
		// Columns 4 and 5 are wrong answers and all answers: 2 and 3.
		assertEquals("2 wrong of 3", "2/3", row[4] + "/" + row[5]);
		// No question has number 4, so the filter leaves nothing.
		request.setParameter("questionDto.no", "4");
		assertEquals(0, action(run("/errorAnalysis/errorAnalysis_list.action")).getQuestionList().size());

		request.setParameter("question.questionId", question);
		assertEquals(NAME, action(run("/errorAnalysis/errorAnalysis_detail.action")).getQuestion().getContent());
	}

	public void testPerCategoryCountsWithinTheDates() throws Exception {
		assertEquals("success", run("/errorAnalysis/errorAnalysis_categoryMain.action").getInvocation().getResultCode());
		request.setParameter("questionCategory.questionCategoryId", category);
		// Each row gives start, end and expected wrong/score/answers. A start on the second
		// answer's day keeps that answer and the last one (1 wrong, score 2.0, 2 answers), so the
		// start is inclusive; an end on that same day still keeps its 10:00 answer, so the end
		// covers the whole day.
		String[][] rangesAndCounts = { { "", "", "2/2.0/3" }, { "2024-03-02", "", "1/2.0/2" }, { "", "2024-03-05", "2/0.0/2" }, { "", "2024-03-02", "2/0.0/2" }, { "2024-03-02", "2024-03-05", "1/0.0/1" } };
		for (String[] range : rangesAndCounts) {
			request.setParameter("errorAnalysisDto.startTime", range[0]);
			request.setParameter("errorAnalysisDto.endTime", range[1]);
			ActionProxy proxy = run("/errorAnalysis/errorAnalysis_categoryList.action");
			assertEquals("success", proxy.getInvocation().getResultCode());
			Object[] row = (Object[]) action(proxy).getQuestionCategoryList().get(0);
			assertEquals(category, row[0]);
			// The range goes into the failure message to show which case failed.
			assertEquals(range[0] + "~" + range[1], range[2], row[2] + "/" + row[3] + "/" + row[4]);
		}
	}
}
