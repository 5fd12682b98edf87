package com.dalvelia.exam.historypaper.service;

import com.dalvelia.exam.historypaper.vo.HistoryPaperQuestionType;
import com.dalvelia.platform.base.service.GenericBasicService;

/**
 * 历史试卷类别
 */

public interface HistoryPaperQuestionTypeService extends GenericBasicService<HistoryPaperQuestionType, String> {
	
}
