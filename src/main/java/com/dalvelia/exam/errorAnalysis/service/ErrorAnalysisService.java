/*
 * Declares two error-analysis lookups typed on LawClass: a paged question list filtered by
 * category and question criteria, and a category summary filtered by category and ErrorAnalysisDto
 * values, which may throw ParseException.
 */
package com.dalvelia.exam.errorAnalysis.service;

import com.dalvelia.exam.errorAnalysis.dto.ErrorAnalysisDto;
import com.dalvelia.exam.law.vo.LawClass;
import com.dalvelia.exam.question.dto.QuestionDto;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.platform.base.service.GenericBasicService;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.text.ParseException;
import java.util.List;

public interface ErrorAnalysisService extends GenericBasicService<LawClass, Serializable>{
	
	List getQuestionAnalysis(PageSortModel psm, QuestionCategory questionCategory, QuestionDto questionDto);
	List getQuestionCategoryAnalysis(QuestionCategory questionCategory, ErrorAnalysisDto errorAnalysisDto)throws ParseException;
}
