package com.dalvelia.exam.historypaper.service;

import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.platform.base.service.GenericBasicService;

/**
 * 历史试卷
 */

public interface HistoryPaperService extends GenericBasicService<HistoryPaper, String> {
	
}
