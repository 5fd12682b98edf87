/*
 * Generic persistence for exam user state records, which the exam user service uses to save state
 * history.
 */
package com.dalvelia.exam.exam.service.impl;

import com.dalvelia.exam.exam.service.ExamUserStateService;
import com.dalvelia.exam.exam.vo.ExamUserState;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

public class ExamUserStateServiceImpl extends GenericServiceTemplate<ExamUserState, String> implements ExamUserStateService{

}
