/*
 * Serves the pages that show an exam's organs, roles and candidates, and that change a candidate's
 * exam state. Request parameters bound through the setters (examinationId, examOrganId,
 * examUserId, state, examUserState) select the data. The action methods fill the list fields
 * through ExamUserService, and the view reads them back through the getters. In both listing
 * methods, the derived lists are built after the role list they are computed from. State changes
 * reload the stored ExamUser by id, set the posted state and hand it back to the service, then
 * either answer with JSON or re-render the add view.
 */
package com.dalvelia.exam.exam.action;

import com.dalvelia.exam.exam.dto.ExamRoleSateDto;
import com.dalvelia.exam.exam.dto.ExamUsersCountDto;
import com.dalvelia.exam.exam.dto.ExamUsersDto;
import com.dalvelia.exam.exam.service.ExamOrganService;
import com.dalvelia.exam.exam.service.ExamUserService;
import com.dalvelia.exam.exam.vo.ExamOrgan;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.ExamUserState;
import com.dalvelia.platform.base.action.PlatformAction;

import java.util.ArrayList;
import java.util.List;

//@suppress(checkAction)
public class ExamUserAction extends PlatformAction {
	private String examinationId;
	private String examOrganId;
	private Integer roleSize;
	private Integer count;// 用到分页的时候，这里需要改
	private ExamOrganService examOrganService;
	private ExamUserService examUserService;
	private List<ExamOrgan> examOrganList;// 机构
	private List<ExamUsersCountDto> examUsersCountList;// 人数list
	private List<ExamOrganRole> examOrganRoleList;// 角色
	private List<ExamUser> examUserList;// 用户list
	private List<ExamUsersDto> examUsersList;// 学生list
	private List<ExamRoleSateDto> examRoleSateList;// 学生考试状态
	private String examUserId;
	private Integer state;
	/**
	 * Posted together with state and used only by adding(), which passes it to the service along
	 * with the user.
	 */
	private ExamUserState examUserState;

	public String detail() {
		this.examOrganList = this.examUserService
				.getAllExamOrganList(this.examinationId);
		this.examOrganRoleList = this.examUserService
				.getAllExamOrganRoleList(this.examinationId);
		this.count = this.examUserService.getExamUserNo(this.examinationId);
		// roleSize is taken from the role list loaded just above, so that list must be fetched
		// first; an empty role list gives 0.
		this.roleSize = this.examOrganRoleList.size();
		// The counts are built from the role and organ lists fetched above, so both of those calls
		// must stay before this one.
		this.examUsersCountList = this.examUserService.getExamUsersCount(
				this.examOrganRoleList, this.examOrganList);
		return "detail";
	}

	// 机构进去页面
	public String showOrganRoleView() {
		this.examOrganRoleList = this.examUserService
				.getAllExamOrganRoleList(this.examinationId);
		this.examUserList = this.examUserService.getAllExamUserList(
				this.examinationId, this.examOrganId);
		// Both derived lists come from the same role list and this organ's user list, so each is
		// fetched only once and then shared.
		this.examRoleSateList = this.examUserService.getExamRoleSateList(
				this.examOrganRoleList, this.examUserList);
		this.examUsersList = this.examUserService.getExamUsersList(
				this.examOrganRoleList, this.examUserList);

		return "success";
	}

	public String updatState() {
		ExamUser examUser = this.examUserService.get(this.examUserId);
		examUser.setState(this.state);
		// The service reports success as a boolean. It is wrapped in a one-element list so that
		// the result data holds only that flag.
		boolean flag = this.examUserService.updateUser(examUser);// 保存
		List list = new ArrayList();
		list.add(flag);
		this.setResultData(list);
		return "json";
	}
	
	/**
	 * Only returns the add view without loading any data; adding() returns the same view after
	 * applying a change.
	 */
	public String updateUserState(){
		return "add";
	}
	
	public String adding(){
		//设置考试状态
		ExamUser examUser = this.examUserService.get(this.examUserId);
		examUser.setState(this.state);
		// adding() makes no other save call, so persisting the new state rests on this call. It
		// receives the user with the state already set, the posted state record and the current
		// user.
		examUserService.updateUserCreateTime(examUser,this.examUserState,getCurrentUser());
		// The add view receives needReload as the string "true", not as a Boolean.
		putToRequest("needReload","true");
		return "add";
	}
	
	public String state(){
		// The user's state history reaches the view under the request key "eus".
		putToRequest("eus", examUserService.getExamUserHistoryState(this.examUserId));
		return "success";
	}
	
	public ExamUserService getExamUserService() {
		return examUserService;
	}

	public void setExamUserService(ExamUserService examUserService) {
		this.examUserService = examUserService;
	}

	public ExamOrganService getExamOrganService() {
		return examOrganService;
	}

	public void setExamOrganService(ExamOrganService examOrganService) {
		this.examOrganService = examOrganService;
	}

	public String getExaminationId() {
		return examinationId;
	}

	public void setExaminationId(String examinationId) {
		this.examinationId = examinationId;
	}

	public List<ExamOrgan> getExamOrganList() {
		return examOrganList;
	}

	public void setExamOrganList(List<ExamOrgan> examOrganList) {
		this.examOrganList = examOrganList;
	}

	public List<ExamOrganRole> getExamOrganRoleList() {
		return examOrganRoleList;
	}

	public void setExamOrganRoleList(List<ExamOrganRole> examOrganRoleList) {
		this.examOrganRoleList = examOrganRoleList;
	}

	public List<ExamUsersCountDto> getExamUsersCountList() {
		return examUsersCountList;
	}

	public void setExamUsersCountList(List<ExamUsersCountDto> examUsersCountList) {
		this.examUsersCountList = examUsersCountList;
	}

	public Integer getRoleSize() {
		return roleSize;
	}

	public void setRoleSize(Integer roleSize) {
		this.roleSize = roleSize;
	}

	public String getExamOrganId() {
		return examOrganId;
	}

	public void setExamOrganId(String examOrganId) {
		this.examOrganId = examOrganId;
	}

	public List<ExamUser> getExamUserList() {
		return examUserList;
	}

	public void setExamUserList(List<ExamUser> examUserList) {
		this.examUserList = examUserList;
	}

	public List<ExamUsersDto> getExamUsersList() {
		return examUsersList;
	}

	public void setExamUsersList(List<ExamUsersDto> examUsersList) {
		this.examUsersList = examUsersList;
	}

	public List<ExamRoleSateDto> getExamRoleSateList() {
		return examRoleSateList;
	}

	public void setExamRoleSateList(List<ExamRoleSateDto> examRoleSateList) {
		this.examRoleSateList = examRoleSateList;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getExamUserId() {
		return examUserId;
	}

	public void setExamUserId(String examUserId) {
		this.examUserId = examUserId;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public ExamUserState getExamUserState() {
		return examUserState;
	}

	public void setExamUserState(ExamUserState examUserState) {
		this.examUserState = examUserState;
	}
	

}
