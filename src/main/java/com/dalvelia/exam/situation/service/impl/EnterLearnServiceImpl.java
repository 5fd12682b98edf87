/*
 * Hibernate-backed implementation of the learner-side service. Lookups match a record by its
 * owning ids through HQL and return it only when exactly one row matches, null otherwise.
 * saveLearnHistory reloads the phase, book and attendance by id, creates or updates the phase and
 * book situations, then re-derives phase and attendance completion from all sibling records before
 * saving the history. A learn status of 3 is set once a book, phase or attendance is finished, and
 * 2 while it is not.
 */
package com.dalvelia.exam.situation.service.impl;

import com.dalvelia.exam.law.vo.Law;
import com.dalvelia.exam.learn.vo.AttendLearnPhase;
import com.dalvelia.exam.learn.vo.AttendLearnUser;
import com.dalvelia.exam.learn.vo.Learn;
import com.dalvelia.exam.phase.vo.LearnPhaseBook;
import com.dalvelia.exam.situation.dto.LearnDto;
import com.dalvelia.exam.situation.service.EnterLearnService;
import com.dalvelia.exam.situation.vo.LearnBookSituation;
import com.dalvelia.exam.situation.vo.LearnHistory;
import com.dalvelia.exam.situation.vo.LearnPhaseSituation;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterLearnServiceImpl extends GenericServiceTemplate<Learn, String>
		implements EnterLearnService {

	/**
	 * The inner join on attendLearnUsers keeps only learns the user attends; the summary filter is
	 * a contains match, e.g. fire becomes %fire%. Newest createTime comes first.
	 */
	@Override
	public List<Learn> getLearnPageList(LearnDto query, PageSortModel pageSort,
			User user) {
		Map<String,Object> params=new HashMap<String, Object>();
		String hql = "select l from Learn l inner join l.attendLearnUsers u where u.userId.userId = :userId";
		params.put("userId", user.getUserId());
		if(query!=null){
			if(query.getSummery()!=null&&!"".equals(query.getSummery())){
				hql+=" and l.summery like :summery ";
				params.put("summery","%"+query.getSummery()+"%" );
			}
		}
		return this.findList(hql+" order by l.createTime desc ", params, pageSort);
	}

	/**
	 * Returns a copy of the learn's phase collection as a list, or null when the DTO, its id or
	 * the learn is missing.
	 */
	@Override
	public List<AttendLearnPhase> getAttendLearnPhaseList(LearnDto learnDto) {
		if (learnDto != null && learnDto.getLearnId() != null) {
			Learn l = get(learnDto.getLearnId());
			if (l != null) {
				return new ArrayList<AttendLearnPhase>(
						l.getAttendLearnPhases());
			}
		}
		return null;
	}

	/**
	 * The learn is loaded first, so an unknown learn id yields null without querying attendance;
	 * zero or several matching attendance rows also yield null.
	 */
	@Override
	public AttendLearnUser getAttendLearnUser(LearnDto learnDto, User user) {
		if (learnDto != null && learnDto.getLearnId() != null) {
			Learn l = get(learnDto.getLearnId());
			if (l != null) {
				String hql = "from AttendLearnUser u where u.learnId.learnId =:learnId and u.userId.userId =:userId";
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("userId", user.getUserId());
				params.put("learnId", learnDto.getLearnId());
				List list = this.getPersistProxy().getOrmPersistence()
						.findList(hql, params);
				if (list != null && list.size() == 1) {
					return (AttendLearnUser) list.get(0);
				}
			}
		}
		return null;
	}

	@Override
	public LearnHistory saveLearnHistory(LearnDto learnDto,
			AttendLearnPhase attendLearnPhase, LearnPhaseBook learnPhaseBook,Law law,
			LearnHistory learnHistory, AttendLearnUser attendLearnUser) {
		if (learnDto != null && learnDto.getLearnId() != null) {
			Learn l = get(learnDto.getLearnId());
			if (l != null) {
				//将持久化对象更新到session中去
				AttendLearnPhase alpPer = this.getPersistProxy().getOrmPersistence().getHibernateTemplate().get(AttendLearnPhase.class, attendLearnPhase.getAttendLearnPhaseId());
				LearnPhaseBook lpb = this.getPersistProxy().getOrmPersistence().getHibernateTemplate().get(LearnPhaseBook.class, learnPhaseBook.getLearnPhaseBookId());
				AttendLearnUser alu = this.getPersistProxy().getOrmPersistence().getHibernateTemplate().get(AttendLearnUser.class, attendLearnUser.getAttendLearnUserId());
				//处理LearnPhaseSituation
				LearnPhaseSituation lps = getLearnPhaseSituation(alpPer, alu);
				// A first visit to the phase creates its situation with test status 1 and no learn
				// status; a later visit sets learn status 2, which the completion check below may
				// raise to 3.
				if (lps == null) {
					lps = new LearnPhaseSituation();
					lps.setAttendLearnUserId(alu);
					lps.setAttendLearnPhaseId(alpPer);
					lps.setTestStatus(1);
					this.getPersistProxy().getOrmPersistence().save(lps);
				} else {//更改状态
					lps.setAttendLearnUserId(alu);
					lps.setAttendLearnPhaseId(alpPer);
					lps.setLearnStatus(2);
				}
				//处理LearnBookSituation
				LearnBookSituation lbs = getLearnBookSituation(lps, lpb, alu);
				// First visit to the book: finishLearnTime and percent both start at 1, and the
				// book counts as finished at once only when learnHours is 0 or less.
				if(lbs==null){
					lbs = new LearnBookSituation();
					lbs.setLearnStatus(1);
					lbs.setLearnPhaseSituationId(lps);
					lbs.setLearnPhaseBookId(lpb);
					lbs.setAttendLearnUserId(alu);
					//计数 代表所看过的页面总数
					lbs.setFinishLearnTime(1);
					//刚开始，否则应本书籍培训时间的百分比参数 可以用finishLearnTime和getLpb里的总培训时间比较得出
					lbs.setPercent(1);
					if((lpb.getLearnHours().intValue()*60)<=lbs.getFinishLearnTime()){
						lbs.setLearnStatus(3);
					}else{
						lbs.setLearnStatus(2);
					}
					this.getPersistProxy().getOrmPersistence().save(lbs);
				}else{
					// Status 1 is overwritten by one of the branches below, so the stored value
					// ends as 2 or 3.
					lbs.setLearnStatus(1);
					//添加本书籍状态对象和对应用户信息
					lbs.setLearnPhaseSituationId(lps);
					lbs.setLearnPhaseBookId(lpb);
					lbs.setAttendLearnUserId(alu);
					//计数 代表所看过的页面总数
					lbs.setFinishLearnTime(lbs.getFinishLearnTime()+1);
					// Each visit adds 1. With learnHours 2 the threshold is 120: at 30 visits
					// percent = 30*100.0/120 = 25; at 1 visit 100/120 = 0.83 truncates to 0 and is
					// raised to 1, so a started book never shows 0; at 120 it is finished at 100.
					if((lpb.getLearnHours()*60)<=lbs.getFinishLearnTime()){
						lbs.setLearnStatus(3);
						lbs.setPercent(100);
					}else{
						lbs.setLearnStatus(2);
						int percent = (int)(lbs.getFinishLearnTime()*100.0/(lbs.getLearnPhaseBookId().getLearnHours()*60));
						lbs.setPercent(percent==0?1:percent);
					}
					this.getPersistProxy().getOrmPersistence().update(lbs);
				}
				// The phase is finished once all its books are, this visit's book included.
				String hqlLpLearn = "from LearnBookSituation lbs where lbs.attendLearnUserId.attendLearnUserId = ? and lbs.learnPhaseSituationId.learnPhaseSituationId = ?";
				// All book situations of this user under this phase situation, including the one
				// just saved or updated.
				List lbss = this.getPersistProxy().getOrmPersistence().findList(hqlLpLearn, new String[]{alu.getAttendLearnUserId(),lps.getLearnPhaseSituationId()});
				int learnPhaseCount = 0;
				// The expected book count is the number of books of the phase whose
				// attendance-phase id matches this one.
				for(AttendLearnPhase alptmp:l.getAttendLearnPhases()){
					if(alptmp.getAttendLearnPhaseId().equals(alpPer.getAttendLearnPhaseId())){
						learnPhaseCount+=alptmp.getLearnPhaseId().getLearnPhaseBooks().size();
					}						
				}//得到书籍总数
				// The phase is checked only when every book has a situation; finish stays true
				// only if every non-null row has status 3, and an empty list leaves it false.
				if(lbss!=null&&lbss.size()==learnPhaseCount){
					boolean finish = false;
					for(int i=0,j=lbss.size();i<j;i++){
						LearnBookSituation lbstmp = (LearnBookSituation)lbss.get(i);
						if(lbstmp!=null){
							if(lbstmp.getLearnStatus().intValue()==3){
								finish=true;
							}else{
								finish=false;
								break;
							}
						}
					
					}
					if(finish){
						lps.setLearnStatus(3);
					}
					
				}
				// The phase situation is updated whether or not it was just saved above.
				this.getPersistProxy().getOrmPersistence().update(lps);
				//处理LearnHistory
				learnHistory.setLearnBookSituationId(lbs);
				learnHistory.setLearnPhaseSituationId(lps);
				// A non-empty id updates the existing row; an empty-string id is cleared to null
				// so save inserts a new one.
				if(learnHistory.getLearnHistoryId()!=null&&!"".equals(learnHistory.getLearnHistoryId())){
					this.getPersistProxy().getOrmPersistence().update(learnHistory);
				}else{
					learnHistory.setLearnHistoryId(null);
					this.getPersistProxy().getOrmPersistence().save(learnHistory);
				}
				//处理AttendLearnUser
				alu.setLastLearnTime(learnHistory.getExitTime());
				// The last learn time comes from the history's exit time; status 2 is set first
				// and raised to 3 only when the user has a phase situation for every phase of the
				// learn and each has status 3.
				alu.setLearnStatus(2);
				String hqlLps = "from LearnPhaseSituation lps where lps.attendLearnUserId.attendLearnUserId = ?";
				List lpss = this.getPersistProxy().getOrmPersistence().findList(hqlLps, new String[]{alu.getAttendLearnUserId()});
				if(lpss!=null&&lpss.size()==l.getAttendLearnPhases().size()){
					boolean finish = false;
					for(int i=0,j=lpss.size();i<j;i++){
						LearnPhaseSituation lpstmp =(LearnPhaseSituation)lpss.get(i);
						if(lpstmp!=null){
							if(lpstmp.getLearnStatus()!=null&&lpstmp.getLearnStatus().intValue()==3){
								finish=true;
							}else{
								finish = false;
								break;
							}
						}						
					}
					if(finish){
						alu.setLearnStatus(3);
					}
				}
				this.getPersistProxy().getOrmPersistence().update(alu);
			}
		}
		return learnHistory;
	}

	/**
	 * Finds the single book situation matching phase situation, attendance and book; null when any
	 * of these is null, the phase situation id is an empty string, or the match is not unique.
	 */
	@Override
	public LearnBookSituation getLearnBookSituation(
			LearnPhaseSituation learnPhaseSituation,
			LearnPhaseBook learnPhaseBook, AttendLearnUser attendLearnUser) {
		if (learnPhaseBook != null
				&& learnPhaseBook.getLearnPhaseBookId() != null
				&& attendLearnUser != null
				&& attendLearnUser.getAttendLearnUserId() != null
				&& learnPhaseSituation != null
				&& !"".equals(learnPhaseSituation.getLearnPhaseSituationId())) {
			String hql = "from LearnBookSituation lps where lps.learnPhaseSituationId.learnPhaseSituationId = ? and lps.attendLearnUserId.attendLearnUserId = ? and lps.learnPhaseBookId.learnPhaseBookId = ?";
			List list = this.getPersistProxy().getOrmPersistence()
					.findList(
							hql,
							new String[] {
									learnPhaseSituation
											.getLearnPhaseSituationId(),
									attendLearnUser.getAttendLearnUserId(),
									learnPhaseBook.getLearnPhaseBookId() });
			if (list != null && list.size()==1) {
				return (LearnBookSituation) list.get(0);
			}
		}
		return null;
	}

	/**
	 * Single phase situation for this attendance phase and attendance; null for missing ids or for
	 * zero or several matches.
	 */
	@Override
	public LearnPhaseSituation getLearnPhaseSituation(
			AttendLearnPhase attendLearnPhase, AttendLearnUser attendLearnUser) {
		if (attendLearnPhase != null
				&& attendLearnPhase.getAttendLearnPhaseId() != null
				&& attendLearnUser != null
				&& attendLearnUser.getAttendLearnUserId() != null) {
			String hql = "from LearnPhaseSituation lps where lps.attendLearnPhaseId.attendLearnPhaseId = ? and lps.attendLearnUserId.attendLearnUserId = ?";
			List list = this.getPersistProxy().getOrmPersistence()
					.findList(
							hql,
							new String[] {
									attendLearnPhase.getAttendLearnPhaseId(),
									attendLearnUser.getAttendLearnUserId() });
			if (list != null && list.size()==1) {
				return (LearnPhaseSituation) list.get(0);
			}
		}
		return null;
	}

	/**
	 * History rows of one book situation, latest exit first; null rather than an empty list when
	 * the id is missing or empty.
	 */
	@Override
	public List<LearnHistory> getLearnHistoryList(
			LearnBookSituation learnBookSituation) {
		if (learnBookSituation != null
				&& learnBookSituation.getLearnBookSituationId() != null
				&& !"".equals(learnBookSituation.getLearnBookSituationId())) {
			String hql = "from LearnHistory h where h.learnBookSituationId.learnBookSituationId = ? order by h.exitTime desc";
			return this.getPersistProxy().getOrmPersistence()
					.findList(hql,
							new String[] { learnBookSituation.getLearnBookSituationId() });
		}
		return null;
	}

	@Override
	public AttendLearnUser getAttendLearnUser(String learnId, User user) {
		LearnDto l = new LearnDto();
		l.setLearnId(learnId);
		return this.getAttendLearnUser(l, user);
	}
	
	/**
	 * Counts learns the user attends whose attendance status is not 3 and whose end time is now or
	 * later; returns 0 when the query does not yield exactly one row.
	 */
	@Override
	public Long getEnterLearnCount(User user){
		List params = new ArrayList();
		String hql = "select count(l) from Learn l inner join l.attendLearnUsers u where u.userId.userId = ? and u.learnStatus != 3 and l.endTime >= ?";
		params.add( user.getUserId());
		params.add(new Date());
		
		List list = this.getPersistProxy().getOrmPersistence().findList(hql, params.toArray());
		
		if(list!=null&&list.size()==1){
			return (Long)list.get(0);
		}
		return 0L;
	}

}
