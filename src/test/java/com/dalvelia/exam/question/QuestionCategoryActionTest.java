/*
 * Exercises the category actions through the same action-proxy harness and checks their effects
 * through jdbc. Categories hang under fixed roots "1" to "4", and the root an action is given
 * decides which add or edit page it returns. The tests cover the tree and picker views, creating,
 * listing, editing and deleting categories, refusal of duplicate names and of protected or
 * non-empty categories, and how each new child's LAYER code is derived from its parent's.
 */
package com.dalvelia.exam.question;

import com.dalvelia.exam.question.action.QuestionCategoryAction;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.opensymphony.xwork2.ActionProxy;

import java.util.Arrays;
import java.util.List;

public class QuestionCategoryActionTest extends QuestionTestCase {

	/**
	 * Every path run here maps to a QuestionCategoryAction, so the cast holds for each proxy
	 * passed in.
	 */
	private QuestionCategoryAction action(ActionProxy proxy) {
		return (QuestionCategoryAction) proxy.getAction();
	}

	/**
	 * LAYER is the category's position code in the tree; the last test checks how it grows.
	 */
	private String layer(String id) {
		return jdbc.queryForObject("SELECT LAYER FROM ex_question_category WHERE QUESTION_CATEGORY_ID = ?", String.class, id);
	}

	public void testMainTreeAndPickers() throws Exception {
		assertEquals("main", run("/question/questionCategory_main.action").getInvocation().getResultCode());
		assertEquals("chooseCategory", run("/question/questionCategory_chooseCategory.action").getInvocation().getResultCode());
		assertEquals("chooseRandomCategory", run("/question/questionCategory_chooseRandomCategory.action").getInvocation().getResultCode());
		ActionProxy proxy = run("/question/questionCategory_tree.action");
		assertEquals("json", proxy.getInvocation().getResultCode());
		// The tree holds the four fixed roots.
		assertTrue(treeIds(action(proxy).getResultData()).containsAll(Arrays.asList("1", "2", "3", "4")));

		request.setParameter("questionCategory.questionCategoryId", "3");
		proxy = run("/question/questionCategory_chooseMain.action");
		assertEquals("chooseMain", proxy.getInvocation().getResultCode());
		assertEquals("行业题库", action(proxy).getQuestionCategory().getQuestionCategoryName());
		// Uses the category "3" still set from the chooseMain request.
		List<Object> ids = treeIds(action(run("/question/questionCategory_chooseTree.action")).getResultData());
		assertTrue("the industry bank and the shared root", ids.contains("3") && ids.contains("1"));
		// Roots "2" and "4" are other category types, so the picker for "3" leaves them out.
		assertFalse("no other type", ids.contains("2") || ids.contains("4"));
	}

