/*
 * Lists the examinations a user may sit now, and grades a submitted answer sheet into a
 * HistoryPaper and a new ExamUserState. Grading runs from savePaper through setProperties for each
 * answer. That call goes to saveFillQuestion or saveElse, which add points through getScore. The
 * per-question worth comes from the category fields that getPercent fills. For questions not drawn
 * per person, the paper being taken is read from the web session under PAPER, and it is removed
 * there when grading ends. The paged listing builds its HQL from optional filters and derives its
 * count query from the same text.
 */
package com.dalvelia.exam.join.service.impl;

import com.dalvelia.exam.exam.service.ExamOrganService;
import com.dalvelia.exam.exam.service.ExamUserService;
import com.dalvelia.exam.exam.service.ExamUserStateService;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.ExamUserState;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.historypaper.service.HistoryPaperQuestionService;
import com.dalvelia.exam.historypaper.service.HistoryPaperQuestionTypeService;
import com.dalvelia.exam.historypaper.service.HistoryPaperService;
import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.exam.historypaper.vo.HistoryPaperQuestion;
import com.dalvelia.exam.historypaper.vo.HistoryPaperQuestionType;
import com.dalvelia.exam.join.dto.JoinDateDto;
import com.dalvelia.exam.join.service.JoinService;
import com.dalvelia.exam.paper.service.PaperQuestionService;
import com.dalvelia.exam.paper.service.PaperService;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.exam.question.service.QuestionService;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.struts2.ServletActionContext;
import org.springframework.beans.BeanUtils;

/**
 * Service behind sitting an exam. It lists the exams a user may take now, grades submitted
 * answers, and builds the graded HistoryPaper and the ExamUserState that goes with it. The three
 * per-category scores below are instance fields that savePaper sets and reads, so it grades one
 * submission at a time.
 */
