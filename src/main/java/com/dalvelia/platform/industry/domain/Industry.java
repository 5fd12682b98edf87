/*
 * Holds one industry as a code and a name, with plain accessors and no logic; Organ and
 * QuestionCategory refer to it. It keeps Object's identity-based equals.
 */
package com.dalvelia.platform.industry.domain;

import java.io.Serializable;

/**
 * Industry entity, read-only view of sys_industry.
 */
public class Industry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String industryCode;// 行业代码
	private String industryName;// 行业名称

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

}
