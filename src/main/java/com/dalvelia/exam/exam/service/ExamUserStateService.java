/*
 * Persists exam user state history records and adds nothing to the generic service.
 */
package com.dalvelia.exam.exam.service;

import com.dalvelia.exam.exam.vo.ExamUserState;
import com.dalvelia.platform.base.service.GenericBasicService;

public interface ExamUserStateService extends GenericBasicService<ExamUserState, String> {

}
