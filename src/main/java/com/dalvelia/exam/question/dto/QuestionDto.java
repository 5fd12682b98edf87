/*
 * Groups a question form, a category form and the plain text filters of the question list into one
 * object.
 */
package com.dalvelia.exam.question.dto;

import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.exam.question.vo.QuestionCategory;

/**
 * 题目包装: the question and category forms and the list filters.
 */
public class QuestionDto {

	/**
	 * Both nested objects start non-null, so nested fields such as question.content can be filled
	 * without creating the objects first. questionCategory has no setter, so only the fields of
	 * that one instance can change.
	 */
	private Question question = new Question();// 题目
	private QuestionCategory questionCategory = new QuestionCategory();// 题库，id 可为逗号分隔的多个
	private String questionType;// 题目类型
	private String no;// 题序排列方式 / 题目序号
	/**
	 * A separate string from the ID inside questionCategory; nothing here keeps the two in step.
	 */
	private String questionCategoryId;// 题库ID
	private String content;// 题目内容

	public QuestionCategory getQuestionCategory() {
		return questionCategory;
	}

	public Question getQuestion() {
		return question;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getQuestionCategoryId() {
		return questionCategoryId;
	}

	public void setQuestionCategoryId(String questionCategoryId) {
		this.questionCategoryId = questionCategoryId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
