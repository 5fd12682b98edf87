/*
 * Handles the learning-phase pages and the law-and-regulation browser; each handler fills fields
 * the view reads and returns a result name. The handlers take their input from learnPhase,
 * learnPhaseBooks, deleteIds, lawDto and lawClass. Both save and update turn the submitted book
 * rows into a set bound to the phase and store their summed hours on it before handing the phase
 * to LearnPhaseService. edit consults ishavingLearning, which answers false once learners
 * reference the phase, and refuses editing in that case.
 */
package com.dalvelia.exam.phase.action;

import com.dalvelia.exam.law.dto.LawDto;
import com.dalvelia.exam.law.service.LawClassService;
import com.dalvelia.exam.law.service.LawService;
import com.dalvelia.exam.law.vo.Law;
import com.dalvelia.exam.law.vo.LawClass;
import com.dalvelia.exam.phase.service.LearnPhaseService;
import com.dalvelia.exam.phase.vo.LearnPhase;
import com.dalvelia.exam.phase.vo.LearnPhaseBook;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 学习阶段信息控制类
 * 
 */
public class LearnPhaseAction extends PlatformAction {
	private static final long serialVersionUID = -781751569594565383L;

	// 学习阶段服务类
	private LearnPhaseService learnPhaseService;
	// 学习阶段对象
	private LearnPhase learnPhase;
	// 学习阶段列表
	private List<LearnPhase> learnPhaseList;
	// 学习阶段教材表数据列表
	private List<LearnPhaseBook> learnPhaseBooks = new ArrayList<LearnPhaseBook>();
	// 是否刷新
	private Boolean needReload = false;
	/**
	 * 法律法规
	 */
	// 分类服务类
	private LawClassService lawClassService;
	// 分类列表
	private List<LawClass> lawClassList;
	// 分类对象
	private LawClass lawClass;
	// 法律法规服务类
	private LawService lawService;
	// 法律法规列表
	private List<Law> lawList;
	// 法律法规对象
	private Law law;
	private String deleteIds;// 要删除的ids
	// 法律法规dto
	private LawDto lawDto;

	
	/**
	 * 学习阶段信息列表
	 * 
	 * @return
	 */
	public String list() {
		 // The page model is built from the current request under the key "learnPhaseList". The
		 // service limits rows to phases created by the current user's organ and filters by
		 // learnPhase's name when one is given.
		 PageSortModel<LearnPhase> pageSortModel = new PageSortModel<LearnPhase>(
				this.getRequest(), "learnPhaseList");
		learnPhaseList = learnPhaseService.getLearnPhasePageList(learnPhase,
				pageSortModel, this.getCurrentUser());
		return SUCCESS;
	}

	/**
	 * 学习阶段信息新增页面
	 * 
	 * @return
	 */
	public String add() {
		return SUCCESS;
	}

	/**
	 * 学习阶段信息进入更新页面
	 * 
	 * @return
	 */
	public String edit() {
		// Without a submitted phase the empty edit page is shown. Otherwise the stored phase
		// replaces the submitted one, so the form shows every persisted field.
		if (learnPhase != null) {
			learnPhase = learnPhaseService.get(learnPhase
					.getLearnPhaseId());
		} else {
			return SUCCESS;
		}
		// ishavingLearning returns false when any learn record references the phase, so this
		// branch blocks editing and redirects back to the list.
		if(!learnPhaseService.ishavingLearning(learnPhase)){
			addActionMessage("已经有人参加学习，不能编辑");
			return redirectActionResult("list");
		}
		return SUCCESS;
	}

	/**
	 * 学习阶段信息更新
	 * 
	 * @return
	 */
	public String update() {
		if (learnPhase != null) {
			int learnHours = 0;
			Set learnPhaseBookSet = new HashSet();
			// Null entries in the submitted list are skipped. Each remaining book adds its hours,
			// truncated to int, and is pointed at this phase so it is stored as belonging to it;
			// books of 2 and 3 hours give the phase 5.
			for (int i = 0; i < learnPhaseBooks.size(); i++) {
				LearnPhaseBook lpb = learnPhaseBooks.get(i);
				if (lpb != null) {
					learnHours += lpb.getLearnHours().intValue();
					lpb.setLearnPhaseId(learnPhase);
					learnPhaseBookSet.add(lpb);
				}
			}
			// The total and the new book set are put on the submitted object; updateLearnPhase
			// then copies them onto the stored phase and deletes its old books.
			learnPhase.setLearnHours(learnHours);
			learnPhase.setLearnPhaseBooks(learnPhaseBookSet);
			learnPhaseService.updateLearnPhase(learnPhase, this.getCurrentUser());
		}

		this.addActionMessage("编辑学习阶段成功。");
		needReload = true;
		return SUCCESS;
	}

