/*
 * Carries one question row of the import sheet entirely as text: two category levels, number,
 * type, content, twelve options, answer, note and state, plus the importing user. Unlike Question
 * and PaperQuestion, its option properties are named optionA to optionL with an upper-case letter,
 * so code that builds a setter name from an option letter has to use that case here.
 */
package com.dalvelia.exam.question.dto;

import com.dalvelia.platform.permission.user.domain.User;

/**
 * One row of the question import sheet. QuestionAction sets options by reflection through the
 * public setOptionA to setOptionL.
 */
public class QuestionImportDto {

	/**
	 * The category is given by name at two levels rather than by ID, so a row needs a lookup by
	 * name to find its category.
	 */
	private String questionClassOneLevel;// 题库分类
	private String questionClassTwoLevel;// 二级分类
	/**
	 * The number, state and every other cell are Strings, so each has to be parsed and checked
	 * before it can go into an Integer field of Question.
	 */
	private String questionNo;// 题目序号
	private String questionType;// 考题类型
	private String content;// 考题内容
	/**
	 * The option setters must keep the exact names setOptionA to setOptionL and take one String,
	 * because they are found by name; renaming one means that option is never set during import.
	 */
	private String optionA;// 选项A
	private String optionB;// 选项B
	private String optionC;// 选项C
	private String optionD;// 选项D
	private String optionE;// 选项E
	private String optionF;// 选项F
	private String optionG;// 选项G
	private String optionH;// 选项H
	private String optionI;// 选项I
	private String optionJ;// 选项J
	private String optionK;// 选项K
	private String optionL;// 选项L
	/**
	 * Question.answer holds one-based option numbers, and Question.getMicByNum turns numbers into
	 * letters, so the form used in this cell decides whether it needs converting before it is
	 * stored.
	 */
	private String trueAnswer;// 正确答案
	private String questionComment;// 注释
	/**
	 * "1" and "0" as text, where Question.state takes the same values as an Integer.
	 */
	private String state;// 状态 1启用 0停用
	/**
	 * Not a sheet cell: this carries the importing user on each row object, so every row holds who
	 * imported it.
	 */
	private User currentUser;// 导入人

	public String getQuestionClassOneLevel() {
		return questionClassOneLevel;
	}

	public void setQuestionClassOneLevel(String questionClassOneLevel) {
		this.questionClassOneLevel = questionClassOneLevel;
	}

	public String getQuestionClassTwoLevel() {
		return questionClassTwoLevel;
	}

	public void setQuestionClassTwoLevel(String questionClassTwoLevel) {
		this.questionClassTwoLevel = questionClassTwoLevel;
	}

	public String getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(String questionNo) {
		this.questionNo = questionNo;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOptionA() {
		return optionA;
	}

	public void setOptionA(String optionA) {
		this.optionA = optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public void setOptionB(String optionB) {
		this.optionB = optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public void setOptionC(String optionC) {
		this.optionC = optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public void setOptionD(String optionD) {
		this.optionD = optionD;
	}

	public String getOptionE() {
		return optionE;
	}

	public void setOptionE(String optionE) {
		this.optionE = optionE;
	}

	public String getOptionF() {
		return optionF;
	}

	public void setOptionF(String optionF) {
		this.optionF = optionF;
	}

	public String getOptionG() {
		return optionG;
	}

	public void setOptionG(String optionG) {
		this.optionG = optionG;
	}

	public String getOptionH() {
		return optionH;
	}

	public void setOptionH(String optionH) {
		this.optionH = optionH;
	}

	public String getOptionI() {
		return optionI;
	}

	public void setOptionI(String optionI) {
		this.optionI = optionI;
	}

	public String getOptionJ() {
		return optionJ;
	}

	public void setOptionJ(String optionJ) {
		this.optionJ = optionJ;
	}

	public String getOptionK() {
		return optionK;
	}

	public void setOptionK(String optionK) {
		this.optionK = optionK;
	}

	public String getOptionL() {
		return optionL;
	}

	public void setOptionL(String optionL) {
		this.optionL = optionL;
	}

	public String getTrueAnswer() {
		return trueAnswer;
	}

	public void setTrueAnswer(String trueAnswer) {
		this.trueAnswer = trueAnswer;
	}

	public String getQuestionComment() {
		return questionComment;
	}

	public void setQuestionComment(String questionComment) {
		this.questionComment = questionComment;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public User getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}

}
