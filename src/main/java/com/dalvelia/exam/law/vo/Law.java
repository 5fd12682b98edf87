/*
 * Holds one law record: its ID, name, sort number, content text, creation time and the LawClass it
 * is filed under. Every field is read and written only through plain getters and setters with no
 * checks, so any of them may be null.
 */
package com.dalvelia.exam.law.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Law entity: one knowledge item or law, filed under a LawClass.
 */
public class Law implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lawId;// ID
	private String lawName;// 名称
	/**
	 * Sort is an Integer here, while LawImportDto carries the same sort column as a String, so an
	 * imported value has to be parsed to a number before it can be set on a Law.
	 */
	private Integer sort;// 排序号
	private String content;// 内容
	private Date createTime;// 创建时间
	private LawClass lawClass;// 知识库分类

	public String getLawId() {
		return lawId;
	}

	public void setLawId(String lawId) {
		this.lawId = lawId;
	}

	public String getLawName() {
		return lawName;
	}

	public void setLawName(String lawName) {
		this.lawName = lawName;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public LawClass getLawClass() {
		return lawClass;
	}

	public void setLawClass(LawClass lawClass) {
		this.lawClass = lawClass;
	}

}
