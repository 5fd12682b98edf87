/*
 * Implements learning-phase queries and changes on top of GenericServiceTemplate's get, findList,
 * delete and update. Listing builds HQL scoped to the caller's organ, newest first. Deletion and
 * the action's edit both rely on ishavingLearning, which returns true only when no learn record
 * references the phase. updateLearnPhase copies the edited fields onto the stored phase and
 * replaces its book set, deleting the old books.
 */
package com.dalvelia.exam.phase.service.impl;

import com.dalvelia.exam.phase.service.LearnPhaseService;
import com.dalvelia.exam.phase.vo.LearnPhase;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习阶段信息服务接口实现类
 * 
 */
public class LearnPhaseServiceImpl extends
		GenericServiceTemplate<LearnPhase, String> implements LearnPhaseService {

	
	/**
	 * 分页获得学习阶段信息列表
	 * 
	 * */
	public List<LearnPhase> getLearnPhasePageList(LearnPhase learnPhase,
			PageSortModel paging, User user) {
		String hql = "";
		Map parameters = new HashMap();
		hql = hql.concat("from LearnPhase l where 1=1 ");
		hql = hql.concat(" and l.createOrgan.organId = :organId");
		// user and its organ must be non-null, and only phases created by that organ are returned.
		parameters.put("organId", user.getOrgan().getOrganId());
		if (learnPhase != null
				&& learnPhase.getPhaseName() != null
				&& !"".equals(learnPhase.getPhaseName())) {
			hql += " and l.phaseName like :phaseName ";
			// This is a substring match: the name "law" becomes "%law%". A null or empty name adds
			// no filter.
			parameters.put("phaseName", "%" + learnPhase.getPhaseName() + "%");
		}
		hql = hql.concat(" order by l.createTime desc ");
		return findList(hql, parameters, paging);
	}
	
	/**
	 * 删除学习阶段
	 * */
	public String delete(String[] ids) {
		String alertMessage = "";
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				LearnPhase learnPhase = this.get(ids[i]);
				// A phase is removed only when no learn record references it. Each id adds its own
				// success or refusal text to the returned message.
				if(ishavingLearning(learnPhase)){
					this.delete(learnPhase);
					alertMessage += "删除学习阶段【"+learnPhase.getPhaseName()+"】成功。 ";
				}else{
					alertMessage += "学习阶段【"+learnPhase.getPhaseName()+"】已经有人参加学习，不能删除！ ";
				}
				
			}
		}
		return alertMessage;
	}
	/**
	 * 是否有人参加学习阶段
	 */
	public Boolean ishavingLearning(LearnPhase learnPhase){
		String hql="";
		Map params=new HashMap();
		hql ="From Learn l left join l.attendLearnPhases p where p.learnPhaseId.learnPhaseId =:learnPhaseId";
		params.put("learnPhaseId",learnPhase.getLearnPhaseId());
		List result= this.findList(hql,params);
		// Any matching row means someone attends this phase, so the answer is false.
		if(result!=null && result.size()>0){
			return false;
		}
		return true;
	}
	
	/**
	 * 更新学习阶段
	 */
	public void updateLearnPhase(LearnPhase phase, User user) {
		LearnPhase ent=this.get(phase.getLearnPhaseId());
		ent.setModifyTime(new Date());
		ent.setModifyOrgan(user.getOrgan());
		ent.setModifyUser(user);
		ent.setPhaseName(phase.getPhaseName());
		ent.setDescription(phase.getDescription());
		ent.setLearnHours(phase.getLearnHours());
		// The old books are copied into a list before the set is replaced. They are then
		// batch-deleted before update saves the phase with the submitted books.
		List Existlist=new ArrayList(ent.getLearnPhaseBooks());
		ent.setLearnPhaseBooks(phase.getLearnPhaseBooks());
		this.getPersistProxy().getOrmPersistence().deleteBatch(Existlist);
		this.update(ent);
	}
}
