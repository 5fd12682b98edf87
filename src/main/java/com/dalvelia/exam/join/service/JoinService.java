/*
 * Service behind taking exams, extending the generic ExamUser service keyed by String. It lists
 * exams for a user with a date filter, saves submitted answers into a HistoryPaper, reports
 * per-user exam state, turns a HistoryPaper into answer rows and checks cookie keys against stored
 * papers.
 */
package com.dalvelia.exam.join.service;

import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.ExamUserState;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.exam.join.dto.JoinDateDto;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface JoinService extends GenericBasicService<ExamUser, String> {

	public List<Examination> getExaminationPageList(PageSortModel pageSort, User user, JoinDateDto joinDateDto); 
	
	public HistoryPaper savePaper(Map<String, PaperQuestion> answerMaps, Examination examination, User user);
	
	/**
	 * Both save actions call this after savePaper and before getUserAnswerList.
	 */
	public void clear();
	
	public List<ExamUserState> getExamUserState(String examinationId, User user);
	
	public List<String[]> getUserAnswerList(HistoryPaper historyPaper);
	
	/**
	 * Cookie中的键值是否为随机生成的考试试卷，供试卷加入使用
	 * @param examinationId
	 * @return
	 */
	public boolean hasPaperByExamination(String examinationId);
	
	/**
	 * Cookie中的键值是否为手动选题生成的考试试卷
	 * @param paperId
	 * @param examinationId
	 * @return
	 */
	public boolean hasHandPaperByExamination(String paperId, String examinationId);
}
