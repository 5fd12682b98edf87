/*
 * Covers study phases and studies end to end: setUp seeds rows keyed by the suffix K, then tests
 * build a phase with savePhase, start a study on it with saveLearn, and call the list, detail,
 * edit, update and delete actions, reading the tables back with jdbc. next() must run between
 * actions so that parameters and cached entities from one request do not reach the next. tearDown
 * deletes child rows before their parents and collects test rule ids before the studies that point
 * to them are gone.
 */
package com.dalvelia.exam.learn;

import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.learn.action.LearnAction;
import com.dalvelia.exam.law.vo.Law;
import com.dalvelia.exam.learn.vo.Learn;
import com.dalvelia.exam.phase.action.LearnPhaseAction;
import com.dalvelia.exam.phase.vo.LearnPhase;
import com.dalvelia.exam.question.vo.QuestionType;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.ActionSupport;

import org.hibernate.SessionFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Study phases (/phase) and studies (/learn), with their own law class, laws, exam role, a second
 * organ and its user; both organs' users hold the role.
 */
public class LearnActionTest extends ExamTestCase {

	/**
	 * Base 36 keeps the suffix short while still differing between runs; every seeded id and name
	 * is built from it, so tearDown removes exactly these rows.
	 */
	private static final String K = Long.toString(System.nanoTime(), 36);
	private static final String NAME = "测试学习" + K;
	private static final String CLASS = "lc" + K, LAW1 = "la" + K, LAW2 = "lb" + K, ROLE = "r" + K, ORGAN = "o" + K, USER = "u" + K;

