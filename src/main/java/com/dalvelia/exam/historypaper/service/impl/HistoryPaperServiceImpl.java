package com.dalvelia.exam.historypaper.service.impl;

import com.dalvelia.exam.historypaper.service.HistoryPaperService;
import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

/**
 * 历史试卷
 */

public class HistoryPaperServiceImpl extends GenericServiceTemplate<HistoryPaper, String> implements HistoryPaperService {
	
}
