/*
 * Serializable join record linking one TestRule to one QuestionType under its own String key.
 * TestRule.testRuleQuestionTypes holds these links, and because each setter touches only its own
 * field, the caller must set the testRuleId back-reference.
 */
package com.dalvelia.exam.learn.vo;

import com.dalvelia.exam.question.vo.QuestionType;

import java.io.Serializable;

public class TestRuleQuestionType implements Serializable{

	/**
	 * 规则题型表
	 */
	private static final long serialVersionUID = 1630460255976678358L;
	private String testRuleQuestionTypeId;
	private TestRule testRuleId;
	private QuestionType questionTypeId;
	public String getTestRuleQuestionTypeId() {
		return testRuleQuestionTypeId;
	}
	public void setTestRuleQuestionTypeId(String testRuleQuestionTypeId) {
		this.testRuleQuestionTypeId = testRuleQuestionTypeId;
	}
	public TestRule getTestRuleId() {
		return testRuleId;
	}
	public void setTestRuleId(TestRule testRuleId) {
		this.testRuleId = testRuleId;
	}
	public QuestionType getQuestionTypeId() {
		return questionTypeId;
	}
	public void setQuestionTypeId(QuestionType questionTypeId) {
		this.questionTypeId = questionTypeId;
	}
	
	

}
