package com.dalvelia.exam.historypaper.service.impl;

import com.dalvelia.exam.historypaper.service.HistoryPaperQuestionTypeService;
import com.dalvelia.exam.historypaper.vo.HistoryPaperQuestionType;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

/**
 * 历史试卷类别
 */

public class HistoryPaperQuestionTypeServiceImpl extends GenericServiceTemplate<HistoryPaperQuestionType, String> implements HistoryPaperQuestionTypeService {
	
}
