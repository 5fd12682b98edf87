/*
 * Action for learning-phase book records in which every handler returns SUCCESS without reading
 * input or calling the service. The outcome of each request therefore depends only on the result
 * mapping for that name. The service is only held through its getter and setter.
 */
package com.dalvelia.exam.phase.action;

import com.dalvelia.exam.phase.service.LearnPhaseBookService;
import com.dalvelia.platform.base.action.PlatformAction;

/**
 * 学习阶段教材表数据控制类
 * 
 */
public class LearnPhaseBookAction extends PlatformAction {
	private static final long serialVersionUID = 1L;

	// 学习阶段教材表数据服务类
	private LearnPhaseBookService learnPhaseBookService;

	public LearnPhaseBookService getLearnPhaseBookService() {
		return learnPhaseBookService;
	}

	public void setLearnPhaseBookService(
			LearnPhaseBookService learnPhaseBookService) {
		this.learnPhaseBookService = learnPhaseBookService;
	}

	/**
	 * 学习阶段教材表数据列表
	 * 
	 * @return
	 */
	public String list() {
		// No list data is loaded here, so the view gets nothing from this action beyond the result
		// name.
		return SUCCESS;
	}

	/**
	 * 学习阶段教材表数据新增页面
	 * 
	 * @return
	 */
	public String add() {
		return SUCCESS;
	}

	/**
	 * 学习阶段教材表数据进入更新页面
	 * 
	 * @return
	 */
	public String edit() {
		return SUCCESS;
	}

	/**
	 * 学习阶段教材表数据更新
	 * 
	 * @return
	 */
	public String update() {
		return SUCCESS;
	}

	/**
	 * 学习阶段教材表数据新增
	 * 
	 * @return
	 */
	public String save() {
		return SUCCESS;
	}

	/**
	 * 学习阶段教材表数据删除
	 * 
	 * @return
	 */
	public String delete() {
		return SUCCESS;
	}

	/**
	 * 学习阶段教材表数据明细
	 * 
	 * @return
	 */
	public String detail() {
		return SUCCESS;
	}
}
