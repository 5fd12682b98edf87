/*
 * Serializable record for one User taking part in a Learn, tied to the organ and role records that
 * admitted them and carrying status codes, the last learning time and per-phase
 * LearnPhaseSituation entries. Accessors assign and return fields directly, so a link such as
 * attendLearnOrganId is not mirrored into AttendLearnOrgan.attendLearnUsers, and callers must
 * update both sides.
 */
package com.dalvelia.exam.learn.vo;

import com.dalvelia.exam.situation.vo.LearnPhaseSituation;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class AttendLearnUser implements Serializable{

	/**
	 * 考试参加用户表
	 */
	private static final long serialVersionUID = -316653337327549116L;
	private String attendLearnUserId;
	private AttendLearnOrgan attendLearnOrganId;
	private AttendLearnRole attendLearnRoleId;
	private Learn learnId;
	private Date lastLearnTime;
	private User userId;
	/**
	 * The setter accepts any Integer, including null, so values outside the codes noted here are
	 * not rejected.
	 */
	private Integer learnStatus;// 状态 2 已通过 0 未开始  1 进行中  
	/**
	 * No codes are listed for this field; Learn has a field of the same name and type, and nothing
	 * here keeps the two in step.
	 */
	private Integer testStatus;
	private Integer preparedTest;// 准备考试状态  0 未开始 1 已开始 2已结束
	
	/**
	 * Whether two entries in this HashSet count as duplicates depends on LearnPhaseSituation's
	 * equals and hashCode; the getter returns this live set, not a copy.
	 */
	private Set<LearnPhaseSituation> learnPhaseSituations=new HashSet<LearnPhaseSituation>();
	
	public String getAttendLearnUserId() {
		return attendLearnUserId;
	}
	public void setAttendLearnUserId(String attendLearnUserId) {
		this.attendLearnUserId = attendLearnUserId;
	}
	public AttendLearnOrgan getAttendLearnOrganId() {
		return attendLearnOrganId;
	}
	public void setAttendLearnOrganId(AttendLearnOrgan attendLearnOrganId) {
		this.attendLearnOrganId = attendLearnOrganId;
	}
	public AttendLearnRole getAttendLearnRoleId() {
		return attendLearnRoleId;
	}
	public void setAttendLearnRoleId(AttendLearnRole attendLearnRoleId) {
		this.attendLearnRoleId = attendLearnRoleId;
	}
	
	public Date getLastLearnTime() {
		return lastLearnTime;
	}
	public void setLastLearnTime(Date lastLearnTime) {
		this.lastLearnTime = lastLearnTime;
	}
	public User getUserId() {
		return userId;
	}
	public void setUserId(User userId) {
		this.userId = userId;
	}
	public Learn getLearnId() {
		return learnId;
	}
	public void setLearnId(Learn learnId) {
		this.learnId = learnId;
	}
	public Integer getLearnStatus() {
		return learnStatus;
	}
	public void setLearnStatus(Integer learnStatus) {
		this.learnStatus = learnStatus;
	}
	public Integer getTestStatus() {
		return testStatus;
	}
	public void setTestStatus(Integer testStatus) {
		this.testStatus = testStatus;
	}
	public Set<LearnPhaseSituation> getLearnPhaseSituations() {
		return learnPhaseSituations;
	}
	public void setLearnPhaseSituations(
			Set<LearnPhaseSituation> learnPhaseSituations) {
		this.learnPhaseSituations = learnPhaseSituations;
	}
	public Integer getPreparedTest() {
		return preparedTest;
	}
	public void setPreparedTest(Integer preparedTest) {
		this.preparedTest = preparedTest;
	}
	

}
