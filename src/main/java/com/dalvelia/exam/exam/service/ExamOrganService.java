package com.dalvelia.exam.exam.service;

import com.dalvelia.exam.exam.vo.ExamOrgan;
import com.dalvelia.platform.base.service.GenericBasicService;

/** 
 * @Title: ExamOrganService.java 
 */
public interface ExamOrganService extends GenericBasicService<ExamOrgan, String> {
	
	
	
}
