/*
 * Declares the exam user operations: queries that load an exam's organs, organ roles and users,
 * methods that regroup lists the caller has already loaded, and updates that write a state history
 * record together with the user. A caller first loads the roles and users for one exam and then
 * passes both lists to the grouping methods, which run no query of their own.
 */
package com.dalvelia.exam.exam.service;

import com.dalvelia.exam.exam.dto.ExamRoleSateDto;
import com.dalvelia.exam.exam.dto.ExamUsersCountDto;
import com.dalvelia.exam.exam.dto.ExamUsersDto;
import com.dalvelia.exam.exam.vo.ExamOrgan;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.ExamUserState;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.List;

public interface ExamUserService extends GenericBasicService<ExamUser, String> {

	public List<ExamOrgan> getAllExamOrganList(String examId) ;
	
	public List<ExamOrganRole> getAllExamOrganRoleList(String examId) ;
	
	/**
	 * Narrower than the exam-wide count in getExamUserNo, because users must match both the exam
	 * and the given organ.
	 */
	public List<ExamUser> getAllExamUserList(String examId,String examOrganId);
	
	
	
	public List<ExamRoleSateDto> getExamRoleSateList(List<ExamOrganRole> examOrganRoleList , List<ExamUser> examUsersList);

	/**
	 * @Title: getExamUsersCount
	 * @Description: 获取组织角色状态下的用户数,未开始考试数+进行中考试数为未完成考试用户数，已完成考试与考试结束考试数为已完成考试用户数
	 */
	public List<ExamUsersCountDto> getExamUsersCount(List<ExamOrganRole> examOrganRoleList, List<ExamOrgan> examOrganList);
	
	/**
	 * @Title: getExamUsersList
	 * @Description: 根据组织角色获取用户列表
	 */
	public List<ExamUsersDto> getExamUsersList(List<ExamOrganRole> examOrganRoleList,List<ExamUser> examUserList);
	
	/**
	 * 
	 * @Title: getExamUserNo 获取全部考试人数
	 */
	public Integer getExamUserNo(String examId);
	
	/**
     * @Title: updateUser
	 */
	public boolean updateUser(ExamUser examUser);

	/**
     * @Title: updateUserCreateTime
	 */
	public boolean updateUserCreateTime(ExamUser examUser, ExamUserState examUserState,User user);
	
	/**
	* @Title: getExamUserHistoryState
	 */
	public List<ExamUserState> getExamUserHistoryState(String examUserId);
	
}
