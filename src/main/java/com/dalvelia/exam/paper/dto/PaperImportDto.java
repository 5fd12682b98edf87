/*
 * Carries one question row of a paper import sheet: its number, type text, content, score, up to
 * twelve option texts, answer, note and enable state, as plain properties with no validation. The
 * option properties optiona to optionl use the same lower-case names as the option properties of
 * PaperQuestion and Question, so values line up with them one for one by name.
 */
package com.dalvelia.exam.paper.dto;

import java.io.Serializable;

/**
 * Excel 导入试卷的一行.
 */
public class PaperImportDto implements Serializable {

	/**
	 * questionNo, score and state are boxed types, so each stays null when it was never set rather
	 * than taking the value 0.
	 */
	private Integer questionNo;// 题目序号
	/**
	 * The question type is kept as raw text, while PaperQuestion holds a QuestionType object, so
	 * this text has to be resolved to a type before a PaperQuestion can be filled from the row.
	 */
	private String questionTypeValue;// 题目类型
	private String content;// 题目内容
	/**
	 * Float, matching PaperQuestion.score and PaperQuestionDto.score; Paper keeps its totalScore
	 * and passScore as Integer, so adding these scores into a paper total needs a conversion.
	 */
	private Float score;// 分数
	/**
	 * The twelve option slots carry no rule on order or count; a slot that was never set is null.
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
	private String answer;// 答案
	private String comment;// 注解
	/**
	 * Kept as an Integer, while QuestionImportDto keeps the same enable flag as a String.
	 */
	private Integer state;// 1 启用 0 停用

	public Integer getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(Integer questionNo) {
		this.questionNo = questionNo;
	}

	public String getQuestionTypeValue() {
		return questionTypeValue;
	}

	public void setQuestionTypeValue(String questionTypeValue) {
		this.questionTypeValue = questionTypeValue;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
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

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

}
