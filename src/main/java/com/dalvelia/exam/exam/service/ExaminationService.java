package com.dalvelia.exam.exam.service;

import com.dalvelia.exam.exam.dto.ExaminationDto;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;
import java.util.Map;

/**
 * Most list and check methods take the acting User. The batch save and update take exam role
 * ids as an array and organ ids as a list.
 */
public interface ExaminationService extends GenericBasicService<Examination, String> {

	/**
	 * Tree nodes come back as plain maps built from params and the current user.
	 */
	public List<Map<String, Object>> getTree(Map<String, Object> params,User currentUser);
	
	/**
	 * @Title: getExamRole
	 */
	public List<ExamRole> getExamRole();
	
	/**
	 * @Title: getExaminationPageList
	 */
	public List<Examination> getExaminationPageList(final PageSortModel pageSortModel,final ExaminationDto examinationDto,User currentUser);
	
	/**
	 * @Title: saveBatch
	 */
	public void saveBatch(Examination examination, String[] role, List<String> organ, User user);
	
	/**
	 * @Title: updateBatch
	 */
	public void updateBatch(Examination examination, String[] role, List<String> organ,User user);
	
	/**
	 * @Title: deleteBatchs
	 */
	public boolean deleteBatchs(String examinationId);

	/**
	 * 
	 *@Title: checkExamination 
	 */
	public boolean checkExamination(String examinationId);
	
	/**
	 * 
	 *@Title: getExamCountList 
	 *@Description考试总数，未完成考试数，进行中考试数，已完成考试数，已发布考试数
	 */
	public List getExamCountList();
	
	/**
	 * 获取当前用户考试总数
	 * @return
	 */
	public List<Examination> getExaminationList();
	
	/**
	 * 检查当前条件下是否存在考试
	 * @return
	 */
	public Boolean checkRule(String rule,User user);
}
