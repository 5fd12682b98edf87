/*
 * Carries the score and random-draw settings of one paper question, keyed by paperQuestionId,
 * together with the paper's total score, as plain properties with no checks.
 */
package com.dalvelia.exam.paper.dto;

import java.io.Serializable;

/**
 * 试卷题目的分数和混编设置.
 */
public class PaperQuestionDto implements Serializable {

	private String paperQuestionId;// 试卷题目ID
	private Float score;// 分数
	/**
	 * A String here, while the matching PaperQuestion.randomState is an Integer, so the value
	 * needs converting when it is copied between the two.
	 */
	private String state;// 1 自动随机 2 手动
	private String paperQuestionCategoryId;// 随机抽题的题库
	private String paperQuestionCategoryName;// 随机抽题的题库名称
	/**
	 * A Float, unlike Paper.totalScore, which is an Integer.
	 */
	private Float totalScore;// 试卷总分

	public String getPaperQuestionId() {
		return paperQuestionId;
	}

	public void setPaperQuestionId(String paperQuestionId) {
		this.paperQuestionId = paperQuestionId;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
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

	public Float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Float totalScore) {
		this.totalScore = totalScore;
	}

}
