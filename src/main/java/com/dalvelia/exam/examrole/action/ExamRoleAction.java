/*
 * Web action for exam roles: it lists and filters roles, shows add and edit forms, creates,
 * updates, batch-deletes, shows details, and manages which users belong to a role. Request values
 * are bound through the setters into fields such as examRole, deleteIds, list1 and userIds. Each
 * method then calls ExamRoleService and either fills fields or request attributes for a view name,
 * or adds a message and redirects to "list". adding and editing set needReload to true before
 * redirecting.
 */
package com.dalvelia.exam.examrole.action;

import com.dalvelia.exam.examrole.service.ExamRoleService;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ExamRoleAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplied through setExamRoleService; every action method depends on it.
	 */
	private ExamRoleService examRoleService;//业务方法
	
	/**
	 * Used both as bound form input (id, name, counts) and as the entity loaded for the edit,
	 * detail and assignUser views.
	 */
	private ExamRole examRole;// 考试角色信息
	
	private List<ExamRole> examRoleList;
	private List<ExamRole> erList;
	private String[] id;  //角色组删除ID
	private List<User> userList;
	
	private String returnString;
	private String[] userIds;
	private List<ExamRole> examRoleLists;
	private String[] list1;
	/**
	 * Starts false; only adding and editing set it to true.
	 */
	private Boolean needReload=false;//请求其他页面时是否需要关闭、打开其他页面
	/**
	 * Comma-separated role ids, e.g. "a,b", which delete splits into ["a","b"].
	 */
	private String deleteIds;
	
	/**
	 * 进入考试角色列表界面
	 * @return
	 */
	public String list() {
		List<ExamRole> list=new ArrayList<ExamRole>();
		Organ createOrgan=getCurrentUser().getOrgan();
		User user=new User();
		User createUser=null;
		
		// "examRoleList" names the table whose paging and sort settings are read from the request;
		// a null examRole or an empty name means no name filter in the service.
		PageSortModel psm = new PageSortModel(getRequest(),
				"examRoleList");	

		examRoleList = this.examRoleService.getExamRolePageList(psm, examRole);


        return "list";
	}
	
	/**
	 * 进入到添加页面
	 * @return
	 */
	public String add() {
		//获取全部角色信息
		erList = this.examRoleService.getAllExamRoleList();
		//获取题库题目总数
		this.putToRequest("map", this.examRoleService.getEachQuestionList());
		return "add";
	}

	/**
	 * 新增角色
	 * @return
	 */
	public String adding(){
		// A fresh entity is built field by field, so only these inputs plus the creating organ and
		// current time reach the saved record.
		ExamRole er = new ExamRole();
		er.setExamRoleName(examRole.getExamRoleName());
		er.setTotal(examRole.getTotal());
		er.setPass(examRole.getPass());
		er.setIndustry(examRole.getIndustry());
		er.setPersonnel(examRole.getPersonnel());
		er.setBasic(examRole.getBasic());
		er.setCreateOrgan(getCurrentUser().getOrgan());
		er.setCreateTime(new Date());
		
		this.examRoleService.save(er);
		this.addActionMessage("新增考试角色信息成功。");
		this.setNeedReload(true);
		return this.redirectActionResult("list");
	}

	/**
	 * 进入到编辑页面
	 * @return
	 */
	public String edit(){
		// Reloads by id so the form shows stored values, and supplies the role list and
		// per-category question totals the form needs.
		examRole = this.examRoleService.get(examRole.getExamRoleId());
		//获取全部角色信息
		erList = this.examRoleService.getAllExamRoleList();
		//获取题库题目总数
		this.putToRequest("map", this.examRoleService.getEachQuestionList());
		return "edit";
	}
	/**
	 * 点击编辑角色
	 * @return
	 */
	public String editing(){
		// A null result means the role was removed after the form opened; the branch then only
		// reports that and nothing is updated.
		ExamRole er = this.examRoleService.get(examRole.getExamRoleId());
		if(er!=null){
			er.setExamRoleId(examRole.getExamRoleId());
			er.setExamRoleName(examRole.getExamRoleName());
			er.setTotal(examRole.getTotal());
			er.setPass(examRole.getPass());
			er.setIndustry(examRole.getIndustry());
			er.setPersonnel(examRole.getPersonnel());
			er.setBasic(examRole.getBasic());
			er.setModifyTime(new Date());
			// The modifier comes from the current user's userInfo, while the create path records
			// only the organ.
			er.setModifyUser(getCurrentUser().getUserInfo().getUser());
			
			this.examRoleService.update(er);
			this.addActionMessage("编辑考试角色信息成功。");
		}else{
			this.addActionMessage("您编辑的考试角色信息可能已被删除，请确认后再编辑");
		}
		this.setNeedReload(true);
		return this.redirectActionResult("list");
	
	}

	/**
	 * 批量、单一删除考试角色信息
	 * @return
	 * @throws SQLException 
	 */
	public String delete() throws SQLException{
		// The service returns one message for the whole batch, which is shown after the redirect.
		String str = this.examRoleService.deleteBath(Arrays.asList(this.getDeleteIds().split(",")));
		this.addActionMessage(str);
		return this.redirectActionResult("list");
	}
	
	/**
	 * 角色信息详情
	 * @return
	 */
	public String detail(){
		examRole = this.examRoleService.get(examRole.getExamRoleId());
		return "detail";
	}
	
	/**
	 * 角色添加，选择人
	 * @return
	 */
	public String assignUser(){
		// Both lists come from the same query but are separate lists, so removing from userList
		// below does not disturb the loop over allUsers.
		List<User> allUsers=this.examRoleService.getExamListByOrgan(this.getCurrentUser().getOrgan().getOrganId());//所有的
		userList=this.examRoleService.getExamListByOrgan(this.getCurrentUser().getOrgan().getOrganId());//用户列表
		
		examRole = this.examRoleService.get(examRole.getExamRoleId());
		Set users=new HashSet();
		Organ organ = this.getCurrentUser().getOrgan();
		// A role with no member set gets an empty one, so the contains check below always has a
		// set to use.
		if(examRole.getExamRoleUsers()==null){
			examRole.setExamRoleUsers(new HashSet<User>());
		}else{
			Iterator t=examRole.getExamRoleUsers().iterator(); 
			while (t.hasNext()) {
				User user=(User) t.next();
				// Keeps only members whose status ordinal is not 0 and whose userInfo organ
				// matches the current user's organ; the filtered set replaces the role's set on
				// this loaded object.
				if(user.getStatus()!=null&&0!=user.getStatus().ordinal()){
					//只保留属于当前机构的用户
					if(user.getUserInfo()!=null&&user.getUserInfo().getOrgan()!=null
							&&user.getUserInfo().getOrgan().getOrganId().equals(organ.getOrganId())){
						user.setUserId(user.getUserId());
						users.add(user);
					}
				}	
			}
			examRole.setExamRoleUsers(users);
		}
		
		// Drops from the candidate list any user already in the role; matching uses contains, so
		// it depends on how User defines equality.
		int i = allUsers.size();
		for (int j = 0; j < i; j++) {
			if(examRole.getExamRoleUsers()!=null&&examRole.getExamRoleUsers().contains(allUsers.get(j))){
				userList.remove(allUsers.get(j));
			}
		}
		return "assignUser";
		
	}
	
	/**
	 * Ids in list1 are removed from the role and ids in userIds added, in that order; the "succ"
	 * flag tells the view the save finished.
	 */
	public String assignUsering(){
		examRoleService.updateUserExamRole(examRole.getExamRoleId(),list1, userIds);
		this.putToRequest("roleAuthFlag", "succ");
		return "assignUsering";
	}
	
	/**
	 * 进入考试主界面
	 * @return
	 */
	public String main() {
		return "main";
	}
	
	/**
	 * 进入考试角色弹出对话框
	 * @return
	 */
	public String chooseList() {
		// Same paged query as list, but under table id "examRoleLists" and stored in its own field
		// for the selection dialog.
		PageSortModel psm = new PageSortModel(getRequest(), "examRoleLists");
		examRoleLists = this.examRoleService.getExamRolePageList(psm, examRole);
		
		return "chooseList";
	}
	
	
	
	public String[] getList1() {
		return list1;
	}

	public void setList1(String[] list1) {
		this.list1 = list1;
	}

	public String[] getUserIds() {
		return userIds;
	}

	public void setUserIds(String[] userIds) {
		this.userIds = userIds;
	}

	public ExamRoleService getExamRoleService() {
		return examRoleService;
	}
	public void setExamRoleService(ExamRoleService examRoleService) {
		this.examRoleService = examRoleService;
	}
	public ExamRole getExamRole() {
		return examRole;
	}
	public void setExamRole(ExamRole examRole) {
		this.examRole = examRole;
	}
	public List<ExamRole> getExamRoleList() {
		return examRoleList;
	}
	public void setExamRoleList(List<ExamRole> examRoleList) {
		this.examRoleList = examRoleList;
	}
	public List<ExamRole> getErList() {
		return erList;
	}
	public void setErList(List<ExamRole> erList) {
		this.erList = erList;
	}
	public List<User> getUserList() {
		return userList;
	}
	public void setUserList(List<User> userList) {
		this.userList = userList;
	}
	public String getReturnString() {
		return returnString;
	}
	public void setReturnString(String returnString) {
		this.returnString = returnString;
	}
	public List<ExamRole> getExamRoleLists() {
		return examRoleLists;
	}
	public void setExamRoleLists(List<ExamRole> examRoleLists) {
		this.examRoleLists = examRoleLists;
	}

	public Boolean getNeedReload() {
		return needReload;
	}

	public void setNeedReload(Boolean needReload) {
		this.needReload = needReload;
	}

	public String getDeleteIds() {
		return deleteIds;
	}

	public void setDeleteIds(String deleteIds) {
		this.deleteIds = deleteIds;
	}
}
