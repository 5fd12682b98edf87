/*
 * Handles the screens for listing, adding, editing, saving, deleting, viewing and reporting on
 * learn records, each method returning a result name. The fields, read and written through getters
 * and setters, carry input in and results out, and some results also go into request attributes.
 * Edit flattens a learn's linked organs, phases and roles into comma-joined id and name strings.
 * Save and update hand such strings back to LearnService together with the current user. After a
 * save or update, needReload is set to true and put into the request.
 */
package com.dalvelia.exam.learn.action;

import com.dalvelia.exam.examrole.service.ExamRoleService;
import com.dalvelia.exam.learn.dto.LearnDto;
import com.dalvelia.exam.learn.service.LearnService;
import com.dalvelia.exam.learn.vo.AttendLearnOrgan;
import com.dalvelia.exam.learn.vo.AttendLearnPhase;
import com.dalvelia.exam.learn.vo.AttendLearnRole;
import com.dalvelia.exam.learn.vo.Learn;
import com.dalvelia.exam.learn.vo.TestRule;
import com.dalvelia.exam.phase.service.LearnPhaseService;
import com.dalvelia.exam.phase.vo.LearnPhase;
import com.dalvelia.exam.question.service.QuestionService;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发起学习
 *
 */
public class LearnAction extends PlatformAction  {
	private static final long serialVersionUID = -18316165236021252L;
	/**
	 * 发起学习机构
	 */
	private AttendLearnOrgan attendLearnOrgan;
	/**
	 * 发起学习
	 */
	private Learn learn;
	/**
	 * 发起学习Dto
	 */
	private LearnDto learnDto;
	/**
	 * 发起学习list
	 */
	private List<Learn> learnList;
	/**
	 * 发起学习Service
	 */
	private LearnService learnService;
	/**
	 * 岗位角色名称
	 */
	private String learnRoleNames;
	/**
	 * 岗位角色id
	 */
	private String learnRoleIds;
	/**
	 * 机构id
	 */
	private String organIds;
	/**
	 * 机构名称
	 */
	private String organNames;
	/**
	 * 岗位角色Service
	 */
	private ExamRoleService examRoleService;
	/**
	 * 学习阶段名称
	 */
	private String learnPhaseNames;
	/**
	 * 学习阶段id
	 */
	private String learnPhaseIds;
	/**
	 * 学习阶段
	 */
	private LearnPhase learnPhase;
	/**
	 * 学习阶段list
	 */
	private List<LearnPhase> learnPhaseList;
	/**
	 * 学习阶段Service
	 */
	private LearnPhaseService  learnPhaseService;
	/**
	 * 岗位角色id集合
	 */
	private String examRoleIdLists;
	/**
	 * 章节、测试规则对象
	 */
	private TestRule testRule;
	/**
	 * 题型
	 */
	private String[] questionTypes;
	
