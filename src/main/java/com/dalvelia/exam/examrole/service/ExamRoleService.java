/*
 * Contract for exam role business logic on top of the generic String-keyed CRUD of
 * GenericBasicService: paged and full role lists, candidate users per organ, membership changes,
 * guarded batch deletion and question totals per category. ExamRoleAction is its caller in this
 * document.
 */
package com.dalvelia.exam.examrole.service;

import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ExamRoleService extends GenericBasicService<ExamRole, String>  {
	public List<ExamRole> getExamRolePageList(PageSortModel psm,ExamRole examRole);

	public List<ExamRole> getAllExamRoleList();
	
	/**
	 * 获取机构内尚未分配考试角色的用户
	 * @return
	 */
	public List<User> getExamListByOrgan(String organId);
	
	
	/**
	 * Removes members whose ids are in removeUserIds, then adds users for addUserIds, then saves
	 * the role; either array may be null.
	 */
	public void updateUserExamRole(String roleId,String[] removeUserIds,String[] addUserIds);
	
	/**
	 * 批量删除角色信息
	 * @param ids
	 * @return
	 * @throws SQLException 
	 */
	public String deleteBath(List<String> ids) throws SQLException;
	
	/**
	 * 获取种类题目总数
	 * @return
	 */
	public Map<String, Integer> getEachQuestionList();
}
