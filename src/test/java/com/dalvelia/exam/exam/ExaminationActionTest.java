/*
 * Drives the examination, exam-organ-role and exam-user actions through ExamTestCase and checks
 * them on both the actions and the tables. setUp first clears leftovers, then seeds two organs
 * under organ "1", two exam roles and four active users with user info and role membership, all
 * with ids beginning with xt; tearDown clears them again. Every exam is saved under a name unique
 * to the run, so it can be found and deleted by name. Each action goes through action(), which
 * resets Hibernate's cached state and the request parameters so consecutive calls act like
 * separate requests.
 */
package com.dalvelia.exam.exam;

import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.exam.exam.action.ExamOrganRoleAction;
import com.dalvelia.exam.exam.action.ExamUserAction;
import com.dalvelia.exam.exam.action.ExaminationAction;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.ExamUserState;
import com.opensymphony.xwork2.ActionProxy;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Organs xtA and xtB under the seeded organ "1"; role xtR1 holds users xtA1 and xtB1, role xtR2
 * holds xtA2 and xtB2 (the letter is the user's organ).
 */
public class ExaminationActionTest extends ExamTestCase {

	/**
	 * nanoTime makes the name unique per run, so EXAM_IDS only finds exams made here.
	 */
	private static final String NAME = "测试考试" + System.nanoTime();
	/**
	 * Built by concatenation rather than a bound parameter so cleanUp can nest it as a subquery.
	 */
	private static final String EXAM_IDS = "SELECT EXAMINATION_ID FROM ex_examination WHERE EXAMINATION_NAME = '" + NAME + "'";
	/**
	 * Joins each exam user to its exam organ and exam organ role to read back the organ id and
	 * role id.
	 */
	private static final String USERS = "SELECT u.USER_ID, o.ORGAN_ID, r.EXAM_ROLE_ID FROM ex_exam_user u JOIN ex_exam_organ o ON o.EXAM_ORGAN_ID = u.EXAM_ORGAN_ID"
			+ " JOIN ex_exam_organ_role r ON r.EXAM_ORGAN_ROLE_ID = u.EXAM_ORGAN_ROLE_ID WHERE u.EXAMINATION_ID = ?";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Clearing first removes rows that a run stopped before tearDown may have left, which
		// would otherwise clash with the inserts.
		cleanUp();
		for (String organ : new String[] { "xtA", "xtB" }) {
			jdbc.update("INSERT INTO sys_organ (ORGAN_ID, ORGAN_NAME, PARENT_ID, SORT, LAYER, DISTRICT_CODE, INDUSTRY_CODE, ORGAN_TYPE) VALUES (?, ?, '1', 9, '1', '1', '2', 0)", organ, organ + "单位");
		}
		for (String role : new String[] { "xtR1", "xtR2" }) {
			jdbc.update("INSERT INTO ex_exam_role (exam_role_id, exam_role_name, TOTAL, PASS, BASIC, INDUSTRY, PERSONNEL) VALUES (?, ?, 10, 6, 50, 30, 20)", role, role);
			for (String organ : new String[] { "xtA", "xtB" }) {
				// The user id is the organ plus the role's digit: "xtA" + "xtR1".substring(3)
				// gives "xtA1".
				String user = organ + role.substring(3);
				// STATUS 1 is ACTIVE by UserStatus's ordinal.
				jdbc.update("INSERT INTO sys_user (USER_ID, USER_NAME, STATUS, ORGAN_ID) VALUES (?, ?, 1, ?)", user, user, organ);
				jdbc.update("INSERT INTO sys_user_info (USER_INFO_ID, USER_ID, ORGAN_ID, NAME) VALUES (?, ?, ?, ?)", user, user, organ, "考生" + user);
				jdbc.update("INSERT INTO ex_exam_role_user (exam_role_id, user_id) VALUES (?, ?)", role, user);
			}
		}
	}

	@Override
	protected void tearDown() throws Exception {
		cleanUp();
		super.tearDown();
	}

	private void cleanUp() {
		String examUsers = "SELECT EXAM_USER_ID FROM ex_exam_user WHERE EXAMINATION_ID IN (" + EXAM_IDS + ")";
		// State rows are reached only through ex_exam_user, so they go before it.
		jdbc.update("DELETE FROM ex_exam_user_state WHERE EXAM_USER_ID IN (" + examUsers + ")");
		for (String table : new String[] { "ex_history_paper", "ex_exam_user", "ex_exam_organ", "ex_exam_organ_role" }) {
			// Exam-scoped tables go first, since EXAM_IDS needs the ex_examination rows still
			// present.
			jdbc.update("DELETE FROM " + table + " WHERE EXAMINATION_ID IN (" + EXAM_IDS + ")");
		}
		// Deleted only after all the subqueries above that read it.
		jdbc.update("DELETE FROM ex_examination WHERE EXAMINATION_NAME = ?", NAME);
		jdbc.update("DELETE FROM ex_paper WHERE PAPER_ID = 'xtP'");
		jdbc.update("DELETE FROM ex_question_questioncategory WHERE QUESTION_ID LIKE 'xtQ%'");
		jdbc.update("DELETE FROM ex_question WHERE question_id LIKE 'xtQ%'");
		// Role links go before roles, and user info before users before organs.
		jdbc.update("DELETE FROM ex_exam_role_user WHERE exam_role_id LIKE 'xtR%'");
		jdbc.update("DELETE FROM ex_exam_role WHERE exam_role_id LIKE 'xtR%'");
		jdbc.update("DELETE FROM sys_user_info WHERE USER_ID LIKE 'xt%'");
		jdbc.update("DELETE FROM sys_user WHERE USER_ID LIKE 'xt%'");
		jdbc.update("DELETE FROM sys_organ WHERE ORGAN_ID LIKE 'xt%'");
	}

	/** Runs uri as a new request: its own Hibernate session state, then no parameters left. */
	private ActionProxy action(String uri, String result) throws Exception {
		// false takes the session bound for this test rather than opening one; clearing it makes
		// the action reload rows, so changes made through jdbc are seen.
		SessionFactoryUtils.getSession(applicationContext.getBean("sessionFactory", SessionFactory.class), false).clear();
		ActionProxy proxy = run(uri);
		assertEquals(result, proxy.getInvocation().getResultCode());
		// Without this the next call would inherit these parameters.
		request.removeAllParameters();
		return proxy;
	}

	/**
	 * Submits the exam form to uri, adding when examinationId is null and editing otherwise, with
	 * today as start and a far-off end.
	 */
	private String save(String uri, List<String> roles, List<String> organs, String examinationId) throws Exception {
		if (examinationId != null) {
			request.setParameter("examination.examinationId", examinationId);
		}
		request.setParameter("examination.examinationName", NAME);
		request.setParameter("examination.examnationType", "1");
		request.setParameter("examination.fetchType", "1");
		request.setParameter("examination.startTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		request.setParameter("examination.endTime", "2099-12-31");
		// Roles and organs go as multi-valued parameters, one value per id.
		request.setParameter("examRole", roles.toArray(new String[0]));
		request.setParameter("examOrgans", organs.toArray(new String[0]));
		action(uri, "redirectActionResult");
		// queryForObject fails unless exactly one exam has the name, so editing must not add a
		// second.
		return jdbc.queryForObject(EXAM_IDS, String.class);
	}

	/** The exam's users as "user organ role" strings. */
	private Set<String> examUsers(String examinationId) {
		Set<String> users = new HashSet<String>();
		for (Map<String, Object> row : jdbc.queryForList(USERS, examinationId)) {
			// For example "xtA1 xtA xtR1"; a set, so row order does not matter.
			users.add(row.get("USER_ID") + " " + row.get("ORGAN_ID") + " " + row.get("EXAM_ROLE_ID"));
		}
		return users;
	}

	private String examUserId(String examinationId, String userId) {
		// Fails unless the user has exactly one row in the exam.
		return jdbc.queryForObject("SELECT EXAM_USER_ID FROM ex_exam_user WHERE EXAMINATION_ID = ? AND USER_ID = ?", String.class, examinationId, userId);
	}

	@SuppressWarnings("unchecked")
	public void testTreeShowsMyOrganThenItsChildren() throws Exception {
		// Without parentId the first root's first child is organ "1", flagged as loadable.
		List<Map<String, Object>> roots = (List<Map<String, Object>>) ((ExaminationAction) action("/exam/examination_tree.action", "json").getAction()).getResultData();
		Map<String, Object> mine = ((List<Map<String, Object>>) roots.get(0).get("children")).get(0);
		assertEquals("1", ((Map<String, Object>) mine.get("data")).get("id"));
		assertEquals(true, ((Map<String, Object>) mine.get("property")).get("loadable"));

		request.setParameter("parentId", "1");
		List<Map<String, Object>> children = (List<Map<String, Object>>) ((ExaminationAction) action("/exam/examination_tree.action", "json").getAction()).getResultData();
		Set<Object> ids = new HashSet<Object>();
		for (Map<String, Object> child : children) {
			ids.add(((Map<String, Object>) child.get("data")).get("id"));
		}
		// containsAll, since organ "1" may have other children besides the seeded ones.
		assertTrue(ids.containsAll(Arrays.asList("xtA", "xtB")));
	}

	@SuppressWarnings("unchecked")
	public void testAjaxCheckComparesTheRoleRulesWithTheBank() throws Exception {
		// Five questions in each of categories 2, 3 and 4.
		for (String category : new String[] { "2", "3", "4" }) {
			for (int i = 0; i < 5; i++) {
				jdbc.update("INSERT INTO ex_question (question_id, content, state) VALUES (?, '测试题', 1)", "xtQ" + category + i);
				jdbc.update("INSERT INTO ex_question_questioncategory (QUESTION_ID, QUESTION_CATEGORY_ID) VALUES (?, ?)", "xtQ" + category + i, category);
			}
		}
		request.setParameter("examRoleStr", "xtR1,xtR2");
		Map<String, Object> result = (Map<String, Object>) ((ExaminationAction) action("/exam/examination_ajaxCheck.action", "json").getAction()).getResultData();
		// With the seeded rules, total 10 per role, the bank has enough questions.
		assertEquals("true", result.get("flag"));

		// Counts question links in category 3 and in every category whose LAYER starts with its
		// layer.
		long industry = jdbc.queryForObject("SELECT COUNT(*) FROM ex_question_questioncategory q JOIN ex_question_category c ON c.QUESTION_CATEGORY_ID = q.QUESTION_CATEGORY_ID"
				+ " WHERE c.LAYER LIKE CONCAT((SELECT LAYER FROM ex_question_category WHERE QUESTION_CATEGORY_ID = '3'), '%')", Long.class);
		// xtR2 now wants all of its questions from the industry share, and one more than that
		// count, so the check must fail.
		jdbc.update("UPDATE ex_exam_role SET TOTAL = ?, BASIC = 0, INDUSTRY = 100, PERSONNEL = 0 WHERE exam_role_id = 'xtR2'", industry + 1);
		request.setParameter("examRoleStr", "xtR1,xtR2");
		result = (Map<String, Object>) ((ExaminationAction) action("/exam/examination_ajaxCheck.action", "json").getAction()).getResultData();
		assertEquals("false", result.get("flag"));
	}

	public void testAddListEditAndDeleteAnExamWithItsUsers() throws Exception {
		action("/exam/examination_main.action", "main");
		action("/exam/examination_add.action", "add");
		// One role and one organ give one exam user, xtA1.
		String id = save("/exam/examination_adding.action", Arrays.asList("xtR1"), Arrays.asList("xtA"), null);
		assertEquals(new HashSet<String>(Arrays.asList("xtA1 xtA xtR1")), examUsers(id));
		// fetchType 1 saves no paper.
		assertNull(jdbc.queryForObject("SELECT PAPER_ID FROM ex_examination WHERE EXAMINATION_ID = ?", String.class, id));

		// start before tomorrow, end after today
		request.setParameter("examinationDto.examinationName", NAME);
		request.setParameter("examinationDto.startTimes", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)));
		request.setParameter("examinationDto.endTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		assertEquals(1, ((ExaminationAction) action("/exam/examination_list.action", "list").getAction()).getExaminationList().size());

		request.setParameter("examinationId", id);
		ExaminationAction edit = (ExaminationAction) action("/exam/examination_edit.action", "edit").getAction();
		// edit reports the saved roles and organs as id lists.
		assertEquals(Arrays.asList("xtR1"), edit.getExamRList());
		assertEquals(Arrays.asList("xtA"), edit.getExamOrgans());
		request.setParameter("examinationId", id);
		// detail resolves organ ids to names.
		assertEquals(Arrays.asList("xtA单位"), ((ExaminationAction) action("/exam/examination_detail.action", "detail").getAction()).getOrganNames());

		// a new role and a new organ at once: every role meets every organ, also users without user info
		jdbc.update("DELETE FROM sys_user_info WHERE USER_ID IN ('xtA2', 'xtB2')");
		save("/exam/examination_editing.action", Arrays.asList("xtR1", "xtR2"), Arrays.asList("xtA", "xtB"), id);
		// Each user joins under its own organ and role: four rows, including xtA2 and xtB2, whose
		// user info was just deleted.
		assertEquals(new HashSet<String>(Arrays.asList("xtA1 xtA xtR1", "xtB1 xtB xtR1", "xtA2 xtA xtR2", "xtB2 xtB xtR2")), examUsers(id));

		// dropping a role drops its users, with their state history
		request.setParameter("examUserId", examUserId(id, "xtA1"));
		// State 2 gives xtA1 a state history row that dropping xtR1 must also delete.
		request.setParameter("state", "2");
		action("/exam/examUser_updatState.action", "json");
		save("/exam/examination_editing.action", Arrays.asList("xtR2"), Arrays.asList("xtA", "xtB"), id);
		assertEquals(new HashSet<String>(Arrays.asList("xtA2 xtA xtR2", "xtB2 xtB xtR2")), examUsers(id));

		// xtB2 gets state history too, which the delete must remove along with the exam.
		request.setParameter("examUserId", examUserId(id, "xtB2"));
		request.setParameter("state", "3");
		action("/exam/examUser_updatState.action", "json");
		request.setParameter("examinationIds", id);
		ExaminationAction delete = (ExaminationAction) action("/exam/examination_delete.action", "redirectActionResult").getAction();
		// delete reports success through an action message.
		assertEquals("删除考试信息成功。", delete.getActionMessages().iterator().next());
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ex_examination WHERE EXAMINATION_ID = ?", Integer.class, id).intValue());
	}

	public void testDeleteIsRefusedOnceSomeoneTookTheExam() throws Exception {
		String id = save("/exam/examination_adding.action", Arrays.asList("xtR1"), Arrays.asList("xtA"), null);
		// A history paper for the exam marks it as taken.
		jdbc.update("INSERT INTO ex_history_paper (PAPER_ID, examination_id) VALUES ('xtHP', ?)", id);
		request.setParameter("examinationIds", id);
		ExaminationAction delete = (ExaminationAction) action("/exam/examination_delete.action", "redirectActionResult").getAction();
		assertTrue(delete.getActionMessages().iterator().next().contains("不能删除"));
		// The exam row remains.
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ex_examination WHERE EXAMINATION_ID = ?", Integer.class, id).intValue());
	}

	@SuppressWarnings("unchecked")
	public void testRuleOfARoleAndParticipationJobs() throws Exception {
		// One role across two organs gives xtA1 and xtB1.
		String id = save("/exam/examination_adding.action", Arrays.asList("xtR1"), Arrays.asList("xtA", "xtB"), null);
		request.setParameter("examOrganRole.examination.examinationId", id);
		request.setParameter("examOrganRole.examRole.examRoleId", "xtR1");
		// edit finds the exam organ role for this exam and role, whose id the update then needs.
		String eorId = ((ExamOrganRoleAction) action("/exam/examOrganRole_edit.action", "edit").getAction()).getExamOrganRole().getExamOrganRoleId();
		assertNotNull(request.getAttribute("map"));
		request.setParameter("examOrganRole.examOrganRoleId", eorId);
		// All five rule fields are set to 25 and checked through both the table and detail.
		for (String field : new String[] { "total", "pass", "basic", "industry", "personnel" }) {
			request.setParameter("examOrganRole." + field, "25");
		}
		assertEquals("更新成功", ((ExamOrganRoleAction) action("/exam/examOrganRole_editing.action", "edit").getAction()).getUpdateMsg());
		assertEquals(25, jdbc.queryForObject("SELECT TOTAL FROM ex_exam_organ_role WHERE EXAM_ORGAN_ROLE_ID = ?", Integer.class, eorId).intValue());
		request.setParameter("examOrganRole.examination.examinationId", id);
		request.setParameter("examOrganRole.examRole.examRoleId", "xtR1");
		assertEquals(25, ((ExamOrganRoleAction) action("/exam/examOrganRole_detail.action", "detail").getAction()).getExamOrganRole().getTotal().intValue());

		request.setParameter("examinationId", id);
		ExamUserAction detail = (ExamUserAction) action("/exam/examUser_detail.action", "detail").getAction();
		// Two users in total; the first of the two count entries holds one of them.
		assertEquals(2, detail.getCount().intValue());
		assertEquals(2, detail.getExamUsersCountList().size());
		assertEquals(1, detail.getExamUsersCountList().get(0).getExamUsers().intValue());

		String examUserId = examUserId(id, "xtA1");
		request.setParameter("examUserId", examUserId);
		request.setParameter("state", "0");
		// updatState answers with a one-element list holding true.
		assertEquals(Arrays.asList(true), ((ExamUserAction) action("/exam/examUser_updatState.action", "json").getAction()).getResultData());
		// Backdating the first state by a minute keeps the two history rows apart in time, so the
		// newer state 5 is listed first below.
		jdbc.update("UPDATE ex_exam_user_state SET CREATE_TIME = CREATE_TIME - INTERVAL 1 MINUTE WHERE EXAM_USER_ID = ?", examUserId);
		request.setParameter("examUserId", examUserId);
		// updateUserState answers with the add form.
		action("/exam/examUser_updateUserState.action", "add");
		request.setParameter("examUserId", examUserId);
		request.setParameter("state", "5");
		// State 5 for a future period; adding asks the page to reload and writes the state onto
		// the exam user.
		request.setParameter("examUserState.startTime", "2099-01-01");
		request.setParameter("examUserState.endTime", "2099-01-31");
		action("/exam/examUser_adding.action", "add");
		assertEquals("true", request.getAttribute("needReload"));
		assertEquals(5, jdbc.queryForObject("SELECT STATE FROM ex_exam_user WHERE EXAM_USER_ID = ?", Integer.class, examUserId).intValue());

		request.setParameter("examUserId", examUserId);
		action("/exam/examUser_state.action", "success");
		List<ExamUserState> history = (List<ExamUserState>) request.getAttribute("eus");
		// Newest first: state 5, then the earlier 0.
		assertEquals(Arrays.asList(5, 0), Arrays.asList(history.get(0).getState(), history.get(1).getState()));
		// The modifier is the signed-in user "1".
		assertEquals("1", history.get(0).getModifyUser().getUserId());
		assertNotNull(history.get(0).getStartTime());

		request.setParameter("examinationId", id);
		// Restricts the view to the exam organ of xtA.
		request.setParameter("examOrganId", jdbc.queryForObject("SELECT EXAM_ORGAN_ID FROM ex_exam_organ WHERE EXAMINATION_ID = ? AND ORGAN_ID = 'xtA'", String.class, id));
		ExamUserAction view = (ExamUserAction) action("/exam/examUser_showOrganRoleView.action", "success").getAction();
		List<ExamUser> users = view.getExamUsersList().get(0).getExamUserList();
		assertEquals(Arrays.asList("xtA1"), Arrays.asList(users.get(0).getUserName()));
		// One user of that organ is in state 5, counted as numFive.
		assertEquals(1, view.getExamRoleSateList().get(0).getNumFive().intValue());
	}

	/**
	 * The list right after saving a fixed-paper exam names its paper; it posts the ticked rows as
	 * one comma-separated examinationIds (js/pickIds.js), the form that delete splits.
	 */
	public void testListAfterSavingNamesThePaperAndTicksRowsForOneExaminationIds() throws Exception {
		// The fixed paper that the saved exam points at through fetchType 2.
		jdbc.update("INSERT INTO ex_paper (PAPER_ID, PAPER_NAME) VALUES ('xtP', ?)", NAME + "卷");
		// Goes through the real web application as user "1", submitting the form as query
		// parameters.
		String list = page("1", "/exam/examination_adding.action?examination.fetchType=2&examination.paper.paperId=xtP&examination.examnationType=1"
				+ "&examination.startTime=2026-01-01&examination.endTime=2099-12-31&examination.examinationName=" + URLEncoder.encode(NAME, "UTF-8"));
		assertTrue(list.contains("指定试卷 " + NAME + "卷"));
		// Each row's checkbox carries the exam id as its value.
		assertTrue(list.contains("<input type=\"checkbox\" class=\"pick\" value=\"" + jdbc.queryForObject(EXAM_IDS, String.class) + "\"/>"));
		assertTrue(list.contains("<input type=\"hidden\" name=\"examinationIds\"/>"));
	}
}
