package com.dalvelia.exam.exam.service.impl;

import com.dalvelia.exam.exam.service.ExamOrganService;
import com.dalvelia.exam.exam.vo.ExamOrgan;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

/** 
 * @Title: ExamOrganServiceImpl.java 
 */
public class ExamOrganServiceImpl extends GenericServiceTemplate<ExamOrgan, String> implements ExamOrganService {

	
	
}
