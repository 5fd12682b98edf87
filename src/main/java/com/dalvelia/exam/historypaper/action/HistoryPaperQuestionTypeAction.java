package com.dalvelia.exam.historypaper.action;

import com.dalvelia.platform.base.action.PlatformAction;

/**
 * 历史试卷类别
 */

public class HistoryPaperQuestionTypeAction extends PlatformAction {

}
