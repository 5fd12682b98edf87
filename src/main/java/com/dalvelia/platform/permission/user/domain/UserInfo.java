/*
 * Serializable holder for a user's profile: it links one User and one Organ by reference and keeps
 * name, duty, sex and department as plain strings, with the department held only by id. Every
 * getter and setter reads or writes its field directly, with no checks or defaults, so any field
 * may be null.
 */
package com.dalvelia.platform.permission.user.domain;

import com.dalvelia.platform.organization.organ.domain.Organ;

import java.io.Serializable;

/**
 * UserInfo entity.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userInfoId;// ID
	private User user;// 用户
	private Organ organ;// 所属单位
	private String name;// 姓名
	private String duty;// 职务
	private String sex;// 性别
	/**
	 * Only an id, unlike user and organ, which are held as objects.
	 */
	private String departmentId;// 部门

	public String getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

}