	/**
	 * 学习阶段信息新增
	 * 
	 * @return
	 */
	public String save() {
		if (learnPhase != null) {
			// 增加创建时间、组织、用户
			learnPhase.setCreateTime(new Date());
			learnPhase.setCreateOrgan(this.getCurrentUser().getOrgan());
			learnPhase.setCreateUser(this.getCurrentUser());
			int learnHours = 0;
			Set learnPhaseBookSet = new HashSet();
			// The same summing and binding as in update, so books of 1 and 4 hours give the new
			// phase 5 hours.
			for (int i = 0; i < learnPhaseBooks.size(); i++) {
				LearnPhaseBook lpb = learnPhaseBooks.get(i);
				if (lpb != null) {
					learnHours += lpb.getLearnHours().intValue();
					lpb.setLearnPhaseId(learnPhase);
					learnPhaseBookSet.add(lpb);
				}
			}
			learnPhase.setLearnHours(learnHours);
			learnPhase.setLearnPhaseBooks(learnPhaseBookSet);
			learnPhaseService.save(learnPhase);
		}
		this.addActionMessage("新增学习阶段成功。");
		needReload = true;
		return SUCCESS;
	}

	/**
	 * 学习阶段信息删除
	 * 
	 * @return
	 */
	public String delete() {
		try {
			// deleteIds is passed through as given. Any exception from the service is reported as
			// the phase being in use, so other failures show the same message.
			learnPhaseService.deleteBatchIds(deleteIds);
			this.addActionMessage("删除学习阶段信息成功。");
		} catch (Exception e) {
			this.addActionMessage("删除不成功，学习阶段已使用该信息");
		}
		return SUCCESS;
	}

	/**
	 * 学习阶段信息明细
	 * 
	 * @return
	 */
	public String detail() {
		if (learnPhase != null) {
			learnPhase = learnPhaseService.get(learnPhase
					.getLearnPhaseId());
		}
		return SUCCESS;
	}

	/**
	 * 法律法规主类
	 * 
	 * @return
	 */
	public String fileMain() {
		return SUCCESS;
	}

	/**
	 * 法律法规信息列表
	 * 
	 * @return
	 */
	public String fileList() {
		// Paging and sorting are read from the request under the key "fileList", and the filter
		// values come from lawDto.
		PageSortModel<Law> pageSortModel = new PageSortModel<Law>(
				this.getRequest(), "fileList");

		/**
		 * 按查询条件获得法律法规列表
		 */
		lawList = lawService.getLawPageList(pageSortModel, lawDto);
		// The selected class is reloaded by its id, so the list page gets the whole class record
		// and not only the submitted id.
		if (lawClass != null) {
			lawClass = lawClassService.get(lawClass
					.getLawClassId());
		}

		return SUCCESS;
	}

	/** 法律法规页面左侧树 */
	public String fileTree() {
		// The tree is requested with an empty parameter map, and the data goes out through the
		// "json" result instead of a page.
		HashMap parameterMap = new HashMap();
		this.setResultData(lawClassService.getTree(parameterMap));
		return "json";
	}

	public List<LearnPhaseBook> getLearnPhaseBooks() {
		return learnPhaseBooks;
	}

	public void setLearnPhaseBooks(List<LearnPhaseBook> learnPhaseBooks) {
		this.learnPhaseBooks = learnPhaseBooks;
	}

	public LearnPhaseService getLearnPhaseService() {
		return learnPhaseService;
	}

	public void setLearnPhaseService(LearnPhaseService learnPhaseService) {
		this.learnPhaseService = learnPhaseService;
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

	public LawClassService getLawClassService() {
		return lawClassService;
	}

	public void setLawClassService(LawClassService lawClassService) {
		this.lawClassService = lawClassService;
	}

	public List<LawClass> getLawClassList() {
		return lawClassList;
	}

	public void setLawClassList(List<LawClass> lawClassList) {
		this.lawClassList = lawClassList;
	}

	public LawClass getLawClass() {
		return lawClass;
	}

	public void setLawClass(LawClass lawClass) {
		this.lawClass = lawClass;
	}

	public LawService getLawService() {
		return lawService;
	}

	public void setLawService(LawService lawService) {
		this.lawService = lawService;
	}

	public List<Law> getLawList() {
		return lawList;
	}

	public void setLawList(List<Law> lawList) {
		this.lawList = lawList;
	}

	public Law getLaw() {
		return law;
	}

	public void setLaw(Law law) {
		this.law = law;
	}

	public LawDto getLawDto() {
		return lawDto;
	}

	public void setLawDto(LawDto lawDto) {
		this.lawDto = lawDto;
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
