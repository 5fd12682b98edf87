package com.dalvelia.platform.district.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.district.domain.District;

import ec.common.PageSortModel;

import java.util.List;

/**
 * 行政区划业务接口
 */
public interface DistrictService extends GenericBasicService<District, String> {

	/**
	 * 分页列出行政区划，按层次码排序；criteria 有层次码时只列出该区划及其下级区划
	 */
	List<District> findList(PageSortModel psm, District criteria);

}
