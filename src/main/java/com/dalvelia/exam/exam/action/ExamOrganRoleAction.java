/*
 * Shows and edits one per-role row of an exam's setup held in examOrganRole. On the way in, the
 * bound value carries the lookup key; it is then replaced by the stored record. Both edit paths
 * render the same edit view, so each puts the examRoleService question list under "map" before
 * returning.
 */
package com.dalvelia.exam.exam.action;

import com.dalvelia.exam.exam.service.ExamOrganRoleService;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.examrole.service.ExamRoleService;
import com.dalvelia.platform.base.action.PlatformAction;

public class ExamOrganRoleAction extends PlatformAction {

	private  ExamRoleService examRoleService;
	private ExamOrganRole examOrganRole;
	private ExamOrganRoleService examOrganRoleService;//考试角色-人数
	private String updateMsg;
	public String edit(){
		// The bound object is passed as the query, and the field is overwritten with what the
		// service returns, so the view sees the stored row rather than the posted one.
		examOrganRole = examOrganRoleService.getExamOrganRole(examOrganRole);
		putToRequest("map",examRoleService.getEachQuestionList());
		return "edit";
	}
	
	public String detail(){
		examOrganRole=examOrganRoleService.getExamOrganRole(examOrganRole);
		return "detail";
	}
	
	public String editing(){
		// Loads the stored row and copies over only these five values. Other fields of the posted
		// object are ignored, so values the form does not send keep what was saved.
		ExamOrganRole organRole=this.examOrganRoleService.get(examOrganRole.getExamOrganRoleId());
		organRole.setTotal(examOrganRole.getTotal());
		organRole.setBasic(examOrganRole.getBasic());
		organRole.setPass(examOrganRole.getPass());
		organRole.setPersonnel(examOrganRole.getPersonnel());
		organRole.setIndustry(examOrganRole.getIndustry());
		examOrganRoleService.update(organRole);
		// The edit view is rendered again after saving, so it needs the question list just as
		// edit() supplies it.
		putToRequest("map",examRoleService.getEachQuestionList());
        updateMsg = "更新成功";
		return "edit";
	}

	public ExamOrganRoleService getExamOrganRoleService() {
		return examOrganRoleService;
	}

	public void setExamOrganRoleService(ExamOrganRoleService examOrganRoleService) {
		this.examOrganRoleService = examOrganRoleService;
	}

	public ExamOrganRole getExamOrganRole() {
		return examOrganRole;
	}

	public void setExamOrganRole(ExamOrganRole examOrganRole) {
		this.examOrganRole = examOrganRole;
	}

	public String getUpdateMsg() {
		return updateMsg;
	}

	public void setUpdateMsg(String updateMsg) {
		this.updateMsg = updateMsg;
	}

	public ExamRoleService getExamRoleService() {
		return examRoleService;
	}

	public void setExamRoleService(ExamRoleService examRoleService) {
		this.examRoleService = examRoleService;
	}
	
	

}
