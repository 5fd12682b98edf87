package com.dalvelia.exam.historypaper.service.impl;

import com.dalvelia.exam.historypaper.service.HistoryPaperQuestionService;
import com.dalvelia.exam.historypaper.vo.HistoryPaperQuestion;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

/**
 * 历史试卷类别题目
 */

public class HistoryPaperQuestionServiceImpl extends GenericServiceTemplate<HistoryPaperQuestion, String> implements HistoryPaperQuestionService {
	
}
