/*
 * Handles the error-analysis pages: it takes request values in its fields, calls the category,
 * question and error-analysis services, and puts the results in fields that the views read through
 * getters. list and categoryList follow the same steps. They use category id "1" when none is
 * given, reload that category from storage so its layer is filled, and then ask the error-analysis
 * service for per-question or per-category figures. tree returns the category tree as JSON, and
 * detail loads one question by its id.
 */
package com.dalvelia.exam.errorAnalysis.action;

import com.dalvelia.exam.errorAnalysis.dto.ErrorAnalysisDto;
import com.dalvelia.exam.errorAnalysis.service.ErrorAnalysisService;
import com.dalvelia.exam.question.dto.QuestionDto;
import com.dalvelia.exam.question.service.QuestionCategoryService;
import com.dalvelia.exam.question.service.QuestionService;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.text.ParseException;
import java.util.List;

public class ErrorAnalysisAction extends PlatformAction {

	private static final long serialVersionUID = 1L;
	private ErrorAnalysisService errorAnalysisService;
	private QuestionCategoryService questionCategoryService;
	private QuestionCategory questionCategory;
	private QuestionDto questionDto;
	/**
	 * Raw list of per-question rows from the error-analysis service, one page at a time, which the
	 * "list" view reads.
	 */
	private List questionList;
	private Question question;
	private QuestionService questionService;
	/**
	 * Raw list of per-category summary rows set by categoryList.
	 */
	private List questionCategoryList;
	private ErrorAnalysisDto errorAnalysisDto;
	
	public String main()
	{
		return "main";
	}
	public String categoryMain()
	{
		return "success";
	}

	public String tree()
	{
		// A null argument to getTree is passed straight through, and the tree becomes the JSON
		// result data.
		setResultData(questionCategoryService.getTree(null));
		return "json";
	}
	
	public String list()
	{	
		// The paging and sorting state is read from the request under the "questionList" key, and
		// the service fills in its total row count.
		PageSortModel psm = new PageSortModel(getRequest(), "questionList");
		if(questionCategory == null)
		{
			questionCategory = new QuestionCategory();
		}
		// A missing or empty id falls back to category "1", so the page always has a category to
		// filter on.
		if(questionCategory.getQuestionCategoryId() == null || "".equals(questionCategory.getQuestionCategoryId()))
		{
			questionCategory.setQuestionCategoryId("1");
		}
		// The bound object carries only an id, so it is replaced by the stored category; the
		// service needs that category's layer to build its prefix filter.
		questionCategory = questionCategoryService.get(questionCategory.getQuestionCategoryId());
		questionList = errorAnalysisService.getQuestionAnalysis(psm, questionCategory, questionDto);
		return "list";
	}
	
	public String categoryList() throws ParseException
	{
		if(questionCategory == null)
		{
			questionCategory = new QuestionCategory();
		}
		if(questionCategory.getQuestionCategoryId() == null || "".equals(questionCategory.getQuestionCategoryId()))
		{
			questionCategory.setQuestionCategoryId("1");
		}
		questionCategory = questionCategoryService.get(questionCategory.getQuestionCategoryId());
		// errorAnalysisDto may be null here, because the service then creates one itself.
		questionCategoryList = errorAnalysisService.getQuestionCategoryAnalysis(questionCategory, errorAnalysisDto);
		return "success";
	}
	
	public String detail()
	{
		// Reloads the full question, using only the id bound from the request.
		question = questionService.get(question.getQuestionId());
		return "detail";
	}
	
	public ErrorAnalysisService getErrorAnalysisService() {
		return errorAnalysisService;
	}
	public void setErrorAnalysisService(ErrorAnalysisService errorAnalysisService) {
		this.errorAnalysisService = errorAnalysisService;
	}
	public QuestionCategoryService getQuestionCategoryService() {
		return questionCategoryService;
	}
	public void setQuestionCategoryService(
			QuestionCategoryService questionCategoryService) {
		this.questionCategoryService = questionCategoryService;
	}
	public QuestionCategory getQuestionCategory() {
		return questionCategory;
	}
	public void setQuestionCategory(QuestionCategory questionCategory) {
		this.questionCategory = questionCategory;
	}
	public QuestionDto getQuestionDto() {
		return questionDto;
	}
	public void setQuestionDto(QuestionDto questionDto) {
		this.questionDto = questionDto;
	}
	public List getQuestionList() {
		return questionList;
	}
	public void setQuestionList(List questionList) {
		this.questionList = questionList;
	}
	public Question getQuestion() {
		return question;
	}
	public void setQuestion(Question question) {
		this.question = question;
	}
	public QuestionService getQuestionService() {
		return questionService;
	}
	public void setQuestionService(QuestionService questionService) {
		this.questionService = questionService;
	}
	public List getQuestionCategoryList() {
		return questionCategoryList;
	}
	public void setQuestionCategoryList(List questionCategoryList) {
		this.questionCategoryList = questionCategoryList;
	}
	public ErrorAnalysisDto getErrorAnalysisDto() {
		return errorAnalysisDto;
	}
	public void setErrorAnalysisDto(ErrorAnalysisDto errorAnalysisDto) {
		this.errorAnalysisDto = errorAnalysisDto;
	}
	
}
