/*
 * Declares the operations on a learning campaign: creating and editing it with its roles, organs
 * and phases, paged search, assembling its test rule, deletion with a check before each delete,
 * per-organ statistics and the list of question types.
 */
package com.dalvelia.exam.learn.service;

import com.dalvelia.exam.learn.dto.LearnDto;
import com.dalvelia.exam.learn.vo.Learn;
import com.dalvelia.exam.learn.vo.TestRule;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

public interface LearnService  extends GenericBasicService<Learn, java.lang.String>{

	public String saveLearn(String roleids, String organIds, String phaseIds,Learn bean, User user);
	public List<Learn> getLearnPageList(PageSortModel pageSort,Learn learn,LearnDto dto, User user);
	public String updateLearn(String roleIds, String organIds, String phaseIds, Learn bean,User user);
	public TestRule getTestRule(TestRule testrule, String[] questionTypeIds);
	public String deleteLearns(String ids);
	public Map<String,List> getLearnStatDtoList(Learn learn); 
	public Boolean isHavingLearning(Learn learn);
	public List<QuestionType> getQuestionTypeList();
	/**
	 * Overload of the comma-separated form above, taking ids that are already split.
	 */
	public String deleteLearns(List<String> ids);


}