	/**
	 * Supplies the question type list for detail; add and edit take that list from learnService
	 * instead.
	 */
	private QuestionService questionService;
	/**
	 * 是否需要刷新界面
	 */
	private boolean needReload;
	/**
	 * 分页列表调用
	 */
	public String list(){
		PageSortModel pm = new PageSortModel(this.getRequest(),"learnList");
		// learn and learnDto are passed as filters, along with the current user.
		learnList = learnService.getLearnPageList(pm, learn, learnDto,getCurrentUser());
		return SUCCESS;
	}
	/**
	 * 添加调用
	 * @return
	 */
	public String add(){
		List<?> questionTypeList = learnService.getQuestionTypeList();
		// The organ type of the current user's organ is passed as its enum ordinal, a number.
		putToRequest("organType", this.getCurrentUser().getOrgan().getOrganType().ordinal());
		putToRequest("questionTypeList", questionTypeList);
		putToRequest("user", this.getCurrentUser());
		putToRequest("needReload", this.needReload);
		return SUCCESS;
	}
	/**
	 * 选择岗位角色
	 * @return
	 */
	public String selectExamRoleMain() {
		putToRequest("examRoleList", examRoleService.getAllExamRoleList());
		return SUCCESS;
	}
	/**
	 * 选择学习阶段
	 * @return
	 */
	public String selectLearnPhaseMain(){
		return SUCCESS;
	}
	/**
	 * 选择学习阶段调用
	 * @return
	 */
	public String selectLearnPhase(){
		PageSortModel pm = new PageSortModel(this.getRequest(),"learnPhaseList");
		learnPhaseList = learnPhaseService.getLearnPhasePageList(learnPhase, pm,getCurrentUser());
		return SUCCESS;
	}
	/**
	 * 修改调用
	 * @return
	 */
	public String edit(){
		//根据Id获取对象
		learn = learnService.get(learn.getLearnId());
		// learn must already carry an id before this runs. Each string is reset first, so values
		// bound from the request are not placed in front of the rebuilt ones.
		organIds ="";
		organNames = "";
		learnPhaseIds = "";
		learnPhaseNames = "";
		learnRoleIds ="";
		learnRoleNames = "";
		//拼接关联机构机构字符串
		Iterator<AttendLearnOrgan> itorgan = learn.getAttendLearnOrgans().iterator();
		List<Object> organs = new ArrayList<Object>();
		while(itorgan.hasNext()){
			AttendLearnOrgan attendLearnOrgan = itorgan.next();
			// Every entry gets a trailing comma: organs with ids a and b give "a,b,". Each organ
			// link must reference an organ, because it is dereferenced without a check.
			organIds = organIds+attendLearnOrgan.getOrganId().getOrganId()+",";
			organNames = organNames + attendLearnOrgan.getOrganId().getOrganName()+",";
			organs.add(attendLearnOrgan.getOrganId());
		}
		// The organ objects themselves are also passed to the page, in iteration order.
		putToRequest("attendLearnOrganIds", organs);
		//拼接保存对象学习阶段字符串
		Iterator<AttendLearnPhase> it = learn.getAttendLearnPhases().iterator();
		while(it.hasNext()){
			AttendLearnPhase attendLearnPhase = it.next();

			// Phase links without a phase are skipped, so they add nothing to either string.
			if(attendLearnPhase.getLearnPhaseId()!= null){
				learnPhaseIds = learnPhaseIds+attendLearnPhase.getLearnPhaseId().getLearnPhaseId()+",";
				learnPhaseNames =learnPhaseNames+ attendLearnPhase.getLearnPhaseId().getPhaseName()+",";
			}

		}
		//拼接保存对象岗位角色字符串
		Iterator<AttendLearnRole> itrole = learn.getAttendLearnRoles().iterator();
		while(itrole.hasNext()){
			AttendLearnRole attendLearnRole = itrole.next();
			// Role links without a role are skipped in the same way.
			if(attendLearnRole.getExamRoleId() != null){
				learnRoleNames = learnRoleNames + attendLearnRole.getExamRoleId().getExamRoleName()+",";
				learnRoleIds = learnRoleIds+attendLearnRole.getExamRoleId().getExamRoleId()+",";
			}

		}
		testRule = learn.getTestRuleId();
		putToRequest("questionTypeList", learnService.getQuestionTypeList());
		putToRequest("needReload", this.needReload);
		// Editing goes ahead only when isHavingLearning returns true. Otherwise the message says
		// people have already joined the learning, and the user is redirected to the list.
		if(learnService.isHavingLearning(learn)){
			return SUCCESS;
		}else{
			this.addActionMessage("已经有人参加学习，不能编辑");
			return redirectActionResult("list");
		}
	}
	
	/**
	 * add and edit put needReload into the request as received, and save and update set it to
	 * true.
	 */
	public boolean isNeedReload() {
		return needReload;
	}
	public void setNeedReload(boolean needReload) {
		this.needReload = needReload;
	}
	/**
	 * 修改保存调用
	 * @return
	 */
	public String update(){
		// The test rule is rebuilt from the posted rule and the selected question types before
		// updateLearn runs. The service returns the message shown to the user.
		learn.setTestRuleId(learnService.getTestRule(learn.getTestRuleId(), questionTypes));
		this.addActionMessage(learnService.updateLearn(learnRoleIds, organIds, learnPhaseIds, learn,this.getCurrentUser()));
		this.needReload = true;
		putToRequest("needReload", this.needReload);
		return SUCCESS;
	}
	/**
	 * 保存调用
	 * @return
	 */
	public String save(){
		// Uses the same order as update: the rule is built first, then saveLearn receives the id
		// strings and the current user.
		learn.setTestRuleId(learnService.getTestRule(learn.getTestRuleId(), questionTypes));
		this.addActionMessage(learnService.saveLearn(learnRoleIds, organIds, learnPhaseIds, learn, this.getCurrentUser()));
		this.needReload = true;
		putToRequest("needReload", this.needReload);
		return SUCCESS;
	}
	/**
	 * 删除操作调用
	 * @return
	 */
	public String delete(){
			// deleteIds holds the selected ids as one string, passed whole to deleteLearns. Both
			// branches add a message and redirect to the list.
			String ids = getRequest().getParameter("deleteIds");
			if(ids!=null && !ids.isEmpty()){
				this.addActionMessage(learnService.deleteLearns(ids));
			}else{
				this.addActionMessage("请勾选需要删除的发起学习");
				return this.redirectActionResult("list");
			}
				
			return this.redirectActionResult("list");
	}
	/**
	 * 查看操作调用
	 * @return
	 */
	public String detail(){
		// learn must carry an id, and the loaded learn replaces the bound one.
		this.learn = this.learnService.get(this.learn.getLearnId());
		this.testRule = this.learn.getTestRuleId();
		putToRequest("questionTypeList", questionService.getQuestionTypeList());
		return SUCCESS;
	}
	/**
	 * 统计
	 * @return
	 */
	public String queryLearnDesc(){
		this.learn = this.learnService.get(this.learn.getLearnId());
		// The statistics come from getLearnStatDtoList for the loaded learn.
		putToRequest("learnCountMap", this.learnService.getLearnStatDtoList(this.learn));
		return SUCCESS;
	}
	public LearnService getLearnService() {
		return learnService;
	}
	/**
	 * Service dependencies such as this one are set from outside, and the action never creates
	 * them.
	 */
	public void setLearnService(LearnService learnService) {
		this.learnService = learnService;
	}
	public Learn getLearn() {
		return learn;
	}
	public void setLearn(Learn learn) {
		this.learn = learn;
	}
	public AttendLearnOrgan getAttendLearnOrgan() {
		return attendLearnOrgan;
	}

