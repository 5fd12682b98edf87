package com.dalvelia.exam.law.dto;

/**
 * One row of the law import sheet, as text: class name, law name, sort, content.
 */
public class LawImportDto {

	private String lawClass;// 分类名称
	private String lawName;// 名称
	private String sort;// 排序号
	private String content;// 内容

	public String getLawClass() {
		return lawClass;
	}

	public void setLawClass(String lawClass) {
		this.lawClass = lawClass;
	}

	public String getLawName() {
		return lawName;
	}

	public void setLawName(String lawName) {
		this.lawName = lawName;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