public class JoinServiceImpl extends
		GenericServiceTemplate<ExamUser, String> implements JoinService {

	/**
	 * Plain numeric constants: NUM_2 is compared with fetchType, NUM_4 with the question type
	 * value, NUM_1 marks a right answer, and NUM_3 is the length of SEPARATOR.
	 */
	public static final int NUM_1 = 1;
	public static final int NUM_2 = 2;
	public static final int NUM_3 = 3;
	public static final int NUM_4 = 4;
	public static final int NUM_5 = 5;
	public static final int NUM_6 = 6;
	public static final int NUM_7 = 7;
	public static final int NUM_8 = 8;
	public static final int NUM_9 = 9;
	public static final int NUM_10 = 10;
	public static final int NUM_11 = 11;
	/**
	 * Marks each blank in a question's content, and joins the twelve stored parts of a type-4
	 * answer; saveContent steps past it by NUM_3, its length.
	 */
	public static final String SEPARATOR = "(_)";
	/**
	 * String.split takes a regex, and "(_)" as a regex is a group matching only "_", so
	 * getUserAnswerList first turns SEPARATOR into this character and splits on it.
	 */
	public static final String FUHAO = "@";
	/**
	 * Filler for every empty blank on both sides of a type-4 comparison, so an unused blank on the
	 * paper matches an unanswered one from the user.
	 */
	public static final String DEFAULT = "_____";
	/**
	 * Session key of the Paper that savePaper reads for questions not drawn per person, and
	 * removes once grading ends.
	 */
	public static final String PAPER = "paper";
	/**
	 * Divisor that turns the role's percentage figures into fractions in getPercent.
	 */
	public static final int NUM_100 = 100;
	/**
	 * Names of the date parameters bound in getExaminationPageList.
	 */
	private static final String START = "start";
	private static final String STARTS = "starts";
	private static final String END = "end";
	private static final String ENDS = "ends";
	
	/**
	 * Points for one correct question in each category, set by getPercent. When the user has no
	 * role they are 0; when a category has no questions, its field keeps whatever value an earlier
	 * call left in it.
	 */
	private float baseScore = 0;//基础题目的分数
	private float industryScore = 0;//按行业题目的分数
	private float personScore = 0;//按人员题目的分数
	private PaperQuestionService paperQuestionService;
	private PaperService paperService;
	private QuestionService questionService;
	private HistoryPaperService historyPaperService;
	private ExamOrganService examOrganService;
	private ExamUserStateService examUserStateService;
	private ExamUserService examUserService;
	private HistoryPaperQuestionService historyPaperQuestionService;
	private HistoryPaperQuestionTypeService historyPaperQuestionTypeService;
	/**
	 * SELECT_PATTERN must match the whole listing query, ignoring case; FROM_PATTERN then finds
	 * where the first from begins, so the count query can reuse everything after it.
	 */
	private static final Pattern SELECT_PATTERN = Pattern.compile(
			"(select .+ )?from .+", Pattern.CASE_INSENSITIVE);
	private static final Pattern FROM_PATTERN = Pattern.compile(".?from .+",
			Pattern.CASE_INSENSITIVE);



	/**
	 * Pages the examinations the user is enrolled in that are open today. Either the enrolment
	 * state is 1 or 4 and today lies within the examination's own start and end, or the state is 2
	 * or 5 and today lies within the window of the newest ExamUserState (by createTime) that has
	 * both times. Name and organ filters are LIKE matches wrapped in %, e.g. "fire" becomes
	 * "%fire%". The total row count is written into pageSortModel before the page itself is
	 * fetched.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Examination> getExaminationPageList(PageSortModel pageSortModel,
			User user, JoinDateDto examinationDto) {
		Map<String,Object> param=new HashMap<String,Object>();
		String likeTag = "%";
		StringBuilder hql = new StringBuilder("select e from Examination e inner join e.examUsers eu "
						+" where ("
						+"(eu.userId.userId=:userId and eu.state in(1,4) and eu.examination.startTime<=current_date() and eu.examination.endTime>=current_date() ) "
						+"or"
						+"( eu.userId.userId=:userId and eu.state in(2,5) and current_date() >= (select s.startTime from ExamUserState s where s.examUser.examUserId=eu.examUserId and s.createTime=( "
						+" select max(ss.createTime) from ExamUserState ss where ss.examUser.examUserId=eu.examUserId and ss.startTime !=null and ss.endTime!=null"
						+")) and current_date() <=(select sss.endTime from ExamUserState sss where sss.examUser.examUserId=eu.examUserId and sss.createTime=( "
						+" select max(ssss.createTime) from ExamUserState ssss where ssss.examUser.examUserId=eu.examUserId and ssss.startTime !=null and ssss.endTime!=null"
						+")))) ");
		// Both halves of the where clause use the same :userId, so one binding serves them.
		param.put("userId", user.getUserId());
		// With no dto, or a dto without an examination, no name, organ or date filters are added;
		// only the user and open-window conditions apply.
		if(examinationDto != null && examinationDto.getExamination() != null){
			if(!"".equals(examinationDto.getExamination().getExaminationName())){
				hql.append(" AND e.examinationName like :examinationName");
				param.put("examinationName", likeTag + examinationDto.getExamination().getExaminationName() 	+ likeTag);
			}
			if(examinationDto.getExamination().getCreateOrgan() != null && !"".equals(examinationDto.getExamination().getCreateOrgan().getOrganName())){
				hql.append(" AND e.createOrgan.organName like :organName");
				param.put("organName", likeTag + examinationDto.getExamination().getCreateOrgan().getOrganName()	+ likeTag);
			}
			// With both bounds given, this is an inclusive between. examStartTime alone is a lower
			// bound and examStartTimes alone an upper bound on startTime.
			if (examinationDto.getExamStartTime() != null&&examinationDto.getExamStartTimes() != null) {
				hql.append(" AND e.startTime between :start and :starts");
				param.put(START, examinationDto.getExamStartTime());
				param.put(STARTS, examinationDto.getExamStartTimes());
			} else {
				if (examinationDto.getExamStartTime() != null
						&& !"".equals(examinationDto.getExamStartTime())) {
					hql.append(" AND e.startTime >=:start");
					param.put(START, examinationDto.getExamStartTime());
				}
				if (examinationDto.getExamStartTimes() != null
						&& !"".equals(examinationDto.getExamStartTimes())) {
					hql.append(" AND e.startTime <=:starts");
					param.put(STARTS, examinationDto.getExamStartTimes());
				}
			}
			// With both bounds given, this is an inclusive between. examEndTime alone is a lower
			// bound and examEndTimes alone an upper bound on endTime.
			if (examinationDto.getExamEndTime() != null&&examinationDto.getExamEndTimes() != null) {
				hql.append(" AND e.endTime between :end and :ends");
				param.put(END, examinationDto.getExamEndTime());
				param.put(ENDS, examinationDto.getExamEndTimes());
			} else {
				if (examinationDto.getExamEndTime() != null
						&& !"".equals(examinationDto.getExamEndTime())) {
					hql.append(" AND e.endTime >=:end");
					param.put(END, examinationDto.getExamEndTime());
				}
				if (examinationDto.getExamEndTimes() != null
						&& !"".equals(examinationDto.getExamEndTimes())) {
					hql.append(" AND e.endTime <=:ends");
					param.put(ENDS, examinationDto.getExamEndTimes());
				}
			}
		}
		
		String fullString = hql.toString();
		// Throws IllegalArgumentException if the assembled text is not a select/from query; the
		// text built above starts with select, so it passes.
		if (!SELECT_PATTERN.matcher(fullString).matches()) {
			throw new IllegalArgumentException("[" + fullString + "] 不是查询HQL , 查询HQL应该是这个样子 [select xx from xxx ...] or [from xxx ...]");
		}

		// find() stops at the first from. For "select e from Examination e …" the match starts at
		// the space before from, so countHql is " from Examination e …" with every filter and
		// subquery kept, and the count becomes "SELECT COUNT(*)  from Examination e …".
		Matcher fromMatcher = FROM_PATTERN.matcher(fullString);
		String countHql;
		if (fromMatcher.find()) {
			countHql = fullString.substring(fromMatcher.start());
		} else {
			countHql = fullString;
		}

		String queryAllCountHql = "SELECT COUNT(*) " + countHql;
		// The count result is read through toString, so any numeric type returned works; a total
		// above Integer.MAX_VALUE would make parseInt throw.
		pageSortModel.setTotalRows(Integer.parseInt(this.count(queryAllCountHql,param).toString()));
		// When isAll() is true, findList receives -1 and 0 in place of a row start and a page
		// size.
		int start = -1;
		int max = 0;
		if(!pageSortModel.isAll()){
			start = pageSortModel.getRowStart();
			max = pageSortModel.getPageSize();
		}
		
		// hql.toString() gives the same text as fullString, and the same param map serves both the
		// count and the page.
		return (List<Examination>) getPersistProxy().getOrmPersistence()
				.findList(hql.toString(), param, start, max);
	}

	/**
	 * Grades one submission. Each key of userAnswers is a PaperQuestion id when the examination's
	 * fetchType is 2, and a Question id otherwise. Returns null when the user has no enrolment in
	 * the given examination. With an examination, the paper, its state record and the enrolment
	 * are saved; with none, the graded paper is only returned. synchronized keeps two calls on
	 * this instance from interleaving on the shared score fields.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public synchronized HistoryPaper savePaper(Map<String, PaperQuestion> userAnswers,
			Examination examination, User user) {
		ExamUser examUser = null;
		// 先找到用户的考试信息
		String hql = "from ExamUser eu where eu.userId.userId=? and eu.examination.examinationId=?";
		if (examination != null) {
			List<ExamUser> listExamUser = (List<ExamUser>) getPersistProxy()
					.getOrmPersistence().findList(
							hql,
							new Object[] { user.getUserId(),
									examination.getExaminationId() });
			if (listExamUser.size() <= 0) {
				return null;
			}
			// Only the first matching enrolment is used when there are several.
			examUser = listExamUser.get(0);
		}
		// 定义集合，和分数
		Iterator<Map.Entry<String, PaperQuestion>> iterator = userAnswers.entrySet()
				.iterator();
		// Running total: each setProperties call takes it and returns it, with that question's
		// points added when the answer is right.
		Float score = 0.0F;
		// No examination, or fetchType 1, means role-weighted scoring, so the per-category points
		// are recomputed first: a mock exam by the user's role, an exam by its own copy of the rule,
		// which drew its paper. fetchType 2 uses each paper question's own score instead.
		if (examination == null) {
			getPercent(user);
		}
		// examUser.getExamOrganRole() must not be null here, since its total, basic, industry and
		// personnel figures drive getPercent.
		if (examination != null && examination.getFetchType() == 1) {
			ExamOrganRole rule = examUser.getExamOrganRole();
			getPercent(rule.getTotal(), rule.getBasic(), rule.getIndustry(), rule.getPersonnel());
		}
		HistoryPaper historyPaper = new HistoryPaper();
		// 设置公用属性
		setHistoryPaperProperties(historyPaper, examUser, user);
		// 循环插入试卷答案
		while (iterator.hasNext()) {
			// 判断从userAnswers中插入的情况
			Map.Entry<String, PaperQuestion> entry = iterator.next();
			String key = entry.getKey();
			PaperQuestion paperQuestionAnswer = entry.getValue();
			PaperQuestion paperQuestion = null;
			// A fetchType-2 key is a PaperQuestion id, so the stored question is graded directly,
			// with its own score.
			if (examination != null && examination.getFetchType() == NUM_2) {
				paperQuestion = paperQuestionService.get(key);
				score = this.setProperties(historyPaper, paperQuestion,
						paperQuestionAnswer, score, examination);
				// paperType is written on every pass, but the branch depends only on examination,
				// so every pass of one call ends it at the same value.
				historyPaper.setPaperType(NUM_2 + "");
			} else {
				// Otherwise the key is a Question id; getPaperQuestion resolves it against the
				// Paper stored in the session under PAPER, which is only removed after this loop.
				Question question = questionService.get(key);
				PaperQuestionType paperQuestionType = new PaperQuestionType();
				Map<?, ?> map = ServletActionContext.getContext().getSession();
				paperQuestionType.setPaper((Paper) map.get(PAPER));
				paperQuestion = paperQuestionService.getPaperQuestion(question,
						paperQuestionType, user);
				score = this.setProperties(historyPaper, paperQuestion,
						paperQuestionAnswer, score, examination);
				historyPaper.setPaperType(NUM_1 + "");

			}
		}
		// The paper holds its types in a Set; a copy sorted by HistoryPaperQuestionType's own
		// compareTo is stored as its list.
		List<HistoryPaperQuestionType> list = new ArrayList<HistoryPaperQuestionType>(
				historyPaper.getHistoryPaperQuestionTypes());
		Collections.sort(list); // 排序
		historyPaper.setHistoryPaperQuestionTypeList(list);
		// 保存考试状态
		ExamUserState examUserState = new ExamUserState();
		// Rounds the total and sets the pass state on the paper, the enrolment and the new state
		// record.
		setExamState(historyPaper, score, examUser, examUserState, examination);

		if (examination != null) {
			// The paper is saved first, then the state record that refers to it, then the
			// enrolment whose state setExamState changed.
			historyPaperService.saveOrUpdate(historyPaper);
			examUserStateService.save(examUserState);
			examUserService.update(examUser);
		}

		// 考试完毕之后答案不需要缓存了
		Map<?, ?> map = ServletActionContext.getContext().getSession();
		map.remove(PAPER);

		return historyPaper;

	}

	/**
	 * Returns, for each type-4 question, its stored answer split back into parts. E.g.
	 * "a(_)_____(_)c(_)" becomes "a@_____@c@" with spaces removed, then ["a", "_____", "c"]: split
	 * drops the trailing empty piece, and DEFAULT marks a blank left empty. Order follows the
	 * iteration of the two Sets, and other question types add nothing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<String []> getUserAnswerList(HistoryPaper historyPaper) {
		List<String[]> answerList = new ArrayList<String[]>();
		String answer;
		String [] answers = new String[0];
		for (HistoryPaperQuestionType historyPaperQuestionType : (Set<HistoryPaperQuestionType>) historyPaper
				.getHistoryPaperQuestionTypes()) {
			for (HistoryPaperQuestion historyPaperQuestion : (Set<HistoryPaperQuestion>) historyPaperQuestionType
					.getHistoryPaperQuestions()) {
				answer = historyPaperQuestion.getUserAnswer();
				if(historyPaperQuestionType.getQuestionType().getQuestionTypeValue() == NUM_4){
					answerList.add(answer.replace(SEPARATOR, FUHAO).replace(" ", "").split(FUHAO));
				}
			}
		}
		return answerList;
	}

	/**
	 * Rounds the total to whole points (Math.round on a float: 59.5 becomes 60, 59.4 becomes 59),
	 * then compares it with the pass mark: the paper's passScore for fetchType 2, otherwise the
	 * pass figure of the enrolment's ExamOrganRole. At or above the mark, the paper, the enrolment
	 * and the state record all get 6; below it they get 7. Without an enrolment only the score is
	 * set.
	 */
	protected void setExamState(HistoryPaper historyPaper, Float score,
			ExamUser examUser, ExamUserState examUserState,
			Examination examination) {
		score = (float) Math.round(score);
		historyPaper.setScore(score);
		if (examUser != null) {
			//当前的状态
			historyPaper.setState(examUser.getState());
			if (examination!=null && examination.getFetchType() == NUM_2) {
				if (score >= examUser.getExamination().getPaper()
						.getPassScore()) {
					historyPaper.setIsPass(6);
					examUserState.setState(6);
					examUser.setState(6);
				} else {
					historyPaper.setIsPass(7);
					examUser.setState(7);
					examUserState.setState(7);
				}
			} else {
				if (score >= examUser.getExamOrganRole().getPass()) {
//					最终状态
					historyPaper.setIsPass(6);
					examUserState.setState(6);
					examUser.setState(6);
					
					
				} else {
					historyPaper.setIsPass(7);
					examUser.setState(7);
					examUserState.setState(7);
				}
			}
		}

		// Filled even when examUser is null; savePaper saves the record only when there is an
		// examination.
		examUserState.setCreateOrgan(null);
		examUserState.setCreateTime(new Date());
		examUserState.setExamUser(examUser);
		examUserState.setHistoryPaper(historyPaper);
		examUserState.setModifyUser(null);
	}
	/**
	 * Grades one answer into a new HistoryPaperQuestion, files it under its question type in
	 * historyPaper, and returns the updated total. For any type other than 4, the answer parts are
	 * concatenated in list order, e.g. ["A", "C"] becomes "AC", and checked by saveElse. For type
	 * 4, saveFillQuestion checks the answer, and its twelve parts are stored joined with
	 * SEPARATOR.
	 */
	protected float setProperties(HistoryPaper historyPaper,
			PaperQuestion paperQuestion, PaperQuestion paperQuestionAnswer,
			Float score, Examination examination) {
		// The name and description are overwritten for every question, so the paper ends with
		// those of the last question graded.
		setHistoryPaperSpecialProperties(historyPaper, paperQuestion);
		// 填空题的处理方式
		HistoryPaperQuestion historyPaperQuestion = new HistoryPaperQuestion();
		float scores;
		//考试类型 1 不是按照人员的内容显示  2 是按照人员的内容显示
		String Answers = "";
		if (paperQuestion.getQuestionType().getQuestionTypeValue() == NUM_4) {
			// Grading pads the empty options of the question it is given (getPaperQuestionOption):
			// a copy takes them for the history question, so that the paper keeps its own.
			PaperQuestion copy = new PaperQuestion();
			BeanUtils.copyProperties(paperQuestion, copy);
			paperQuestion = copy;
			scores = saveFillQuestion(paperQuestionAnswer, historyPaperQuestion, paperQuestion, score, examination);
			historyPaperQuestion.setUserAnswer(setUserAnswers(paperQuestionAnswer));
		} else {
			// A missing answer leaves Answers empty, and it is then compared like any other
			// answer.
			if (paperQuestionAnswer != null) {
				for (int i = 0; i < paperQuestionAnswer.getUserAnswers().size(); i++) {
					Answers += paperQuestionAnswer.getUserAnswers().toArray()[i];
				}
			}
			scores = saveElse(paperQuestion, Answers, score, historyPaperQuestion, examination);
		}
		// Runs after grading, so the history question takes the options of the padded copy, not
		// those of the paper's own question.
		setHistoryPaperQuestionProperties(historyPaperQuestion, paperQuestion);
		setHistoryPaperQuestionTypeProperties(historyPaper, paperQuestion, historyPaperQuestion);
		return scores;
	}

	/**
	 * Compares the user's twelve parts with the paper's twelve by their List.toString text, e.g.
	 * "[a, b, _____, …]", so every position must match exactly, case included. For fetchType 2 a
	 * right answer adds the paper question's own score. Otherwise it adds the category points from
	 * getScore, and setHistoryPaperQuestionScore records what the question is worth. Either way,
	 * the content with the user's answers filled in is stored.
	 */
	protected float saveFillQuestion(PaperQuestion paperQuestionAnswer, 
			HistoryPaperQuestion historyPaperQuestion,
			PaperQuestion paperQuestion, float score, Examination examination) {
		float scores = score;
			List<String> questionOptions = getQuestionOptions(paperQuestionAnswer);// 用户答案
			List<String> paperQuestionOption = getPaperQuestionOption(paperQuestion);// 试卷答案
			// 按顺序比较用户答案和试卷答案,使用toString来判断是否一致
			
			if (examination != null && examination.getFetchType() == NUM_2) {
//				按照试卷的答案给分数-按人员
				if (paperQuestionOption.toString().equals(questionOptions.toString())) {
			
					scores += paperQuestion.getScore();
					historyPaperQuestion.setIsRight(NUM_1);
				} else {
					historyPaperQuestion.setIsRight(0);
				}
				historyPaperQuestion.setScore(paperQuestion.getScore());
				saveContent(paperQuestion, paperQuestionAnswer,historyPaperQuestion);
			} else {
				setHistoryPaperQuestionScore(paperQuestion,historyPaperQuestion);
				if (paperQuestionOption.toString().equals(questionOptions.toString())) {
					Integer questionCategoryType = getQuestionCategoryType(paperQuestion.getQuestion());
					scores = getScore(scores, questionCategoryType);
					historyPaperQuestion.setIsRight(NUM_1);
				} else {
					historyPaperQuestion.setIsRight(0);
				}
				saveContent(paperQuestion, paperQuestionAnswer,historyPaperQuestion);
			}

		return scores;
	}

	/**
	 * Replaces the blanks in the question's content from left to right, each with a read-only text
	 * input that shows the user's answer for that position. Answer i fills the i-th remaining
	 * "(_)". Once no blanks are left, further answers are ignored, and blanks beyond the last
	 * answer stay as they are. The raw answer is shown, spaces included, unlike the answer used
	 * for grading.
	 */
	public void saveContent(PaperQuestion paperQuestion,
			PaperQuestion paperQuestionAnswer,
			HistoryPaperQuestion historyPaperQuestion) {
		// 修改后的值
		String content = paperQuestion.getContent();
			String str = "";
			for (int i = 0; i < paperQuestionAnswer.getUserAnswers().size(); i++) {// 用户答案
				str = paperQuestionAnswer.getUserAnswers().get(i);
				int index = content.indexOf(SEPARATOR);
				if (index != -1) {
					// index + NUM_3 skips the three characters of "(_)".
					content = content.substring(0, index)+ "<input type='text' readonly='readonly' class='inputs' value='"
							+ escapeHtmlAttribute(str) + "'/> "+ content.substring(index + NUM_3);
			}
		}
		historyPaperQuestion.setContent(content);
	}

	/**
	 * The value lands inside a single-quoted value attribute, so characters that could close it or
	 * start markup become entities, e.g. O'Neil <b> becomes O&#39;Neil &lt;b&gt;. A null value is
	 * returned as null.
	 */
	private static String escapeHtmlAttribute(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Records what this question is worth from the category fields that getPercent set; a category
	 * type other than 1, 2 or 3 leaves the score unset.
	 */
	public void setHistoryPaperQuestionScore(PaperQuestion paperQuestion,
			HistoryPaperQuestion historyPaperQuestion) {
		int questionCategoryType = getQuestionCategoryType(paperQuestion.getQuestion());
		switch (questionCategoryType) {
		case 1:
			historyPaperQuestion.setScore(baseScore);
			break;
		case 2:
			historyPaperQuestion.setScore(industryScore);
			break;
		case 3:
			historyPaperQuestion.setScore(personScore);
		}
	}

	/**
	 * Side effect: empty options on paperQuestion itself are set to DEFAULT. That padded value is
	 * what later gets copied into the history question; setProperties hands in a copy of the
	 * paper's question.
	 */
	@SuppressWarnings("unchecked")
	protected List<String> getPaperQuestionOption(PaperQuestion paperQuestion) {
		// 将试卷的答案转换成一个List集合
		List<String> answerList = new ArrayList<String>();
		// 防止为空,和用户的答案长度一致
		if (paperQuestion.getOptiona() == null||paperQuestion.getOptiona().equals("")) {
			// Null and "" are both padded; an option made only of spaces is kept as it is.
			paperQuestion.setOptiona(DEFAULT);

		}
		if (paperQuestion.getOptionb() == null||paperQuestion.getOptionb().equals("")) {
			paperQuestion.setOptionb(DEFAULT);
		}

		if (paperQuestion.getOptionc() == null||paperQuestion.getOptionc().equals("")) {
			paperQuestion.setOptionc(DEFAULT);
		}

		if (paperQuestion.getOptiond() == null||paperQuestion.getOptiond().equals("")) {
			paperQuestion.setOptiond(DEFAULT);
		}

		if (paperQuestion.getOptione() == null||paperQuestion.getOptione().equals("")) {
			paperQuestion.setOptione(DEFAULT);
		}

		if (paperQuestion.getOptionf() == null||paperQuestion.getOptionf().equals("")) {
			paperQuestion.setOptionf(DEFAULT);
		}

		if (paperQuestion.getOptiong() == null||paperQuestion.getOptiong().equals("")) {
			paperQuestion.setOptiong(DEFAULT);

		}

		if (paperQuestion.getOptionh() == null||paperQuestion.getOptionh().equals("")) {
			paperQuestion.setOptionh(DEFAULT);
		}

		if (paperQuestion.getOptioni() == null ||paperQuestion.getOptioni().equals("")) {
			paperQuestion.setOptioni(DEFAULT);
		}

		if (paperQuestion.getOptionj() == null ||paperQuestion.getOptionj().equals("")) {
			paperQuestion.setOptionj(DEFAULT);
		}

		if (paperQuestion.getOptionk() == null||paperQuestion.getOptionk().equals("")) {
			paperQuestion.setOptionk(DEFAULT);
		}

		if (paperQuestion.getOptionl() == null||paperQuestion.getOptionl().equals("")) {
			paperQuestion.setOptionl(DEFAULT);
		}
		// Always twelve entries, a to l in order, lining up position by position with
		// getQuestionOptions.
		answerList.add(paperQuestion.getOptiona());
		answerList.add(paperQuestion.getOptionb());
		answerList.add(paperQuestion.getOptionc());
		answerList.add(paperQuestion.getOptiond());
		answerList.add(paperQuestion.getOptione());
		answerList.add(paperQuestion.getOptionf());
		answerList.add(paperQuestion.getOptiong());
		answerList.add(paperQuestion.getOptionh());
		answerList.add(paperQuestion.getOptioni());
		answerList.add(paperQuestion.getOptionj());
		answerList.add(paperQuestion.getOptionk());
		answerList.add(paperQuestion.getOptionl());

		return answerList;
	}

	/**
	 * Builds the user's twelve parts for comparison. Each non-empty part has all its spaces
	 * removed, e.g. " a b " becomes "ab", and each empty part becomes DEFAULT. With no answer
	 * object or no answer list, all twelve parts are DEFAULT. Otherwise the list must hold at
	 * least twelve entries, since indexes 0 to 11 are read.
	 */
	@SuppressWarnings("unchecked")
	protected List<String> getQuestionOptions(PaperQuestion paperQuestionAnswer) {
		List<String> questionOptions = new ArrayList<String>();
		String aString = DEFAULT;
		String bString = DEFAULT;
		String cString = DEFAULT;
		String dString = DEFAULT;
		String eString = DEFAULT;
		String fString = DEFAULT;
		String gString = DEFAULT;
		String hString = DEFAULT;
		String iString = DEFAULT;
		String jString = DEFAULT;
		String kString = DEFAULT;
		String lString = DEFAULT;
		/*
		 * 从用户答案中提取出答案，用来比对
		 */
		if (paperQuestionAnswer == null
				|| paperQuestionAnswer.getUserAnswers() == null) {
		} else {
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(0))) {
				aString = paperQuestionAnswer.getUserAnswers().get(0).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(1))) {
				bString = paperQuestionAnswer.getUserAnswers().get(1).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(2))) {
				cString = paperQuestionAnswer.getUserAnswers().get(2).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(3))) {
				dString = paperQuestionAnswer.getUserAnswers().get(3).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(4))) {
				eString = paperQuestionAnswer.getUserAnswers().get(4).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(5))) {
				fString = paperQuestionAnswer.getUserAnswers().get(5).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(6))) {
				gString = paperQuestionAnswer.getUserAnswers().get(6).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(7))) {
				hString = paperQuestionAnswer.getUserAnswers().get(7).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(8))) {
				iString = paperQuestionAnswer.getUserAnswers().get(8).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(9))) {
				jString = paperQuestionAnswer.getUserAnswers().get(9).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(10))) {
				kString = paperQuestionAnswer.getUserAnswers().get(10).replace(" ", "");
			}
			if (!"".equals(paperQuestionAnswer.getUserAnswers().get(11))) {
				lString = paperQuestionAnswer.getUserAnswers().get(11).replace(" ", "");
			}

		}
		questionOptions.add(aString);
		questionOptions.add(bString);
		questionOptions.add(cString);
		questionOptions.add(dString);
		questionOptions.add(eString);
		questionOptions.add(fString);
		questionOptions.add(gString);
		questionOptions.add(hString);
		questionOptions.add(iString);
		questionOptions.add(jString);
		questionOptions.add(kString);
		questionOptions.add(lString);

		return questionOptions;
	}

	/**
	 * Adds the points of one right answer in the question's category: 1 adds baseScore, 2 adds
	 * industryScore and 3 adds personScore; any other value adds nothing.
	 */
	protected float getScore(Float score, Integer questionCategoryType) {
		float scores = score;
		switch (questionCategoryType) {
		case 1:
			scores += baseScore;
			break;
		case 2:
			scores += industryScore;
			break;
		case 3:
			scores += personScore;
		}
		return scores;

	}

	/**
	 * Stores the user's concatenated answer and compares it with the paper's answer ignoring case,
	 * so "ac" matches "AC" but "CA" does not, and a null paper answer never matches. The points
	 * come from the paper question's own score for fetchType 2, and from the category fields
	 * otherwise.
	 */
	protected float saveElse(PaperQuestion paperQuestion, String Answers,
			float score, HistoryPaperQuestion historyPaperQuestion, Examination examination) {
		float scores = score;
		historyPaperQuestion.setUserAnswer(Answers);
		if (examination != null && examination.getFetchType() == NUM_2) {
			if (paperQuestion.getAnswer() != null
					&& paperQuestion.getAnswer().equalsIgnoreCase(Answers)) {
				scores += paperQuestion.getScore();
				historyPaperQuestion.setIsRight(NUM_1);
			} else {
				historyPaperQuestion.setIsRight(0);
			}
			historyPaperQuestion.setScore(paperQuestion.getScore());
		} else {
			setHistoryPaperQuestionScore(paperQuestion, historyPaperQuestion);
			if (paperQuestion.getAnswer() != null
					&& paperQuestion.getAnswer().equalsIgnoreCase(Answers)) {
				Integer questionCategoryType = getQuestionCategoryType(paperQuestion
						.getQuestion());
				scores = getScore(scores, questionCategoryType);
				historyPaperQuestion.setIsRight(NUM_1);
			} else {
				historyPaperQuestion.setIsRight(0);
			}
		}
		return scores;
	}

	/**
	 * Takes its weighting from the first ExamRole that getExamRole finds for the user.
	 */
	protected void getPercent(User user) {
		ExamRole examRole = getExamRole(user);
		baseScore = industryScore = personScore = 0;
		if (examRole != null) {
			getPercent(examRole.getTotal(), examRole.getBasic(), examRole.getIndustry(), examRole.getPersonnel());
		}
	}

	/**
	 * number is the question count; basic, industry and personnel are the category percentages.
	 * The base and industry counts are rounded, the person count takes the remainder, and each
	 * field is a percentage divided by its count. E.g. number 7 with 50/30/20 gives counts
	 * round(3.5)=4, round(2.1)=2 and 7-4-2=1, so the points are 12.5, 15 and 20, and 4×12.5 + 2×15
	 * + 1×20 = 100.
	 */
	protected void getPercent(Integer number, Integer basic, Integer industry, Integer personnel) {
		Integer basicPercent = 0;
		Integer industryPercent = 0;
		Integer personnelPercent = 0;
		// 设置权重考试
		//计算百分比
		basicPercent = Math.round(number * basic / (float) NUM_100);
		industryPercent = Math.round(number * industry / (float) NUM_100 );
		personnelPercent = number - basicPercent - industryPercent;
		// 设置基本的考试
		
		if(basicPercent != 0){
			baseScore = basic/ (float) basicPercent;
		}
		
		// 设置专业的考试
		if(industryPercent != 0){
			industryScore = industry/ (float) industryPercent;
		}			
		// 设置人员的考试
		if(personnelPercent != 0){
			personScore = personnel / (float) personnelPercent;
		}

	}

	/**
	 * Takes the type of the first category the question belongs to; for a question with no
	 * category, list.get(0) throws. Each call runs one query.
	 */
	@SuppressWarnings("unchecked")
	private Integer getQuestionCategoryType(Question question) {
		List<QuestionCategory> list = (List<QuestionCategory>) getPersistProxy()
				.getOrmPersistence()
				.findList(
						"select qc from QuestionCategory qc inner join qc.questions q where q.questionId = ?",
						new Object[] { question.getQuestionId() });
		return list.get(0).getQuestionCategoryType();
	}

	/**
	 * Returns the first role linked to the user, or null when there is none.
	 */
	@SuppressWarnings("unchecked")
	protected ExamRole getExamRole(User user) {
		String hql = "select ex from ExamRole ex inner join ex.examRoleUsers eru where eru.userId=?";

		List<ExamRole> role = (List<ExamRole>) getPersistProxy()
				.getOrmPersistence().findList(hql,new Object[] { user.getUserId() });

		if (role.size() > 0) {
			return role.get(0);
		} else {
			return null;
		}

	}

	/**
	 * Joins the twelve parts from getQuestionOptions, each followed by SEPARATOR, e.g.
	 * "a(_)_____(_)…(_)" with twelve separators in all; getUserAnswerList splits this form.
	 */
	protected String setUserAnswers(PaperQuestion paperQuestion) {
		String userAnswers = "";
		List<String> list = getQuestionOptions(paperQuestion);
		for (int i = 0; i < list.size(); i++) {
			if (i != list.size()) {
				userAnswers += list.get(i) + SEPARATOR;
			}
		}
		return userAnswers;
	}

	/**
	 * The exam fields come from the enrolment and stay unset without one; the user's info and name
	 * are always set, so user.getUserInfo() must not be null.
	 */
	protected void setHistoryPaperProperties(HistoryPaper historyPaper,
			ExamUser examUser, User user) {
		historyPaper.setCreateTime(new Date());
		if (examUser != null) {
			historyPaper.setCreateOrgan(examUser.getExamination()
					.getCreateOrgan());
			historyPaper.setExamination(examUser.getExamination());
			historyPaper.setExamOrganId(examUser.getExamOrgan());
			historyPaper.setExamOrganName(examUser.getUserOrganName());
			historyPaper.setExamOrganRoleId(examUser.getExamOrganRole());
			historyPaper.setExamOrganRoleName(examUser.getExamOrganRole()
					.getExamRoleName());
			historyPaper.setExamUserId(examUser);
		}
		historyPaper.setExamUserInfoId(user.getUserInfo());
		historyPaper.setExamUserName(user.getUserInfo().getName());
	}

	/**
	 * Reaches the paper through the question's PaperQuestionType, which must be set and carry its
	 * Paper.
	 */
	protected void setHistoryPaperSpecialProperties(
			HistoryPaper historyPaper, PaperQuestion paperQuestion) {
		// 设置试卷特定属性
		historyPaper.setDescription(paperQuestion.getPaperQuestionType()
				.getPaper().getDescription());
		historyPaper.setPaperName(paperQuestion.getPaperQuestionType()
				.getPaper().getPaperName());
	}

	/**
	 * Copies the question's fields onto the history record; for type 4 these are the padded
	 * options, so empty blanks are stored as DEFAULT.
	 */
	protected void setHistoryPaperQuestionProperties(
			HistoryPaperQuestion historyPaperQuestion,
			PaperQuestion paperQuestion) {
		if (paperQuestion.getIndustryCode() != null) {
			historyPaperQuestion.setExamIndustryCode(paperQuestion
					.getIndustryCode().getIndustryCode());
		}
		if (paperQuestion.getExamRoleId() != null) {
			historyPaperQuestion
					.setExamRoleId(paperQuestion.getExamRoleId());
		}
		historyPaperQuestion.setCreateOrgan(null);
		historyPaperQuestion.setCreateTime(new Date());
		historyPaperQuestion.setAnswer(paperQuestion.getAnswer());
		historyPaperQuestion.setComment(paperQuestion.getComment());
		// 不是填空题的情况下,填空题内容，已经在saveFillQuestion方法中已经设置了
		if (paperQuestion.getQuestionType().getQuestionTypeValue() != NUM_4) {
			historyPaperQuestion.setContent(paperQuestion.getContent());
		}
		historyPaperQuestion.setEnable(paperQuestion.getEnable());
		historyPaperQuestion.setOptiona(paperQuestion.getOptiona());
		historyPaperQuestion.setOptionb(paperQuestion.getOptionb());
		historyPaperQuestion.setOptionc(paperQuestion.getOptionc());
		historyPaperQuestion.setOptiond(paperQuestion.getOptiond());
		historyPaperQuestion.setOptione(paperQuestion.getOptione());
		historyPaperQuestion.setOptionf(paperQuestion.getOptionf());
		historyPaperQuestion.setOptiong(paperQuestion.getOptiong());
		historyPaperQuestion.setOptionh(paperQuestion.getOptionh());
		historyPaperQuestion.setOptioni(paperQuestion.getOptioni());
		historyPaperQuestion.setOptionj(paperQuestion.getOptionj());
		historyPaperQuestion.setOptionk(paperQuestion.getOptionk());
		historyPaperQuestion.setOptionl(paperQuestion.getOptionl());
		if (paperQuestion.getQuestion() != null) {
			historyPaperQuestion.setQuestionId(paperQuestion.getQuestion());
		}
		historyPaperQuestion.setQuestionNo(paperQuestion.getQuestionNo());
		historyPaperQuestion.setQuestionType(paperQuestion.getQuestionType());
		historyPaperQuestion.setSort(paperQuestion.getSort());
		historyPaperQuestion.setState(paperQuestion.getState());
	}

	/**
	 * Files the history question under a HistoryPaperQuestionType. A new type is built with its
	 * sort set to the question type value and the score of the paper question type. If the paper
	 * already holds one equal to it by HistoryPaperQuestionType.equals, that one is used instead,
	 * so questions of one kind gather under a single entry. The paper's Set is then replaced by a
	 * new HashSet built from the list.
	 */
	@SuppressWarnings("unchecked")
	protected void setHistoryPaperQuestionTypeProperties(
			HistoryPaper historyPaper, PaperQuestion paperQuestion,
			HistoryPaperQuestion historyPaperQuestion) {
		// 获得历史试卷的所有的子题型
		List<HistoryPaperQuestionType> list = new ArrayList<HistoryPaperQuestionType>(
				historyPaper.getHistoryPaperQuestionTypes());
		// 放置子题型
		HistoryPaperQuestionType historyPaperQuestionType = new HistoryPaperQuestionType();
		historyPaperQuestionType.setSort(paperQuestion.getQuestionType()
				.getQuestionTypeValue());
		historyPaperQuestionType.setScore(paperQuestion
				.getPaperQuestionType().getScore());
		historyPaperQuestionType.setHistoryPaper(historyPaper);
		historyPaperQuestionType.setQuestionType(paperQuestion
				.getQuestionType());
		// 如果集合中有相同的子题型则不添加到集合中
		if (!list.contains(historyPaperQuestionType)) {
			list.add(historyPaperQuestionType);
		} else {
			historyPaperQuestionType = list.get(list
					.indexOf(historyPaperQuestionType));
		}

		historyPaperQuestion
				.setHistoryPaperQuestionType(historyPaperQuestionType);
		historyPaperQuestionType.getHistoryPaperQuestions().add(
				historyPaperQuestion);
		// 放置子题型已完成
		historyPaper.setHistoryPaperQuestionTypes(new HashSet<HistoryPaperQuestionType>(list));
	}


	/**
	 * Returns every state record of the user's enrolments in this examination, in no stated order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ExamUserState> getExamUserState(String examinationId, User user) {
		String hql="from ExamUserState e where e.examUser.examUserId in (select eu.examUserId from ExamUser eu where eu.userId.userId =:uId and eu.examination.examinationId=:examinationId)";
		Map<String,String> map=new HashMap<String, String>();
		map.put("uId", user.getUserId());
		map.put("examinationId", examinationId);
		return (List<ExamUserState>) getPersistProxy().getOrmPersistence().findList(hql, map);
	}

	/**
	 * True when an examination with this id exists; its paper is not checked.
	 */
	@Override
	public boolean hasPaperByExamination(String examinationId) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		List<Examination> examinations = (List) this
				.getPersistProxy()
				.getOrmPersistence()
				.find("From Examination e where e.examinationId=?",
						new Object[] { examinationId });
		if (examinations.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	

	/**
	 * True when the examination with this id uses the paper with this id.
	 */
	@Override
	public boolean hasHandPaperByExamination(String paperId,
			String examinationId) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		List<Examination> examinations = (List) this
				.getPersistProxy()
				.getOrmPersistence()
				.find("From Examination e where e.paper.paperId=? and e.examinationId=?",
						new Object[] { paperId, examinationId });
		if (examinations.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Clears the Hibernate session behind the template: loaded entities are detached, and changes
	 * not yet flushed are dropped.
	 */
	@Override
	public void clear() {
		getPersistProxy().getOrmPersistence().getHibernateTemplate().clear();

	}

	/**
	 * The services are supplied through these setters; this class creates none of them.
	 */
	public PaperQuestionService getPaperQuestionService() {
		return paperQuestionService;
	}

	public void setPaperQuestionService(
			PaperQuestionService paperQuestionService) {
		this.paperQuestionService = paperQuestionService;
	}

	public HistoryPaperQuestionService getHistoryPaperQuestionService() {
		return historyPaperQuestionService;
	}

	public void setHistoryPaperQuestionService(
			HistoryPaperQuestionService historyPaperQuestionService) {
		this.historyPaperQuestionService = historyPaperQuestionService;
	}

	public HistoryPaperQuestionTypeService getHistoryPaperQuestionTypeService() {
		return historyPaperQuestionTypeService;
	}

	public void setHistoryPaperQuestionTypeService(
			HistoryPaperQuestionTypeService historyPaperQuestionTypeService) {
		this.historyPaperQuestionTypeService = historyPaperQuestionTypeService;
	}

	public HistoryPaperService getHistoryPaperService() {
		return historyPaperService;
	}

	public void setHistoryPaperService(
			HistoryPaperService historyPaperService) {
		this.historyPaperService = historyPaperService;
	}

	public ExamOrganService getExamOrganService() {
		return examOrganService;
	}

	public void setExamOrganService(ExamOrganService examOrganService) {
		this.examOrganService = examOrganService;
	}

	public ExamUserStateService getExamUserStateService() {
		return examUserStateService;
	}

	public void setExamUserStateService(
			ExamUserStateService examUserStateService) {
		this.examUserStateService = examUserStateService;
	}

	public ExamUserService getExamUserService() {
		return examUserService;
	}

	public void setExamUserService(ExamUserService examUserService) {
		this.examUserService = examUserService;
	}

	public QuestionService getQuestionService() {
		return questionService;
	}

	public void setQuestionService(QuestionService questionService) {
		this.questionService = questionService;
	}

	public PaperService getPaperService() {
		return paperService;
	}

	public void setPaperService(PaperService paperService) {
		this.paperService = paperService;
	}

}
