/*
 * Carries, for one exam organ and one organ role, the organ's id and name, the role name and two
 * user counts. getExamUsersCount in the exam user service builds one instance for each organ and
 * role pair. It sets examUsers to the number of matching users and examUserNo to the number of
 * those users in states 0 and 1. The getters and setters hold no logic.
 */
package com.dalvelia.exam.exam.dto;

import com.dalvelia.exam.exam.vo.ExamOrganRole;

import java.util.List;

/**
 * 
     * @ClassName: ExamUsersCountDto
     * @Description: 已完成用户和全部用户数量统计
 */

public class ExamUsersCountDto {
    /**
     * 
    * @Fields examOrganName 考试组织名称
     */
	
	private String examOrganName ;
	
	
	public String getExamOrganName() {
		return examOrganName;
	}
	public void setExamOrganName(String examOrganName) {
		this.examOrganName = examOrganName;
	}
	
	/**
	 * examOrganRoleName 考试组织角色
	 */
	private List<ExamOrganRole> examOrganRoleName;
	
	
	public List<ExamOrganRole> getExamOrganRoleName() {
		return examOrganRoleName;
	}
	public void setExamOrganRoleName(List<ExamOrganRole> examOrganRoleName) {
		this.examOrganRoleName = examOrganRoleName;
	}

	/**
	 * Holds a single role name as text, separate from the role list above.
	 */
	private String examOrganRole;
	
	
	
	public String getExamOrganRole() {
		return examOrganRole;
	}
	public void setExamOrganRole(String examOrganRole) {
		this.examOrganRole = examOrganRole;
	}
	/**
	 * 
	*@Fields examUserNo 完成考试用户数
	 */
	private Integer examUserNo ;
	
	/**
	 * 
	*@Fields examUsers 全部考试用户数
	 */
	private Integer examUsers;
	
	public Integer getExamUserNo() {
		return examUserNo;
	}
	public void setExamUserNo(Integer examUserNo) {
		this.examUserNo = examUserNo;
	}
	public Integer getExamUsers() {
		return examUsers;
	}
	public void setExamUsers(Integer examUsers) {
		this.examUsers = examUsers;
	}
	
	
	
	/**
	 * 
	 * @Fields 考试组织id
	 */
	
	private String examOrganId ; 

	public String getExamOrganId() {
		return examOrganId;
	}

	public void setExamOrganId(String examOrganId) {
		this.examOrganId = examOrganId;
	}
	
	
	
}
