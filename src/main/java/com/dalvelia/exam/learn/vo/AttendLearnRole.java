/*
 * Serializable record pairing a Learn with an ExamRole under its own String key, with plain
 * accessors and no collections.
 */
package com.dalvelia.exam.learn.vo;

import com.dalvelia.exam.examrole.vo.ExamRole;

import java.io.Serializable;

public class AttendLearnRole implements Serializable{

	/**
	 * 考试参加角色表
	 */
	private static final long serialVersionUID = 3199204236233141308L;
	private String attendLearnRoleId;
	/**
	 * Holds the ExamRole object itself; AttendLearnUser refers back to this record through
	 * attendLearnRoleId, and that link is set separately by callers.
	 */
	private ExamRole examRoleId;
	private Learn learnId;
	public String getAttendLearnRoleId() {
		return attendLearnRoleId;
	}
	public void setAttendLearnRoleId(String attendLearnRoleId) {
		this.attendLearnRoleId = attendLearnRoleId;
	}
	public ExamRole getExamRoleId() {
		return examRoleId;
	}
	public void setExamRoleId(ExamRole examRoleId) {
		this.examRoleId = examRoleId;
	}
	public Learn getLearnId() {
		return learnId;
	}
	public void setLearnId(Learn learnId) {
		this.learnId = learnId;
	}
	
	

}
