/*
 * Serializable holder of Integer switches and counts, with the meanings given in the field notes,
 * plus the set of TestRuleQuestionType links that point back to it through testRuleId. No accessor
 * validates or combines the values.
 */
package com.dalvelia.exam.learn.vo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class TestRule implements Serializable{

	/**
	 * 考试规则
	 */
	private static final long serialVersionUID = 8476342177183975496L;
	private String testRuleId;
	/**
	 * These flags are boxed: unboxing a null one, for example when comparing it with int 1, throws
	 * NullPointerException, while Integer.valueOf(1).equals(flag) simply returns false for null.
	 */
	private Integer isAccordRole; // 启用考试和学习阶段规则   0 不启用 1 启用
	private Integer isNotPassTest; // 未通过是否允许继续考试   0 不允许 1 允许
	private Integer isPassTest; // 通过考试继续考试  0 不允许 1 允许
	/**
	 * Stored with no check against passQuestionNum or against the size of testRuleQuestionTypes.
	 */
	private Integer questionNum;
	/**
	 * Stored in minutes; converting to milliseconds in int arithmetic (30 * 60 * 1000 = 1,800,000)
	 * overflows above 35,791 minutes, which long arithmetic avoids.
	 */
	private Integer testTime; // 间隔答题时间（分钟）
	private Integer isRepeatQuestion; // 是否抽取重复题目   0 不允许 1 允许
	private Integer isQuestionType; // 是否按题型抽取题目    0 不允许 1 允许
	private Integer passQuestionNum; // 通过题目数量（总体）
	private Integer preparedTest; // 预备考试时间（分钟）
	/**
	 * Starts empty with capacity 0. TestRuleQuestionType does not override equals or hashCode, so
	 * two link objects for the same QuestionType are both kept, and the getter returns the live
	 * set.
	 */
	private Set<TestRuleQuestionType> testRuleQuestionTypes=new HashSet<TestRuleQuestionType>(0);
	
	public Integer getIsAccordRole() {
		return isAccordRole;
	}
	public void setIsAccordRole(Integer isAccordRole) {
		this.isAccordRole = isAccordRole;
	}
	public Integer getIsNotPassTest() {
		return isNotPassTest;
	}
	public void setIsNotPassTest(Integer isNotPassTest) {
		this.isNotPassTest = isNotPassTest;
	}
	public Integer getIsPassTest() {
		return isPassTest;
	}
	public void setIsPassTest(Integer isPassTest) {
		this.isPassTest = isPassTest;
	}
	public Integer getQuestionNum() {
		return questionNum;
	}
	public void setQuestionNum(Integer questionNum) {
		this.questionNum = questionNum;
	}
	public Integer getTestTime() {
		return testTime;
	}
	public void setTestTime(Integer testTime) {
		this.testTime = testTime;
	}
	public Integer getIsRepeatQuestion() {
		return isRepeatQuestion;
	}
	public void setIsRepeatQuestion(Integer isRepeatQuestion) {
		this.isRepeatQuestion = isRepeatQuestion;
	}
	public Integer getIsQuestionType() {
		return isQuestionType;
	}
	public void setIsQuestionType(Integer isQuestionType) {
		this.isQuestionType = isQuestionType;
	}
	public Integer getPassQuestionNum() {
		return passQuestionNum;
	}
	public void setPassQuestionNum(Integer passQuestionNum) {
		this.passQuestionNum = passQuestionNum;
	}
	public Integer getPreparedTest() {
		return preparedTest;
	}
	public void setPreparedTest(Integer preparedTest) {
		this.preparedTest = preparedTest;
	}
	public String getTestRuleId() {
		return testRuleId;
	}
	public void setTestRuleId(String testRuleId) {
		this.testRuleId = testRuleId;
	}
	public Set<TestRuleQuestionType> getTestRuleQuestionTypes() {
		return testRuleQuestionTypes;
	}
	public void setTestRuleQuestionTypes(
			Set<TestRuleQuestionType> testRuleQuestionTypes) {
		this.testRuleQuestionTypes = testRuleQuestionTypes;
	}
	
	
	
}
