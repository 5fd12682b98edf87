/*
 * Each row references one ExamUser and stores its own state code with the times, paper and
 * operator of that step. ExamUser holds a single state value, while several of these rows can
 * refer to the same ExamUser.
 */
package com.dalvelia.exam.exam.vo;

import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * ExamUserState entity: one entry of an exam user's state history.
 */
public class ExamUserState implements Serializable {

	private String examUserStateId;// ID
	private ExamUser examUser;// 考试用户
	/**
	 * An Integer with no range check here; ExamUser and ExamRoleSateDto use codes 0 to 7.
	 */
	private Integer state;// 状态
	private Date startTime;// 考试开始时间
	/**
	 * No check that endTime follows startTime; either may be null.
	 */
	private Date endTime;// 考试结束时间
	/**
	 * Links the HistoryPaper of this step; nothing here requires it, so it may stay null.
	 */
	private HistoryPaper historyPaper;// 考试试卷
	private Organ createOrgan;// 操作单位
	private User modifyUser;// 操作用户
	private Date createTime;// 创建时间

	public String getExamUserStateId() {
		return examUserStateId;
	}

	public void setExamUserStateId(String examUserStateId) {
		this.examUserStateId = examUserStateId;
	}

	public ExamUser getExamUser() {
		return examUser;
	}

	public void setExamUser(ExamUser examUser) {
		this.examUser = examUser;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public HistoryPaper getHistoryPaper() {
		return historyPaper;
	}

	public void setHistoryPaper(HistoryPaper historyPaper) {
		this.historyPaper = historyPaper;
	}

	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
