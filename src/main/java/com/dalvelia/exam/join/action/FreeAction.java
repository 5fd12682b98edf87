/*
 * Serves free practice: pickQuestion asks FreeService for one question for the current user and
 * exposes it through getQuestion with a running number, while startExam only returns SUCCESS.
 */
package com.dalvelia.exam.join.action;

import com.dalvelia.exam.join.service.FreeService;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;
import com.opensymphony.xwork2.ActionContext;

public class FreeAction extends PlatformAction {

	private static final long serialVersionUID = 1L;
	
	private FreeService freeService;
	
	private Question question; // 单个题
	
	private int questionId = 0; // 当前题目号
	
	// --------------------------- methods --------------------------------

	/**
	 * 自由练习-开始考试
	 * @return
	 */
	public String startExam() {
		return SUCCESS;
	}
	
	public String pickQuestion() {
		User user = getCurrentUser();
		// The user goes into the Struts2 action context before the lookup, so it is there even
		// when ERROR is returned.
		ActionContext.getContext().put("user", user);
		question = freeService.getQuestion(user);
		if (question == null) {
			// 没有找到相应的题目
			return ERROR;
		}
		// Advanced only when a question was found: starting from 0, or from a value set through
		// setQuestionId, each successful pick adds one.
		++questionId;
		return SUCCESS;
	}

	// --------------------------- getters and setters --------------------------------
	
	public FreeService getFreeService() {
		return freeService;
	}
	public void setFreeService(FreeService freeService) {
		this.freeService = freeService;
	}
	public Question getQuestion() {
		return question;
	}
	public void setQuestion(Question question) {
		this.question = question;
	}
	public int getQuestionId() {
		return questionId;
	}
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
}
