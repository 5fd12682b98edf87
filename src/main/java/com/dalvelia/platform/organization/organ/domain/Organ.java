/*
 * Holds one organization unit in a tree: a parent reference, a raw set of children and a layer
 * code, plus its district, industry and organ type. Equality and hashing depend only on organId.
 */
package com.dalvelia.platform.organization.organ.domain;

import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.industry.domain.Industry;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Organ entity.
 */
public class Organ implements Serializable {

	private static final long serialVersionUID = 1L;

	private String organId;// ID
	private String organName;// 单位名称
	private Organ parent;// 上级单位
	private Integer sort;// 排序
	private String layer;// 层次码
	private District district;// 行政区划
	private Industry industry;// 行业
	private OrganType organType;// 单位类型

	/**
	 * This is a raw Set, so the element type is not checked. It starts empty, so getChildren is
	 * non-null unless it is set to null.
	 */
	private Set children = new HashSet(0);

	public String getOrganId() {
		return organId;
	}

	public void setOrganId(String organId) {
		this.organId = organId;
	}

	public String getOrganName() {
		return organName;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	public Organ getParent() {
		return parent;
	}

	public void setParent(Organ parent) {
		this.parent = parent;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public Industry getIndustry() {
		return industry;
	}

	public void setIndustry(Industry industry) {
		this.industry = industry;
	}

	public OrganType getOrganType() {
		return organType;
	}

	public void setOrganType(OrganType organType) {
		this.organType = organType;
	}

	public Set getChildren() {
		return children;
	}

	public void setChildren(Set children) {
		this.children = children;
	}

	/** 按 ID 比较，上级单位的代理与已加载的单位 ID 相同即相等 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Organ)) {
			return false;
		}
		// Two instances with null IDs are equal only if they are the same object. The other side
		// is read through getOrganId, not through the field.
		return organId != null && organId.equals(((Organ) obj).getOrganId());
	}

	public int hashCode() {
		// This matches equals. Because the hash changes when organId is set, an Organ should get
		// its ID before being put in a hash set.
		return organId == null ? 0 : organId.hashCode();
	}

}
