/*
 * Describes one question-type section of an exam paper: the paper it belongs to, its question
 * type, a sort position, the total score of its questions and the set of paper questions it holds,
 * each of which may score differently. Instances are ordered by their id read as an integer, not
 * by the sort field.
 */
package com.dalvelia.exam.paper.vo;

import com.dalvelia.exam.question.vo.QuestionType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 试卷中的题型POJO类
 * 
 */
public class PaperQuestionType implements Serializable,
		Comparable<PaperQuestionType> {

	/**
	 * 试卷中的题型ID
	 */
	private String paperQuestionTypeId;

	/**
	 * 试卷POJO
	 */
	private Paper paper;

	/**
	 * 试卷中的题型是否 单选题\多选题\问答题等等
	 */
	private QuestionType questionType;

	/**
	 * 问卷题型排序
	 */
	private Integer sort;
	
	private Float score;//此题型所有题的总分

	/**
	 * 试卷中的题型可有多道题 每道题分数设定可不同
	 */
	private Set paperQuestions = new HashSet(0);

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public String getPaperQuestionTypeId() {
		return paperQuestionTypeId;
	}

	public void setPaperQuestionTypeId(String paperQuestionTypeId) {
		this.paperQuestionTypeId = paperQuestionTypeId;
	}

	public Paper getPaper() {
		return paper;
	}

	public void setPaper(Paper Paper) {
		this.paper = Paper;
	}

	public QuestionType getQuestionType() {
		return this.questionType;
	}

	public void setQuestionType(QuestionType questionType) {
		this.questionType = questionType;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Set getPaperQuestions() {
		return this.paperQuestions;
	}

	public void setPaperQuestions(Set PaperQuestions) {
		this.paperQuestions = PaperQuestions;
	}

	@Override
	public int compareTo(PaperQuestionType o) {
		if (o == null) {
			return -1;
		}
		if (Integer.parseInt(o.getPaperQuestionTypeId()) > Integer.parseInt(this
				.getPaperQuestionTypeId())) {
			return -1;
		}
		if (Integer.parseInt(o.getPaperQuestionTypeId()) == Integer.parseInt(this
				.getPaperQuestionTypeId())) {
			return 0;
		}
		return 1;
	}

}
