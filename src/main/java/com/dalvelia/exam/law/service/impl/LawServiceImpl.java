/*
 * Implements law queries and bulk import over HQL through the generic service template.
 * getLawPageList builds a query from optional filters for a paged list. saveImportDtoList checks
 * every imported row and resolves its class by name through getLawClassId. It saves all rows in
 * one saveBatch call, and only after every row has passed.
 */
package com.dalvelia.exam.law.service.impl;

import com.dalvelia.common.db.data.ImportException;
import com.dalvelia.exam.law.dto.LawDto;
import com.dalvelia.exam.law.dto.LawImportDto;
import com.dalvelia.exam.law.service.LawService;
import com.dalvelia.exam.law.vo.Law;
import com.dalvelia.exam.law.vo.LawClass;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 法律法规ServiceImpl
 *
 */
public class LawServiceImpl extends GenericServiceTemplate<Law, Serializable> implements LawService {

	/**
	 * The class id, name and content filters each apply only when non-empty, and name and content
	 * are substring matches. Rows are ordered by sort, highest first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Law> getLawPageList(PageSortModel pm,LawDto lawDto) {
		String hql = "from Law where 1=1 ";
		String wildcard = "%";
		Map<String,Object> param = new HashMap<String,Object>();
		if(lawDto != null){
			//分类id为1时不限定分类
			if(lawDto.getLawClassId() != null && !"".equals(lawDto.getLawClassId()) && !"1".equals(lawDto.getLawClassId())){
				hql += "and lawClass.lawClassId = :lawClassId ";
				param.put("lawClassId", lawDto.getLawClassId());
				
			}
			if( lawDto.getLawName() != null && !"".equals(lawDto.getLawName())){
				hql += "and lawName like :lawName ";
				param.put("lawName", wildcard + lawDto.getLawName() + wildcard);
			}
			if( lawDto.getContent() != null && !"".equals(lawDto.getContent())){
				hql += "and content like :content ";
				param.put("content", wildcard + lawDto.getContent() + wildcard);
			}
		}
		
		hql +="" +
				" order by sort desc";
		return getList(hql, pm, param);
	}
	@Override
	public void saveImportDtoList(List<LawImportDto> lawImportDtoList)
			throws ImportException {
		// All class names are loaded once, before the rows are checked.
		List<String> lawClassNames = getLawClass();
		if(lawImportDtoList!=null && lawImportDtoList.size()>0){
			List<Law> lawList = new ArrayList<Law>();
			//行号
			int no = 1;
			for(int i=0;i<lawImportDtoList.size();i++){
				// no is the sheet row shown in error messages, the header being row 1, as in LawAction.
				no++;
				LawImportDto lawImportDto =lawImportDtoList.get(i);
				Law law = new Law();
				// Any failing row throws before saveBatch, so a single bad row means this call
				// saves nothing from the list. Content must be non-empty and under 1000
				// characters.
				if(lawImportDto.getContent()==null || lawImportDto.getContent().equals("") || lawImportDto.getContent().length()>=1000 ){
					throw new ImportException("第"+no+"行 法律法规内容为空或者超出最大值请检查后再提交");
				}
				law.setContent(lawImportDto.getContent());
				law.setCreateTime(new Date());
				// The name must be 1 to 49 characters long.
				if(lawImportDto.getLawName()==null || lawImportDto.getLawName().equals("") || lawImportDto.getLawName().length()>=50){
					throw new ImportException("第"+no+"行 法律法规名称为空或者超出最大值请检查后再提交");
				}
				law.setLawName(lawImportDto.getLawName());
				// Sort text under 8 characters is parsed as a float and truncated, so "3.9" gives
				// 3. Longer or unparsable text leaves sort unset without an error.
				if(lawImportDto.getSort()!=null && lawImportDto.getSort().length() <8){
					try{
						law.setSort(Float.valueOf(lawImportDto.getSort()).intValue());
					}catch(Exception e){
						
					}
				}
				// A non-null class name must match an existing class name exactly, or the row
				// fails with the name in the message.
				if(lawImportDto.getLawClass()!=null || lawClassNames.contains(lawImportDto.getLawClass())){
					if(getLawClassId(lawImportDto.getLawClass())==null){
						throw new ImportException("没有找到法律法规分类:"+lawImportDto.getLawClass());
					}
					law.setLawClass(getLawClassId(lawImportDto.getLawClass()));
				}
				lawList.add(law);
			}
			
			getPersistProxy().getOrmPersistence().saveBatch(lawList);
		}

	}
	/**
	 * Returns every class name, duplicates included.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<String> getLawClass() {
		String hql = "select lawClassName from LawClass";
		Map<String,Object> param = new HashMap<String,Object>();
		return getPersistProxy().getOrmPersistence().findList(hql, param);
	}
	
	/**
	 * Returns the first class with exactly this name, or null when none matches.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public LawClass getLawClassId(String className){
		String hql = "from LawClass where lawClassName = ?";
		List l = getPersistProxy().getOrmPersistence().findList(hql, new String[]{className});
		LawClass lawClass = null;
		if(l!=null && l.size()>0){
			lawClass = (LawClass) l.get(0);
		}
		return lawClass;
	}


	
	
}
