package com.dalvelia.exam.industry.vo;

import java.io.Serializable;

/**
 * Industry entity of the exam's industry tree (table sys_industry). layer is a prefix path: a
 * child's layer starts with its parent's.
 */
public class Industry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String industryCode;// 行业编码
	private String industryName;// 行业名称
	private String layer;// 层
	private Industry pid;// 父行业

	public String getIndustryCode() {
		return industryCode;
	}

	public void setIndustryCode(String industryCode) {
		this.industryCode = industryCode;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public Industry getPid() {
		return pid;
	}

	public void setPid(Industry pid) {
		this.pid = pid;
	}

}
