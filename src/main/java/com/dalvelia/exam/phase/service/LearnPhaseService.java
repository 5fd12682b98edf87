package com.dalvelia.exam.phase.service;

import com.dalvelia.exam.phase.vo.LearnPhase;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;

/**
 * 学习阶段信息服务接口类
 * 
 */
public interface LearnPhaseService extends
		GenericBasicService<LearnPhase, String> {
	/**
	 * 分页获得学习阶段信息列表
	 * 
	 * @param learnPhase
	 * @param paging
	 * @param user
	 * @return
	 */
	public List<LearnPhase> getLearnPhasePageList(LearnPhase learnPhase,
			PageSortModel<LearnPhase> paging, User user);

	/**
	 * 删除学习阶段
	 * */
	public String delete(String[] ids);
    /**
     * 是否有人参加阶段学习
     * @param learnPhase
     * @return
     */
	public Boolean ishavingLearning(LearnPhase learnPhase);

	/**
	 * 更新学习阶段
	 * 
	 * @param phase
	 * @param currentUser
	 */
	public void updateLearnPhase(LearnPhase phase, User currentUser);

}
