/*
 * Exercises the enterLearn actions as the signed-in USER over one seeded study whose ids all start
 * with "jt". setUp inserts the law, phase, book, study and both attendance rows. tearDown removes
 * them, along with the situation and history rows the actions create, each row before the rows it
 * points to. bookParameters names the book being read, tick sends one progress update and returns
 * the history id from the JSON result, and bookSituation reads the single progress row back. The
 * tests cover listing and entering a study, reading a book to completion, the ownership check on
 * ticks, and the video list.
 */
package com.dalvelia.exam.situation;

import com.dalvelia.exam.join.SignedInExamUserTestCase;
import com.dalvelia.exam.learn.vo.AttendLearnPhase;
import com.dalvelia.exam.phase.vo.LearnPhaseBook;
import com.dalvelia.exam.situation.action.EnterLearnAction;
import com.dalvelia.platform.base.action.PlatformAction;
import com.opensymphony.xwork2.ActionProxy;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/** The signed-in user's study "jtlearn": one phase with one book of one learn hour, law "jtlaw". */
public class EnterLearnActionTest extends SignedInExamUserTestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		insert("ex_law", "LAW_ID,LAW_NAME,CONTENT", "jtlaw", "安全生产法", "<p>第一条</p>");
		insert("ex_learn_phase", "LEARN_PHASE_ID,PHASE_NAME,LEARN_HOURS", "jtphase", "第一阶段", 1);
		insert("ex_learn_phase_book", "LEARN_PHASE_BOOK_ID,LEARN_PHASE_ID,LAW_ID,LEARN_HOURS", "jtbook", "jtphase", "jtlaw", 1);
		long now = System.currentTimeMillis();
		// END_TIME is 86,400,000 ms (one day) after now, so the study is running when the actions
		// are called.
		insert("ex_learn", "LEARN_ID,SUMMERY,CREATE_TIME,START_TIME,END_TIME", "jtlearn", "测试培训", new Timestamp(now), new Timestamp(now), new Timestamp(now + 86400000L));
		insert("ex_attend_learn_user", "ATTEND_LEARN_USER_ID,LEARN_ID,USER_ID", "jtalu", "jtlearn", USER);
		insert("ex_attend_learn_phase", "ATTEND_LEARN_PHASE_ID,LEARN_ID,LEARN_PHASE_ID", "jtalp", "jtlearn", "jtphase");
	}

	@Override
	protected void tearDown() throws Exception {
		// History rows go first because they are found through the book situations; then come
		// situations, attendances, study, book, phase and law, each before the rows it refers to.
		delete("ex_learn_history WHERE LEARN_BOOK_SITUATION_ID IN (SELECT LEARN_BOOK_SITUATION_ID FROM ex_learn_book_situation WHERE ATTEND_LEARN_USER_ID LIKE ?)",
				"ex_learn_book_situation WHERE ATTEND_LEARN_USER_ID LIKE ?", "ex_learn_phase_situation WHERE ATTEND_LEARN_USER_ID LIKE ?",
				"ex_attend_learn_phase WHERE ATTEND_LEARN_PHASE_ID LIKE ?", "ex_attend_learn_user WHERE ATTEND_LEARN_USER_ID LIKE ?", "ex_learn WHERE LEARN_ID LIKE ?",
				"ex_learn_phase_book WHERE LEARN_PHASE_BOOK_ID LIKE ?", "ex_learn_phase WHERE LEARN_PHASE_ID LIKE ?", "ex_law WHERE LAW_ID LIKE ?");
		super.tearDown();
	}

	/**
	 * These five ids tie a request to the seeded study, attendance, phase attendance, book and
	 * law; openBook and updateSituation both take them.
	 */
	private void bookParameters() {
		request.setParameter("learnDto.learnId", "jtlearn");
		request.setParameter("attendLearnUser.attendLearnUserId", "jtalu");
		request.setParameter("attendLearnPhase.attendLearnPhaseId", "jtalp");
		request.setParameter("learnPhaseBook.learnPhaseBookId", "jtbook");
		request.setParameter("law.lawId", "jtlaw");
	}

	@SuppressWarnings("unchecked")
	private String tick(String learnHistoryId) throws Exception {
		bookParameters();
		request.setParameter("learnHistory.learnHistoryId", learnHistoryId);
		request.setParameter("learnHistory.enterTime", "2020-01-02T03:04:05");
		ActionProxy proxy = run("/situation/enterLearn_updateSituation.action");
		assertEquals("json", proxy.getInvocation().getResultCode());
		request.removeAllParameters();
		// The result data is a map, and only its learnHistoryId entry is read.
		return (String) ((Map<String, Object>) ((EnterLearnAction) proxy.getAction()).getResultData()).get("learnHistoryId");
	}

	private Map<String, Object> bookSituation() {
		// queryForMap throws unless exactly one row matches, so each call also checks that jtalu
		// has a single book situation.
		return jdbc.queryForMap("SELECT LEARN_BOOK_SITUATION_ID, FINISH_LEARN_TIME, PERCENT, LEARN_STATUS FROM ex_learn_book_situation WHERE ATTEND_LEARN_USER_ID='jtalu'");
	}

	public void testListAndEnterShowMyStudiesWithTheProgressOfEachBook() throws Exception {
		request.setParameter("learnDto.summery", "测试");
		ActionProxy proxy = run("/situation/enterLearn_list.action");
		assertEquals("success", proxy.getInvocation().getResultCode());
		assertEquals("jtlearn", ((EnterLearnAction) proxy.getAction()).getLearnList().get(0).getLearnId());
		request.removeAllParameters();

		// One tick first, so entering the study finds progress for the book; the expected percent
		// 1 for one tick, and 3 for two, fit minutes over 60 cut down to a whole number.
		tick("");
		request.setParameter("learnDto.learnId", "jtlearn");
		proxy = run("/situation/enterLearn_enter.action");
		assertEquals("success", proxy.getInvocation().getResultCode());
		List<AttendLearnPhase> phases = ((EnterLearnAction) proxy.getAction()).getAttendLearnPhaseList();
		LearnPhaseBook book = phases.get(0).getLearnPhaseId().getLearnPhaseBooks().iterator().next();
		assertEquals(Integer.valueOf(1), book.getPercent());
		assertEquals(bookSituation().get("LEARN_BOOK_SITUATION_ID"), book.getLearnBookSituationId());

		// An unknown study id makes enter return error.
		request.setParameter("learnDto.learnId", "jtnone");
		assertEquals("error", run("/situation/enterLearn_enter.action").getInvocation().getResultCode());
	}

	public void testReadingABookTicksEveryMinuteUntilItsLearnHoursAreDone() throws Exception {
		bookParameters();
		ActionProxy proxy = run("/situation/enterLearn_openBook.action");
		assertEquals("success", proxy.getInvocation().getResultCode());
		EnterLearnAction action = (EnterLearnAction) proxy.getAction();
		assertEquals("<p>第一条</p>", action.getLaw().getContent());
		assertNotNull(action.getLearnHistory().getEnterTime());
		// The other book parameters stay set; only the law id is emptied, and openBook answers
		// with a message asking to choose again.
		request.setParameter("law.lawId", "");
		assertTrue(((EnterLearnAction) run("/situation/enterLearn_openBook.action").getAction()).getActionMessages().iterator().next().contains("重新选择"));
		request.removeAllParameters();

		String id = tick("");
		// Two ticks on one history give 2 minutes, and 2 × 100 / 60 = 3.33 gives the expected
		// percent 3.
		assertEquals(id, tick(id));
		Map<String, Object> situation = bookSituation();
		assertEquals(2, ((Number) situation.get("FINISH_LEARN_TIME")).intValue());
		assertEquals(3, ((Number) situation.get("PERCENT")).intValue());
		// The row is moved to 59 minutes in SQL. Clearing the Hibernate session bound to the test
		// drops its cached copy, so the next tick loads 59 rather than the 2 it had stored.
		jdbc.update("UPDATE ex_learn_book_situation SET FINISH_LEARN_TIME=59 WHERE ATTEND_LEARN_USER_ID='jtalu'");
		SessionFactoryUtils.getSession(applicationContext.getBean(SessionFactory.class), false).clear();
		// This tick reaches 60 minutes and completes the book: percent 100 and status 3 on both
		// the book situation and the attendance.
		tick(id);
		situation = bookSituation();
		assertEquals(100, ((Number) situation.get("PERCENT")).intValue());
		assertEquals(3, ((Number) situation.get("LEARN_STATUS")).intValue());
		assertEquals(3, jdbc.queryForObject("SELECT LEARN_STATUS FROM ex_attend_learn_user WHERE ATTEND_LEARN_USER_ID='jtalu'", Integer.class).intValue());

		request.setParameter("learnBookSituation.learnBookSituationId", (String) situation.get("LEARN_BOOK_SITUATION_ID"));
		proxy = run("/situation/enterLearn_learnHistory.action");
		// All three ticks wrote to one history, so the book lists a single entry.
		assertEquals(1, ((EnterLearnAction) proxy.getAction()).getLearnHistoryList().size());
	}

	public void testATickCountsForTheSignedInUsersOwnStudyAndHistoryOnly() throws Exception {
		// Attendance jtalu1 puts user "1" in the same study.
		insert("ex_attend_learn_user", "ATTEND_LEARN_USER_ID,LEARN_ID,USER_ID", "jtalu1", "jtlearn", "1");
		request.getSession().setAttribute(PlatformAction.CURRENT_USER_ID, "1");
		// The request still names jtalu, yet the situation is written for jtalu1, so the
		// attendance follows the session user and not the parameter.
		String others = tick("");
		assertEquals("jtalu1", jdbc.queryForObject("SELECT ATTEND_LEARN_USER_ID FROM ex_learn_book_situation WHERE ATTEND_LEARN_USER_ID LIKE 'jt%'", String.class));

		request.getSession().setAttribute(PlatformAction.CURRENT_USER_ID, USER);
		bookParameters();
		// USER presents user "1"'s history id; the action returns error and adds no situation row,
		// so the count stays at one.
		request.setParameter("learnHistory.learnHistoryId", others);
		assertEquals("error", run("/situation/enterLearn_updateSituation.action").getInvocation().getResultCode());
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ex_learn_book_situation WHERE ATTEND_LEARN_USER_ID LIKE 'jt%'", Integer.class).intValue());
	}

	public void testTrainingVideosAreListed() throws Exception {
		assertEquals("success", run("/video/videoTrain_play.action").getInvocation().getResultCode());
		// The rendered page, requested as USER, must show a video address both as the href and as
		// the link text.
		assertEquals(5, ((List<?>) request.getAttribute("videoList")).size());
		assertTrue(page(USER, "/video/videoTrain_play.action").contains("<a href=\"http://movie.ks.js.cn/flv/2012/02/6-1.flv\">http://movie.ks.js.cn/flv/2012/02/6-1.flv</a>"));
	}
}
