/*
 * Service contract for a paper's questions: copying bank questions into a paper question type,
 * either for an array of ids or by syncing a map from type id to comma-separated question ids.
 */
package com.dalvelia.exam.paper.service;

import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.Map;

public interface PaperQuestionService extends
		GenericBasicService<PaperQuestion, String> {

	/**
	 * 子题型 做增改操作
	 *
	 * @param paperQuestionType
	 * @param questionIds
	 * @param user
	 */
	void save(PaperQuestionType paperQuestionType, String[] questionIds,
			User user);

	/**
	 * Builds an unsaved PaperQuestion copied from the bank question and attached to the given
	 * type.
	 */
	PaperQuestion getPaperQuestion(Question question,
			PaperQuestionType paperQuestionType, User user);

	/**
	 * 题目的多选删除 添加(题目分配)
	 * 
	 * @param attributes
	 * @param user
	 */
	void save(Map<String, String> attributes, User user);

}
