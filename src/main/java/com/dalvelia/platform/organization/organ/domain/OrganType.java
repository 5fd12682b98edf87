package com.dalvelia.platform.organization.organ.domain;

/**
 * 单位类型，按序号存入 sys_organ.ORGAN_TYPE
 */
public enum OrganType {
	GOVERNMENT, // 0 行政机关
	ENTERPRISE // 1 企事业单位
}
