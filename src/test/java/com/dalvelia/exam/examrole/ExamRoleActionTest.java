/*
 * Drives the exam-role actions end to end through run() and checks each outcome twice: on the
 * returned action or request attributes, and directly in the tables through jdbc. A test sets
 * parameters on the shared mock request, runs an action URI and asserts its result code. The
 * request is then cleared, so the next call starts from an empty form. Every row a test makes
 * carries a name starting with NAME or the fixed user id xtU, and tearDown removes exactly those.
 * Two tests render whole pages with page() and search the HTML.
 */
package com.dalvelia.exam.examrole;

import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.exam.examrole.action.ExamRoleAction;
import com.dalvelia.platform.permission.user.domain.User;
import com.opensymphony.xwork2.ActionProxy;

import org.apache.commons.lang3.StringEscapeUtils;

import java.net.URLEncoder;
import java.util.Map;

public class ExamRoleActionTest extends ExamTestCase {

	/**
	 * The nanoTime suffix makes the prefix unique per run, so each LIKE NAME + "%" in tearDown
	 * matches only rows made by this run, renamed ones ("改") included.
	 */
	private static final String NAME = "测试角色" + System.nanoTime();

	@Override
	protected void tearDown() throws Exception {
		// Rows that point at a role (organ roles, role users) go before ex_exam_role, and
		// sys_user_info goes before sys_user. The organ-role row is matched by EXAM_ROLE_NAME,
		// which the delete test sets to NAME.
		jdbc.update("DELETE FROM ex_exam_organ_role WHERE EXAM_ROLE_NAME LIKE ?", NAME + "%");
		jdbc.update("DELETE FROM ex_exam_role_user WHERE user_id = 'xtU'");
		jdbc.update("DELETE FROM ex_exam_role WHERE exam_role_name LIKE ?", NAME + "%");
		jdbc.update("DELETE FROM sys_user_info WHERE USER_ID = 'xtU'");
		jdbc.update("DELETE FROM sys_user WHERE USER_ID = 'xtU'");
		super.tearDown();
	}

	/**
	 * Clearing the parameters after every run matters because the request object is shared across
	 * calls in one test; a leftover examRoleId or deleteIds would be posted again to the next
	 * action.
	 */
	private ExamRoleAction action(String uri, String result) throws Exception {
		ActionProxy proxy = run(uri);
		assertEquals(result, proxy.getInvocation().getResultCode());
		request.removeAllParameters();
		return (ExamRoleAction) proxy.getAction();
	}

	/**
	 * Posts a complete add form and then looks up the new id by name. queryForObject throws unless
	 * exactly one row has that name, so each call in a test must use a distinct name.
	 */
	private String addRole(String name) throws Exception {
		request.setParameter("examRole.examRoleName", name);
		request.setParameter("examRole.total", "20");
		request.setParameter("examRole.pass", "12");
		request.setParameter("examRole.basic", "50");
		request.setParameter("examRole.industry", "30");
		request.setParameter("examRole.personnel", "20");
		action("/examrole/examRole_adding.action", "redirectActionResult");
		return jdbc.queryForObject("SELECT exam_role_id FROM ex_exam_role WHERE exam_role_name = ?", String.class, name);
	}

	public void testAddListEditDetailChooseAndDeleteARole() throws Exception {
		action("/examrole/examRole_main.action", "main");
		action("/examrole/examRole_add.action", "add");
		// The add page must expose a "map" request attribute with a "personnel" key.
		assertTrue(((Map<?, ?>) request.getAttribute("map")).containsKey("personnel"));
		String id = addRole(NAME);
		// The stored row must keep the posted TOTAL of 20 and record "1" as the creating organ.
		Map<String, Object> row = jdbc.queryForMap("SELECT TOTAL, BASIC, CREATE_ORGAN_ID FROM ex_exam_role WHERE exam_role_id = ?", id);
		assertEquals(20, ((Number) row.get("TOTAL")).intValue());
		assertEquals("1", row.get("CREATE_ORGAN_ID"));

		// The name filter is posted again because action() cleared the request. As NAME is unique
		// to this run, the first listed role must be the one just added.
		request.setParameter("examRole.examRoleName", NAME);
		assertEquals(id, action("/examrole/examRole_list.action", "list").getExamRoleList().get(0).getExamRoleId());
		request.setParameter("examRole.examRoleName", NAME);
		assertEquals(1, action("/examrole/examRole_chooseList.action", "chooseList").getExamRoleLists().size());

		request.setParameter("examRole.examRoleId", id);
		assertEquals(NAME, action("/examrole/examRole_edit.action", "edit").getExamRole().getExamRoleName());
		// Only name and total are posted. The edit must write TOTAL 40 and record "1" as the
		// modifying user.
		request.setParameter("examRole.examRoleId", id);
		request.setParameter("examRole.examRoleName", NAME + "改");
		request.setParameter("examRole.total", "40");
		action("/examrole/examRole_editing.action", "redirectActionResult");
		assertEquals(40, jdbc.queryForObject("SELECT TOTAL FROM ex_exam_role WHERE exam_role_id = ?", Integer.class, id).intValue());
		assertEquals("1", jdbc.queryForObject("SELECT MODIFY_USER_ID FROM ex_exam_role WHERE exam_role_id = ?", String.class, id));
		request.setParameter("examRole.examRoleId", id);
		assertEquals(NAME + "改", action("/examrole/examRole_detail.action", "detail").getExamRole().getExamRoleName());

		// a role that an exam uses stays; the others go
		String used = addRole(NAME + "用");
		// Linking the role to an exam through ex_exam_organ_role is what makes delete refuse it.
		// The refusal is seen as an action message containing 不能删除, and the role stays.
		jdbc.update("INSERT INTO ex_exam_organ_role (EXAM_ORGAN_ROLE_ID, EXAM_ROLE_ID, EXAM_ROLE_NAME) VALUES ('xtEOR', ?, ?)", used, NAME);
		request.setParameter("deleteIds", used);
		assertTrue(action("/examrole/examRole_delete.action", "redirectActionResult").getActionMessages().iterator().next().contains("不能删除"));
		request.setParameter("deleteIds", id);
		action("/examrole/examRole_delete.action", "redirectActionResult");
		// After both deletes, only the used role is left among the NAME-prefixed roles, so the
		// count is 1.
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ex_exam_role WHERE exam_role_name LIKE ?", Integer.class, NAME + "%").intValue());
	}

