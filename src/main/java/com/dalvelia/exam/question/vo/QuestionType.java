package com.dalvelia.exam.question.vo;

import java.io.Serializable;

/**
 * QuestionType entity (题目类型), table ex_question_type. Its rows are seeded, id equal to value.
 */
public class QuestionType implements Serializable {

	private String questionTypeId;// ID，与类型值相同
	private Integer questionTypeValue;// 类型值 1单选 2多选 3判断 4填空
	private String questionTypeName;// 类型名称

	public String getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(String questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public Integer getQuestionTypeValue() {
		return questionTypeValue;
	}

	public void setQuestionTypeValue(Integer questionTypeValue) {
		this.questionTypeValue = questionTypeValue;
	}

	public String getQuestionTypeName() {
		return questionTypeName;
	}

	public void setQuestionTypeName(String questionTypeName) {
		this.questionTypeName = questionTypeName;
	}

}