	private final List<String> rules = new ArrayList<String>();

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		jdbc.update("INSERT INTO ex_law_class (LAW_CLASS_ID, LAW_CLASS_NAME, PARENT_ID, SORT, TOP) VALUES (?, ?, '1', 0, 1)", CLASS, NAME);
		// LAW1 gets SORT 2 and LAW2 SORT 1; the law picker test expects LAW1's name first in its
		// list.
		jdbc.update("INSERT INTO ex_law (LAW_ID, LAW_NAME, SORT, CONTENT, LAW_CLASS_ID) VALUES (?, ?, 2, '内容', ?)", LAW1, NAME + "法规一", CLASS);
		jdbc.update("INSERT INTO ex_law (LAW_ID, LAW_NAME, SORT, CONTENT, LAW_CLASS_ID) VALUES (?, ?, 1, '内容', ?)", LAW2, NAME + "法规二", CLASS);
		// The organ hangs under organ '1' with LAYER '1999' and holds USER, so a study sent to
		// both organs reaches one role holder in each.
		jdbc.update("INSERT INTO sys_organ (ORGAN_ID, ORGAN_NAME, PARENT_ID, SORT, LAYER, ORGAN_TYPE) VALUES (?, ?, '1', 9, '1999', 1)", ORGAN, NAME + "单位");
		jdbc.update("INSERT INTO sys_user (USER_ID, USER_NAME, STATUS, ORGAN_ID) VALUES (?, ?, 1, ?)", USER, USER, ORGAN);
		jdbc.update("INSERT INTO ex_exam_role (exam_role_id, exam_role_name) VALUES (?, ?)", ROLE, NAME + "角色");
		// Two rows in one statement: both user '1' and USER hold the role.
		jdbc.update("INSERT INTO ex_exam_role_user (exam_role_id, user_id) VALUES (?, '1'), (?, ?)", ROLE, ROLE, USER);
	}

	@Override
	protected void tearDown() throws Exception {
		// NAME is spliced into the SQL text and holds no quote; the LIKE prefix also catches
		// studies renamed to NAME + 改.
		String learns = "(SELECT LEARN_ID FROM ex_learn WHERE SUMMERY LIKE '" + NAME + "%')";
		// Rule ids are read before ex_learn is deleted, because afterwards nothing links them to
		// this run; ids the tests added themselves are deleted too, and a repeated id only deletes
		// zero rows.
		rules.addAll(jdbc.queryForList("SELECT TEST_RULE_ID FROM ex_learn WHERE LEARN_ID IN " + learns, String.class));
		// Attendance and link tables go first, since they refer to the study by LEARN_ID.
		for (String table : new String[] { "ex_attend_learn_user", "ex_attend_learn_organ", "ex_attend_learn_role", "ex_attend_learn_phase" }) {
			jdbc.update("DELETE FROM " + table + " WHERE LEARN_ID IN " + learns);
		}
		jdbc.update("DELETE FROM ex_learn WHERE SUMMERY LIKE ?", NAME + "%");
		for (String rule : rules) {
			jdbc.update("DELETE FROM ex_test_rule_question_type WHERE TEST_RULE_ID = ?", rule);
			jdbc.update("DELETE FROM ex_test_rule WHERE TEST_RULE_ID = ?", rule);
		}
		// Phase books are found by law id, since the phases themselves are deleted by name
		// afterwards.
		jdbc.update("DELETE FROM ex_learn_phase_book WHERE LAW_ID IN (?, ?)", LAW1, LAW2);
		jdbc.update("DELETE FROM ex_learn_phase WHERE PHASE_NAME LIKE ?", NAME + "%");
		jdbc.update("DELETE FROM ex_law WHERE LAW_CLASS_ID = ?", CLASS);
		jdbc.update("DELETE FROM ex_law_class WHERE LAW_CLASS_ID = ?", CLASS);
		jdbc.update("DELETE FROM ex_exam_role_user WHERE exam_role_id = ?", ROLE);
		jdbc.update("DELETE FROM ex_exam_role WHERE exam_role_id = ?", ROLE);
		jdbc.update("DELETE FROM sys_user WHERE USER_ID = ?", USER);
		jdbc.update("DELETE FROM sys_organ WHERE ORGAN_ID = ?", ORGAN);
		super.tearDown();
	}

	/** Starts the next request: no parameters, and an empty Hibernate session as the web filter gives. */
	private void next() {
		request.removeAllParameters();
		// Clearing drops the entities the previous action loaded, so the next action reads what is
		// actually in the tables.
		applicationContext.getBean("sessionFactory", SessionFactory.class).getCurrentSession().clear();
	}

	private String code(ActionProxy proxy) {
		return proxy.getInvocation().getResultCode();
	}

	private String message(ActionProxy proxy) {
		// Returns the messages in List.toString form, so assertions compare against bracketed
		// text.
		return ((ActionSupport) proxy.getAction()).getActionMessages().toString();
	}

	private String savePhase(String name) throws Exception {
		request.setParameter("learnPhase.phaseName", name);
		request.setParameter("learnPhase.description", "说明");
		// Books are sent at indexes 0 and 2 with 1 left empty; the add test expects two book rows
		// and a phase LEARN_HOURS of 7, the sum 3 + 4.
		request.setParameter("learnPhaseBooks[0].lawId.lawId", LAW1);
		request.setParameter("learnPhaseBooks[0].learnHours", "3");
		request.setParameter("learnPhaseBooks[2].lawId.lawId", LAW2);
		request.setParameter("learnPhaseBooks[2].learnHours", "4");
		ActionProxy proxy = run("/phase/learnPhase_save.action");
		// The success message is asserted here, so every caller fails at once if the save was
		// refused.
		assertEquals("[新增学习阶段成功。]", message(proxy));
		next();
		return jdbc.queryForObject("SELECT LEARN_PHASE_ID FROM ex_learn_phase WHERE PHASE_NAME = ?", String.class, name);
	}

	/** Starts a study for both organs and the role, with a rule drawing question types 1 and 3. */
	private String saveLearn(String phaseId) throws Exception {
		request.setParameter("learn.summery", NAME);
		request.setParameter("learn.startTime", "2024-03-01");
		request.setParameter("learn.endTime", "2024-03-31");
		request.setParameter("learn.instroduct", "简介");
		// Role, organ and phase ids go as comma-terminated lists; organs '1' and ORGAN each have
		// one role holder, so two attendance rows result.
		request.setParameter("learnRoleIds", ROLE + ",");
		request.setParameter("organIds", "1," + ORGAN + ",");
		request.setParameter("learnPhaseIds", phaseId + ",");
		request.setParameter("learn.testRuleId.isQuestionType", "1");
		request.setParameter("learn.testRuleId.questionNum", "10");
		// Question types 1 and 3 are sent as two values of one parameter; the start test reads
		// them back as '1,3'.
		request.setParameter("questionTypes", new String[] { "1", "3" });
		ActionProxy proxy = run("/learn/learn_save.action");
		assertEquals("[新增发起学习成功。]", message(proxy));
		assertTrue(((LearnAction) proxy.getAction()).isNeedReload());
		next();
		return jdbc.queryForObject("SELECT LEARN_ID FROM ex_learn WHERE SUMMERY = ?", String.class, NAME);
	}

	private int count(String sql, Object... args) {
		// Unboxing throws if the query returns null, so this suits counts and columns that are
		// never null.
		return jdbc.queryForObject(sql, Integer.class, args).intValue();
	}

	@SuppressWarnings("unchecked")
	public void testLawPickerShowsTheClassTreeAndTheLawsOfAClass() throws Exception {
		assertEquals("success", code(run("/phase/learnPhase_fileMain.action")));
		ActionProxy proxy = run("/phase/learnPhase_fileTree.action");
		assertEquals("json", code(proxy));
		List<Map<String, Object>> roots = (List<Map<String, Object>>) ((LearnPhaseAction) proxy.getAction()).getResultData();
		// The tree's first root lists the seeded class among its children by name.
		assertTrue(roots.get(0).get("children").toString().contains(NAME));

		request.setParameter("lawDto.lawClassId", CLASS);
		request.setParameter("lawClass.lawClassId", CLASS);
		proxy = run("/phase/learnPhase_fileList.action");
		LearnPhaseAction action = (LearnPhaseAction) proxy.getAction();
		assertEquals(NAME, action.getLawClass().getLawClassName());
		List<String> names = new ArrayList<String>();
		for (Law law : action.getLawList()) {
			names.add(law.getLawName());
		}
		// Only the two seeded laws are expected, LAW1's name first.
		assertEquals("[" + NAME + "法规一, " + NAME + "法规二]", names.toString());
	}

	public void testAddListAndViewAPhase() throws Exception {
		assertEquals("success", code(run("/phase/learnPhase_add.action")));
		String id = savePhase(NAME + "阶段");
		// LEARN_HOURS is the sum of the two books' hours, 3 + 4 = 7.
		assertEquals(7, count("SELECT LEARN_HOURS FROM ex_learn_phase WHERE LEARN_PHASE_ID = ?", id));
		assertEquals("1", jdbc.queryForObject("SELECT CREATE_ORGAN_ID FROM ex_learn_phase WHERE LEARN_PHASE_ID = ?", String.class, id));
		assertEquals(2, count("SELECT COUNT(*) FROM ex_learn_phase_book WHERE LEARN_PHASE_ID = ?", id));

		// The filter NAME also finds the phase named NAME + 阶段, so the name match is not exact.
		request.setParameter("learnPhase.phaseName", NAME);
		List<LearnPhase> found = ((LearnPhaseAction) run("/phase/learnPhase_list.action").getAction()).getLearnPhaseList();
		assertEquals(1, found.size());
		assertEquals(id, found.get(0).getLearnPhaseId());

		next();
		request.setParameter("learnPhase.learnPhaseId", id);
		LearnPhase phase = ((LearnPhaseAction) run("/phase/learnPhase_detail.action").getAction()).getLearnPhase();
		assertEquals("说明", phase.getDescription());
		assertEquals(2, phase.getLearnPhaseBooks().size());
	}

	public void testEditUpdateAndDeleteAPhase() throws Exception {
		String id = savePhase(NAME + "阶段");
		request.setParameter("learnPhase.learnPhaseId", id);
		ActionProxy proxy = run("/phase/learnPhase_edit.action");
		assertEquals("success", code(proxy));
		assertEquals(NAME + "阶段", ((LearnPhaseAction) proxy.getAction()).getLearnPhase().getPhaseName());

		next();
		request.setParameter("learnPhase.learnPhaseId", id);
		request.setParameter("learnPhase.phaseName", NAME + "阶段改");
		// The update sends one book, LAW2 for 5 hours; the old books are replaced, so the phase
		// total becomes 5 and queryForObject finds a single book row.
		request.setParameter("learnPhaseBooks[0].lawId.lawId", LAW2);
		request.setParameter("learnPhaseBooks[0].learnHours", "5");
		assertEquals("[编辑学习阶段成功。]", message(run("/phase/learnPhase_update.action")));
		assertEquals(NAME + "阶段改", jdbc.queryForObject("SELECT PHASE_NAME FROM ex_learn_phase WHERE LEARN_PHASE_ID = ?", String.class, id));
		assertEquals(5, count("SELECT LEARN_HOURS FROM ex_learn_phase WHERE LEARN_PHASE_ID = ?", id));
		assertEquals(LAW2, jdbc.queryForObject("SELECT LAW_ID FROM ex_learn_phase_book WHERE LEARN_PHASE_ID = ?", String.class, id));

		next();
		request.setParameter("deleteIds", id);
		assertEquals("[删除学习阶段信息成功。]", message(run("/phase/learnPhase_delete.action")));
		// Deleting the phase also removes its book rows.
		assertEquals(0, count("SELECT COUNT(*) FROM ex_learn_phase WHERE LEARN_PHASE_ID = ?", id));
		assertEquals(0, count("SELECT COUNT(*) FROM ex_learn_phase_book WHERE LEARN_PHASE_ID = ?", id));
	}

	@SuppressWarnings("unchecked")
	public void testStartListAndViewAStudy() throws Exception {
		ActionProxy proxy = run("/learn/learn_add.action");
		assertEquals("success", code(proxy));
		// The add page puts three question types and organType 0 into request attributes, while
		// the detail page at the end puts four.
		List<QuestionType> types = (List<QuestionType>) request.getAttribute("questionTypeList");
		assertEquals(3, types.size());
		assertEquals(0, request.getAttribute("organType"));

		assertEquals("success", code(run("/learn/learn_selectExamRoleMain.action")));
		List<String> roles = new ArrayList<String>();
		for (ExamRole role : (List<ExamRole>) request.getAttribute("examRoleList")) {
			roles.add(role.getExamRoleId());
		}
		assertTrue(roles.contains(ROLE));
		assertEquals("success", code(run("/learn/learn_selectLearnPhaseMain.action")));
		String phaseId = savePhase(NAME + "阶段");
		request.setParameter("learnPhase.phaseName", NAME);
		List<LearnPhase> phases = ((LearnAction) run("/learn/learn_selectLearnPhase.action").getAction()).getLearnPhaseList();
		assertEquals(phaseId, phases.get(0).getLearnPhaseId());
		next();

		String id = saveLearn(phaseId);
		// One attendance row per role holder in the chosen organs, user '1' and USER, both
		// starting at LEARN_STATUS 1 and TEST_STATUS 1.
		assertEquals(2, count("SELECT COUNT(*) FROM ex_attend_learn_user WHERE LEARN_ID = ? AND LEARN_STATUS = 1 AND TEST_STATUS = 1", id));
		assertEquals(1, count("SELECT COUNT(*) FROM ex_attend_learn_phase WHERE LEARN_ID = ? AND LEARN_PHASE_ID = ?", id, phaseId));
		assertEquals("1,3", jdbc.queryForObject("SELECT GROUP_CONCAT(t.QUESTION_TYPE_ID ORDER BY t.QUESTION_TYPE_ID) FROM ex_test_rule_question_type t "
				+ "JOIN ex_learn l ON l.TEST_RULE_ID = t.TEST_RULE_ID WHERE l.LEARN_ID = ?", String.class, id));

		// Each search row holds creator name, summary, creating organ name, start and end, and
		// expected gives how often this study should appear. The first matches on summary and the
		// exact period, and the second on fragments of the creator's and creating organ's names.
		// The third fails by asking for a start one day later, and the fourth by naming a
		// different organ.
		String[][] searches = { { "", NAME, "", "2024-03-01", "2024-03-31" }, { "管理", "", "监督", "", "" }, { "", NAME, "", "2024-03-02", "" }, { "", NAME, "别的单位", "", "" } };
		int[] expected = { 1, 1, 0, 0 };
		for (int i = 0; i < searches.length; i++) {
			request.setParameter("learnDto.learn.createUser.userInfo.name", searches[i][0]);
			request.setParameter("learnDto.learn.summery", searches[i][1]);
			request.setParameter("learnDto.learn.createOrgan.organName", searches[i][2]);
			request.setParameter("learnDto.learn.startTime", searches[i][3]);
			request.setParameter("learnDto.learn.endTime", searches[i][4]);
			int n = 0;
			for (Learn learn : ((LearnAction) run("/learn/learn_list.action").getAction()).getLearnList()) {
				n += id.equals(learn.getLearnId()) ? 1 : 0;
			}
			assertEquals("search " + i, expected[i], n);
			// Resets the parameters so that no search field leaks into the next row's query.
			next();
		}

		request.setParameter("learn.learnId", id);
		LearnAction action = (LearnAction) run("/learn/learn_detail.action").getAction();
		assertEquals(NAME, action.getLearn().getSummery());
		// The rule keeps the two question types the study was started with.
		assertEquals(2, action.getTestRule().getTestRuleQuestionTypes().size());
		assertEquals(4, ((List<?>) request.getAttribute("questionTypeList")).size());
	}

	public void testEditUpdateAndDeleteAStudy() throws Exception {
		String phaseId = savePhase(NAME + "阶段");
		String id = saveLearn(phaseId);
		// The rule id is recorded before the update as well as after, so tearDown deletes it even
		// if the update points the study at another rule.
		rules.add(jdbc.queryForObject("SELECT TEST_RULE_ID FROM ex_learn WHERE LEARN_ID = ?", String.class, id));
		request.setParameter("learn.learnId", id);
		LearnAction action = (LearnAction) run("/learn/learn_edit.action").getAction();
		// Edit returns the ids in the same comma-terminated form that saveLearn sent; splitting
		// the organ ids gives both organs.
		assertEquals(ROLE + ",", action.getLearnRoleIds());
		assertEquals(phaseId + ",", action.getLearnPhaseIds());
		assertEquals(2, action.getOrganIds().split(",").length);

		next();
		String other = savePhase(NAME + "阶段二");
		request.setParameter("learn.learnId", id);
		request.setParameter("learn.summery", NAME + "改");
		request.setParameter("learnRoleIds", ROLE + ",");
		// Only ORGAN is sent now, so USER becomes the single attendee, which queryForObject checks
		// by finding exactly one row.
		request.setParameter("organIds", ORGAN + ",");
		request.setParameter("learnPhaseIds", phaseId + "," + other + ",");
		request.setParameter("learn.testRuleId.isQuestionType", "1");
		request.setParameter("questionTypes", "2");
		assertEquals("[编辑发起学习成功。]", message(run("/learn/learn_update.action")));
		assertEquals(NAME + "改", jdbc.queryForObject("SELECT SUMMERY FROM ex_learn WHERE LEARN_ID = ?", String.class, id));
		assertEquals(USER, jdbc.queryForObject("SELECT USER_ID FROM ex_attend_learn_user WHERE LEARN_ID = ?", String.class, id));
		assertEquals(2, count("SELECT COUNT(*) FROM ex_attend_learn_phase WHERE LEARN_ID = ?", id));
		assertEquals("2", jdbc.queryForObject("SELECT t.QUESTION_TYPE_ID FROM ex_test_rule_question_type t "
				+ "JOIN ex_learn l ON l.TEST_RULE_ID = t.TEST_RULE_ID WHERE l.LEARN_ID = ?", String.class, id));

		next();
		rules.add(jdbc.queryForObject("SELECT TEST_RULE_ID FROM ex_learn WHERE LEARN_ID = ?", String.class, id));
		// With no deleteIds the delete only reports a message asking for a study to be ticked.
		assertEquals("[请勾选需要删除的发起学习]", message(run("/learn/learn_delete.action")));
		request.setParameter("deleteIds", id);
		ActionProxy proxy = run("/learn/learn_delete.action");
		assertEquals("redirectActionResult", code(proxy));
		assertTrue(message(proxy).contains("成功"));
		assertEquals(0, count("SELECT COUNT(*) FROM ex_learn WHERE LEARN_ID = ?", id));
		assertEquals(0, count("SELECT COUNT(*) FROM ex_attend_learn_user WHERE LEARN_ID = ?", id));
	}

	public void testAStudyMayStartWithoutOrgans() throws Exception {
		String phaseId = savePhase(NAME + "阶段");
		request.setParameter("learn.summery", NAME);
		request.setParameter("learnRoleIds", ROLE + ",");
		request.setParameter("learnPhaseIds", phaseId + ",");
		request.setParameter("learn.testRuleId.isQuestionType", "0");
		// Without organIds and with isQuestionType 0 the study is still saved, but no attendance
		// rows are made.
		assertEquals("[新增发起学习成功。]", message(run("/learn/learn_save.action")));
		assertEquals(0, count("SELECT COUNT(*) FROM ex_attend_learn_user u JOIN ex_learn l ON l.LEARN_ID = u.LEARN_ID WHERE l.SUMMERY = ?", NAME));
	}

	@SuppressWarnings("unchecked")
	public void testStartedStudyKeepsItsPhaseAndCountsItsProgress() throws Exception {
		String phaseId = savePhase(NAME + "阶段");
		String id = saveLearn(phaseId);
		// USER now has progress; from here editing and deleting the study, and editing and
		// deleting the phase it uses, are all refused.
		jdbc.update("UPDATE ex_attend_learn_user SET LEARN_STATUS = 2, TEST_STATUS = 3 WHERE LEARN_ID = ? AND USER_ID = ?", id, USER);

		request.setParameter("learn.learnId", id);
		ActionProxy proxy = run("/learn/learn_queryLearnDesc.action");
		Map<String, List<Object[]>> counts = (Map<String, List<Object[]>>) request.getAttribute("learnCountMap");
		assertEquals(2, counts.size());
		// learnCountMap is keyed by organ name, with one row per role; the two rows differ only
		// where the statuses differ: USER's 1 moves from the third to the fourth slot for
		// LEARN_STATUS 2, and from the seventh to the ninth for TEST_STATUS 3.
		assertEquals("[" + NAME + "角色, 1, 0, 1, 0, 1, 0, 0, 1]", Arrays.toString(counts.get(NAME + "单位").get(0)));
		assertEquals("[" + NAME + "角色, 1, 1, 0, 0, 1, 1, 0, 0]", Arrays.toString(counts.get("市安全生产监督管理局").get(0)));

		next();
		request.setParameter("learn.learnId", id);
		proxy = run("/learn/learn_edit.action");
		assertEquals("redirectActionResult", code(proxy));
		assertEquals("[已经有人参加学习，不能编辑]", message(proxy));
		next();
		request.setParameter("deleteIds", id);
		assertTrue(message(run("/learn/learn_delete.action")).contains("已经有人参加学习，不能删除"));
		assertEquals(1, count("SELECT COUNT(*) FROM ex_learn WHERE LEARN_ID = ?", id));

		next();
		request.setParameter("learnPhase.learnPhaseId", phaseId);
		// A phase used by a started study cannot be edited or deleted either, and its row stays.
		assertEquals("[已经有人参加学习，不能编辑]", message(run("/phase/learnPhase_edit.action")));
		next();
		request.setParameter("deleteIds", phaseId);
		assertEquals("[删除不成功，学习阶段已使用该信息]", message(run("/phase/learnPhase_delete.action")));
		assertEquals(1, count("SELECT COUNT(*) FROM ex_learn_phase WHERE LEARN_PHASE_ID = ?", phaseId));
	}
}
