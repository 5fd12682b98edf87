/*
 * Tests what a signed-in exam user does: listing and opening exams, answering and saving papers,
 * mock exams and free practice. setUp builds four questions of types 1 to 4, a hand-picked paper
 * that scores question n at 2 to the power n-1, and three exams through exam(). join() and save()
 * run an action, assert its result, clear the request and return the paper or the saved history
 * paper. answer() turns a fetched paper into posted answer parameters. tearDown removes every
 * "jt"-prefixed row through delete() of the base class.
 */
package com.dalvelia.exam.join;

import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.exam.join.action.FreeAction;
import com.dalvelia.exam.join.action.JoinAction;
import com.dalvelia.exam.join.action.SimulationAction;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.platform.base.action.PlatformAction;
import com.opensymphony.xwork2.ActionProxy;

import javax.servlet.http.Cookie;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * The signed-in exam user's exams, mock exams and free practice. Role "jtrole" asks for 4
 * questions: 60% basic (2 questions, 30 points each) and 40% industry (2, 20 points each). Exam
 * "jtexam2" uses the hand-picked paper "jtpaper", "jtexam1" draws a paper by its copy of the role, "jtexam0"
 * has no paper and is closed.
 */
public class JoinActionTest extends SignedInExamUserTestCase {

	private static final long DAY = 24L * 3600 * 1000;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		insert("ex_exam_role", "exam_role_id,exam_role_name,TOTAL,PASS,BASIC,INDUSTRY,PERSONNEL", "jtrole", "测试角色", 4, 60, 60, 40, 0);
		insert("ex_exam_role_user", "exam_role_id,user_id", "jtrole", USER);
		// jtbase is a category of type 1 and jtind one of type 2 tied to industry "2"; the
		// questions below are linked to one or the other.
		insert("ex_question_category", "QUESTION_CATEGORY_ID,QUESTION_CATEGORY_NAME,QUESTION_CATEGORY_TYPE,LAYER,PARENT", "jtbase", "基本", 1, "1000000900", "2");
		insert("ex_question_category", "QUESTION_CATEGORY_ID,QUESTION_CATEGORY_NAME,QUESTION_CATEGORY_TYPE,LAYER,PARENT,INDUSTRY_CODE", "jtind", "行业", 2, "1000001900", "3", "2");
		// Each entry holds the question number and type, content, answer, option A, option B and
		// category. Question 4 is the fill-in: its content has two (_) blanks, its answer is
		// empty, and its options hold the words for the blanks.
		String[][] questions = { { "1", "单选题", "2", "甲", "乙", "jtbase" }, { "2", "多选题", "1,3", "甲", "乙", "jtbase" },
				{ "3", "判断题", "1", "对", "错", "jtind" }, { "4", "安全第(_)，预防为(_)", "", "一", "主", "jtind" } };
		insert("ex_paper", "PAPER_ID,PAPER_NAME,PASS_SCORE", "jtpaper", "指定试卷", 10);
		for (String[] q : questions) {
			// Every question except the fill-in also gets a third option.
			insert("ex_question", "question_id,question_type,content,answer,optiona,optionb,optionc,state", "jtq" + q[0], q[0], q[1], q[2], q[3], q[4], q[0].equals("4") ? null : "丙", 1);
			insert("ex_question_questioncategory", "QUESTION_ID,QUESTION_CATEGORY_ID", "jtq" + q[0], q[5]);
			// Scores 1, 2, 4 and 8 give each set of right answers its own total; wrong on 2 and 3
			// leaves 1 + 8 = 9.
			int score = 1 << (Integer.parseInt(q[0]) - 1);
			insert("ex_paper_question_type", "PAPER_QUESTION_TYPE_ID,PAPER_ID,QUESTION_TYPE_ID,SORT,SCORE", "jtpt" + q[0], "jtpaper", q[0], Integer.parseInt(q[0]), score);
			// The paper's own answers are letters: B, AC, A, and empty for the fill-in.
			String answer = new String[] { "B", "AC", "A", "" }[Integer.parseInt(q[0]) - 1];
			insert("ex_paper_question", "PAPER_QUESTION_ID,PAPER_QUESTION_TYPE_ID,QUESTION_ID,QUESTION_TYPE_ID,CONTENT,ANSWER,OPTIONA,OPTIONB,SCORE",
					"jtpq" + q[0], "jtpt" + q[0], "jtq" + q[0], q[0], q[1], answer, q[3], q[4], score);
		}
		long now = System.currentTimeMillis();
		// jtexam2 (fetch type 2, fixed paper) and jtexam1 (fetch type 1, drawn) are open from a
		// day ago to a day ahead. jtexam0 ended two days ago.
		exam("jtexam2", "测试指定试卷考试", 2, "jtpaper", now - DAY, now + DAY);
		exam("jtexam1", "测试随机考试", 1, null, now - DAY, now + DAY);
		exam("jtexam0", "测试已结束考试", 2, null, now - 3 * DAY, now - 2 * DAY);
	}

	private void exam(String id, String name, int fetchType, String paper, long start, long end) {
		// Besides the exam, each call inserts its organ "1", the exam's own copy of the role rule
		// and an exam-user row with STATE 1 for USER. Their ids are the exam id plus o, r and u,
		// so every one of them matches jt%.
		insert("ex_examination", "EXAMINATION_ID,EXAMINATION_NAME,FETCH_TYPE,PAPER_ID,START_TIME,END_TIME,CREATE_ORGAN_ID", id, name, fetchType, paper,
				new Timestamp(start), new Timestamp(end), "1");
		insert("ex_exam_organ", "EXAM_ORGAN_ID,EXAMINATION_ID,ORGAN_ID,ORGAN_NAME", id + "o", id, "1", "本单位");
		insert("ex_exam_organ_role", "EXAM_ORGAN_ROLE_ID,EXAMINATION_ID,EXAM_ROLE_ID,EXAM_ROLE_NAME,TOTAL,PASS,BASIC,INDUSTRY,PERSONNEL", id + "r", id, "jtrole", "测试角色", 4, 60, 60, 40, 0);
		insert("ex_exam_user", "EXAM_USER_ID,EXAMINATION_ID,EXAM_ORGAN_ID,EXAM_ORGAN_ROLE_ID,USER_ID,USER_ORGAN_NAME,STATE", id + "u", id, id + "o", id + "r", USER, "本单位", 1);
	}

	@Override
	protected void tearDown() throws Exception {
		// The subqueries find history rows through ex_history_paper, so question rows go before
		// their types, and types before the papers they are found by.
		String papers = " IN (SELECT PAPER_ID FROM ex_history_paper WHERE EXAM_USER_ID LIKE ?)";
		delete("ex_history_paper_question WHERE HISTORY_PAPER_QUESTION_TYPE_ID IN (SELECT PAPER_QUESTION_TYPE_ID FROM ex_history_paper_question_type WHERE HISTORY_PAPER_ID" + papers + ")",
				"ex_history_paper_question_type WHERE HISTORY_PAPER_ID" + papers, "ex_exam_user_state WHERE EXAM_USER_ID LIKE ?",
				"ex_history_paper WHERE EXAM_USER_ID LIKE ?", "ex_exam_user WHERE EXAM_USER_ID LIKE ?", "ex_exam_organ_role WHERE EXAMINATION_ID LIKE ?",
				"ex_exam_organ WHERE EXAMINATION_ID LIKE ?", "ex_examination WHERE EXAMINATION_ID LIKE ?", "ex_paper_question WHERE PAPER_QUESTION_ID LIKE ?",
				"ex_paper_question_type WHERE PAPER_QUESTION_TYPE_ID LIKE ?", "ex_paper WHERE PAPER_ID LIKE ?", "ex_question_questioncategory WHERE QUESTION_ID LIKE ?",
				"ex_question WHERE question_id LIKE ?", "ex_question_category WHERE QUESTION_CATEGORY_ID LIKE ?", "ex_exam_role_user WHERE exam_role_id LIKE ?",
				"ex_exam_role WHERE exam_role_id LIKE ?");
		super.tearDown();
	}

	/** Posts an answer for every question of the paper: the right one, except for the questions listed. */
	private void answer(Paper paper, String... wrong) {
		for (PaperQuestionType type : paper.getPaperQuestionTypeList()) {
			for (Object each : type.getPaperQuestions()) {
				PaperQuestion question = (PaperQuestion) each;
				// Each question is answered through the parameter answerMaps['<paper question
				// id>'].userAnswers.
				String field = "answerMaps['" + question.getPaperQuestionId() + "'].userAnswers";
				List<String> values = new ArrayList<String>();
				if (question.getQuestionType().getQuestionTypeValue() == 4) {
					// The fill-in posts options A and B as its two blanks, followed by ten empty
					// strings: twelve values in all.
					values.addAll(Arrays.asList(question.getOptiona(), question.getOptionb(), "", "", "", "", "", "", "", "", "", ""));
				} else {
					// Other types post an empty string and then one value per letter of the right
					// answer, so "AC" becomes "", "A", "C".
					values.add("");
					for (char letter : question.getAnswer().toCharArray()) {
						values.add(String.valueOf(letter));
					}
				}
				if (Arrays.asList(wrong).contains(question.getQuestion().getQuestionId())) {
					// A wrong answer replaces the second value with "C": B becomes C for jtq1, and
					// for the fill-in the first blank becomes C.
					values.set(1, "C");
				}
				request.setParameter(field, values.toArray(new String[0]));
			}
		}
	}

	private HistoryPaper save(String uri, String examinationId, String fetchType) throws Exception {
		// Mock saves pass no examination, so no examination parameters are posted.
		if (examinationId != null) {
			request.setParameter("examination.examinationId", examinationId);
			request.setParameter("examination.fetchType", fetchType);
		}
		assertEquals("success", run(uri).getInvocation().getResultCode());
		request.removeAllParameters();
		return (HistoryPaper) request.getAttribute("historyPaper");
	}

	private Paper join(String examinationId, String result) throws Exception {
		request.setParameter("examination.examinationId", examinationId);
		ActionProxy proxy = run("/join/join_join.action");
		assertEquals(result, proxy.getInvocation().getResultCode());
		request.removeAllParameters();
		return ((JoinAction) proxy.getAction()).getPaper();
	}

	public void testListShowsMyOpenExamsFilteredAndDetailLoadsOne() throws Exception {
		ActionProxy proxy = run("/join/join_list.action");
		assertEquals("list", proxy.getInvocation().getResultCode());
		List<String> ids = new ArrayList<String>();
		for (Examination examination : ((JoinAction) proxy.getAction()).getExaminationList()) {
			ids.add(examination.getExaminationId());
		}
		// The TreeSet sorts and removes duplicates, so list order does not matter; closed jtexam0
		// must be absent.
		assertEquals(Arrays.asList("jtexam1", "jtexam2"), new ArrayList<String>(new TreeSet<String>(ids)));

		request.setParameter("joinDateDto.examination.examinationName", "指定");
		request.setParameter("joinDateDto.examStartTimes", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + DAY)));
		List<Examination> found = ((JoinAction) run("/join/join_list.action").getAction()).getExaminationList();
		assertEquals(1, found.size());
		assertEquals("jtexam2", found.get(0).getExaminationId());
		request.removeAllParameters();

		request.setParameter("examination.examinationId", "jtexam2");
		proxy = run("/join/join_detail.action");
		assertEquals("detail", proxy.getInvocation().getResultCode());
		assertEquals("测试指定试卷考试", ((JoinAction) proxy.getAction()).getExamination().getExaminationName());
	}

	@SuppressWarnings("unchecked")
	public void testHandPickedPaperIsScoredByItsQuestionScoresAgainstItsPassScore() throws Exception {
		Paper paper = join("jtexam2", "success");
		assertEquals("false", request.getAttribute("isCookie"));
		assertEquals(4, paper.getPaperQuestionTypeList().size());
		answer(paper, "jtq2", "jtq3");
		HistoryPaper failed = save("/join/join_save.action", "jtexam2", "2");
		// Wrong on jtq2 and jtq3 gives 1 + 8 = 9, below the paper's pass score of 10: isPass is 7
		// and the exam user's STATE becomes 7.
		assertEquals(1f + 8f, failed.getScore());
		assertEquals(Integer.valueOf(7), failed.getIsPass());
		assertEquals(7, jdbc.queryForObject("SELECT STATE FROM ex_exam_user WHERE EXAM_USER_ID='jtexam2u'", Integer.class).intValue());

		request.setCookies(new Cookie("examId", "jtexam2"), new Cookie("userId", USER), new Cookie("paperId", "jtpaper"));
		paper = join("jtexam2", "success");
		assertEquals("true", request.getAttribute("isCookie"));
		answer(paper);
		HistoryPaper passed = save("/join/join_save.action", "jtexam2", "2");
		// All answers right give 1 + 2 + 4 + 8 = 15: isPass is 6.
		assertEquals(15f, passed.getScore());
		assertEquals(Integer.valueOf(6), passed.getIsPass());
		assertEquals("2", passed.getPaperType());
		// The first answer array echoes the two posted blanks, then "_____" in the third place.
		assertEquals(Arrays.asList("一", "主", "_____"), Arrays.asList(((List<String[]>) request.getAttribute("userAnswerArray")).get(0)).subList(0, 3));
		assertEquals(4, jdbc.queryForObject("SELECT COUNT(*) FROM ex_history_paper_question q JOIN ex_history_paper_question_type t ON q.HISTORY_PAPER_QUESTION_TYPE_ID=t.PAPER_QUESTION_TYPE_ID WHERE t.HISTORY_PAPER_ID=? AND q.SCORE IS NOT NULL", Integer.class, passed.getPaperId()).intValue());
		assertNull(jdbc.queryForObject("SELECT OPTIONC FROM ex_paper_question WHERE PAPER_QUESTION_ID='jtpq4'", String.class));
		// The paper question has no third option, but its history copy stores "_____" there.
		assertEquals("_____", jdbc.queryForObject("SELECT q.OPTIONC FROM ex_history_paper_question q JOIN ex_history_paper_question_type t ON q.HISTORY_PAPER_QUESTION_TYPE_ID=t.PAPER_QUESTION_TYPE_ID WHERE t.HISTORY_PAPER_ID=? AND q.QUESTION_ID='jtq4'", String.class, passed.getPaperId()));

		request.setParameter("examination.examinationId", "jtexam2");
		run("/join/join_state.action");
		// Saving twice left two state records for this exam.
		assertEquals(2, ((List<?>) request.getAttribute("eus")).size());

		request.setParameter("historyPaper.paperId", passed.getPaperId());
		ActionProxy proxy = run("/join/join_queryPaper.action");
		assertEquals("queryPaper", proxy.getInvocation().getResultCode());
		assertEquals(4, ((JoinAction) proxy.getAction()).getHistoryPaper().getHistoryPaperQuestionTypes().size());
		// With the session user switched to "1", the same history paper of USER comes back as
		// "error".
		request.getSession().setAttribute(PlatformAction.CURRENT_USER_ID, "1");
		assertEquals("error", run("/join/join_queryPaper.action").getInvocation().getResultCode());
	}

	public void testDrawnExamIsScoredByTheExamsRuleAndMockExamByTheRole() throws Exception {
		// Only the exam's copy of the rule changes, to 2 questions split 50/50, so each drawn
		// question is worth 50 and all right gives 100. The role itself keeps 4 questions.
		jdbc.update("UPDATE ex_exam_organ_role SET TOTAL=2, BASIC=50, INDUSTRY=50 WHERE EXAM_ORGAN_ROLE_ID='jtexam1r'");
		Paper paper = join("jtexam1", "Random");
		assertEquals(2, paper.getPaperQuestionTypeList().size());
		answer(paper);
		HistoryPaper exam = save("/join/join_save.action", "jtexam1", "1");
		assertEquals(100f, exam.getScore());
		assertEquals(Integer.valueOf(6), exam.getIsPass());
		assertEquals("1", jdbc.queryForObject("SELECT PAPER_TYPE FROM ex_history_paper WHERE EXAM_USER_ID='jtexam1u'", String.class));

		// The mock exam follows role jtrole: two basic questions at 30 points and two industry
		// questions at 20. With 1, 2 and 3 wrong, only jtq4 scores, giving 20. A mock save has no
		// pass flag.
		ActionProxy proxy = run("/join/simulation_join.action");
		assertEquals("success", proxy.getInvocation().getResultCode());
		answer(((SimulationAction) proxy.getAction()).getPaper(), "jtq1", "jtq2", "jtq3");
		HistoryPaper mock = save("/join/simulation_save.action", null, null);
		assertEquals(20f, mock.getScore());
		assertNull(mock.getIsPass());
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ex_history_paper WHERE EXAM_USER_NAME=?", Integer.class, "考生甲").intValue());

		proxy = run("/join/simulation_join.action");
		// The user leaves the role between join and save, and the save then scores 0 although
		// every answer is right.
		jdbc.update("DELETE FROM ex_exam_role_user WHERE user_id=?", USER);
		answer(((SimulationAction) proxy.getAction()).getPaper());
		assertEquals(0f, save("/join/simulation_save.action", null, null).getScore());
	}

	public void testAnExamIWasNotAssignedOrWithoutPaperIsRefused() throws Exception {
		// jtexam0 is closed and has no paper: join gives "error" and no paper.
		assertNull(join("jtexam0", "error"));

		// User "1" has no exam-user row for jtexam2: the save is refused with a message and no
		// history paper is written.
		request.getSession().setAttribute(PlatformAction.CURRENT_USER_ID, "1");
		request.setParameter("examination.examinationId", "jtexam2");
		request.setParameter("examination.fetchType", "2");
		request.setParameter("answerMaps['jtpq1'].userAnswers", "", "B");
		ActionProxy proxy = run("/join/join_save.action");
		assertEquals("error", proxy.getInvocation().getResultCode());
		assertTrue(((JoinAction) proxy.getAction()).getActionMessages().iterator().next().contains("已经被管理员删除"));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ex_history_paper WHERE examination_id='jtexam2'", Integer.class).intValue());
	}

	public void testFreePracticeDrawsOneQuestionAtATime() throws Exception {
		assertEquals("success", run("/join/free_startExam.action").getInvocation().getResultCode());
		request.setParameter("questionId", "3");
		ActionProxy proxy = run("/join/free_pickQuestion.action");
		assertEquals("success", proxy.getInvocation().getResultCode());
		FreeAction action = (FreeAction) proxy.getAction();
		// Posting questionId 3 returns 4, and the drawn question is one of this test's.
		assertEquals(4, action.getQuestionId());
		assertTrue(action.getQuestion().getQuestionId().startsWith("jtq"));
	}

	public void testFreePracticeGivesEachBlankOfAFillInQuestionAnInputAndItsAnswer() throws Exception {
		// With jtq1 to jtq3 unlinked from their categories, jtq4, the fill-in, is the jt question
		// left to draw.
		jdbc.update("DELETE FROM ex_question_questioncategory WHERE QUESTION_ID IN ('jtq1', 'jtq2', 'jtq3')");
		String page = page(USER, "/join/free_pickQuestion.action");
		// Splitting with limit -1 keeps a trailing empty part, so the number of parts minus one
		// counts the blank inputs: one per (_) in the content.
		assertEquals(2, page.split("<input type=\"text\" name=\"blank\"", -1).length - 1);
		// The slots value is option A, option B and ten empty markers: twelve (_) slots.
		assertTrue(page.contains("id=\"slots\" value=\"一(_)主(_)(_)(_)(_)(_)(_)(_)(_)(_)(_)(_)\""));
	}
}
