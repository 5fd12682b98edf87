/*
 * Service contract for papers, covering paged search, import of DTO rows, finding the paper for an
 * examination, drawing questions by count, the delete check, editing question scores, setting a
 * paper's questions and computing its total score.
 */
package com.dalvelia.exam.paper.service;

import com.dalvelia.common.db.data.ImportException;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.paper.dto.PaperImportDto;
import com.dalvelia.exam.paper.dto.PaperQuestionDto;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PaperService extends GenericBasicService<Paper, String> {

	List<Paper> getPaperPageList(PageSortModel psm, Paper paper,
			String organLayer);

	/**
	 * Declares ImportException for imported rows that cannot be saved; the current user and the
	 * target paper are passed along with the rows.
	 */
	void saveImportDtoList(List<PaperImportDto> dtos, Paper paper, User user)
			throws ImportException;

	/**
	 * 查询考试对应的试卷
	 * 
	 * @param examination
	 * @param user
	 * @return
	 */
	Paper getExamPaper(Examination examination, User user);

	List<Question> getBaseQuestion(int baseNum);

	List<Question> getIndustryQuestion(int industryNum, User user);

	List<Question> getPersonnelQuestion(int personNum, User user);

	/**
	 * Runs the given SQL with positional parameters. first and num are passed for paging, and the
	 * result comes back as a raw List.
	 */
	List getEntityList(String sql, Object[] param, Integer first,
			Integer num);

	boolean isEnableDelete(Paper paper);

	void editQuestionScore(Set paperQuestionTypes, PaperQuestionDto paperQuestionDto);

	void updateRandomAndHandQuestion(Map<String, PaperQuestionDto> paperDtoMap);

	/**
	 * 试卷设置题目
	 * 
	 * @param currentSelectedPaper
	 * @param currentUser
	 * @return
	 */
	Paper setQuestions(Paper currentSelectedPaper, User currentUser);

	/**
	 * 试卷设置成绩
	 * 
	 * @param paper
	 * @return
	 */
	Float getPaperTotalScore(Paper paper);

}
