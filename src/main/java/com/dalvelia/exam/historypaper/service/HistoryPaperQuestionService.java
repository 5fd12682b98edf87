package com.dalvelia.exam.historypaper.service;

import com.dalvelia.exam.historypaper.vo.HistoryPaperQuestion;
import com.dalvelia.platform.base.service.GenericBasicService;

/**
 * 历史试卷类别题目
 */

public interface HistoryPaperQuestionService extends GenericBasicService<HistoryPaperQuestion, String> {
	
}
