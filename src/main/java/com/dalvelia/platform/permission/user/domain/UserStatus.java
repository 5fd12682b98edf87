package com.dalvelia.platform.permission.user.domain;

/**
 * 用户状态，按序号存入 sys_user.STATUS（1 为启用）
 */
public enum UserStatus {
	DISABLED, // 0 停用
	ACTIVE // 1 启用
}