	public void testAddListEditDetailAndDelete() throws Exception {
		// The parent root decides the add page: "2" base, "3" industry, "4" exam role.
		for (String[] parentAndResult : new String[][] { { "2", "addBase" }, { "3", "addIndustry" }, { "4", "addExamRole" } }) {
			request.setParameter("questionCategory.questionCategoryId", parentAndResult[0]);
			assertEquals(parentAndResult[1], run("/question/questionCategory_add.action").getInvocation().getResultCode());
		}
		String base = addCategory("2", NAME);
		String industry = addCategory("3", NAME + "行业");
		// A category created under root "3" is stored with industry code "2".
		assertEquals("2", jdbc.queryForObject("SELECT INDUSTRY_CODE FROM ex_question_category WHERE QUESTION_CATEGORY_ID = ?", String.class, industry));

		request.setParameter("questionCategory.questionCategoryId", "2");
		// The name filter plus root "2" matches only the base category just made.
		request.setParameter("questionCategoryName", NAME);
		ActionProxy proxy = run("/question/questionCategory_list.action");
		assertEquals("list", proxy.getInvocation().getResultCode());
		assertEquals(1, action(proxy).getQuestionCategoryList().size());
		assertEquals(base, action(proxy).getQuestionCategoryList().get(0).getQuestionCategoryId());
		request.setParameter("questionCategory.questionCategoryId", "1");
		// qct limits the picker list to categories of type 2, so under shared root "1" only the
		// industry category comes back.
		request.setParameter("qct", "2");
		proxy = run("/question/questionCategory_chooseList.action");
		assertEquals("chooseList", proxy.getInvocation().getResultCode());
		List<QuestionCategory> found = action(proxy).getQuestionCategoryLists();
		assertEquals("only the industry one is of type 2", 1, found.size());
		assertEquals(industry, found.get(0).getQuestionCategoryId());
		request.removeAllParameters();

		request.setParameter("questionCategory.questionCategoryId", industry);
		// The edit page follows the category's kind, as the add page does.
		assertEquals("editIndustry", run("/question/questionCategory_edit.action").getInvocation().getResultCode());
		request.setParameter("questionCategory.questionCategoryId", base);
		assertEquals("editBase", run("/question/questionCategory_edit.action").getInvocation().getResultCode());
		// The detail call reuses the base category id left on the request.
		assertEquals("detail", run("/question/questionCategory_detail.action").getInvocation().getResultCode());
		request.setParameter("questionCategory.questionCategoryType", "1");
		request.setParameter("questionCategory.questionCategoryName", NAME + "改");
		request.setParameter("questionCategory.sort", "5");
		assertEquals("redirectActionResult", run("/question/questionCategory_editing.action").getInvocation().getResultCode());
		assertEquals(NAME + "改", jdbc.queryForObject("SELECT QUESTION_CATEGORY_NAME FROM ex_question_category WHERE QUESTION_CATEGORY_ID = ?", String.class, base));
		request.removeAllParameters();

		// Both new categories are deleted in one call through the comma-separated ids.
		request.setParameter("deleteIds", base + "," + industry);
		request.setParameter("questionCategory.questionCategoryId", "2");
		proxy = run("/question/questionCategory_delete.action");
		assertEquals("删除题库信息成功。", action(proxy).getActionMessages().iterator().next());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ex_question_category WHERE QUESTION_CATEGORY_NAME LIKE ?", Integer.class, NAME + "%").intValue());
	}

	public void testDuplicateNamesAndProtectedOrNonEmptyCategoriesAreRefused() throws Exception {
		String parent = addCategory("2", NAME);
		addCategory(parent, NAME + "子");
		request.setParameter("questionCategory.questionCategoryId", "3");
		// The duplicate is refused even under another root and another type, so the name check
		// spans roots.
		request.setParameter("questionCategory.questionCategoryType", "2");
		request.setParameter("questionCategory.questionCategoryName", NAME);
		ActionProxy proxy = run("/question/questionCategory_adding.action");
		assertEquals("题库名称重复，请检查", action(proxy).getActionMessages().iterator().next());
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ex_question_category WHERE QUESTION_CATEGORY_NAME = ?", Integer.class, NAME).intValue());
		request.removeAllParameters();

		// Root "2" is protected and the new parent still has a child; both deletions are refused
		// with a notice and the row stays.
		for (String id : new String[] { "2", parent }) {
			request.setParameter("deleteIds", id);
			request.setParameter("questionCategory.questionCategoryId", "2");
			assertTrue(action(run("/question/questionCategory_delete.action")).getActionMessages().iterator().next().startsWith("温馨提示"));
			assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ex_question_category WHERE QUESTION_CATEGORY_ID = ?", Integer.class, id).intValue());
		}
	}

	public void testEachNewChildTakesTheNextThreeDigitLayer() throws Exception {
		String parent = addCategory("2", NAME);
		// Each level adds three digits to the parent's layer.
		assertTrue(layer(parent).startsWith(layer("2")) && layer(parent).length() == layer("2").length() + 3);
		String first = addCategory(parent, NAME + "1");
		// The first child takes "000".
		assertEquals(layer(parent) + "000", layer(first));
		assertEquals(layer(parent) + "001", layer(addCategory(parent, NAME + "2")));
		// Setting the first child's suffix to "009" shows the next suffix comes from the highest
		// existing one, not from the child count.
		jdbc.update("UPDATE ex_question_category SET LAYER = ? WHERE QUESTION_CATEGORY_ID = ?", layer(parent) + "009", first);
		// 009 + 1 gives "010", kept at three digits with leading zeros.
		assertEquals("the tenth child", layer(parent) + "010", layer(addCategory(parent, NAME + "3")));
	}
}
