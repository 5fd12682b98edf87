/*
 * Declares the service for law classes on top of the generic basic service: a filtered page list,
 * a tree built as maps, the next layer code under a parent, active classes, lookup by name and a
 * check for child classes.
 */
package com.dalvelia.exam.law.service;

import com.dalvelia.exam.law.vo.LawClass;
import com.dalvelia.platform.base.service.GenericBasicService;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface LawClassService extends
		GenericBasicService<LawClass, Serializable> {

	
	 List<LawClass> getLawClassPageList(PageSortModel pm,LawClass parentLaw,LawClass childLaw);

	 List<Map<String, Object>> getTree(Map<String, Object> params);

	 Long getMaxLayer(String layer);
	 
	 List<LawClass> getActives();
	 
	 LawClass getLawClassByName(String lawClassName);
	 /**
	  * 判断法规分类id是否还用子节点
	  * @param lawClassId
	  * @return
	  */
	 Boolean notHaveChildren(String lawClassId);
	 
}
