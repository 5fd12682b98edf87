package com.dalvelia.exam.industry.service;

import com.dalvelia.exam.industry.vo.Industry;
import com.dalvelia.platform.base.service.GenericBasicService;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

/**
 * 行业分类
 */

public interface IndustryService extends GenericBasicService<Industry,String> {
	/**
	 * 行业分类分页	
	 * @param page
	 * @param industry
	 * @param name
	 * @return
	 */
	List<Industry> getIndustryPageList(PageSortModel page,Industry industry,String name);
	
	/**
	 * 行业分类树
	 * @return
	 */
	List<Map<String, Object>> getTree();
	
	/**
	 * 添加行业容器库
	 * @param industry
	 * @return
	 */
	String saveBath(Industry industry);
	
	/**
	 * 删除行业分类
	 * @param industryCodes
	 * @return
	 */
	String deleteIBath(List<String> industryCodes);
	
}
