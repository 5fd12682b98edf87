/*
 * Holds one login account: its name, status, owning organ and a UserInfo, with equality by userId.
 * PlatformAction reloads it by ID on each request.
 */
package com.dalvelia.platform.permission.user.domain;

import com.dalvelia.platform.organization.organ.domain.Organ;

import java.io.Serializable;

/**
 * User entity.
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;// ID
	private String userName;// 用户名
	private UserStatus status;// 状态
	private Organ organ;// 所属单位
	private UserInfo userInfo;// 人员信息

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public UserStatus getStatus() {
		return status;
	}

	public void setStatus(UserStatus status) {
		this.status = status;
	}

	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** 按 ID 比较，新建的对象与加载的对象 ID 相同即相等 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof User)) {
			return false;
		}
		// A User with a null ID equals only itself.
		return userId != null && userId.equals(((User) obj).getUserId());
	}

	public int hashCode() {
		// This is consistent with equals. Null IDs hash to 0, and changing userId while the object
		// sits in a hash set would lose it.
		return userId == null ? 0 : userId.hashCode();
	}

}
