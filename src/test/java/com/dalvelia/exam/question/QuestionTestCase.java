package com.dalvelia.exam.question;

import com.dalvelia.exam.ExamTestCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds question categories through the category pages' own action, and removes every category
 * named after NAME together with its questions and their answer records.
 */
public abstract class QuestionTestCase extends ExamTestCase {

	protected static final String NAME = "测试题库" + System.nanoTime();

	private static final String OWN_QUESTIONS = "SELECT QUESTION_ID FROM ex_question_questioncategory WHERE QUESTION_CATEGORY_ID IN "
			+ "(SELECT QUESTION_CATEGORY_ID FROM ex_question_category WHERE QUESTION_CATEGORY_NAME LIKE ?)";

	@Override
	protected void tearDown() throws Exception {
		List<String> ids = jdbc.queryForList(OWN_QUESTIONS, String.class, NAME + "%");
		for (String id : ids) {
			jdbc.update("DELETE FROM ex_history_paper_question WHERE QUESTION_ID = ?", id);
			jdbc.update("DELETE FROM ex_question_questioncategory WHERE QUESTION_ID = ?", id);
			jdbc.update("DELETE FROM ex_question WHERE question_id = ?", id);
		}
		jdbc.update("DELETE FROM ex_question_category WHERE QUESTION_CATEGORY_NAME LIKE ? ORDER BY LAYER DESC", NAME + "%");
		super.tearDown();
	}

	/** Adds a category of the parent's type under the parent; returns its id. */
	protected String addCategory(String parentId, String name) throws Exception {
		request.removeAllParameters();
		request.setParameter("questionCategory.questionCategoryId", parentId);
		request.setParameter("questionCategory.questionCategoryType",
				jdbc.queryForObject("SELECT QUESTION_CATEGORY_TYPE FROM ex_question_category WHERE QUESTION_CATEGORY_ID = ?", String.class, parentId));
		request.setParameter("questionCategory.industryCode.industryCode", "2");
		request.setParameter("questionCategory.questionCategoryName", name);
		request.setParameter("questionCategory.sort", "1");
		assertEquals("redirectActionResult", run("/question/questionCategory_adding.action").getInvocation().getResultCode());
		request.removeAllParameters();
		return jdbc.queryForObject("SELECT QUESTION_CATEGORY_ID FROM ex_question_category WHERE QUESTION_CATEGORY_NAME = ?", String.class, name);
	}

	/** The category ids of a tree action's JSON, at every depth. */
	@SuppressWarnings("unchecked")
	protected static List<Object> treeIds(Object nodes) {
		List<Object> ids = new ArrayList<Object>();
		for (Map<String, Object> node : (List<Map<String, Object>>) nodes) {
			ids.add(((Map<String, Object>) node.get("data")).get("id"));
			if (node.get("children") != null) {
				ids.addAll(treeIds(node.get("children")));
			}
		}
		return ids;
	}
}
