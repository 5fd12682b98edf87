/*
 * Lists districts page by page, sorted by layer, optionally narrowed to one subtree.
 */
package com.dalvelia.platform.district.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.district.service.DistrictService;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行政区划业务实现
 */
public class DistrictServiceImpl extends GenericServiceTemplate<District, String> implements DistrictService {

	@Override
	public List<District> findList(PageSortModel psm, District criteria) {
		// The always-true 1=1 lets each optional condition start with and.
		String hql = "from District d where 1=1";
		Map<String, Object> params = new HashMap<String, Object>();
		if (criteria != null && criteria.getLayer() != null && !criteria.getLayer().isEmpty()) {
			hql += " and d.layer like :layer";
			// This is a prefix match: layer "001" becomes "001%", which matches the district
			// itself and every layer that starts with 001. A null or empty layer lists all
			// districts.
			params.put("layer", criteria.getLayer() + "%");
		}
		return getList(hql + " order by d.layer", psm, params);
	}

}
