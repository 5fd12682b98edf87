package com.dalvelia.exam.historypaper.action;

import com.dalvelia.platform.base.action.PlatformAction;

/**
 * 历史试卷题
 */
 
public class HistoryPaperQuestionAction extends PlatformAction {

}
