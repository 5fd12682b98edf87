/*
 * Service contract for questions. It offers paged lists for management and for choosing, built
 * from a QuestionDto filter and a PageSortModel, and create and update from a QuestionDto. It also
 * covers batch delete by id list, which may throw SQLException, bulk import from QuestionImportDto
 * rows, the question type list, and per-category lookups of the highest order value and the
 * question count.
 */
package com.dalvelia.exam.question.service;

import com.dalvelia.exam.question.dto.QuestionDto;
import com.dalvelia.exam.question.dto.QuestionImportDto;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.base.service.GenericBasicService;

import ec.common.PageSortModel;

import java.sql.SQLException;
import java.util.List;

public interface QuestionService extends GenericBasicService<Question, String> {
	
	public List<Question> getQuestionPageList(PageSortModel pageSortModel, QuestionDto questionDto);
	
	public List<Question> getChooseQuestionPageList(PageSortModel pageSortModel, QuestionDto questionDto);
	
	public String saveBathQuestion(QuestionDto questionDto);
	
	public String updateBathQuestion(QuestionDto questionDto);
	
	public String deleteBathQuestion(List<String> deleteQuestionIdList) throws SQLException;

	public String saveQuestionImport(List<QuestionImportDto> questionImportDto);
	
	public List<QuestionType> getQuestionTypeList();
	
	public Integer getMaxOrder(String questionCategoryId);
	
	public Long getQuestionNumOfCategory(String questionCategoryId);

}
