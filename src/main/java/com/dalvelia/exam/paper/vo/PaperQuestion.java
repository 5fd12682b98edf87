/*
 * Holds one question as placed in a paper: an optional link to the question-bank entry, its paper
 * question type and question type, number and sort order, and the text, answer, note and up to
 * twelve options held on this object itself. It also carries the score, the random-draw settings,
 * audit fields, role, industry and the answers a candidate gave. Because the content lives on the
 * object, a paper question can be complete without any Question link.
 */
package com.dalvelia.exam.paper.vo;

import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.industry.domain.Industry;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 试卷中的题目 entity.
 */
public class PaperQuestion implements Serializable {

	private String paperQuestionId;// ID
	/**
	 * Check for null before following this link; when it is empty, all content has to come from
	 * the fields of this object.
	 */
	private Question question;// 题库中的题目, 导入的为空
	/**
	 * Two separate type links: paperQuestionType ties the question to one of the paper's
	 * question-type groups, and questionType gives the kind of question. Each is set on its own
	 * and nothing here keeps them consistent.
	 */
	private PaperQuestionType paperQuestionType;// 试卷题型
	private QuestionType questionType;// 题型
	/**
	 * questionNo and sort are separate numbers; nothing in this class ties the shown number to the
	 * place in the order.
	 */
	private Integer questionNo;// 题目序号
	private Integer sort;// 排序号
	/**
	 * state and enable are two independent Integer flags; this class names no values for either.
	 */
	private Integer state;// 状态
	private Integer enable;// 启用
	private String content;// 题目内容
	private String answer;// 答案
	private String comment;// 注解
	/**
	 * The option slots a to l use the same property names as in Question and PaperImportDto, so
	 * values can be matched across the three classes by name.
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
	 * A Float, the same type PaperQuestionDto uses for the score it carries.
	 */
	private Float score;// 分数
	/**
	 * An Integer here, while PaperQuestionDto keeps the same setting in its String state.
	 */
	private Integer randomState;// 1 自动随机 2 手动
	/**
	 * The bank used for a random draw is kept as a plain ID string and a name string rather than a
	 * QuestionCategory object. The two are set separately, and nothing here keeps the name in step
	 * with the ID.
	 */
	private String paperQuestionCategoryId;// 随机抽题的题库
	private String paperQuestionCategoryName;// 随机抽题的题库名称
	private Date createTime;// 创建时间
	private Date modifyTime;// 修改时间
	private Organ createOrgan;// 创建单位
	private User modifyUser;// 修改人
	/**
	 * Despite the Id and Code suffixes, this field and the next hold whole ExamRole and Industry
	 * objects, not keys.
	 */
	private ExamRole examRoleId;// 考试角色
	private Industry industryCode;// 行业
	/**
	 * Starts null and holds one String per answer given, so code reading it has to handle the case
	 * where no answers were set.
	 */
	private List<String> userAnswers;// 考生的答案, 不保存

	public String getPaperQuestionId() {
		return paperQuestionId;
	}

	public void setPaperQuestionId(String paperQuestionId) {
		this.paperQuestionId = paperQuestionId;
	}

	public Question getQuestion() {
		return question;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	public PaperQuestionType getPaperQuestionType() {
		return paperQuestionType;
	}

	public void setPaperQuestionType(PaperQuestionType paperQuestionType) {
		this.paperQuestionType = paperQuestionType;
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

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public Integer getRandomState() {
		return randomState;
	}

	public void setRandomState(Integer randomState) {
		this.randomState = randomState;
	}

	public String getPaperQuestionCategoryId() {
		return paperQuestionCategoryId;
	}

	public void setPaperQuestionCategoryId(String paperQuestionCategoryId) {
		this.paperQuestionCategoryId = paperQuestionCategoryId;
	}

	public String getPaperQuestionCategoryName() {
		return paperQuestionCategoryName;
	}

	public void setPaperQuestionCategoryName(String paperQuestionCategoryName) {
		this.paperQuestionCategoryName = paperQuestionCategoryName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	public ExamRole getExamRoleId() {
		return examRoleId;
	}

	public void setExamRoleId(ExamRole examRoleId) {
		this.examRoleId = examRoleId;
	}

	public Industry getIndustryCode() {
		return industryCode;
	}

	public void setIndustryCode(Industry industryCode) {
		this.industryCode = industryCode;
	}

	public List<String> getUserAnswers() {
		return userAnswers;
	}

	public void setUserAnswers(List<String> userAnswers) {
		this.userAnswers = userAnswers;
	}

}
