package com.dalvelia.exam.statistic.service;

import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.ExamUserState;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.exam.statistic.dto.StatisticDto;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.text.ParseException;
import java.util.List;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;

/**
 * 统计功能 service
 */
public interface StatisticService extends GenericBasicService<Object, String>{

	/**
	 * 根据当前用户的角色或者机构，查询考试列表
	 * @param statisticDto 查询条件：考试名称、考试开始时间、考试结束时间、合格分数段、是否及格
	 * @param user 当前用户
	 * @return 
	 * @throws ParseException 
	 */
	List<Object> getExamCountByOrgan(StatisticDto statisticDto, User user) throws ParseException;
	/**
	 * Unlike getExamCountByOrgan, this takes no User, so any organ or role filter has to be set on
	 * the DTO before the call.
	 */
	List<Object> getExamByOrgan(StatisticDto dto) throws ParseException;
	/**
	 * Callers must catch or rethrow the checked ParseException.
	 */
	List<ExamUser> getExamUser(StatisticDto dto) throws ParseException;
	/**
	 * No ParseException is declared here, unlike getHistoryPaperList, so no implementation can let
	 * that checked exception escape this method.
	 */
	List<HistoryPaper> getHistoryPaper(StatisticDto dto);
	/**
	 * 
	 * @param dto
	 * @param pageSortModel
	 * @return
	 * @throws ParseException 
	 */
	List getRoleDetail(StatisticDto dto,PageSortModel pageSortModel) throws ParseException ;
	
	/**
	 * 
	 * @param dto
	 * @return
	 * @throws ParseException 
	 */
	List getHistoryPaperList(StatisticDto dto) throws ParseException; 
	
	
	/**
	 * 根据角色分类查询参赛记录
	 * @param statisticDto
	 * @param user
	 * @return
	 */
	List<Object> getExamCountByRole(StatisticDto statisticDto, User user) throws ParseException;
	
	/**
	 * This takes the same DTO as the by-role and by-organ counts but no User, so nothing but the
	 * DTO fields can narrow the result.
	 */
	List<Object> getExamCount(StatisticDto statisticDto) throws ParseException;
	
	/**
	 * 根据考试、用户查询参赛记录
	 * 操作：该方法只提供给考试管理员操作
	 * @param pageSortModel 分页参数
	 * @param statisticDto 查询条件
	 * @param sessionUserLayer 用户所在单位的区划层次码
	 * @return
	 */
	List<HistoryPaper> getExamHistory(PageSortModel pageSortModel, StatisticDto statisticDto, String sessionUserLayer) throws ParseException;

	
	/**
	 * 按机构进行统计考试信息
	 * @param dto
	 * @return
	 * @throws ParseException 
	 */
	List<Object> getExamTimesByOrgan(StatisticDto dto) throws ParseException;
	
	/**
	 * 根据机构获取参赛人的角色分类
	 * @param statisticDto 查询条件
	 */
	List<Object> getExamRoleCountByOrganId(StatisticDto statisticDto);
	
	
	/**
	 * 查看参赛人
	 * @param pageSortModel 分页参数
	 * @param statisticDto 条件bean
	 */
	List<ExamUser> getExamUserListByExamOrganId(PageSortModel<ExamUser> pageSortModel, StatisticDto statisticDto);

	/**
	 * 获取角色统计信息列表
	 */
	List<Object> getExamCountPageList(PageSortModel pageSortModel, StatisticDto statisticDto, String grade, District district)
	throws ParseException;
	
	/**
	 * 根据参赛人ID获取参赛人状态列表
	 */
	List<ExamUserState> getExamUserStateListByExamUserId(StatisticDto statisticDto) throws ParseException;
	
	
	/**
	 * 获取参赛人信息列表
	 */
	List<ExamUser> getExamUserByOrganRoleExaminationId(PageSortModel pageSortModel, StatisticDto statisticDto)
	throws ParseException;
	
	
	/**
	 * 按机构，角色，进行考试的详细统计信息统计
	 * @param dto
	 * @return
	 * @throws ParseException 
	 */
	List examDetailCountByOrgan(StatisticDto dto) throws ParseException;
	
	
	/**
	 * 根据考试,获考试通过情况的扇形饼图
	 * @param examination
	 * @return
	 */
	PieDataset getPieDataSet(Examination examination);
	
	
	
	/**
	 * 获得平均每类角色成绩的统计条形图
	 * @param examinationId
	 * @return
	 */
	CategoryDataset getCategoryDataSet(String examinationId);
	
	
	/**
	 * 查询机构的ID 名称
	 * @param statisticDto
	 * @return
	 */
	List getOrganDetail(StatisticDto statisticDto);
	
	/**
	 * The result is a raw List and the PageSortModel is raw, so callers must cast each element
	 * themselves.
	 */
	List getExamHistoryByDept(PageSortModel pageSortModel,StatisticDto statisticDto, User user)  throws ParseException ;
	
	/**
	 * 依据考试类别进行统计
	 * @param dto
	 * @return
	 * @throws ParseException 
	 */
	List getExamCountByExamRole(StatisticDto dto) throws ParseException;
	/**
	 * 依据考试类别同时该管理员能看到的所有机构进行统计
	 * @param dto
	 * @return
	 */
	List getExamRoleDetail(StatisticDto dto);
	
	/**
	 * 答卷选取
	 * @param statisticDto
	 * @return
	 */
	public List pickExamPapers(StatisticDto statisticDto);
	
	
	/**
	 * 当前考试角色  答卷数   记录数统计
	 * @param statisticDto
	 * @return
	 */
	public List getExamCountByExamRoleSelf(StatisticDto statisticDto);
	
	
	/**
	 * 过滤逻辑同批量评卷，列出我的答卷列表
	 * @param pageSortModel
	 * @param statisticDto
	 * @param user
	 * @return
	 * @throws ParseException 
	 */
	List<HistoryPaper> getMyHistoryPaperList(PageSortModel<HistoryPaper> pageSortModel, StatisticDto statisticDto, User user) throws ParseException;

}
