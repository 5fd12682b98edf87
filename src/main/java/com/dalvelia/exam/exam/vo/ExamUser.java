/*
 * Ties one registered user to an Examination, an ExamOrgan, an ExamOrganRole and the platform User
 * and UserInfo. Its state code feeds ExamRoleSateDto's counters, ExamUserState rows refer to it,
 * and HistoryPaper.examUserId points back to it. equals and hashCode are not overridden, so
 * Examination.examUsers tells two instances apart by identity, even when they share an examUserId.
 */
package com.dalvelia.exam.exam.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.domain.UserInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * ExamUser entity: one user registered for an examination.
 */
public class ExamUser implements Serializable {

	private String examUserId;// ID
	private Examination examination;// 考试
	private ExamOrgan examOrgan;// 考试单位
	private ExamOrganRole examOrganRole;// 考试角色
	private User userId;// 用户
	private UserInfo userInfoId;// 用户信息
	/**
	 * userName, userInfoName and userOrganName are separate strings kept beside userId, userInfoId
	 * and examOrgan; updating a linked object leaves them as they were.
	 */
	private String userName;// 用户名
	private String userInfoName;// 姓名
	private String userOrganName;// 用户单位名称
	/**
	 * Nothing here limits the value to 0 to 7; codes 6 and 7 are the same pass and fail codes
	 * HistoryPaper.isPass stores.
	 */
	private Integer state;// 考试状态 0-7
	private Organ createOrgan;// 创建单位
	private Date createTime;// 创建时间

	public String getExamUserId() {
		return examUserId;
	}

	public void setExamUserId(String examUserId) {
		this.examUserId = examUserId;
	}

	public Examination getExamination() {
		return examination;
	}

	public void setExamination(Examination examination) {
		this.examination = examination;
	}

	public ExamOrgan getExamOrgan() {
		return examOrgan;
	}

	public void setExamOrgan(ExamOrgan examOrgan) {
		this.examOrgan = examOrgan;
	}

	public ExamOrganRole getExamOrganRole() {
		return examOrganRole;
	}

	public void setExamOrganRole(ExamOrganRole examOrganRole) {
		this.examOrganRole = examOrganRole;
	}

	public User getUserId() {
		return userId;
	}

	public void setUserId(User userId) {
		this.userId = userId;
	}

	public UserInfo getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(UserInfo userInfoId) {
		this.userInfoId = userInfoId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserInfoName() {
		return userInfoName;
	}

	public void setUserInfoName(String userInfoName) {
		this.userInfoName = userInfoName;
	}

	public String getUserOrganName() {
		return userOrganName;
	}

	public void setUserOrganName(String userOrganName) {
		this.userOrganName = userOrganName;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
