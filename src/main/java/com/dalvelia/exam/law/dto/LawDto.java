package com.dalvelia.exam.law.dto;

/**
 * Search conditions of the law list. A lawClassId of "1" (the root class) means all classes.
 */
public class LawDto {

	private String lawClassId;// 分类ID
	private String lawName;// 名称
	private String content;// 内容

	public String getLawClassId() {
		return lawClassId;
	}

	public void setLawClassId(String lawClassId) {
		this.lawClassId = lawClassId;
	}

	public String getLawName() {
		return lawName;
	}

	public void setLawName(String lawName) {
		this.lawName = lawName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
