/*
 * Implements the exam role service using HQL through the inherited getList, get and delete, plus
 * the persist proxy's ORM and JDBC layers. The paged list builds its query dynamically; question
 * totals resolve three categories by fixed ids and count active questions under each category's
 * layer prefix. Membership edits change the role's user set in memory and then call saveOrUpdate.
 * Batch deletion skips any role still referenced by ExamOrganRole or QuestionCategory and clears
 * its join-table rows with raw SQL on the session's connection.
 */
package com.dalvelia.exam.examrole.service.impl;

import com.dalvelia.exam.examrole.service.ExamRoleService;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExamRoleServiceImpl extends GenericServiceTemplate<ExamRole, String> implements ExamRoleService {
	
	public static final String NUM_2 = "2";
	public static final String NUM_3 = "3";
	public static final String NUM_4 = "4";
	/**
	 * distinct keeps a question that sits in several matching categories from being counted twice.
	 */
	public static final String SQL = "select distinct q from Question q inner join q.questionCategories qc ";
	public static final String P = "%";
		
	@Override
	public List<ExamRole> getExamRolePageList(PageSortModel psm, ExamRole examRole) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
	    // "WHERE 1=1" lets each optional condition start with AND.
	    StringBuilder sb = new StringBuilder("select er FROM ExamRole er WHERE 1=1");
	    
	    // A null role, null name or empty name adds no filter; name "safety" becomes the parameter
	    // "%safety%", a contains match.
	    if(examRole != null && examRole.getExamRoleName()!=null && !"".equals(examRole.getExamRoleName())) {
	    	sb.append(" AND er.examRoleName LIKE :examRoleName");
			paramsMap.put("examRoleName", P + examRole.getExamRoleName() + P);
	    }
	    
	    sb.append(" ORDER BY er.createTime DESC");
		
		
		return this.getList(sb.toString(), psm, paramsMap);
	}

	/**
	 * 获取所有考试角色信息
	 */
	@Override
	public List<ExamRole> getAllExamRoleList() {
		// Passes null parameters and no ORDER BY, so the order is whatever the database returns.
		return this.getList("FROM ExamRole", null);
	}

	@Override
	public Map<String, Integer> getEachQuestionList() {
		Map<String, Integer> map = new HashMap<String, Integer>();
		String baseSql = SQL + "where qc.layer like ?  and q.state = 1 ";
		String industrySql = SQL + "where qc.layer like ? and q.state = 1 ";
		String personnelSql = SQL + "where qc.layer like ? and  q.state = 1 ";
		//获取基础知识题目内容
		QuestionCategory baseCategory = this.get(NUM_2, QuestionCategory.class);
		List baseList = this.getPersistProxy().getOrmPersistence().findList(baseSql, new Object[]{baseCategory.getLayer() + P});
		//获取行业知识题目
		QuestionCategory industryCategory = this.get(NUM_3, QuestionCategory.class);
		List industryList = this.getPersistProxy().getOrmPersistence().findList(industrySql, new Object[]{industryCategory.getLayer() + P});
		//获取人员类题目
		QuestionCategory personnelCategory = this.get(NUM_4, QuestionCategory.class);
		List personnelList = this.getPersistProxy().getOrmPersistence().findList(personnelSql, new Object[]{personnelCategory.getLayer() + P});
		
		// Keys are "base", "industry" and "personnel"; each count is the size of a fully loaded
		// result list.
		map.put("base", baseList.size());
		map.put("industry", industryList.size());
		map.put("personnel", personnelList.size());
		return map;
	}
	
	
	@Override
	public List<User> getExamListByOrgan(String organId) {
		// Returns organ users with status 1 that appear in no exam role at all, not just the one
		// being edited; rows come back as column-name maps.
		List userList = this.getPersistProxy().getJdbcPersistence().findList(
				"SELECT * FROM sys_user u WHERE u.ORGAN_ID=? AND u.status=1 AND u.USER_ID NOT IN(SELECT user_id FROM ex_exam_role_user)", new Object[] { organId });
		List<User> users = new ArrayList<User>();
		for (Iterator iterator = userList.iterator(); iterator.hasNext();) {
			Map row = (Map) iterator.next();
			User user = new User();
			// Only id and name are filled on these User objects.
			user.setUserId((String) row.get("USER_ID"));
			user.setUserName((String) row.get("USER_NAME"));
			users.add(user);
		}
		return users;
	}
	
	/**
	 * 更新角色内人员
	 */
	@Override
	public void updateUserExamRole(String roleId, String[] removeUserIds, String[] addUserIds) {
		ExamRole examRole = this.get(roleId);
		if(removeUserIds != null&&examRole!=null){
			for(String userId : removeUserIds) {
				// Each id rescans the whole member set; iterator.remove avoids modifying the set
				// while looping over it.
				Iterator iterator = examRole.getExamRoleUsers().iterator();
				while(iterator.hasNext()) {
					User u = (User) iterator.next();
					if(u.getUserId().equals(userId)) {
						iterator.remove();
					}
				}
			}
		}

		if(addUserIds != null&&examRole!=null){
			for(String userId : addUserIds) {
				// Each id is loaded as a User and added to the set, so an id already present adds
				// no duplicate.
				examRole.getExamRoleUsers().add(this.get(userId, User.class));
			}
		}
		this.saveOrUpdate(examRole);
	}
	
		
	/**
	 * Loads a User for each non-empty id into a set; a null array yields an empty set.
	 */
	public Set<User> getUsers(String[] userIds){
		Set users = new HashSet();
		  if (userIds != null) {
				int b = userIds.length;
				for (int n = 0; n < b; n++) {
					if(!userIds[n].equals("")){
					User user=this.getPersistProxy().getOrmPersistence().get(userIds[n], User.class);
					users.add(user);
					}
				}
			}
		return users;
	}
	/**
	 * 批量删除角色信息
	 */
	@Override
	public String deleteBath(List<String> ids) throws SQLException {
		String sbStr = "";
		String ssb = "";
		String backStr = null;
		boolean flag = false;
		// Each id is handled on its own, so a blocked id does not stop later ids from being
		// deleted.
		for (Iterator it = ids.iterator(); it.hasNext();) {
			String id = (String) it.next();
			List eoList = new ArrayList();
			List categoryList = new ArrayList();
			Map conditionMap = new HashMap();
			String ex = "FROM ExamOrganRole eo WHERE eo.examRole.examRoleId =:examRoleId";
			conditionMap.put("examRoleId", id);
			eoList = this.getPersistProxy().getOrmPersistence().findList(ex, conditionMap);
			categoryList = this.getPersistProxy().getOrmPersistence().findList("FROM QuestionCategory q WHERE q.examRoleId.examRoleId =:examRoleId", conditionMap);
			// Any ExamOrganRole or QuestionCategory pointing at this role blocks its deletion and
			// sets the batch flag.
			if ((eoList.size() > 0) || (categoryList.size() > 0)) {
				flag = true;
			} else {
				this.delete(id);
				// The join rows are removed with plain SQL on the connection of the current
				// Hibernate session, after the role entity is deleted.
				PreparedStatement ps = this.getPersistProxy().getOrmPersistence().getHibernateTemplate().getSessionFactory().getCurrentSession().connection().prepareStatement("DELETE FROM ex_exam_role_user WHERE exam_role_id=?");
				try {
					ps.setString(1, id);
					ps.executeUpdate();
				} finally {
					// Closing in finally releases the statement even when executeUpdate throws.
					ps.close();
				}
			}
		}
		// One message covers the batch: for ids [a, b] with only a blocked, b is still deleted but
		// the failure message is returned.
		if (flag) {
			backStr = "该角色已参加过考试或已经关联题库，不能删除";
		} else {
			backStr = "删除角色信息成功。";
		}
		return backStr;
	}
	
	
}
