/*
 * Looks up the organ role that links one examination to one exam role, using an HQL query through
 * the generic service template.
 */
package com.dalvelia.exam.exam.service.impl;

import com.dalvelia.exam.exam.service.ExamOrganRoleService;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * @Title: ExamOrganRoleServiceImpl.java 
 */
public class ExamOrganRoleServiceImpl extends GenericServiceTemplate<ExamOrganRole, String> implements ExamOrganRoleService {

	@Override
	public ExamOrganRole getExamOrganRole(ExamOrganRole examOrganRole) {
		// Starts as an empty object, so a lookup with no match returns it rather than null, and
		// with several matches only the first row is kept. The argument must carry both an
		// examination and an exam role.
		ExamOrganRole result = new ExamOrganRole();
		String hql = "from ExamOrganRole e where e.examination.examinationId=:examinationId  and e.examRole.examRoleId=:examRoleId ";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("examinationId", examOrganRole.getExamination().getExaminationId());
		params.put("examRoleId", examOrganRole.getExamRole().getExamRoleId());
		List<ExamOrganRole> list = this.getList(hql, params);
		if (list.size() > 0) {
			result = list.get(0);
		}
		return result;
	}
	
	
}
