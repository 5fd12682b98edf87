/*
 * Models one question type inside a history paper, holding its paper, question type, sort
 * position, per-type score and the set of its questions. Equality and hashing use only
 * paperQuestionTypeId and questionType, while compareTo uses only sort. Two instances with equal
 * sort therefore compare as 0 even when they are not equal, so a sorted set ordered by compareTo
 * keeps just one of them.
 */
package com.dalvelia.exam.historypaper.vo;

import com.dalvelia.exam.question.vo.QuestionType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 历史试卷类型
 */

public class HistoryPaperQuestionType implements Serializable, Comparable<HistoryPaperQuestionType>{
	private String paperQuestionTypeId;                     // 试卷题型编号
	private HistoryPaper historyPaper;                      // 历史试卷
	private QuestionType questionType;                      // 类型
	private Integer sort;                                   // 排序号
	private Float score;                                     // 单类型分数
	
	/**
	 * Raw set, created empty so the getter returns an empty set rather than null until a setter
	 * replaces it.
	 */
	private Set historyPaperQuestions = new HashSet(0);     // 历史试题
	
	public String getPaperQuestionTypeId() {
		return paperQuestionTypeId;
	}
	public void setPaperQuestionTypeId(String paperQuestionTypeId) {
		this.paperQuestionTypeId = paperQuestionTypeId;
	}
	public HistoryPaper getHistoryPaper() {
		return historyPaper;
	}
	public void setHistoryPaper(HistoryPaper historyPaper) {
		this.historyPaper = historyPaper;
	}
	public QuestionType getQuestionType() {
		return questionType;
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
	public Set getHistoryPaperQuestions() {
		return historyPaperQuestions;
	}
	public void setHistoryPaperQuestions(Set historyPaperQuestions) {
		this.historyPaperQuestions = historyPaperQuestions;
	}
	public Float getScore() {
		return score;
	}
	public void setScore(Float score) {
		this.score = score;
	}
	
	/**
	 * Mixes the same two fields that equals checks, as 31 * (31 + h(id)) + h(type), with a null
	 * field counting as 0. Adding or removing a field here needs the same change in equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((paperQuestionTypeId == null) ? 0 : paperQuestionTypeId.hashCode());
		result = prime * result
				+ ((questionType == null) ? 0 : questionType.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of a subclass is never equal to an instance of this
		// class, even with the same fields.
		if (getClass() != obj.getClass())
			return false;
		HistoryPaperQuestionType other = (HistoryPaperQuestionType) obj;
		if (paperQuestionTypeId == null) {
			if (other.paperQuestionTypeId != null)
				return false;
		} else if (!paperQuestionTypeId.equals(other.paperQuestionTypeId))
			return false;
		// questionType is compared with its own equals, so equality also depends on how
		// QuestionType defines it.
		if (questionType == null) {
			if (other.questionType != null)
				return false;
		} else if (!questionType.equals(other.questionType))
			return false;
		return true;
	}
	
	/**
	 * Orders by ascending sort; equal sorts give 0. A null argument puts the receiver first, and
	 * both sort values must be set, since unboxing a null Integer throws NullPointerException.
	 */
	@Override
	public int compareTo(HistoryPaperQuestionType other) {
		if(other == null){
			return -1;
		}else if(other.getSort() > this.getSort()){
			return -1;
		}else if(other.getSort().equals(this.getSort())){
			return 0;
		}
		return 1;
	}
}
