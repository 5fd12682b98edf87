/*
 * Holds one question-bank entry: number, content, answer, two state flags, note, up to twelve
 * options, audit fields, type, role, industry and the set of categories it belongs to. Apart from
 * plain getters and setters, the only logic is getMicByNum. It splits an answer on commas, trims
 * each piece and maps a number n to the letter n - 1 places after A, leaving any other piece
 * unchanged.
 */
package com.dalvelia.exam.question.vo;

import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.platform.industry.domain.Industry;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Question entity (题目), table ex_question. QuestionAction.optionsStr reads the options through
 * every declared method whose name contains "getOption", so only getOptiona to getOptionl may.
 */
public class Question implements Serializable {

	private String questionId;// ID
	private Integer questionNo;// 题目序号
	private String content;// 题目内容
	private String answer;// 正确答案，选项序号，如 "1,3"
	private Integer state;// 状态 1启用 0停用
	/**
	 * state and enable are separate Integer flags; this class sets neither and gives enable no
	 * named values.
	 */
	private Integer enable;// 是否有效
	private String comment;// 注释
	/**
	 * Option a is number 1 in answer, b is 2 and so on up to l as 12, which is the numbering
	 * getMicByNum turns back into letters.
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
	private Date createTime;// 创建时间
	private Date modifyTime;// 修改时间
	private Organ createOrgan;// 创建机构
	private User modifyUser;// 修改人
	private QuestionType questionType;// 题目类型
	/**
	 * This field and the next hold ExamRole and Industry objects, not IDs, despite their names.
	 */
	private ExamRole examRoleId;// 人员角色
	private Industry industryCode;// 行业

	/**
	 * Starts as an empty set, so a new question can be given categories without a null check; a
	 * question can belong to several categories at once.
	 */
	private Set<QuestionCategory> questionCategories = new HashSet<QuestionCategory>(0);// 所属题库

	/**
	 * 通过序号(即数字)表示的答案获取字母表示的答案: "1,3" gives "A,C". Pieces that are not
	 * numbers are kept as they are.
	 */
	public String getMicByNum(String answer) {
		// answer must not be null: split is called on it directly, so a null answer throws
		// NullPointerException.
		StringBuilder mic = new StringBuilder();
		// split drops trailing empty strings, so "1,3," gives two pieces and "A,C" with no
		// trailing comma. A leading empty piece is kept, so ",1" gives ",A".
		String[] nums = answer.split(",");
		for (int i = 0; i < nums.length; i++) {
			// A comma goes before every piece but the first, so the output has exactly as many
			// pieces as split produced.
			if (i > 0) {
				mic.append(",");
			}
			// Trimming lets "1, 3" read as 1 and 3, giving "A,C" with the space removed.
			String num = nums[i].trim();
			// Only all-digit pieces are mapped: "2" gives 'A' + 2 - 1 = 'B', and "12" gives 'L'.
			// Any other piece, such as "B" or "-1", is copied trimmed but otherwise unchanged.
			mic.append(num.matches("[0-9]+") ? String.valueOf((char) ('A' + Integer.parseInt(num) - 1)) : num);
		}
		return mic.toString();
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public Integer getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(Integer questionNo) {
		this.questionNo = questionNo;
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

	public QuestionType getQuestionType() {
		return questionType;
	}

	public void setQuestionType(QuestionType questionType) {
		this.questionType = questionType;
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

	public Set<QuestionCategory> getQuestionCategories() {
		return questionCategories;
	}

	public void setQuestionCategories(Set<QuestionCategory> questionCategories) {
		this.questionCategories = questionCategories;
	}

}
