/*
 * Implements the learning campaign service on the generic ORM template. Creating or editing a
 * Learn turns comma-separated role, organ and phase id strings into linked child entities. For
 * every organ, it also queries the users who hold each chosen role and builds participant records
 * with learn status 1 and test status 1. The statistics query counts those participant records by
 * status. The deletion check inspects them too, so a Learn can be deleted only while all its
 * participants are still at learn status 1. The three services are injected through setters and
 * must be set before a Learn is created or edited.
 */
package com.dalvelia.exam.learn.service.impl;

import com.dalvelia.exam.examrole.service.ExamRoleService;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.learn.dto.LearnDto;
import com.dalvelia.exam.learn.service.LearnService;
import com.dalvelia.exam.learn.vo.AttendLearnOrgan;
import com.dalvelia.exam.learn.vo.AttendLearnPhase;
import com.dalvelia.exam.learn.vo.AttendLearnRole;
import com.dalvelia.exam.learn.vo.AttendLearnUser;
import com.dalvelia.exam.learn.vo.Learn;
import com.dalvelia.exam.learn.vo.TestRule;
import com.dalvelia.exam.learn.vo.TestRuleQuestionType;
import com.dalvelia.exam.phase.service.LearnPhaseService;
import com.dalvelia.exam.phase.vo.LearnPhase;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.service.OrganService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LearnServiceImpl extends GenericServiceTemplate<Learn,java.lang.String> implements LearnService {

	private OrganService organService;
	private ExamRoleService examRoleService;
	private LearnPhaseService learnPhaseService;
 
	/**
	 * roleIds and phaseIds must be non-null; organIds may be null. Roles are built before organs because each organ's
	 * participant set is derived from the finished role set.
	 */
	public String saveLearn(String roleIds,String organIds,String phaseIds,Learn bean, User user) { 
		// split drops trailing empty strings but keeps inner ones, so "a,,b" looks up three ids,
		// one of them empty.
		Set<AttendLearnRole> attendLearnRoles=new HashSet<AttendLearnRole>();
		String[] roleIdArr=roleIds.split(",");
		for (int i = 0; i < roleIdArr.length; i++) {
			AttendLearnRole attendLearnRoleBean=new AttendLearnRole();
			ExamRole	examRole=examRoleService.get(roleIdArr[i],ExamRole.class);
			attendLearnRoleBean.setLearnId(bean);
			attendLearnRoleBean.setExamRoleId(examRole);
			attendLearnRoles.add(attendLearnRoleBean);
		}
		Set<AttendLearnOrgan> attendLearnOrgans=new HashSet<AttendLearnOrgan>();
		// When organIds is null, the Learn is saved with no organs and so with no participant
		// records.
		if(organIds!=null){
			String[] organIdArr=organIds.split(",");
			for (int i = 0; i < organIdArr.length; i++) {
				AttendLearnOrgan attendLearnOrganBean=new AttendLearnOrgan();
				 Organ	organ=organService.get(organIdArr[i],Organ.class);
				 attendLearnOrganBean.setLearnId(bean);
				 attendLearnOrganBean.setOrganId(organ);
				 // Each participant in this organ is one record per user per role, drawn from the
				 // role set built above.
				 attendLearnOrganBean.setAttendLearnUsers(getAttendLearnUserByOrganAndRole(attendLearnOrganBean,attendLearnRoles,bean));
				 attendLearnOrgans.add(attendLearnOrganBean);				
			}
		}
		Set<AttendLearnPhase> attendLearnPhases=new HashSet<AttendLearnPhase>();
		String[] phaseIdArr=phaseIds.split(",");
		for (int i = 0; i < phaseIdArr.length; i++) {
			AttendLearnPhase attendLearnPhaseBean=new AttendLearnPhase();
			attendLearnPhaseBean.setLearnId(bean);
			attendLearnPhaseBean.setLearnPhaseId(learnPhaseService.get(phaseIdArr[i]));
			attendLearnPhases.add(attendLearnPhaseBean);
		}
		bean.setAttendLearnPhases(attendLearnPhases);
		bean.setAttendLearnOrgans(attendLearnOrgans);
		bean.setAttendLearnRoles(attendLearnRoles);
		// The creator organ, time and user come from the caller; getLearnPageList later filters on
		// this createOrgan.
		bean.setCreateOrgan(user.getOrgan());
		bean.setCreateTime(new Date());
		bean.setCreateUser(user);
		save(bean);
		return "新增发起学习成功。";
	}
	/**
	 * For each role, the query selects distinct members of that exam role whose own organ id
	 * equals this organ's id. Each member becomes a participant tied to the organ, the role and
	 * the Learn. A user who holds two of the chosen roles gets two records. For example, 3 users
	 * in role A and 2 in role B, with one user in both, yields 5 records.
	 */
	private Set<AttendLearnUser> getAttendLearnUserByOrganAndRole(AttendLearnOrgan attendLearnOrganBean,Set<AttendLearnRole> attendLearnRoles, Learn bean){
	Set<AttendLearnUser> attendLearnUsers=new HashSet<AttendLearnUser>();
	Iterator itr=attendLearnRoles.iterator();
	while(itr.hasNext()){
		AttendLearnRole attendLearnRole=(AttendLearnRole) itr.next();
		List<User> users=this.getPersistProxy()
		.getOrmPersistence()
		.findList(
				"select distinct eru from ExamRole iui inner join iui.examRoleUsers eru " +
		"where eru in (select u from User u where u.organ.organId = ?) and iui.examRoleId=?",
		new String[] {attendLearnOrganBean.getOrganId().getOrganId(),attendLearnRole.getExamRoleId().getExamRoleId()}); 
		for (User user : users) {
			AttendLearnUser attendLearnUser =new AttendLearnUser();
			attendLearnUser.setAttendLearnOrganId(attendLearnOrganBean);
			attendLearnUser.setAttendLearnRoleId(attendLearnRole);
			attendLearnUser.setUserId(user);
			attendLearnUser.setLearnId(bean);
			// Both statuses start at 1, which the statistics query counts as not yet learned and
			// not yet tested.
			attendLearnUser.setLearnStatus(1);
			attendLearnUser.setTestStatus(1);
			attendLearnUsers.add(attendLearnUser);
			}
		}
	return attendLearnUsers;
	}
	/**
	 * Results are always limited to Learns created in the caller's own organ; the other filters
	 * apply only when dto carries a Learn.
	 */
	public List<Learn> getLearnPageList(PageSortModel pageSort,Learn bean, LearnDto dto,User user) {
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder queryStr = new StringBuilder("FROM Learn l WHERE 1=1 ");
		queryStr.append(" and l.createOrgan.organId = :organId");
		 params.put("organId", user.getOrgan().getOrganId());
		if (dto != null && dto.getLearn() != null) {
			// A text filter is skipped only when its value equals the empty string; otherwise it
			// matches as a substring, with % on both sides.
			if(!"".equals(dto.getLearn().getCreateUser().getUserInfo().getName())){
				queryStr.append(" AND l.createUser.userInfo.name like :name");
				params.put("name","%"+dto.getLearn().getCreateUser().getUserInfo().getName()+"%");
				
			}
			if (!"".equals(dto.getLearn().getSummery())) {
				queryStr.append(" AND l.summery like :summery");
				params.put("summery", "%" + dto.getLearn().getSummery() + "%");
			}
			if(!"".equals(dto.getLearn().getCreateOrgan().getOrganName())){
				queryStr.append(" AND l.createOrgan.organName like :organName");  
				params.put("organName", "%" + dto.getLearn().getCreateOrgan().getOrganName() + "%");
			}
			// With both dates set, a Learn matches only if its whole period lies inside the
			// window.
			if(dto.getLearn().getStartTime() != null && dto.getLearn().getEndTime() != null ){
				queryStr.append(" AND ( l.startTime >= :startTime AND l.endTime <= :endTime )");
				params.put("startTime", dto.getLearn().getStartTime());
				// Adds 1000*60*60*24 = 86,400,000 ms, one day, so an end date given as midnight
				// also matches Learns that end at any time on that day.
				params.put("endTime",new Date(dto.getLearn().getEndTime().getTime() + 1000 * 60 * 60 * 24));
			} else if(dto.getLearn().getStartTime() != null){
				queryStr.append(" AND l.startTime >= :startTime");
				params.put("startTime", dto.getLearn().getStartTime() );
			} else if (dto.getLearn().getEndTime() != null) {
				queryStr.append(" AND l.endTime <= :endTime");
				params.put("endTime", new Date(dto.getLearn().getEndTime().getTime() + 1000 * 60 * 60 * 24 ));	
				}
		}
		return findList(queryStr.toString(),params,pageSort);
	}
	public String updateLearn(String roleIds, String organIds, String phaseIds,
			Learn bean,User user) {
		// Scalar fields are copied from bean onto the stored Learn, and the stored Learn is the
		// instance that gets updated.
		Learn oldLearn=get(bean.getLearnId());
		oldLearn.setEndTime(bean.getEndTime());
		oldLearn.setStartTime(bean.getStartTime());
		oldLearn.setInstroduct(bean.getInstroduct());
		oldLearn.setModifyOrgan(user.getOrgan());
		oldLearn.setModifyTime(new Date());
		oldLearn.setModifyUser(user);
		oldLearn.setSummery(bean.getSummery());
		// The child sets are copied before the collections are nulled, so the old rows can still
		// be batch-deleted after they are detached from the Learn.
		Set<AttendLearnRole> oldAttendLearnRoles=new HashSet<AttendLearnRole>(oldLearn.getAttendLearnRoles());
		Set<AttendLearnOrgan> oldAttendLearnOrgans=new HashSet<AttendLearnOrgan>(oldLearn.getAttendLearnOrgans());
		Set<AttendLearnPhase> oldAttendLearnPhases = new HashSet<AttendLearnPhase>(oldLearn.getAttendLearnPhases());
		oldLearn.setAttendLearnRoles(null);
		oldLearn.setAttendLearnOrgans(null);
		oldLearn.setAttendLearnPhases(null);
		
		this.getPersistProxy().getOrmPersistence().deleteBatch(new ArrayList<AttendLearnRole>(oldAttendLearnRoles));
		this.getPersistProxy().getOrmPersistence().deleteBatch(new ArrayList<AttendLearnOrgan>(oldAttendLearnOrgans));
		this.getPersistProxy().getOrmPersistence().deleteBatch(new ArrayList<AttendLearnPhase>(oldAttendLearnPhases)); 
		// The children are rebuilt from the id strings as in saveLearn, so every participant
		// record is created afresh with status 1.
		Set<AttendLearnRole> attendLearnRoles=new HashSet<AttendLearnRole>();
		String[] roleIdArr=roleIds.split(",");
		for (int i = 0; i < roleIdArr.length; i++) {
			AttendLearnRole attendLearnRoleBean=new AttendLearnRole();
			ExamRole	examRole=examRoleService.get(roleIdArr[i],ExamRole.class);
			attendLearnRoleBean.setLearnId(bean);
			attendLearnRoleBean.setExamRoleId(examRole);
			attendLearnRoles.add(attendLearnRoleBean);
		}
		Set<AttendLearnOrgan> attendLearnOrgans=new HashSet<AttendLearnOrgan>();
		if(organIds!=null){
			String[] organIdArr=organIds.split(",");
			for (int i = 0; i < organIdArr.length; i++) {
				AttendLearnOrgan attendLearnOrganBean=new AttendLearnOrgan();
				 Organ	organ=organService.get(organIdArr[i],Organ.class);
				 attendLearnOrganBean.setLearnId(bean);
				 attendLearnOrganBean.setOrganId(organ);
				 attendLearnOrganBean.setAttendLearnUsers(getAttendLearnUserByOrganAndRole(attendLearnOrganBean,attendLearnRoles,bean));
				 attendLearnOrgans.add(attendLearnOrganBean);
			}
		}
		Set<AttendLearnPhase> attendLearnPhases=new HashSet<AttendLearnPhase>();
		if(attendLearnPhases!=null){
			String[] phaseIdArr=phaseIds.split(",");
			for (int i = 0; i < phaseIdArr.length; i++) {
				AttendLearnPhase attendLearnPhaseBean=new AttendLearnPhase();
				attendLearnPhaseBean.setLearnId(bean);
				attendLearnPhaseBean.setLearnPhaseId(learnPhaseService.get(phaseIdArr[i]));
				attendLearnPhases.add(attendLearnPhaseBean);
			}
			oldLearn.setTestRuleId(bean.getTestRuleId()); 
			oldLearn.setAttendLearnPhases(attendLearnPhases);
			oldLearn.setAttendLearnOrgans(attendLearnOrgans);
			oldLearn.setAttendLearnRoles(attendLearnRoles);
		}

		update(oldLearn);
		return "编辑发起学习成功。";
	}
	
	/**
	 * Loads the stored TestRule by the id on learn's rule, overwrites its settings with the values
	 * from learn's rule, and returns the loaded instance.
	 */
	private TestRule setTestRuleParam(Learn learn){ 	
		TestRule testrule =get((learn.getTestRuleId().getTestRuleId()),TestRule.class);
		testrule.setIsAccordRole(learn.getTestRuleId().getIsAccordRole());
		testrule.setIsNotPassTest(learn.getTestRuleId().getIsNotPassTest());
		testrule.setIsPassTest(learn.getTestRuleId().getIsPassTest());
		testrule.setIsQuestionType(learn.getTestRuleId().getIsQuestionType());
		testrule.setIsRepeatQuestion(learn.getTestRuleId().getIsRepeatQuestion());
		testrule.setPassQuestionNum(learn.getTestRuleId().getPassQuestionNum());
		testrule.setPreparedTest(learn.getTestRuleId().getPreparedTest());
		testrule.setQuestionNum(learn.getTestRuleId().getQuestionNum());
		testrule.setTestRuleQuestionTypes(learn.getTestRuleId().getTestRuleQuestionTypes());
		testrule.setTestTime(learn.getTestRuleId().getTestTime());
		return testrule;
	}
	public TestRule getTestRule(TestRule testrule,String[] questionTypeIds) {
		// The null check comes first because comparing the Integer with 1 unboxes it; when the
		// flag is anything but 1, the rule is returned unchanged.
		if (testrule.getIsQuestionType()!=null && testrule.getIsQuestionType()==1){
			Set<TestRuleQuestionType> set = new HashSet<TestRuleQuestionType>();
			// questionTypeIds must be non-null here; the new set, one entry per id, replaces any
			// question types already on the rule.
			for(String str:questionTypeIds){
					TestRuleQuestionType type = new TestRuleQuestionType();
					// Question types are loaded through organService's generic get, with
					// QuestionType.class.
					type.setQuestionTypeId(organService.get(str,QuestionType.class));
					type.setTestRuleId(testrule);
					set.add(type);
				}
			testrule.setTestRuleQuestionTypes(set);
		}
		return testrule;
	}
	/**
	 * Splits on commas and delegates, so an id string without commas becomes a one-element list.
	 */
	public String deleteLearns(String ids) {
		return deleteLearns(Arrays.asList(ids.split(",")));
}
		/**
		 * Returns true when no participant of the Learn has a learn status other than 1, including
		 * when it has no participants; deleteLearns deletes only on true.
		 */
		public Boolean isHavingLearning(Learn learn) {
			List list  =getPersistProxy().getOrmPersistence().findList("From AttendLearnUser u where u.learnId.learnId = ? and u.learnStatus != 1",new Object[] {learn.getLearnId()});
			if(list!=null && list.size()>0){
				return false;
			}else{
				return true;
			}
		}
		/**
		 * Builds one map entry per organ attached to the Learn, keyed by organ name, holding the
		 * rows the query returns for that organ. A later organ with the same name replaces the
		 * earlier entry, and a Learn with no organs gives an empty map.
		 */
		public Map<String,List> getLearnStatDtoList(Learn learn) { 	
		List<AttendLearnOrgan> attendLearnOrgans=getPersistProxy().getOrmPersistence().findList("select a from AttendLearnOrgan a where a.learnId.learnId = ?", new String[]{learn.getLearnId()});
		Map<String,List>  organStatDtoMap=new HashMap<String,List>();
		if(attendLearnOrgans!=null){
			for (int i = 0; i < attendLearnOrgans.size(); i++) {
				AttendLearnOrgan attendLearnOrgan =attendLearnOrgans.get(i);
				// Each row is one role of the Learn: the role name, the total participants, the
				// counts at learn status 1, 2 and 3, the total again, then the counts at test
				// status 1, 2 and 3, all within this organ. For example, 4 participants in role A
				// with one at learn status 2 give [A, 4, 3, 1, 0, 4, 4, 0, 0].
				String sql = "select " +
						"r.examRoleId.examRoleName," +
						"(select count(u) from AttendLearnUser u where u.attendLearnRoleId = r and u.attendLearnOrganId.attendLearnOrganId=?)," +//参加学习
						"(select count(u) from AttendLearnUser u where u.attendLearnRoleId = r and u.learnStatus = 1 and u.attendLearnOrganId.attendLearnOrganId=?)," +//未学习
						"(select count(u) from AttendLearnUser u where u.attendLearnRoleId = r and u.learnStatus = 2 and u.attendLearnOrganId.attendLearnOrganId=?)," +//正学习
						"(select count(u) from AttendLearnUser u where u.attendLearnRoleId = r and u.learnStatus = 3 and u.attendLearnOrganId.attendLearnOrganId=?)," +//完成学习
						"(select count(u) from AttendLearnUser u where u.attendLearnRoleId = r and u.attendLearnOrganId.attendLearnOrganId=?)," +//参加考试
						"(select count(u) from AttendLearnUser u where u.attendLearnRoleId = r and u.testStatus = 1 and u.attendLearnOrganId.attendLearnOrganId=?)," +//未考试
						"(select count(u) from AttendLearnUser u where u.attendLearnRoleId = r and u.testStatus = 2 and u.attendLearnOrganId.attendLearnOrganId=?)," +//正考试
						"(select count(u) from AttendLearnUser u where u.attendLearnRoleId = r and u.testStatus = 3 and u.attendLearnOrganId.attendLearnOrganId=?) " +//完成考试
						"from AttendLearnRole r where r.learnId.learnId = ?";
				List<Object> params=new ArrayList<Object>();
				// Eight copies of the organ id fill the eight subquery placeholders in order, and
				// the Learn id fills the last, outer one.
				for (int j = 0; j < 8; j++) {
					params.add(attendLearnOrgan.getAttendLearnOrganId());
				}
				params.add(learn.getLearnId());
				organStatDtoMap.put(attendLearnOrgan.getOrganId().getOrganName(), getPersistProxy().getOrmPersistence().findList(sql,params.toArray()));
			}
		}
		return organStatDtoMap;
	}
		public List<QuestionType> getQuestionTypeList() {
			// Returns every question type except the one whose id is 4.
			return getPersistProxy().getOrmPersistence().findList("From QuestionType where questionTypeId != 4");
		}
		public OrganService getOrganService() {
			return organService;
		}

		public void setOrganService(OrganService organService) {
			this.organService = organService;
		}

		public ExamRoleService getExamRoleService() {
			return examRoleService;
		}

		public void setExamRoleService(ExamRoleService examRoleService) {
			this.examRoleService = examRoleService;
		}

		public LearnPhaseService getLearnPhaseService() {
			return learnPhaseService;
		}

		public void setLearnPhaseService(LearnPhaseService learnPhaseService) {
			this.learnPhaseService = learnPhaseService;
		}
  
	  
		/**
		 * Each id is handled on its own, so one call can delete some Learns and refuse others. A
		 * Learn that passes isHavingLearning is deleted and a success message is appended.
		 * Otherwise a refusal naming its summery is appended. Messages are joined in order, each
		 * ending in a space, and an empty list returns an empty string.
		 */
		public String deleteLearns(List<String> ids) {
			String result="";
			for (String id : ids) {
			Learn learn = get(id); 
		if(isHavingLearning(learn)){ 
				delete(learn);
				result=result+"删除发起学习【"+learn.getSummery()+"】成功。 ";
			}else{
				result=result+"【"+learn.getSummery()+"】已经有人参加学习，不能删除！ ";
			}	
			}
			return result;
		}  
	}
