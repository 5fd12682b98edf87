/*
 * Serves exam user data for one examination: HQL queries load its organs, organ roles and users,
 * and in-memory loops group those lists by organ role into state counts, user lists or
 * organ-and-role totals. State changes go through updateUser or updateUserCreateTime. Each saves
 * an ExamUserState history record through the injected state service and then updates the user.
 * getExamUserHistoryState reads those records back, newest first.
 */
package com.dalvelia.exam.exam.service.impl;

import com.dalvelia.exam.exam.dto.ExamRoleSateDto;
import com.dalvelia.exam.exam.dto.ExamUsersCountDto;
import com.dalvelia.exam.exam.dto.ExamUsersDto;
import com.dalvelia.exam.exam.service.ExamUserService;
import com.dalvelia.exam.exam.service.ExamUserStateService;
import com.dalvelia.exam.exam.vo.ExamOrgan;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.ExamUserState;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExamUserServiceImpl extends GenericServiceTemplate<ExamUser, String> implements ExamUserService {
	/**
	 * 考试用户状态值
	 */
	public static final int NUM_0 = 0 ;
	public static final int NUM_1 = 1 ;
	public static final int NUM_2 = 2 ;
	public static final int NUM_3 = 3 ;
	public static final int NUM_4 = 4 ;
	public static final int NUM_5 = 5 ;
	public static final int NUM_6 = 6 ;
	public static final int NUM_7 = 7 ;
	/**
	 * Zero starting value for the per-role counters, also used to reset them after each role.
	 */
	private static final Integer DEFAULT = 0;
	/**
	 * These keys must match the named parameters in the HQL strings that use them.
	 */
	private static final String EXAMORGANID = "examOrganId";
	private static final String EXAMINATIONID = "examinationId";
	/**
	 * Injected through setExamUserStateService; if it is left unset, the save call in the update
	 * methods throws a NullPointerException, which their catch turns into a false result.
	 */
	private ExamUserStateService examUserStateService ;
	
	/**
	 * @Title: getAllExamOrganList
	 */
	@Override
	public List<ExamOrgan> getAllExamOrganList(String examinationId) {
		// Returns every organ row of the exam, with no filter on user status.
		String hql= "from ExamOrgan o where o.examination.examinationId=:examinationId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(EXAMINATIONID,examinationId);
		return this.getPersistProxy().getOrmPersistence().findList(hql, params);
	}
	
	/**
	 * @Title: getAllExamOrganRoleList
	 */
	@Override
	public List<ExamOrganRole> getAllExamOrganRoleList(String examinationId) {
		String hql= "from ExamOrganRole e where e.examination.examinationId=:examinationId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(EXAMINATIONID,examinationId);
		return this.getPersistProxy().getOrmPersistence().findList(hql, params);
	}
	
	/**
	 * @Title: getAllExamUserList
	 */
	@Override
	public List<ExamUser> getAllExamUserList(String examinationId,String examOrganId) {
		// Keeps only users whose status is 1, the same filter that getExamUserNo uses.
		String hql= "from ExamUser u where u.examination.examinationId =:examinationId and u.userId.status=1 and u.examOrgan.examOrganId =:examOrganId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("examinationId",examinationId);
		params.put(EXAMORGANID, examOrganId);
		 return this.getList(hql, params);
	}

	/**
	 * @Title: getExamRoleSateList
	 * @Description: 按组织角色统计各状态的用户数
	 */
	@Override
	public List<ExamRoleSateDto> getExamRoleSateList(List<ExamOrganRole> examOrganRole, List<ExamUser> examUserList) {
		 // One counter for each state value from 0 to 7; a user with any other state is matched to
		 // the role but counted nowhere.
		 Integer num0 = DEFAULT;
		 Integer num1 = DEFAULT;
		 Integer num2 = DEFAULT;
		 Integer num3 = DEFAULT;
		 Integer num4 = DEFAULT;
		 Integer num5 = DEFAULT;
		 Integer num6 = DEFAULT;
		 Integer num7 = DEFAULT;
		 List<ExamRoleSateDto> examRoleSateList = new ArrayList<ExamRoleSateDto>();
		 // Builds one DTO per organ role in input order and scans the whole user list for each
		 // role, so the cost grows with roles times users.
		 for (int i = 0; i < examOrganRole.size(); i++) {
			   ExamRoleSateDto examRoleSateDto = new ExamRoleSateDto();
			   examRoleSateDto.setExamOrganRoleName(examOrganRole.get(i).getExamRoleName());
			   for (int j = 0; j < examUserList.size(); j++) {
				        ExamUser examUser = examUserList.get(j);
				        // Users are matched to the role by organ role id with equals, so each
				        // user's organ role and its id must be non-null.
				        if(examUser.getExamOrganRole().getExamOrganRoleId().equals(examOrganRole.get(i).getExamOrganRoleId())) {
				        		if(examUser.getState()==NUM_0) {
				    				num0 = num0+1;
				    			}
				    			if(examUser.getState()==NUM_1) {
				    				num1 = num1+1;
				    			}
				    			if(examUser.getState()==NUM_2) {
				    				num2 = num2+1;
				    			}
				    			if(examUser.getState()==NUM_3) {
				    				num3 = num3+1;
				    			}
				    			if(examUser.getState()==NUM_4) {
				    				num4 = num4+1;
				    			}
				    			if(examUser.getState()==NUM_5) {
				    				num5 = num5+1;
				    			}
				    			if(examUser.getState()==NUM_6) {
				    				num6 = num6+1;
				    			}
				    			if(examUser.getState()==NUM_7) {
				    				num7 = num7+1;
				    			}
				        }
			   }
			   // Example: a role whose users have states 0, 0 and 3 gets numZero 2, numThree 1 and
			   // 0 in every other count.
			   examRoleSateDto.setNumZero(num0);
			   examRoleSateDto.setNumOne(num1);
			   examRoleSateDto.setNumTwo(num2);
			   examRoleSateDto.setNumThree(num3);
			   examRoleSateDto.setNumFour(num4);
			   examRoleSateDto.setNumFive(num5);
			   examRoleSateDto.setNumSix(num6);
			   examRoleSateDto.setNumSeven(num7);
			   examRoleSateList.add(examRoleSateDto);
			   // Resetting here makes the next role start from zero; without it each DTO would
			   // also include the counts of every earlier role.
			   num0 = DEFAULT;
			   num1 = DEFAULT;
			   num2 = DEFAULT;
			   num3 = DEFAULT;
			   num4 = DEFAULT;
			   num5 = DEFAULT;
			   num6 = DEFAULT;
			   num7 = DEFAULT;
		}
		return examRoleSateList;
	}
	
	/**
	 * Produces one DTO for every organ and role pair, grouped by organ: 2 organs and 3 roles give
	 * 6 entries, with the 3 roles of the first organ first. The counts come from each role's own
	 * user set, not from a query.
	 */
	@Override
	public List<ExamUsersCountDto> getExamUsersCount(List<ExamOrganRole> examOrganRole, List<ExamOrgan> examOrgan) {
		ExamUsersCountDto examUsersCountDto = new ExamUsersCountDto();
		List<ExamUsersCountDto> dscUserCount = new ArrayList<ExamUsersCountDto>();
		Integer count = 0 ;
		Integer unfinishedCount = 0 ;
		for (int i = 0; i <examOrgan.size(); i++) {
			for (int j = 0; j < examOrganRole.size(); j++) {
				 examUsersCountDto = new ExamUsersCountDto();
				 examUsersCountDto.setExamOrganName(examOrgan.get(i).getOrganName());
				 examUsersCountDto.setExamOrganId(examOrgan.get(i).getExamOrganId());
				 Set<ExamUser> roleUsers = examOrganRole.get(j).getExamUsers();
				 for (ExamUser examUser : roleUsers) {
					 	// Counts only users whose status enum has ordinal 1, matching the status=1
					 	// filter in the queries above.
					 	if(examUser.getUserId().getStatus().ordinal()==1) {
					 		// A user counts for this organ when the user's own organ id equals the
					 		// id of the organ this exam organ refers to.
					 		if(examOrgan.get(i).getOrganId().getOrganId().equals(examUser.getUserId().getOrgan().getOrganId())) {
					 			count = count + 1 ;
					 			 // States 0 and 1 go into unfinishedCount, stored as examUserNo; count
					 			 // holds all active users of this organ and role.
					 			 if(examUser.getState()==NUM_1||examUser.getState()==NUM_0) {
					 			 		unfinishedCount=unfinishedCount+1;
					 			 }
					 		}
					 	}
				 }
					examUsersCountDto.setExamOrganRole(examOrganRole.get(j).getExamRoleName());
					examUsersCountDto.setExamUsers(count);//全部考试用户
					examUsersCountDto.setExamUserNo(unfinishedCount);//未完成用户
					dscUserCount.add(examUsersCountDto);
					// Reset so that each organ and role pair is counted on its own.
					count = 0;
				    unfinishedCount = 0;
			}
		}
		return dscUserCount;
	}

	@Override
	public List<ExamUsersDto> getExamUsersList(List<ExamOrganRole> examOrganRole, List<ExamUser> examUserList) {
		// Like getExamRoleSateList, this yields one entry per organ role in input order; a role
		// with no matching users gets an empty list, never null.
		List<ExamUsersDto> dscUsersList = new ArrayList<ExamUsersDto>();
		for (int i = 0; i < examOrganRole.size(); i++) {
			 ExamUsersDto examUsersDto = new ExamUsersDto();
			 List<ExamUser> roleUsers = new ArrayList<ExamUser>();
			 for (int j = 0; j < examUserList.size(); j++) {
				 ExamUser examUser = examUserList.get(j);
				 if(examUser.getExamOrganRole().getExamOrganRoleId().equals(examOrganRole.get(i).getExamOrganRoleId())) {
					 	roleUsers.add(examUser);
				 }
			 }
			 	examUsersDto.setExamUserList(roleUsers);
			 	examUsersDto.setExamOrganRoleName(examOrganRole.get(i).getExamRoleName());
			 	dscUsersList.add(examUsersDto);
		}
	
		
		return dscUsersList;
	}

	
	
	@Override
	public Integer getExamUserNo(String examinationId) {
		String hql= "from ExamUser u where u.examination.examinationId =:examinationId and u.userId.status=1 ";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(EXAMINATIONID,examinationId);
		// Loads every matching row and returns the list size, so the result is 0 when the exam has
		// no users with status 1.
		return this.getPersistProxy().getOrmPersistence().findList(hql, params).size();
	}

	@Override
	public boolean updateUser(ExamUser examUser) {
		//实例化关联表
		 Date date = new Date();
	     boolean updateFlag = true;
			// The history record copies the user's current state, so the caller must set the new
			// state on examUser before calling.
			ExamUserState examUserState = new ExamUserState();
		//设置 createTime 与 state
		examUserState.setState(examUser.getState());
		examUserState.setExamUser(examUser);
		examUserState.setCreateTime(date);
		examUserState.setHistoryPaper(null);
		//保存历史
		try {
			// The history record is saved before the user is updated; any exception from either
			// step is swallowed and reported as false.
			examUserStateService.save(examUserState);
			update(examUser);
		} catch (Exception e) {
			updateFlag= false;
		}
		return updateFlag;
	}

	@Override
	public boolean updateUserCreateTime(ExamUser examUser, ExamUserState examUserState ,User user) {
		 Date date = new Date();
	     boolean updateFlag = true;
		//设置 createTime 与 state
	     examUserState.setCreateOrgan(user.getOrgan());
		examUserState.setState(examUser.getState());
		examUserState.setExamUser(examUser);
		examUserState.setCreateTime(date);
		examUserState.setHistoryPaper(null);
		examUserState.setModifyUser(user);
		//保存历史
		try {
			examUserStateService.save(examUserState);
			update(examUser);
		} catch (Exception e) {
			updateFlag= false;
		}
		return updateFlag;
	}

	@Override
	public List<ExamUserState> getExamUserHistoryState(String examUserId) {
		 // Returns the history records saved by the two update methods, most recent first.
		 String hql ="from ExamUserState e where e.examUser.examUserId =:uId  order by e.createTime desc" ;
		 Map<String, Object> params = new HashMap<String, Object>();
		 params.put("uId", examUserId);	
		 return getPersistProxy().getOrmPersistence().findList(hql, params);
	}

	public ExamUserStateService getExamUserStateService() {
		return examUserStateService;
	}

	public void setExamUserStateService(ExamUserStateService examUserStateService) {
		this.examUserStateService = examUserStateService;
	}


	
	
}
