package com.dalvelia.exam.exam.service;

import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.platform.base.service.GenericBasicService;

/** 
 * @Title: ExamOrganRoleService.java 
 */
public interface ExamOrganRoleService extends GenericBasicService<ExamOrganRole, String> {
	
	/**
	 * @Title: getExamOrganRole 
	 */
	public ExamOrganRole getExamOrganRole(ExamOrganRole examOrganRole);
}
