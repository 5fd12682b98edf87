package com.dalvelia.exam.exam.action;

import com.dalvelia.platform.base.action.PlatformAction;

//@suppress(checkAction)
public class ExamUserStateAction extends PlatformAction {

}
