/*
 * Runs StatisticAction's methods against one exam that setUp registers, and checks each result by
 * this run's own rows. Every id and name starts with K, so tearDown deletes the run's rows by the
 * pattern K+"%", dependents first. runOk resets the parameters, sets name/value pairs, runs
 * statistic_<method>.action and requires "success". list returns the action's statistic list. row
 * finds a row by one column, and counts turns a row's run of numbers into a string such as
 * "2,0,0,1,1" for compact comparison. outsider is called only by tests that check the signed-in
 * user's scope.
 */
package com.dalvelia.exam.statistic;

import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.exam.statistic.action.StatisticAction;
import com.dalvelia.platform.base.action.PlatformAction;
import com.opensymphony.xwork2.ActionProxy;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.springframework.mock.web.MockHttpServletResponse;

import java.awt.Color;

import java.util.Arrays;
import java.util.List;

/**
 * Every statistics job on one exam that the test registers itself: organ K+"o" (seeded district
 * "1") takes part with two active users of role K+"r"; one passed (state 6) and has an answered
 * paper with a fill-in question, the other failed (state 7). The exam was created by the seeded organ "1".
 */
public class StatisticActionTest extends ExamTestCase {

	/**
	 * K holds no % or _, so K+"%" matches by plain prefix; at most eight digits of nanoTime keep
	 * it short.
	 */
	private static final String K = "st" + System.nanoTime() % 100000000;
	private static final String ORGAN = K + "o", ROLE = K + "r", EXAM = K + "e", EU1 = K + "eu1", PAPER = K + "p";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		jdbc.update("INSERT INTO sys_organ (ORGAN_ID, ORGAN_NAME, LAYER, DISTRICT_CODE) VALUES (?, ?, '1', '1')", ORGAN, K + "单位");
		jdbc.update("INSERT INTO sys_department (DEPARTMENT_ID, DEPARTMENT_NAME) VALUES (?, '安监科')", K);
		jdbc.update("INSERT INTO ex_exam_role (exam_role_id, exam_role_name) VALUES (?, ?)", ROLE, K + "角色");
		// The exam runs from 2030-01-10 to 2030-01-20. The tests use 2030-01-15 as a bound that
		// keeps it and 2030-01-05 as one that drops it.
		jdbc.update("INSERT INTO ex_examination (EXAMINATION_ID, EXAMINATION_NAME, START_TIME, END_TIME, CREATE_ORGAN_ID, CREATE_TIME)"
				+ " VALUES (?, ?, '2030-01-10', '2030-01-20', '1', NOW())", EXAM, K + "考试");
		jdbc.update("INSERT INTO ex_exam_organ (EXAM_ORGAN_ID, ORGAN_ID, EXAMINATION_ID, CREATE_ORGAN_ID) VALUES (?, ?, ?, '1')", K + "eo", ORGAN, EXAM);
		jdbc.update("INSERT INTO ex_exam_organ_role (EXAM_ORGAN_ROLE_ID, EXAM_ROLE_ID, EXAMINATION_ID) VALUES (?, ?, ?)", K + "eor", ROLE, EXAM);
		// Participant 1 (state 6) alone gets the paper and the state row below; participant 2
		// (state 7) has neither.
		participant(1, ORGAN, 6);
		participant(2, ORGAN, 7);
		// Score 90 with IS_PASS 6: a minScore of 60 finds the paper and a maxScore of 60 does not.
		jdbc.update("INSERT INTO ex_history_paper (PAPER_ID, PAPER_NAME, SCORE, IS_PASS, CREATE_TIME, CREATE_ORGAN_ID, examination_id, EXAM_USER_ID, EXAM_USER_INFO_ID)"
				+ " VALUES (?, ?, 90, 6, NOW(), '1', ?, ?, ?)", PAPER, K + "试卷", EXAM, EU1, K + "i1");
		jdbc.update("INSERT INTO ex_history_paper_question_type (PAPER_QUESTION_TYPE_ID, HISTORY_PAPER_ID, QUESTION_TYPE_ID) VALUES (?, ?, '4')", K + "t", PAPER);
		// Doubled quotes are SQL escapes, so CONTENT is stored with the single quotes the page
		// assertion looks for. USER_ANSWER '甲(_)乙(_)' is expected back as the answers 甲 and 乙,
		// OPTIONA as the standard answer, and OPTIONB never on the page.
		jdbc.update("INSERT INTO ex_history_paper_question (HISTORY_PAPER_QUESTION_ID, HISTORY_PAPER_QUESTION_TYPE_ID, QUESTION_TYPE_ID, USER_ANSWER, CONTENT, OPTIONA, OPTIONB)"
				+ " VALUES (?, ?, '4', '甲(_)乙(_)', '首都是<input type=''text'' value=''甲''/>', '北京', '_____')", K + "q", K + "t");
		jdbc.update("INSERT INTO ex_exam_user_state (EXAM_USER_STATE_ID, EXAM_USER_ID, STATE, HISTORY_PAPER_ID) VALUES (?, ?, 6, ?)", K + "s", EU1, PAPER);
	}

	/** Participant i of role K+"r" in the exam, a user of organ with the given state. */
	private void participant(int i, String organ, int state) {
		// Ids follow i: participant(2, ORGAN, 7) makes user K+"u2", info K+"i2" and exam user
		// K+"eu2", all in exam organ K+"eo" under role row K+"eor".
		jdbc.update("INSERT INTO sys_user (USER_ID, USER_NAME, STATUS, ORGAN_ID) VALUES (?, ?, 1, ?)", K + "u" + i, K + "考生" + i, organ);
		jdbc.update("INSERT INTO sys_user_info (USER_INFO_ID, USER_ID, ORGAN_ID, DUTY, DEPARTMENT_ID) VALUES (?, ?, ?, '安全员', ?)", K + "i" + i, K + "u" + i, organ, K);
		jdbc.update("INSERT INTO ex_exam_role_user (exam_role_id, user_id) VALUES (?, ?)", ROLE, K + "u" + i);
		jdbc.update("INSERT INTO ex_exam_user (EXAM_USER_ID, EXAMINATION_ID, EXAM_ORGAN_ID, EXAM_ORGAN_ROLE_ID, USER_ID, USER_INFO_ID, STATE, CREATE_ORGAN_ID, CREATE_TIME)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, '1', NOW())", K + "eu" + i, EXAM, K + "eo", K + "eor", K + "u" + i, K + "i" + i, state);
	}

	/** Organ K+"c" in district K, outside the signed-in user's organ layer and district layer, with a failed participant 3. */
	private void outsider() {
		// Layer and district code are both K, so they match no seeded organ layer or district.
		jdbc.update("INSERT INTO sys_district (DISTRICT_CODE, DISTRICT_NAME, LAYER) VALUES (?, ?, ?)", K, K + "区", K);
		jdbc.update("INSERT INTO sys_organ (ORGAN_ID, ORGAN_NAME, LAYER, DISTRICT_CODE) VALUES (?, ?, ?, ?)", K + "c", K + "外单位", K, K);
		// Participant 3 joins the same exam organ K+"eo" and role, but belongs to organ K+"c".
		participant(3, K + "c", 7);
	}

	@Override
	protected void tearDown() throws Exception {
		// The order follows references: state and paper question rows before papers, exam users
		// before users, users before organs. sys_district has a row only when outsider ran.
		String[] deletes = { "ex_exam_user_state WHERE EXAM_USER_ID LIKE ?", "ex_history_paper_question WHERE HISTORY_PAPER_QUESTION_ID LIKE ?",
				"ex_history_paper_question_type WHERE PAPER_QUESTION_TYPE_ID LIKE ?", "ex_history_paper WHERE PAPER_ID LIKE ?",
				"ex_exam_user WHERE EXAM_USER_ID LIKE ?", "ex_exam_role_user WHERE exam_role_id LIKE ?", "sys_user_info WHERE USER_INFO_ID LIKE ?",
				"sys_user WHERE USER_ID LIKE ?", "ex_exam_organ_role WHERE EXAM_ORGAN_ROLE_ID LIKE ?", "ex_exam_organ WHERE EXAM_ORGAN_ID LIKE ?",
				"ex_examination WHERE EXAMINATION_ID LIKE ?", "ex_exam_role WHERE exam_role_id LIKE ?", "sys_department WHERE DEPARTMENT_ID LIKE ?",
				"sys_organ WHERE ORGAN_ID LIKE ?", "sys_district WHERE DISTRICT_CODE LIKE ?" };
		for (String delete : deletes) {
			// Each statement binds K+"%" to its one placeholder.
			jdbc.update("DELETE FROM " + delete, K + "%");
		}
		super.tearDown();
	}

	private StatisticAction runOk(String method, String... params) throws Exception {
		request.removeAllParameters();
		// params are name, value pairs; an odd count throws at params[i + 1].
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		ActionProxy proxy = run("/statistic/statistic_" + method + ".action");
		assertEquals("success", proxy.getInvocation().getResultCode());
		return (StatisticAction) proxy.getAction();
	}

	private List list(String method, String... params) throws Exception {
		return runOk(method, params).getStatisticList();
	}

	/** The Object[] row whose column col equals value, or null. */
	private static Object[] row(List rows, int col, Object value) {
		// The first matching row wins. value is the receiver of equals, so it must not be null,
		// while a null column simply doesn't match.
		for (Object r : rows) {
			if (value.equals(((Object[]) r)[col])) {
				return (Object[]) r;
			}
		}
		return null;
	}

	/** The numbers of a row from column from to the last number, joined by commas. */
	private static String counts(Object[] row, int from) {
		StringBuilder sb = new StringBuilder();
		// The loop stops at the first non-number column, so trailing text is left out. longValue
		// makes Integer, Long and BigDecimal counts print alike; for example, columns {ROLE, name,
		// 2, 0, 0, 1, 1} read from 2 give "2,0,0,1,1".
		for (int i = from; i < row.length && row[i] instanceof Number; i++) {
			sb.append(i > from ? "," : "").append(((Number) row[i]).longValue());
		}
		return sb.toString();
	}

	public void testExamRoleMatrixWithItsUsersAndTheirPapers() throws Exception {
		outsider();
		for (String method : new String[] { "examCountByExamRole", "examCountByExamRoleSelf" }) {
			runOk(method);
			List organs = (List) request.getAttribute("organList");
			// countList runs parallel to organList: entry i holds the role rows for organ i.
			int i = organs.indexOf(row(organs, 0, ORGAN));
			assertTrue(method, i >= 0);
			// Only the Self variant leaves out the outsider organ K+"c".
			assertEquals(method, method.endsWith("Self"), row(organs, 0, K + "c") == null);
			assertNotNull(row((List) request.getAttribute("examRoleList"), 0, ROLE));
			// From column 2, the ROLE row holds the single count 2, one for each participant.
			assertEquals("2", counts(row((List) ((List) request.getAttribute("countList")).get(i), 0, ROLE), 2));
		}
		List users = list("examRoleDetail", "statisticDto.organId", ORGAN, "statisticDto.examRoleId", ROLE);
		// Participant 1 comes first, with null in the third column.
		assertEquals(Arrays.asList(K + "u1", K + "考生1", null, "安监科"), Arrays.asList((Object[]) users.get(0)));
		assertEquals(2, users.size());
		List papers = list("pickExamPapers", "statisticDto.examUserId", K + "u1");
		assertEquals(1, papers.size());
		assertEquals(K + "考试", ((Object[]) papers.get(0))[6]);
		// Without an exam user id, pickExamPapers gives a null list rather than an empty one.
		assertNull(list("pickExamPapers"));
	}

	public void testAnsweredPaperSearches() throws Exception {
		List found = list("examHistory", "statisticDto.userName", K + "考生", "statisticDto.minScore", "60", "statisticDto.isPass", "6");
		assertEquals(PAPER, ((HistoryPaper) found.get(0)).getPaperId());
		assertEquals(1, found.size());
		assertTrue(list("examHistory", "statisticDto.userName", K, "statisticDto.maxScore", "60").isEmpty());
		// The previous search's parameters stay on the request; with the non-numeric minScore
		// added, the action returns input, and execute hands that code back directly.
		request.setParameter("statisticDto.minScore", "六十");
		assertEquals("input", getActionProxy("/statistic/statistic_examHistory.action").execute());
		assertEquals(1, list("examHistoryDept", "statisticDto.examinationName", K, "statisticDto.startTime", "2000-01-01").size());
		// Signed in as participant 1, myPaper returns that user's one paper, which passed, so
		// asking for state 7 finds nothing.
		request.getSession().setAttribute(PlatformAction.CURRENT_USER_ID, K + "u1");
		assertEquals(1, list("myPaper").size());
		assertTrue(list("myPaper", "statisticDto.isPass", "7").isEmpty());
	}

	public void testExamsCreatedPerOrganWithOneSidedDateBounds() throws Exception {
		String[] to = { "statisticDto.organName", "市安全生产", "statisticDto.startTimes", "2030-01-15", "statisticDto.endTime", "2030-01-15" };
		// Column 2 of organ "1"'s row counts the exams it created, including this run's exam.
		long withExam = ((Number) row(list("examTimesByOrgan", to), 0, "1")[2]).longValue();
		// to[3] is the startTimes value. Moved before the exam's 2030-01-10 start, it must drop
		// exactly this exam, and a vanished row counts as 0.
		to[3] = "2030-01-05";
		Object[] before = row(list("examTimesByOrgan", to), 0, "1");
		assertEquals(withExam - 1, before == null ? 0 : ((Number) before[2]).longValue());
	}

	public void testExamsByDistrict() throws Exception {
		// main only has to put a non-empty districtList on the request.
		assertFalse(((List) runOk("main").getRequest().getAttribute("districtList")).isEmpty());
		// Both showType values must give the same single row for district "1".
		for (String showType : new String[] { "0", "1" }) {
			List exams = list("examCount", "district.districtCode", "1", "showType", showType, "statisticDto.examinationName", K,
					"statisticDto.examStartTimes", "2030-01-15", "statisticDto.examEndTime", "2030-01-15");
			assertEquals(1, exams.size());
			assertEquals("2,0,0,1,1", counts((Object[]) exams.get(0), 3));
		}
		// With examStartTimes before the exam's start, nothing matches even without a district.
		assertTrue(list("examCount", "statisticDto.examinationName", K, "statisticDto.examStartTimes", "2030-01-05").isEmpty());
	}

	public void testExamDetailAndItsCharts() throws Exception {
		StatisticAction action = runOk("examDetail", "statisticDto.examinationId", EXAM);
		assertEquals(Arrays.asList(ROLE), action.getExamRList());
		assertEquals("2,0,0,1,1", counts((Object[]) action.getStatisticList().get(0), 2));
		JFreeChart[] charts = new JFreeChart[2];
		String[] names = { "circleChart", "histogramChart" };
		for (int i = 0; i < 2; i++) {
			// A fresh response per chart makes each content hold one image; bytes 1 to 3 of a PNG
			// signature read "PNG".
			response = new MockHttpServletResponse();
			charts[i] = runOk(names[i], "statisticDto.examinationId", EXAM).getChart();
			assertEquals("PNG", new String(response.getContentAsByteArray(), 1, 3, "US-ASCII"));
		}
		// The pie paints the "通过" section green, and the bars are capped at a width of 0.06.
		assertEquals(Color.GREEN, ((PiePlot) charts[0].getPlot()).getSectionPaint("通过"));
		assertEquals(0.06, ((StackedBarRenderer) charts[1].getCategoryPlot().getRenderer()).getMaximumBarWidth());
	}

	public void testOrganDrillDownWithinOneExam() throws Exception {
		assertEquals("2,0,0,1,1", counts(row(list("organDetail", "statisticDto.organId", ORGAN, "statisticDto.examinationId", EXAM), 0, ROLE), 2));
		// For the creating organ "1", the ROLE row has nine counts, against five in organDetail.
		assertEquals("2,0,0,0,0,0,0,1,1", counts(row(list("examOragnRole", "statisticDto.organId", "1", "statisticDto.examinationId", EXAM), 0, ROLE), 2));
		// State "100" lists both exam users under eul, while state 6 with the role lists EU1
		// first.
		runOk("examOragnUser", "statisticDto.organId", "1", "statisticDto.examinationId", EXAM, "statisticDto.state", "100");
		assertEquals(2, ((List) request.getAttribute("eul")).size());
		runOk("getExamUserByOrganRoleExaminationId", "statisticDto.organId", "1", "statisticDto.examinationId", EXAM,
				"statisticDto.examRoleId", ROLE, "statisticDto.state", "6");
		assertEquals(EU1, ((ExamUser) ((List) request.getAttribute("eul")).get(0)).getExamUserId());
		runOk("queryHistoryPaper", "statisticDto.examUserId", EU1);
		// eus holds EU1's one paper, and historyPaperList puts the paper id in column 0.
		assertEquals(1, ((List) request.getAttribute("eus")).size());
		assertEquals(PAPER, ((Object[]) list("historyPaperList", "statisticDto.examUserId", EU1, "statisticDto.startTime", "2000-01-01").get(0))[0]);
	}

	public void testRegistrationsByOrgan() throws Exception {
		assertEquals("2,0,0,0,0,0,0,1,1", counts(row(list("examCountByOrgan", "statisticDto.organName", K), 0, ORGAN), 2));
		assertEquals("2,0,0,0,0,0,0,1,1", counts(row(list("examCheckByOrgan", "statisticDto.organId", ORGAN), 0, ROLE), 2));
		// State "9" lists both participants of the role; state "7" without a role lists only the
		// failed one.
		List<ExamUser> users = runOk("checkExamUser", "statisticDto.organId", ORGAN, "statisticDto.examRoleId", ROLE, "statisticDto.state", "9").getExamUserList();
		assertEquals(2, users.size());
		assertEquals(1, runOk("checkExamUser", "statisticDto.organId", ORGAN, "statisticDto.state", "7").getExamUserList().size());
		assertEquals(PAPER, runOk("checkHistoryPaper", "statisticDto.examinationId", EXAM, "statisticDto.examUserId", EU1).getHistoryPaperList().get(0).getPaperId());
	}

	public void testRegistrationsByExamRole() throws Exception {
		// The outsider's participant 3 also has role ROLE and state 7, yet the counts stay at 2
		// and roleDetail lists only participant 2.
		outsider();
		assertEquals("2,0,0,0,0,0,0,1,1", counts(row(list("examCountByRole", "statisticDto.examRoleName", K), 0, ROLE), 2));
		List users = list("roleDetail", "statisticDto.examRoleId", ROLE, "statisticDto.state", "7");
		assertEquals(Arrays.asList(K + "考生2", "安全员", K + "考试", K + "eu2"), Arrays.asList((Object[]) users.get(0)));
		assertEquals(1, users.size());
	}

	public void testOneAnsweredPaperWithTheFillInAnswers() throws Exception {
		StatisticAction action = runOk("organHistoryPaper", "statisticDto.historyPaperId", PAPER);
		assertEquals(K + "试卷", action.getHistoryPaper().getPaperName());
		// userAnswerArray holds a String[] per fill-in question, split out of USER_ANSWER.
		List<String[]> answers = (List<String[]>) request.getAttribute("userAnswerArray");
		assertEquals(Arrays.asList("甲", "乙"), Arrays.asList(answers.get(0)));
		String page = page("1", "/statistic/statistic_organHistoryPaper.action?statisticDto.historyPaperId=" + PAPER);
		// The content keeps its input value, and the standard answer 北京 is followed by a space.
		// The OPTIONB blanks and a "考生答案" label must not appear.
		assertTrue(page, page.contains("首都是<input type='text' value='甲'/>") && page.contains("标准答案：北京 "));
		assertFalse(page, page.contains("_____") || page.contains("考生答案"));
	}
}
