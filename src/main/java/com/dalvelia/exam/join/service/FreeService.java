/*
 * Generic Question service keyed by String that also hands one Question to a given user.
 */
package com.dalvelia.exam.join.service;

import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

public interface FreeService extends GenericBasicService<Question, String> {

	public Question getQuestion(User user);
}
