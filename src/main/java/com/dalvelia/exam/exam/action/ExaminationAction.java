/*
 * Manages examinations: a tree and a paged list, the add and edit forms with their save handlers,
 * a detail view, batch delete and an AJAX check of role question ratios. Form fields bind to
 * examination, examRole (role ids) and examOrgans (organ ids). adding() and editing() fill in the
 * server-set fields, resolve the picked paper through pickedPaper() and pass all three to
 * ExaminationService in one batch call. edit() and detail() work in the other direction, unpacking
 * a stored examination's roles and organs into id and name lists for the view. Both save handlers
 * set needReload and redirect to list.
 */
package com.dalvelia.exam.exam.action;

import com.dalvelia.exam.exam.dto.ExaminationDto;
import com.dalvelia.exam.exam.service.ExaminationService;
import com.dalvelia.exam.exam.vo.ExamOrgan;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.examrole.service.ExamRoleService;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.organ.domain.Organ;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExaminationAction extends PlatformAction {

	private static final long serialVersionUID = 1L;
	private ExaminationService examinationService;
	private ExamRoleService examRoleService;
	private List<ExamRole> examRoleList;
	private Examination examination;
	private String[] examRole;
	private List<Examination> examinationList;
	private static final String SPLIT = ",";
	/**
	 * Used only by add(), to place the default end time DAYS days after the start.
	 */
	private static final Integer DAYS = 15;
	private static final Integer HOUR = 24;
	private static final Integer MIN = 60;
	private static final Integer MILLIS = 1000;
	private String examinationId;
	private List<String> examRList;
	private String examinationIds;
	private List<String> examOrgans;
	private List<String> organNames;
	private ExaminationDto examinationDto;
	private String parentId;
	/**
	 * Starts false and is set true by both save handlers before they redirect; the view reads it
	 * through getNeedReload().
	 */
	private Boolean needReload = false;

	public String main() {
		return "main";
	}
	
	public String tree(){
		Map m =new HashMap();
		m.put("parentId", parentId);
		// An explicit layer parameter takes precedence; when it is missing or empty, the current
		// user's district layer is used instead. Either way % is appended, so a layer of "01"
		// becomes "01%".
		String layer = getRequest().getParameter("layer");
		
		if(layer == null || "".equals(layer)){
			m.put("layer",getCurrentUser().getOrgan().getDistrict().getLayer()+"%");
		}else{
			m.put("layer", layer + "%");
		}
		
		// The current user is passed along with parentId and layer, so the tree depends on who
		// asks as well as on those two values.
		setResultData(examinationService.getTree(m,getCurrentUser()));
		return "json";
	}
	
	
	public String list(){
		// The paging model reads its settings from the request under the table name
		// examinationList, and examinationDto carries the search filter.
		PageSortModel psm = new PageSortModel(getRequest(),"examinationList");
		examinationList = examinationService.getExaminationPageList(psm,examinationDto,getCurrentUser());
		return "list";
	}
	
	public String add(){
		examination = new Examination();
		Date d =new Date();
		// 15 * 1000 * 60 * 60 * 24 = 1,296,000,000 ms, which is 15 days. The product is computed
		// as an int before it is added to the long time, so any DAYS value above 24 would overflow
		// it.
		Long l = d.getTime() + (DAYS * MILLIS * MIN * MIN * HOUR);
		Calendar c = Calendar.getInstance();
		
		examination.setStartTime(d);
		// Calendar is used only to turn the millisecond value back into a Date for the end time.
		c.setTimeInMillis(l);
		examination.setEndTime(c.getTime());
		
		examRoleList = examinationService.getExamRole();
		// The organ type is passed as its enum ordinal, so the view works with numbers, and
		// reordering the enum changes them.
		putToRequest("organType", getCurrentUser().getOrgan().getOrganType().ordinal());
		return "add";
	}
	
	public String ajaxCheck(){
		Map m = new HashMap();
		String examRoleString = getRequest().getParameter("examRoleStr");
		// checkRule receives the raw examRoleStr parameter and the current user. The reply puts
		// flag as the string "true" or "false", not as a boolean.
		if(examinationService.checkRule(examRoleString, getCurrentUser())){
			m.put("flag", "true");
			m.put("message", "验证通过");
		}else{
			m.put("flag", "false");
			m.put("message", "试卷设置的题目比例超出题库内的目数，无法产生试卷，请增加题库内题目或者调整考试角色题目设置比例");
		}
		setResultData(m);
		return "json";
	}
	
	public String adding(){
		Date d =new Date();
		// New examinations start with state 1 and enable 1. editing() never touches these fields,
		// so they keep the values set here.
		examination.setState(1);
		examination.setEnable(1);
		examination.setCreateOrgan(getCurrentUser().getOrgan());
		examination.setCreateTime(d);
		// This must run after examination has been bound from the form, because pickedPaper()
		// reads its paper id.
		examination.setPaper(pickedPaper());
		// The role ids and organ ids travel with the examination, so the service saves them in the
		// same call.
		examinationService.saveBatch(examination, examRole, examOrgans,this.getCurrentUser());
		addActionMessage("新增考试信息成功。");
		needReload = true;
		return redirectActionResult("list");
	}
	
	public String edit(){
		examRoleList = examinationService.getExamRole();
		// An unknown id gives null. The role and organ lists are then left unset, but the
		// organ-children count below still runs.
		examination = examinationService.get(examinationId);
		
		if(examination != null){
			// 考试角色
			Iterator it = examination.getExamOrganRoles().iterator();
			examRList = new ArrayList();
			while(it.hasNext()){
				ExamOrganRole eor =(ExamOrganRole) it.next();
				// examRList holds only the ids of the roles linked to this examination, not the
				// role objects.
				examRList.add(eor.getExamRole().getExamRoleId());
			}
			// 考试机构
			Iterator it1 = examination.getExamOrgans().iterator();
			List<Organ> selectedOrgan = new ArrayList<Organ>();
			organNames = new ArrayList<String>();
			examOrgans = new ArrayList<String>();
			while(it1.hasNext()){
				ExamOrgan eo = (ExamOrgan) it1.next();
				// Three lists are filled in step: organ id, the Organ itself and the stored organ
				// name. Index i therefore refers to the same organ in each list.
				examOrgans.add(eo.getOrganId().getOrganId());
				selectedOrgan.add(eo.getOrganId());
				organNames.add(eo.getOrganName());
			}
			putToRequest("selectedOrgan", selectedOrgan);
		}
		
		// 当前机构的下级机构数
		String currentOrganId = getCurrentUser().getOrgan().getOrganId();
		Organ currentOrgan = examinationService.get(currentOrganId, Organ.class);
		int size = currentOrgan.getChildren().size();
		putToRequest("organChildrenSize", size);
		
		return "edit";
	}
	
	public String delete(){
		// checkExamination must pass before anything is deleted. A false result deletes nothing
		// and only sets the message.
		if(examinationService.checkExamination(examinationIds)){
			// deleteBatchs reports success as a boolean; both outcomes still redirect to list.
			if(!examinationService.deleteBatchs(examinationIds)){
				addActionMessage("删除考试信息失败。");
			}else{
				addActionMessage("删除考试信息成功。");
			}
		}else{
			addActionMessage("此次考试已经有人参加，不能删除！");
		}
		
		return redirectActionResult("list");
	}

	
	public String editing(){

		Date d =new Date();		
		// Edits the stored examination, not the posted one. Only the fields copied below change,
		// so state, enable, creation organ and creation time keep their saved values.
		Examination ee = examinationService.get(this.examination.getExaminationId());
		ee.setExaminationName(this.examination.getExaminationName());
		ee.setExamnationType(this.examination.getExamnationType());
		ee.setFetchType(this.examination.getFetchType());
		ee.setStartTime(this.examination.getStartTime());
		ee.setEndTime(this.examination.getEndTime());
		ee.setDescription(this.examination.getDescription());
		// When the form posts no paper, the stored examination's paper is set to null.
		ee.setPaper(pickedPaper());
		ee.setModifyTime(d);
		
		// The stored examination goes to the service together with the posted role and organ ids,
		// as in adding().
		examinationService.updateBatch(ee, examRole, examOrgans, this.getCurrentUser());
		
		addActionMessage("编辑考试信息成功。");
		this.needReload = true;
		return redirectActionResult("list");
	}

	/** The picked paper as stored (the form posts its id only), so that the list after saving names it. */
	private Paper pickedPaper() {
		// A null paper, meaning none was picked, stays null with no lookup. Otherwise only the
		// posted id is used to load the stored Paper.
		Paper paper = examination.getPaper();
		return paper == null ? null : examinationService.get(paper.getPaperId(), Paper.class);
	}

	public String detail() {
		examRoleList = examinationService.getExamRole();
		// Unpacks roles and organs the same way as edit(), but without the organ-children count.
		examination = examinationService.get(examinationId);
		
		if(examination != null){
			// 考试角色
			Iterator it = examination.getExamOrganRoles().iterator();
			examRList = new ArrayList();
			while(it.hasNext()){
				ExamOrganRole eor =(ExamOrganRole) it.next();
				examRList.add(eor.getExamRole().getExamRoleId());
			}
			// 考试机构
			Iterator it1 = examination.getExamOrgans().iterator();
			organNames = new ArrayList<String>();
			examOrgans = new ArrayList<String>();
			List<Organ> selectedOrgan = new ArrayList<Organ>();
			while(it1.hasNext()){
				ExamOrgan eo = (ExamOrgan) it1.next();
				examOrgans.add(eo.getOrganId().getOrganId());
				organNames.add(eo.getOrganName());
				
				selectedOrgan.add(eo.getOrganId());
			}
			putToRequest("selectedOrgan", selectedOrgan);
		}
		return "detail";
	}

	public ExaminationService getExaminationService() {
		return examinationService;
	}

	public void setExaminationService(ExaminationService examinationService) {
		this.examinationService = examinationService;
	}

	public ExamRoleService getExamRoleService() {
		return examRoleService;
	}

	public void setExamRoleService(ExamRoleService examRoleService) {
		this.examRoleService = examRoleService;
	}

	public List<ExamRole> getExamRoleList() {
		return examRoleList;
	}

	public void setExamRoleList(List<ExamRole> examRoleList) {
		this.examRoleList = examRoleList;
	}

	public Examination getExamination() {
		return examination;
	}

	public void setExamination(Examination examination) {
		this.examination = examination;
	}

	public String[] getExamRole() {
		return examRole;
	}

	public void setExamRole(String[] examRole) {
		this.examRole = examRole;
	}

	public List<Examination> getExaminationList() {
		return examinationList;
	}

	public void setExaminationList(List<Examination> examinationList) {
		this.examinationList = examinationList;
	}

	public List<String> getExamOrgans() {
		return examOrgans;
	}

	public void setExamOrgans(List<String> examOrgans) {
		this.examOrgans = examOrgans;
	}

	public String getExaminationId() {
		return examinationId;
	}

	public void setExaminationId(String examinationId) {
		this.examinationId = examinationId;
	}

	public List<String> getExamRList() {
		return examRList;
	}

	public void setExamRList(List<String> examRList) {
		this.examRList = examRList;
	}

	public List<String> getOrganNames() {
		return organNames;
	}

	public void setOrganNames(List<String> organNames) {
		this.organNames = organNames;
	}

	public String getExaminationIds() {
		return examinationIds;
	}

	public void setExaminationIds(String examinationIds) {
		this.examinationIds = examinationIds;
	}

	public ExaminationDto getExaminationDto() {
		return examinationDto;
	}

	public void setExaminationDto(ExaminationDto examinationDto) {
		this.examinationDto = examinationDto;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public Boolean getNeedReload() {
		return needReload;
	}

	public void setNeedReload(Boolean needReload) {
		this.needReload = needReload;
	}

}
