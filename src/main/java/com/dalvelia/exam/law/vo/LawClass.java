package com.dalvelia.exam.law.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;

import java.io.Serializable;
import java.util.Date;

/**
 * LawClass entity: a node of the knowledge class tree. layer is a numeric string; each child
 * layer is its parent's layer times 1000 plus its place.
 */
public class LawClass implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lawClassId;// ID
	private String lawClassName;// 分类名称
	private String layer;// 层
	private LawClass lawClass;// 父分类
	private Organ createOrgan;// 创建机构
	private Date createTime;// 创建时间
	private Integer sort;// 排序号
	private Integer top;// 置顶 0 否 1 是
	private String descriptoin;// 描述

	public String getLawClassId() {
		return lawClassId;
	}

	public void setLawClassId(String lawClassId) {
		this.lawClassId = lawClassId;
	}

	public String getLawClassName() {
		return lawClassName;
	}

	public void setLawClassName(String lawClassName) {
		this.lawClassName = lawClassName;
	}

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public LawClass getLawClass() {
		return lawClass;
	}

	public void setLawClass(LawClass lawClass) {
		this.lawClass = lawClass;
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

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getTop() {
		return top;
	}

	public void setTop(Integer top) {
		this.top = top;
	}

	public String getDescriptoin() {
		return descriptoin;
	}

	public void setDescriptoin(String descriptoin) {
		this.descriptoin = descriptoin;
	}

}
