/*
 * Picks one random question for a user with a single ORM query. A question qualifies when any of
 * its categories belongs to an exam role the user holds, matches the industry of the user's organ,
 * or has questionCategoryId or questionCategory equal to 2.
 */
package com.dalvelia.exam.join.service.impl;

import com.dalvelia.exam.join.service.FreeService;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.List;

public class FreeServiceImpl extends GenericServiceTemplate<Question, String> implements FreeService {
	

	public Question getQuestion(User u) {
		Question q = null;
		// The rows come back ordered by rand(), so taking the first element gives a random pick;
		// the user id and the industry fill the two placeholders in order.
		List list = this.getPersistProxy().getOrmPersistence().findList("select q from Question q inner join q.questionCategories oqc "
				+ " where oqc in ( select qc from QuestionCategory qc where  ( qc.examRoleId in (select er from ExamRole er inner join  er.examRoleUsers eru where eru.userId = ? ) )"
				+ " or  qc.industryCode= ?  or qc.questionCategoryId=2 or  qc.questionCategory=2 ) order by rand()  ", new Object[]{u.getUserId(), u.getOrgan().getIndustry()});
		// When no category matches, the list is empty and null is returned.
		if(list!=null && list.size()>0){
			 q = (Question)list.get(0);
		}
		return q;
	} 
}
