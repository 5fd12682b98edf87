/*
 * Pairs a role name with its ExamUser list; the list is kept and returned as given, so it may be
 * null and is shared with callers.
 */
package com.dalvelia.exam.exam.dto;

import com.dalvelia.exam.exam.vo.ExamUser;

import java.util.List;

/**
 * 一个考试角色及其考试用户
 */
public class ExamUsersDto {

	private String examOrganRoleName;// 考试角色名称
	private List<ExamUser> examUserList;// 该角色的考试用户

	public String getExamOrganRoleName() {
		return examOrganRoleName;
	}

	public void setExamOrganRoleName(String examOrganRoleName) {
		this.examOrganRoleName = examOrganRoleName;
	}

	public List<ExamUser> getExamUserList() {
		return examUserList;
	}

	public void setExamUserList(List<ExamUser> examUserList) {
		this.examUserList = examUserList;
	}

}