	public void setAttendLearnOrgan(AttendLearnOrgan attendLearnOrgan) {
		this.attendLearnOrgan = attendLearnOrgan;
	}

	public String getLearnRoleNames() {
		return learnRoleNames;
	}

	public void setLearnRoleNames(String learnRoleNames) {
		this.learnRoleNames = learnRoleNames;
	}

	public String getLearnRoleIds() {
		return learnRoleIds;
	}

	public void setLearnRoleIds(String learnRoleIds) {
		this.learnRoleIds = learnRoleIds;
	}
	public LearnDto getLearnDto() {
		return learnDto;
	}
	public void setLearnDto(LearnDto learnDto) {
		this.learnDto = learnDto;
	}
	public List<Learn> getLearnList() {
		return learnList;
	}
	public void setLearnList(List<Learn> learnList) {
		this.learnList = learnList;
	}

	public String getOrganIds() {
		return organIds;
	}
	public void setOrganIds(String organIds) {
		this.organIds = organIds;
	}
	public String getOrganNames() {
		return organNames;
	}
	public void setOrganNames(String organNames) {
		this.organNames = organNames;
	}


	public ExamRoleService getExamRoleService() {
		return examRoleService;
	}

	public void setExamRoleService(ExamRoleService examRoleService) {
		this.examRoleService = examRoleService;
	}
	public String getLearnPhaseNames() {
		return learnPhaseNames;
	}
	public void setLearnPhaseNames(String learnPhaseNames) {
		this.learnPhaseNames = learnPhaseNames;
	}
	public String getLearnPhaseIds() {
		return learnPhaseIds;
	}
	public void setLearnPhaseIds(String learnPhaseIds) {
		this.learnPhaseIds = learnPhaseIds;
	}
	public LearnPhase getLearnPhase() {
		return learnPhase;
	}
	public void setLearnPhase(LearnPhase learnPhase) {
		this.learnPhase = learnPhase;
	}
	public List<LearnPhase> getLearnPhaseList() {
		return learnPhaseList;
	}
	public void setLearnPhaseList(List<LearnPhase> learnPhaseList) {
		this.learnPhaseList = learnPhaseList;
	}
	public LearnPhaseService getLearnPhaseService() {
		return learnPhaseService;
	}
	public void setLearnPhaseService(LearnPhaseService learnPhaseService) {
		this.learnPhaseService = learnPhaseService;
	}
	public String getExamRoleIdLists() {
		return examRoleIdLists;
	}
	public void setExamRoleIdLists(String examRoleIdLists) {
		this.examRoleIdLists = examRoleIdLists;
	}
	public TestRule getTestRule() {
		return testRule;
	}
	public void setTestRule(TestRule testRule) {
		this.testRule = testRule;
	}
	public String[] getQuestionTypes() {
		return questionTypes;
	}
	/**
	 * Question types chosen on the form; save and update pass them to getTestRule with the posted
	 * rule.
	 */
	public void setQuestionTypes(String[] questionTypes) {
		this.questionTypes = questionTypes;
	}

	public QuestionService getQuestionService() {
		return questionService;
	}
	public void setQuestionService(QuestionService questionService) {
		this.questionService = questionService;
	}


}
