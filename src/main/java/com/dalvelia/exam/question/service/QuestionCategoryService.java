/*
 * Service contract for question categories: paged listing, a tree view, create, update, batch
 * delete, and lookups by name that can be limited to one parent id. The implementation shown
 * returns a display message from each write operation.
 */
package com.dalvelia.exam.question.service;

import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.platform.base.service.GenericBasicService;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface QuestionCategoryService extends GenericBasicService<QuestionCategory, String> {

	public List<QuestionCategory> getQuestionCategoryPageList(PageSortModel pageSortModel, QuestionCategory questionCategory, String questionCategoryName, String qct);
	
	public List<Map<String, Object>> getTree(QuestionCategory questionCategory);
	
	public String saveBathQuestionCategory(QuestionCategory questionCategory);
	
	public String updateBathQuestionCategory(QuestionCategory questionCategory);
	
	/**
	 * Takes category ids as strings and gives one message for the whole batch.
	 */
	public String deleteBathQuestionCategory(List<String> questionCategoryIdList);
	
	public QuestionCategory getQuestionCategoryByName(String questionCategoryName,String questionCategoryId);
	
	public List<QuestionCategory> findQuestionCategorysByName(String questionCategoryName,String questionCategoryId);
	
}
