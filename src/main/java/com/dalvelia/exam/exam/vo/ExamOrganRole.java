/*
 * A serializable bean that ties an exam role to an examination, carrying a role name, the same
 * count fields (total, pass, industry, personnel, basic) that ExamRoleAction sets on ExamRole, a
 * state value and a set of exam users. It has no behaviour beyond getters and setters.
 * ExamRoleServiceImpl.deleteBath queries it by examRole.examRoleId and refuses to delete any role
 * that still has such a record.
 */
package com.dalvelia.exam.exam.vo;

import com.dalvelia.exam.examrole.vo.ExamRole;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * ExamOrganRole entity.
 */

public class ExamOrganRole implements Serializable {

	private String examOrganRoleId;//ID
	/**
	 * The link back to the role; deleteBath navigates this association in its HQL, so renaming it
	 * changes that query.
	 */
	private ExamRole examRole;// 角色
	private Examination examination;// 考试
	private String examRoleName;// 试卷名称
	private Integer total; //总数
	private Integer pass; //及格
	private Integer industry; //行业
	private Integer personnel; //人员
	private Integer basic; //基础
	private Integer state; //状态

	/**
	 * Raw, untyped set that starts empty rather than null, so callers can iterate it before any
	 * setter runs; setExamUsers replaces the reference wholesale.
	 */
	private Set examUsers = new HashSet(0);

	public String getExamOrganRoleId() {
		return examOrganRoleId;
	}

	public void setExamOrganRoleId(String examOrganRoleId) {
		this.examOrganRoleId = examOrganRoleId;
	}

	public ExamRole getExamRole() {
		return examRole;
	}

	public void setExamRole(ExamRole examRole) {
		this.examRole = examRole;
	}

	public Examination getExamination() {
		return examination;
	}

	public void setExamination(Examination examination) {
		this.examination = examination;
	}

	public String getExamRoleName() {
		return examRoleName;
	}

	public void setExamRoleName(String examRoleName) {
		this.examRoleName = examRoleName;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public Integer getPass() {
		return pass;
	}

	public void setPass(Integer pass) {
		this.pass = pass;
	}

	public Integer getIndustry() {
		return industry;
	}

	public void setIndustry(Integer industry) {
		this.industry = industry;
	}

	public Integer getPersonnel() {
		return personnel;
	}

	public void setPersonnel(Integer personnel) {
		this.personnel = personnel;
	}

	public Integer getBasic() {
		return basic;
	}

	public void setBasic(Integer basic) {
		this.basic = basic;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Set getExamUsers() {
		return examUsers;
	}

	public void setExamUsers(Set examUsers) {
		this.examUsers = examUsers;
	}

}
