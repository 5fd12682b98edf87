package com.dalvelia.exam.historypaper.action;

import com.dalvelia.platform.base.action.PlatformAction;

/**
 * 历史试卷
 */

public class HistoryPaperAction extends PlatformAction {

}
