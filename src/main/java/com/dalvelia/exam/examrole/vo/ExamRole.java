/*
 * An exam role: a name, five Integer settings and the platform users assigned to it, plus who
 * created and last changed it. Setters store values as given and never touch modifyUser or
 * modifyTime, so callers update those themselves. HistoryPaperQuestion.examRoleId refers to this
 * type.
 */
package com.dalvelia.exam.examrole.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * ExamRole entity.
 */
public class ExamRole implements Serializable {

	private String examRoleId;// ID
	private String examRoleName;// 角色名称
	/**
	 * total, pass, industry, personnel and basic are separate Integers; nothing here relates them,
	 * so pass may exceed total and any of them may be null.
	 */
	private Integer total;// 总数
	private Integer pass;// 及格
	private Integer industry;// 行业
	private Integer personnel;// 人员
	private Integer basic;// 基础
	/**
	 * Starts as an empty HashSet; membership depends on User's equals and hashCode, and the getter
	 * returns the live set, so adding to it changes this role.
	 */
	private Set<User> examRoleUsers = new HashSet<User>(0);// 角色用户
	private Organ createOrgan;// 创建单位
	private Date createTime;// 创建时间
	private User modifyUser;// 修改人
	private Date modifyTime;// 修改时间

	public String getExamRoleId() {
		return examRoleId;
	}

	public void setExamRoleId(String examRoleId) {
		this.examRoleId = examRoleId;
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

	public Set<User> getExamRoleUsers() {
		return examRoleUsers;
	}

	public void setExamRoleUsers(Set<User> examRoleUsers) {
		this.examRoleUsers = examRoleUsers;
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

	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

}
