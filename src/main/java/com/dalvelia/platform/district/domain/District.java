/*
 * Holds one administrative district: its code, its name and a layer code.
 */
package com.dalvelia.platform.district.domain;

import java.io.Serializable;

/**
 * District entity.
 */
public class District implements Serializable {

	private static final long serialVersionUID = 1L;

	private String districtCode;// 区划代码
	private String districtName;// 区划名称
	/**
	 * DistrictServiceImpl sorts by this and prefix-matches it to find a district together with its
	 * subordinates.
	 */
	private String layer;// 层次码

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

}
