/*
 * One question as it appeared in a submitted paper, with the examinee's answer and the marking. It
 * links back to a HistoryPaperQuestionType, the type HistoryPaper lists in
 * historyPaperQuestionTypeList, and to the bank Question, QuestionType and ExamRole it came from.
 * content, answer, comment and the option strings are fields separate from the linked Question, so
 * they keep the values set here even if that Question changes. Setters store values as given and
 * do no validation.
 */
package com.dalvelia.exam.historypaper.vo;

import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.organization.organ.domain.Organ;

import java.io.Serializable;
import java.util.Date;

/**
 * 历史试题 entity.
 */
public class HistoryPaperQuestion implements Serializable {

	private String historyPaperQuestionId;// ID
	/**
	 * Back-link to a question-type group of a HistoryPaper; setting it does not add this question
	 * to any collection of that group.
	 */
	private HistoryPaperQuestionType historyPaperQuestionType;// 历史试卷题型
	/**
	 * Holds the whole Question object; questionType is a separate reference and is not read from
	 * it.
	 */
	private Question questionId;// 题库中的题目
	private QuestionType questionType;// 题型
	/**
	 * questionNo and sort are two independent Integers; nothing here keeps them equal or orders
	 * anything by them.
	 */
	private Integer questionNo;// 题目序号
	private Integer sort;// 排序号
	/**
	 * state and enable have no codes defined in this class and may be null.
	 */
	private Integer state;// 状态
	private Integer enable;// 启用
	private String content;// 题目内容
	private String answer;// 答案
	private String comment;// 注解
	/**
	 * Twelve fixed option fields, A through L, with no list form; a question with fewer options
	 * leaves the rest null unless they are set.
	 */
	private String optiona;// 选项A
	private String optionb;// 选项B
	private String optionc;// 选项C
	private String optiond;// 选项D
	private String optione;// 选项E
	private String optionf;// 选项F
	private String optiong;// 选项G
	private String optionh;// 选项H
	private String optioni;// 选项I
	private String optionj;// 选项J
	private String optionk;// 选项K
	private String optionl;// 选项L
	/**
	 * Nothing here compares userAnswer with answer or sets isRight and score from them; those
	 * three are filled independently.
	 */
	private String userAnswer;// 考生的答案
	/**
	 * An Integer flag, so it is null until marked, which is not the same as 0.
	 */
	private Integer isRight;// 1 对 0 错
	/**
	 * A Float, so it may hold fractional points, and it is null until set.
	 */
	private Float score;// 分数
	/**
	 * A plain code string, unlike ExamOrgan.industryCode, which holds an Industry object.
	 */
	private String examIndustryCode;// 行业编码
	/**
	 * Holds the whole ExamRole entity, not just its ID string.
	 */
	private ExamRole examRoleId;// 考试角色
	private Organ createOrgan;// 创建单位
	private Date createTime;// 创建时间

	public String getHistoryPaperQuestionId() {
		return historyPaperQuestionId;
	}

	public void setHistoryPaperQuestionId(String historyPaperQuestionId) {
		this.historyPaperQuestionId = historyPaperQuestionId;
	}

	public HistoryPaperQuestionType getHistoryPaperQuestionType() {
		return historyPaperQuestionType;
	}

	public void setHistoryPaperQuestionType(HistoryPaperQuestionType historyPaperQuestionType) {
		this.historyPaperQuestionType = historyPaperQuestionType;
	}

	public Question getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Question questionId) {
		this.questionId = questionId;
	}

	public QuestionType getQuestionType() {
		return questionType;
	}

	public void setQuestionType(QuestionType questionType) {
		this.questionType = questionType;
	}

	public Integer getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(Integer questionNo) {
		this.questionNo = questionNo;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getOptiona() {
		return optiona;
	}

	public void setOptiona(String optiona) {
		this.optiona = optiona;
	}

	public String getOptionb() {
		return optionb;
	}

	public void setOptionb(String optionb) {
		this.optionb = optionb;
	}

	public String getOptionc() {
		return optionc;
	}

	public void setOptionc(String optionc) {
		this.optionc = optionc;
	}

	public String getOptiond() {
		return optiond;
	}

	public void setOptiond(String optiond) {
		this.optiond = optiond;
	}

	public String getOptione() {
		return optione;
	}

	public void setOptione(String optione) {
		this.optione = optione;
	}

	public String getOptionf() {
		return optionf;
	}

	public void setOptionf(String optionf) {
		this.optionf = optionf;
	}

	public String getOptiong() {
		return optiong;
	}

	public void setOptiong(String optiong) {
		this.optiong = optiong;
	}

	public String getOptionh() {
		return optionh;
	}

	public void setOptionh(String optionh) {
		this.optionh = optionh;
	}

	public String getOptioni() {
		return optioni;
	}

	public void setOptioni(String optioni) {
		this.optioni = optioni;
	}

	public String getOptionj() {
		return optionj;
	}

	public void setOptionj(String optionj) {
		this.optionj = optionj;
	}

	public String getOptionk() {
		return optionk;
	}

	public void setOptionk(String optionk) {
		this.optionk = optionk;
	}

	public String getOptionl() {
		return optionl;
	}

	public void setOptionl(String optionl) {
		this.optionl = optionl;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public Integer getIsRight() {
		return isRight;
	}

	public void setIsRight(Integer isRight) {
		this.isRight = isRight;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public String getExamIndustryCode() {
		return examIndustryCode;
	}

	public void setExamIndustryCode(String examIndustryCode) {
		this.examIndustryCode = examIndustryCode;
	}

	public ExamRole getExamRoleId() {
		return examRoleId;
	}

	public void setExamRoleId(ExamRole examRoleId) {
		this.examRoleId = examRoleId;
	}

	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