	public void testAssignUserMovesUsersOfMyOrganInAndOut() throws Exception {
		// STATUS 1 and ORGAN_ID '1' make xtU an active user of organ "1", which is what puts it in
		// the candidate list of assignUser.
		jdbc.update("INSERT INTO sys_user (USER_ID, USER_NAME, STATUS, ORGAN_ID) VALUES ('xtU', 'xtU', 1, '1')");
		jdbc.update("INSERT INTO sys_user_info (USER_INFO_ID, USER_ID, ORGAN_ID, NAME) VALUES ('xtU', 'xtU', '1', '测试考生')");
		String id = addRole(NAME);
		// The contains checks below use a User that holds only the id xtU.
		User user = new User();
		user.setUserId("xtU");

		request.setParameter("examRole.examRoleId", id);
		assertTrue(action("/examrole/examRole_assignUser.action", "assignUser").getUserList().contains(user));
		request.setParameter("examRole.examRoleId", id);
		// Users posted in userIds are added to the role; the role-user row must then point at this
		// role.
		request.setParameter("userIds", "xtU");
		action("/examrole/examRole_assignUsering.action", "assignUsering");
		assertEquals("succ", request.getAttribute("roleAuthFlag"));
		assertEquals(id, jdbc.queryForObject("SELECT exam_role_id FROM ex_exam_role_user WHERE user_id = 'xtU'", String.class));

		request.setParameter("examRole.examRoleId", id);
		ExamRoleAction action = action("/examrole/examRole_assignUser.action", "assignUser");
		// Once assigned, xtU leaves the candidate list and shows among the role's own users.
		assertFalse(action.getUserList().contains(user));
		assertTrue(action.getExamRole().getExamRoleUsers().contains(user));
		request.setParameter("examRole.examRoleId", id);
		// Posting xtU in list1, with no userIds, takes it out of the role, leaving no role-user
		// row.
		request.setParameter("list1", "xtU");
		action("/examrole/examRole_assignUsering.action", "assignUsering");
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ex_exam_role_user WHERE user_id = 'xtU'", Integer.class).intValue());
	}

	public void testAssignUserLeavesOutARoleUserWithUnsetStatus() throws Exception {
		// STATUS is left out of the insert. The role user linked below is then missing from the
		// role's users, although the link row exists.
		jdbc.update("INSERT INTO sys_user (USER_ID, USER_NAME, ORGAN_ID) VALUES ('xtU', 'xtU', '1')");
		jdbc.update("INSERT INTO sys_user_info (USER_INFO_ID, USER_ID, ORGAN_ID, NAME) VALUES ('xtU', 'xtU', '1', '测试考生')");
		// The fixed id xtR is inserted directly. Its name NAME and the user id xtU let tearDown
		// clear both rows.
		jdbc.update("INSERT INTO ex_exam_role (exam_role_id, exam_role_name) VALUES ('xtR', ?)", NAME);
		jdbc.update("INSERT INTO ex_exam_role_user (exam_role_id, user_id) VALUES ('xtR', 'xtU')");
		request.setParameter("examRole.examRoleId", "xtR");
		assertTrue(action("/examrole/examRole_assignUser.action", "assignUser").getExamRole().getExamRoleUsers().isEmpty());
	}

	/** The list posts the ticked rows as one comma-separated deleteIds (js/pickIds.js), the form that delete splits. */
	public void testListTicksRowsForOneDeleteIds() throws Exception {
		String id = addRole(NAME);
		// NAME is URL-encoded because its Chinese characters cannot go raw into the query string.
		String list = page("1", "/examrole/examRole_list.action?examRole.examRoleName=" + URLEncoder.encode(NAME, "UTF-8"));
		assertTrue(list.contains("<input type=\"checkbox\" class=\"pick\" value=\"" + id + "\"/>"));
		assertTrue(list.contains("<input type=\"hidden\" name=\"deleteIds\"/>"));
	}

	/** The duplicate-name check of the add page knows every role; that of the edit page all but the role itself. */
	public void testFormsCheckTheNameAgainstTheOtherRoles() throws Exception {
		String id = addRole(NAME);
		String name = "\"" + StringEscapeUtils.escapeEcmaScript(NAME) + "\",";
		assertTrue(page("1", "/examrole/examRole_add.action").contains(name));
		assertFalse(page("1", "/examrole/examRole_edit.action?examRole.examRoleId=" + id).contains(name));
	}
}
