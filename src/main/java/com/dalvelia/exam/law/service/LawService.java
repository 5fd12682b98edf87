package com.dalvelia.exam.law.service;

import com.dalvelia.common.db.data.ImportException;
import com.dalvelia.exam.law.dto.LawDto;
import com.dalvelia.exam.law.dto.LawImportDto;
import com.dalvelia.exam.law.vo.Law;
import com.dalvelia.platform.base.service.GenericBasicService;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.util.List;

/**
 * 法律法规Service
 *
 */
public interface LawService extends GenericBasicService<Law, Serializable> {
	/**
	 * 查找法律法规列表
	 * @param pm
	 * @param lawDto
	 * @return
	 */
	List<Law> getLawPageList(PageSortModel pm,LawDto lawDto);
	
	/***
	 * 导入
	 * @param lawImportDtoList
	 * @throws ImportException
	 */
	public void saveImportDtoList(List<LawImportDto> lawImportDtoList) throws ImportException;

}
