/*
 * Builds statistics reports over exam registrations (ExamUser), stored exam papers (HistoryPaper),
 * exam roles, organs and examinations, and returns raw row lists, entity lists, paged lists or
 * JFreeChart datasets. Most methods start from a fixed HQL or native SQL string, append optional
 * filter clauses taken from a StatisticDto, and collect the values for those clauses in a
 * named-parameter map or a positional list kept in the same order as the placeholders. Count
 * reports select one row per organ, role or examination and use a correlated count subquery for
 * each registration state, repeating the same filters in every subquery. Access scope is limited
 * by matching a district or organ layer against a prefix followed by "%". Dates arrive as
 * "yyyy-MM-dd" strings and are parsed inside each call; there is no shared mutable state between
 * calls.
 */
package com.dalvelia.exam.statistic.service.impl;

import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.ExamUserState;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.exam.statistic.dto.StatisticDto;
import com.dalvelia.exam.statistic.service.StatisticService;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * The query helpers used below (getPersistProxy, findList, getList, get) come from
 * GenericServiceTemplate. Each method creates its own parameter map and SimpleDateFormat, so no
 * formatter is shared between threads.
 */
public class StatisticServiceImpl extends
		GenericServiceTemplate<Object, String> implements StatisticService {

	/**
	 * LIKE wildcard: layer + P matches that layer and every layer that begins with it, "%" + text
	 * + P gives a substring match, and P alone matches any non-null value.
	 */
	private static final String P = "%";
	/**
	 * START, STARTS, END and ENDS are the map keys for :start, :starts, :end and :ends in
	 * getExamCountPageList, so they must spell exactly the names used in the query text.
	 */
	private static final String START = "start";
	private static final String STARTS = "starts";
	private static final String END = "end";
	private static final String ENDS = "ends";
	/**
	 * Same pattern as FMT; used by getMyHistoryPaperList. A parsed date is midnight at the start
	 * of that day in the JVM's default time zone.
	 */
	private static final String TIMEFORMAT ="yyyy-MM-dd";
	/**
	 * Row limit that getPageList applies when the page model reports a negative page size.
	 */
	private static final int NUM_10 = 10;

	private static final String FMT = "yyyy-MM-dd";
	/**
	 * Opening of a correlated count over registrations joined to their ExamOrgan. Callers append
	 * the join to Organ, the where clause and the closing parenthesis. The leading space keeps it
	 * apart from the preceding comma.
	 */
	private static final String HP = " (select count(eu) from ExamUser eu inner join eu.examOrgan eo ";
	/**
	 * Same as HP, but the registration is joined through its examOrganRole. Callers append the
	 * join to examRole and the conditions.
	 */
	private static final String EOR = "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor ";
	private static final String HISP = "(select count(hp) from HistoryPaper hp ";

	@Override
	public List getExamCountByExamRole(StatisticDto dto) throws ParseException {
		Map params = new HashMap();
		String hql = "select o.organId,o.organName from Organ o  where 1=1 ";
		String hql2 = "select er.examRoleId,er.examRoleName from ExamRole er ";
		// Native SQL with one correlated subquery per ex_exam_role row. The single "?" is the
		// organ id, which the loop below binds again for each organ.
		String hql3 = "SELECT "
				+ " eer.exam_role_id,eer.exam_role_name,(SELECT COUNT(su.USER_ID) from sys_user su "
				+ " inner join ex_exam_role_user eeru on eeru.user_id=su.USER_ID WHERE eeru.exam_role_id=eer.exam_role_id and su.STATUS =1 and su.ORGAN_ID=?"
				+ ")FROM ex_exam_role eer";

		List<Object[]> organs = getPersistProxy().getOrmPersistence().findList(hql);
		List<Object[]> roles = getPersistProxy().getOrmPersistence().findList(hql2);

		List count = new ArrayList();
		List groups = new ArrayList();
		// One native query per organ, appended in organ order, so count.get(i) always describes
		// organs.get(i).
		for (int i = 0; i < organs.size(); i++) {
			params.put("organId", organs.get(i)[0]);
			count.add(getPersistProxy().getOrmPersistence().findByNativeQuery(hql3,new Object[]{ organs.get(i)[0] }));
		}
		// The order of these adds is the contract with callers: organs first, then roles, then
		// counts.
		groups.add(organs);
		groups.add(roles);
		groups.add(count);
		return groups;
	}

	/**
	 * @desc 获取专家角色下人员明细
	 * @param dto
	 *            roleId , organId
	 * @return List<Object[]>
	 */
	@Override
	public List getExamRoleDetail(StatisticDto dto) {
		Map params = new HashMap();
		String ejbql = "SELECT su.USER_ID,su.USER_NAME,sui.SEX,sd.DEPARTMENT_NAME from sys_user su "
				+ "inner join ex_exam_role_user eeru on eeru.user_id = su.USER_ID "
				+ "inner join sys_user_info sui on sui.USER_ID = su.USER_ID "
				+ " INNER join sys_department sd on sd.DEPARTMENT_ID=sui.DEPARTMENT_ID "
				+ " WHERE eeru.exam_role_id=? and su.STATUS ='1' and su.ORGAN_ID=? ";
		if (dto == null || dto.getOrganId() == null || "".equals(dto.getOrganId())
				|| dto.getExamRoleId() == null || "".equals(dto.getExamRoleId())) {
			return null;
		}
		// Array order (role id, then organ id) follows the order of the two "?" placeholders in
		// the SQL.
		return getPersistProxy().getOrmPersistence().findByNativeQuery(ejbql,
				new Object[] { dto.getExamRoleId(), dto.getOrganId() });
	}

	/**
	 * @desc 试卷列表
	 * @param dto
	 *            examUserId
	 * @return List<Object[]>
	 */
	@Override
	public List pickExamPapers(StatisticDto dto) {
		String ejbql = "SELECT p.PAPER_ID,p.PAPER_NAME,p.PAPER_TYPE,p.IS_PASS,p.SCORE,p.CREATE_TIME,e.EXAMINATION_NAME "
				+ " from ex_history_paper p "
				+ " inner join ex_exam_user eu on eu.EXAM_USER_ID=p.EXAM_USER_ID "
				+ " inner join sys_user u on u.USER_ID=eu.USER_ID "
				+ " inner join ex_examination e on e.EXAMINATION_ID=p.examination_id "
				+ " WHERE u.USER_ID =?";
		if (dto == null || dto.getExamUserId() == null
				|| dto.getExamUserId().equals("")) {
			return null;
		}
		return getPersistProxy().getOrmPersistence().findByNativeQuery(ejbql,
				new Object[] { dto.getExamUserId() });
	}

	/**
	 * 
	 * @desc 单位管理员权限控制
	 * @param dto
	 * @return
	 */
	@Override
	public List getExamCountByExamRoleSelf(StatisticDto dto) {
		Map params = new HashMap();
		Map params2 = new HashMap();
		String hql = "select o.organId,o.organName from Organ o  where 1=1 and o.layer like :layer";
		String hql2 = "select er.examRoleId,er.examRoleName from ExamRole er ";
		String hql3 = "SELECT "
				+ " eer.exam_role_id,eer.exam_role_name,(SELECT COUNT(su.USER_ID) from sys_user su "
				+ " inner join ex_exam_role_user eeru on eeru.user_id=su.USER_ID WHERE eeru.exam_role_id=eer.exam_role_id and su.STATUS =1 and su.ORGAN_ID=?"
				+ ")FROM ex_exam_role eer";
		// The layer the action hands in (the user's organ layer) plus "%": that organ and those under it.
		params2.put("layer", dto.getLayer() + P);
		List<Object[]> organs = getPersistProxy().getOrmPersistence().findList(hql,params2);
		List<Object[]> roles = getPersistProxy().getOrmPersistence().findList(hql2);
		List count = new ArrayList();
		List groups = new ArrayList();
		// Same per-organ loop as in getExamCountByExamRole: one native query per organ, in organ
		// order.
		for (int i = 0; i < organs.size(); i++) {
			params.put("organId", organs.get(i)[0]);
			count.add(getPersistProxy().getOrmPersistence().findByNativeQuery(hql3, new Object[]{organs.get(i)[0]}));
		}
		groups.add(organs);
		groups.add(roles);
		groups.add(count);
		
		return groups;
	}

	/**
	 * @desc 按单位统计每种角色下考试用户的数量及状态
	 */
	@Override
	public List getOrganDetail(StatisticDto dto) {
		Map params = new HashMap();
		String ejbql = "select er.examRoleId,er.examRoleName,"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId "
				+ "and eu.examOrgan.organId.organId =:organId and eu.userId.status=1 and eu.examination.examinationId=:examinationId ), "
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=0 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId and eu.examination.examinationId=:examinationId ),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=1 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId and eu.examination.examinationId=:examinationId),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=6 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId and eu.examination.examinationId=:examinationId),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=7 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId and eu.examination.examinationId=:examinationId)"
				+ "from ExamRole er ";
		// 单位条件
		// 考试编号
		params.put("organId", dto.getOrganId());
		params.put("examinationId", dto.getExaminationId());
		// organId and examinationId are used by all five subqueries, so binding each name once
		// covers every occurrence.
		return getPersistProxy().getOrmPersistence().findList(ejbql, params);
	}

	/**
	 * @desc 得到饼图的DataSet
	 * @param examination
	 * @return
	 */
	@Override
	public PieDataset getPieDataSet(Examination examination) {
		DefaultPieDataset dataset = new DefaultPieDataset();

		Object[] o = (Object[]) getPersistProxy().getOrmPersistence().findList(
				"select (select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.state = 0),"

				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.state = 1),"
				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.state = 2),"
				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.state = 3),"
				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.state = 4),"
				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.state = 5),"
				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.state = 6),"

				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.state = 7) "

				+ "from Examination e where 1=1 and e.examinationId=?",

				new Object[] { examination.getExaminationId() }).get(0);
		// Column i holds the count for state i, and the labels are assigned in that order. HQL
		// count yields Long, which explains the casts. Two labels end in a space, and lookups by
		// key must use that exact text.
		dataset.setValue("取消考试", (Long) o[0]);
		dataset.setValue("未参加考试 ", (Long) o[1]);
		dataset.setValue("缓考", (Long) o[2]);
		dataset.setValue("免考", (Long) o[3]);
		dataset.setValue("重考", (Long) o[4]);
		dataset.setValue("补考", (Long) o[5]);
		dataset.setValue("通过", (Long) o[6]);
		dataset.setValue("未通过 ", (Long) o[7]);

		return dataset;
	}

	/**
	 * @desc 得到柱状图的DataSet
	 * @param examinationId
	 * @return
	 */
	@Override
	public CategoryDataset getCategoryDataSet(String examinationId) {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		List<Object[]> list = getPersistProxy().getOrmPersistence().findList(
				"select oeor.examRole.examRoleName,"

				+ "(select count(eu) from ExamUser eu  where eu.examOrganRole.examOrganRoleId=oeor.examOrganRoleId and eu.state=0), "
				+

				"(select count(eu) from ExamUser eu  where eu.examOrganRole.examOrganRoleId=oeor.examOrganRoleId and eu.state=1) , "
				+

				"(select count(eu) from ExamUser eu  where eu.examOrganRole.examOrganRoleId=oeor.examOrganRoleId and eu.state=6), "
				+

				"(select count(eu) from ExamUser eu  where eu.examOrganRole.examOrganRoleId=oeor.examOrganRoleId and eu.state=7) "

				+ "from ExamOrganRole oeor where oeor.examination.examinationId = ? ",

				new Object[] { examinationId });

		// The column key is the role name. If two ExamOrganRole rows share a name, the later
		// setValue replaces the earlier value: counts of 3 and then 5 for the same role and series
		// show as 5, not 8.
		for (int i = 0; i < list.size(); i++) {
			Object[] o = list.get(i);
			dataset.setValue((Long) o[1], "取消考试", o[0].toString()); // 对应位置上面state统计输入位置1
			dataset.setValue((Long) o[2], "未参加考试 ", o[0].toString());
			dataset.setValue((Long) o[3], "通过", o[0].toString());
			dataset.setValue((Long) o[4], "未通过", o[0].toString());

		}

		return dataset;
	}

	/**
	 * 根据单位统计参考人数信息
	 * 
	 * @param dto
	 * @param sessionUser
	 * @return
	 * @throws ParseException
	 */
	@Override
	public List<Object> getExamCountByOrgan(StatisticDto dto, User sessionUser) throws ParseException {
		Map params = new HashMap();
		String extra1 = "";
		String extra2 = "";
		SimpleDateFormat sdf = new SimpleDateFormat(FMT);
		// With a null dto, no date or name filter is added; the layer filter still applies.
		if (dto != null) {
			if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
				// 拉取时间段的开始日期的条数
				extra1 += " and eu.createTime >=:es";
				params.put("es", sdf.parse(dto.getStartTime()));
			}
			if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				// 拉取时间段的结束日期的条数
				extra2 += " and eu.createTime <=:ee";
				// Parsed dates are midnight, so "<= end" keeps only registrations created up to
				// the start of the end day. Later times on that day fall outside the window.
				params.put("ee", sdf.parse(dto.getEndTime()));
			}
		}

		// 排除不参考人的考试报名
		String userCondition = " and eu.userId.status=1 ";

		// Each HP block appends the Organ join, its state condition, userCondition, extra1, extra2
		// and a closing parenthesis. Adding or removing a block shifts every later column index
		// that callers read.
		String ejbql = "select o.organId,o.organName, (select count(eu) from ExamUser eu inner join eu.examOrgan eo "
				+ "inner join eo.organId io where io.organId=o.organId " + userCondition
				+ extra1 + extra2 + "),"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=0  "
				+ userCondition
				+ extra1
				+ extra2
				+ " ) "
				+ " ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=1 "
				+ userCondition
				+ extra1
				+ extra2
				+ ")  ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=2 "
				+ userCondition
				+ extra1
				+ extra2
				+ ")   ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=3 "
				+ userCondition
				+ extra1
				+ extra2
				+ ")  ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=4 "
				+ userCondition
				+ extra1
				+ extra2
				+ ")  ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=5 "
				+ userCondition
				+ extra1
				+ extra2
				+ " ) ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=6 "
				+ userCondition
				+ extra1
				+ extra2
				+ ") ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=7 "
				+ userCondition + extra1 + extra2 + " )" + " from Organ o"
				+ " where o.district.layer like :layar";

		String layer = null;
		if (null != sessionUser) {
			layer = sessionUser.getOrgan().getDistrict().getLayer();
		}
		
		// The layer plus "%" limits organs to the session user's district and every district whose
		// layer starts with it. With no session user, layer stays null and string concatenation
		// turns the pattern into "null%".
		params.put("layar", layer + P);
		// The name filter is appended after the layer clause and uses "%" on both sides, so any
		// organ whose name contains the text matches.
		if (dto != null && dto.getOrganName() != null
				&& !"".equals(dto.getOrganName())) {
			ejbql += " and o.organName like :organName";
			params.put("organName", "%" + dto.getOrganName() + "%");
		}
		// Uses the inherited findList directly rather than going through getPersistProxy().
		return (List<Object>) findList(ejbql, params);
	}

	/**
	 * 根据单位统计考试信息
	 */
	@Override
	public List<Object> getExamByOrgan(StatisticDto dto) throws ParseException {
		Map params = new HashMap();
		String extra1 = "";
		String extra2 = "";
		SimpleDateFormat sdf = new SimpleDateFormat(FMT);
		if (dto != null) {
			if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
				// 拉取时间段的开始日期的条数
				extra1 += " and eu.createTime >=:st";
				params.put("st", sdf.parse(dto.getStartTime()));
			}
			if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				// 拉取时间段的结束日期的条数
				extra2 += " and eu.createTime <=:et";
				params.put("et", sdf.parse(dto.getEndTime()));
			}
		}
		String ejbql = "select er.examRoleId,er.examRoleName,"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId "
				+ "and eu.examOrgan.organId.organId =:organId and eu.userId.status=1  "
				+ extra1 + extra2 + "), "
				+ EOR
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=0 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId " + extra1 + extra2
				+ ")," + EOR
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=1 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId " + extra1 + extra2
				+ ")," + EOR
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=2 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId " + extra1 + extra2
				+ ")," + EOR
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=3 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId " + extra1 + extra2
				+ ")," + EOR
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=4 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId " + extra1 + extra2
				+ ")," + EOR
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=5 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId " + extra1 + extra2
				+ ")," + EOR
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=6 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId " + extra1 + extra2
				+ " )," + EOR
				+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=7 and eu.userId.status=1 "
				+ "and eu.examOrgan.organId.organId =:organId " + extra1 + extra2
				+ " )" + "from ExamRole er ";
		// The outer select has no aggregate of its own, so grouping on role id and name still
		// yields one row per role.
		ejbql += " group by er.examRoleId,er.examRoleName ";
		params.put("organId", dto.getOrganId());
		return getList(ejbql, params);
	}

	/**
	 * 
	 * 每个参与考试的人的报名信息
	 */
	@Override
	public List<ExamUser> getExamUser(StatisticDto dto) throws ParseException {
		Map params = new HashMap();
		SimpleDateFormat sdf = new SimpleDateFormat(FMT);
		StringBuilder sb = new StringBuilder();
		// 排除不参考人的考试报名
		sb.append("from ExamUser eu where 1=1 and eu.userId.status=1 ");

		if (dto != null) {
			if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
				// 拉取时间段的开始日期的条数
				sb.append(" and eu.createTime >=:s");
				params.put("s", sdf.parse(dto.getStartTime()));
			}
			if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				// 拉取时间段的结束日期的条数
				sb.append(" and eu.createTime <=:e");
				params.put("e", sdf.parse(dto.getEndTime()));
			}
			// 拉取筛选后的条数
			if (dto.getState() != null && !"".equals(dto.getState())
					&& !"9".equals(dto.getState().toString())) {
				sb.append(" and eu.state =:state");
				params.put("state", dto.getState());
			}
			// Compared against the Organ behind the registration's ExamOrgan, not against an
			// ExamOrgan id.
			if (dto.getOrganId() != null && !"".equals(dto.getOrganId())) {
				sb.append(" and eu.examOrgan.organId.organId =:organId");
				params.put("organId", dto.getOrganId());
			}
			if (dto.getExamRoleId() != null && !"".equals(dto.getExamRoleId())) {
				sb.append(" and eu.examOrganRole.examRole.examRoleId =:examRoleId");
				params.put("examRoleId", (dto.getExamRoleId()));
			}
		}
		return getPersistProxy().getOrmPersistence().findList(sb.toString(), params);
	}

	/**
	 * 根据考试id和报名用户id得到历史试卷
	 */
	@Override
	public List<HistoryPaper> getHistoryPaper(StatisticDto dto) {
		Map params = new HashMap();
		String hql = "FROM HistoryPaper hp WHERE hp.examination.examinationId =:examinationId and hp.examUserId.examUserId =:examUserId";
		params.put("examinationId", dto.getExaminationId());
		params.put("examUserId", dto.getExamUserId());
		return getPersistProxy().getOrmPersistence().findList(hql, params);
	}

	/**
	 * 某一用户的所有考试（试卷）
	 */
	@Override
	public List getHistoryPaperList(StatisticDto dto) throws ParseException {
		Map params = new HashMap();
		String hql = "select hp.paperId,hp.paperName,hp.description from HistoryPaper hp where 1=1 ";
		if (dto != null) {
			if (dto.getExamUserId() != null && !"".equals(dto.getExamUserId())) {
				hql += " and hp.examUserId.examUserId = :examUserId ";
				params.put("examUserId", dto.getExamUserId());
			}
			SimpleDateFormat sdf = new SimpleDateFormat(FMT);
			if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
				hql += " and hp.createTime > :startTime ";
				params.put("startTime", sdf.parse(dto.getStartTime()));
			}

			if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				hql += " and hp.createTime < :endTime ";
				params.put("endTime", sdf.parse(dto.getEndTime()));
			}
		}
		return getPersistProxy().getOrmPersistence().findList(hql, params);
	}

	/**
	 * 根据专家角色id查询该角色下的用户相关信息
	 */
	@Override
	public List getRoleDetail(StatisticDto dto, PageSortModel pagemodel) throws ParseException {
		Map params = new HashMap();
		String hql = "select eu.userId.userName,eu.userId.userInfo.duty,eu.examination.examinationName,eu.examUserId "
				+ "from ExamUser eu inner join eu.examOrganRole eor inner join eor.examRole er where 1=1 and eu.userId.status=1 "
				+ " and eu.userId.organ.layer like :layer";
		// The layer the action hands in (the user's organ layer) plus "%": users of that organ and those under it.
		params.put("layer", dto.getLayer() + P);
		if (dto != null) {
			if (dto.getExamRoleId() != null && !"".equals(dto.getExamRoleId())) {
				hql += " and er.examRoleId = :roleId ";
				params.put("roleId", dto.getExamRoleId());
			}
			// Any non-null state is used as given here, so 9 does not skip the filter as it does
			// in getExamUser.
			if (dto.getState() != null && !"".equals(dto.getState())) {
				hql += " and eu.state = :state ";
				params.put("state", dto.getState());
			}
			SimpleDateFormat sdf = new SimpleDateFormat(FMT);
			if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
				hql += " and eu.createTime > :startTime ";
				params.put("startTime", sdf.parse(dto.getStartTime()));
			}
			if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				hql += " and eu.createTime < :endTime ";
				params.put("endTime", sdf.parse(dto.getEndTime()));
			}
		}
		return getList(hql, pagemodel, params);
	}

	/**
	 * 按单位统计每种类型下考试用户的数量及状态
	 */
	@Override
	public List examDetailCountByOrgan(StatisticDto dto) throws ParseException {
		Map params = new HashMap();
		String extra1 = "";
		String extra2 = "";
		SimpleDateFormat sdf = new SimpleDateFormat(FMT);
		if (dto != null) {
			if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
				// 拉取时间段的开始日期的条数
				extra1 += " and eu.createTime >=:es";
				params.put("es", sdf.parse(dto.getStartTime()));
			}
			if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				// 拉取时间段的结束日期的条数
				extra2 += " and eu.createTime <=:ee";
				params.put("ee", sdf.parse(dto.getEndTime()));
			}
		}

		String ejbql = "select o.organId,o.organName, (select count(eu) from ExamUser eu inner join eu.examOrgan eo "
				+ "inner join eo.organId io where io.organId=o.organId and eu.userId.status=1 and eu.examination.examinationId=:examinationId"
				+ extra1
				+ extra2
				+ "),"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=0  and eu.userId.status=1 and eu.examination.examinationId=:examinationId"
				+ extra1
				+ extra2
				+ " ) "
				+ " ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=1 and eu.userId.status=1 and eu.examination.examinationId=:examinationId"
				+ extra1
				+ extra2
				+ ")  ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=6 and eu.userId.status=1 and eu.examination.examinationId=:examinationId"
				+ extra1
				+ extra2
				+ ") ,"
				+ HP
				+ "inner join eo.organId io where io.organId=o.organId and eu.state=7 and eu.userId.status=1 and eu.examination.examinationId=:examinationId"
				+ extra1 + extra2 + " )" + " from Organ o  where 1=1 ";

		// Every count subquery names :examinationId, and this branch is the only place it gets
		// bound, so callers have to supply an examination id. The added "in" clause also narrows
		// the organs to those that have an ExamOrgan for that examination.
		if (dto != null && dto.getExaminationId() != null
				&& !dto.getExaminationId().equals("")) {
			ejbql += " and o.organId in ( SELECT ieo.organId from ExamOrgan ieo left join ieo.examination e  where e.examinationId = :examinationId ) ";
			params.put("examinationId", dto.getExaminationId());
		}
		return getList(ejbql, params);
	}

	/**
	 * 根据专家角色统计参考人数
	 * 
	 * @param dto
	 * @param sessionUser
	 * @return
	 * @throws ParseException
	 */
	@Override
	public List getExamCountByRole(StatisticDto dto, User sessionUser) throws ParseException {
		Map params = new HashMap();
		String ejbql = "";
		if (dto != null) {
			String extra1 = "";
			String extra2 = "";
			SimpleDateFormat sdf = new SimpleDateFormat(FMT);
			if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
				// 拉取时间段的开始日期的条数
				extra1 += " and eu.createTime >= :startTime ";
				params.put("startTime", sdf.parse(dto.getStartTime()));
			}
			if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				// 拉取时间段的结束日期的条数
				extra2 += " and eu.createTime <= :endTime ";
				params.put("endTime", sdf.parse(dto.getEndTime()));
			}
			ejbql = "select er.examRoleId,er.examRoleName,"
					+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor inner join eor.examRole ier "
					+ "where ier.examRoleId=er.examRoleId  and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ extra1 + extra2 + "), "
					+ EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=0 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ extra1 + extra2 + ")," + EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=1 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ extra1 + extra2 + ")," + EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=2 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ extra1 + extra2 + ")," + EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=3 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ extra1 + extra2 + ")," + EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=4 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ extra1 + extra2 + ")," + EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=5 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ extra1 + extra2 + ")," + EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=6 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ extra1 + extra2 + ")," + EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=7 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ extra1 + extra2 + ")" + "from ExamRole er where 1=1 ";
			if (dto.getExamRoleName() != null
					&& !"".equals(dto.getExamRoleName())) {
				// The role name filter is a substring LIKE, and it lands before the group by
				// appended below.
				ejbql += "and er.examRoleName like :examRoleName";
				params.put("examRoleName", "%" + dto.getExamRoleName() + "%");
			}
		} else {
			ejbql = "select er.examRoleId,er.examRoleName,"
					+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
					+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId "
					+ "and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ "), "
					+ EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=0 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ "),"
					+ EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=1 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ "),"
					+ EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=2 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ "),"
					+ EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=3 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ "),"
					+ EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=4 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ "),"
					+ EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=5 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ "),"
					+ EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=6 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ "),"
					+ EOR
					+ "inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=7 and eu.userId.status=1 and eu.userId.organ.district.layer like :layer"
					+ ")" + "from ExamRole er where 1=1 ";
		}
		// Bound after both branches because both query texts use :layer.
		params.put("layer", sessionUser.getOrgan().getDistrict().getLayer()
				+ P);
		ejbql += " group by er.examRoleId,er.examRoleName ";
		return getPersistProxy().getOrmPersistence().findList(ejbql, params);
	}

	/**
	 * Positional query: the first "?" is compared with eu.examOrgan.examOrganId, so getOrganId
	 * must hold an ExamOrgan id. The state clause is added whenever dto is present, and a null
	 * state then matches no rows. With a null dto the text still has one "?" but the value list is
	 * empty.
	 */
	public List<Object> getExamOrganUser(StatisticDto dto) {
		String ejbql = "";
		List param = new ArrayList();
		ejbql = "from ExamUser eu where 1=1 and eu.userId.status=1 and eu.examOrgan.examOrganId=? ";
		if (null != dto) {
			param.add(dto.getOrganId());
			ejbql += " and eu.state=? ";
			param.add(dto.getState());
		}
		return (List<Object>) getPersistProxy().getOrmPersistence().find(ejbql, param.toArray());

	}

	@Override
	public List<Object> getExamCount(StatisticDto dto) throws ParseException {
		List param = new ArrayList();
		String ejbql = "select e.examinationId,e.createOrgan.organName,e.examinationName,"
				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.userId.status=1 ), "
				+ "(select count(hp) from HistoryPaper hp where hp.examination.examinationId=e.examinationId and hp.state=0),"
				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.state=1),"
				+ "(select count(hp) from HistoryPaper hp where hp.examination.examinationId=e.examinationId and hp.state=2),"// 缓考
				+ "(select count(hp) from HistoryPaper hp where hp.examination.examinationId=e.examinationId and hp.state=3)," // 免考
				+ "(select count(hp) from HistoryPaper hp where hp.examination.examinationId=e.examinationId and hp.state=4)," // 重考
				+ "(select count(hp) from HistoryPaper hp where hp.examination.examinationId=e.examinationId and hp.state=5),"// 补考
				+ "(select count(hp) from HistoryPaper hp where hp.examination.examinationId=e.examinationId and hp.state=6)," // 通过
				+ "(select count(hp) from HistoryPaper hp where hp.examination.examinationId=e.examinationId and hp.state=7)," // 不通过
				+ "(select count(hp) from HistoryPaper hp where hp.examination.examinationId=e.examinationId and hp.state=8)"
				+ "from Examination e where 1=1 and e.createOrgan.layer like ? ";
		// P alone makes the layer test match any non-null layer. The values are positional, so
		// each param.add has to follow the order of the "?" placeholders appended to ejbql.
		param.add(P);
		SimpleDateFormat sdf = new SimpleDateFormat(FMT);
		if (dto != null) {
			if (dto.getExaminationName() != null && !"".equals(dto.getExaminationName())) {
				ejbql += " and e.examinationName like ?";
				param.add("%" + dto.getExaminationName() + "%");
			}
			// When both dates are given, an inclusive between is used; otherwise only the bound
			// that is present is added. Start is always added before end, which matches the
			// placeholder order.
			if (dto.getStartTime() != null && dto.getEndTime() != null && !"".equals(dto.getEndTime()) && !"".equals(dto.getStartTime())) {
				ejbql += " and (e.createTime between ? and ?)  ";
				param.add(sdf.parse(dto.getStartTime()));
				param.add(sdf.parse(dto.getEndTime()));
			} else if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
				ejbql += " and e.createTime >= ?  ";
				param.add(sdf.parse(dto.getStartTime()));
			} else if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				ejbql += " and e.createTime <= ?  ";
				param.add(sdf.parse(dto.getEndTime()));
			}
			if (dto.getOrganName() != null && !"".equals(dto.getOrganName())) {
				ejbql += " and e.createOrgan.organName like ?";
				param.add("%" + dto.getOrganName() + "%");
			}
		}

		// Groups on examination id and name, giving one row per examination.
		ejbql += " group by e.examinationId,e.examinationName ";
		return (List<Object>) getPersistProxy().getOrmPersistence().find(ejbql, param.toArray());
	}

	@Override
	public List<HistoryPaper> getExamHistory(PageSortModel pageSortModel, StatisticDto dto, String sessionUserLayer)
			throws ParseException {
		Map params = new HashMap();
		String ejbql = "select p from HistoryPaper p where 1=1 and p.examUserId.userId.organ.district.layer like :layer";// 用户数据权限,只能看到本区及所辖下区数据
		params.put("layer", sessionUserLayer + P);
		if (dto != null) {
			if (dto.getUserName() != null && !"".equals(dto.getUserName())) {
				ejbql += " and p.examUserId.userId.userName like :userName ";
				params.put("userName", "%" + dto.getUserName() + "%");
			}

			String parmMaxScore = "maxScore"; // 最大成绩
			String parmMinScore = "minScore"; // 最小成绩
			// Each branch uses its own parameter names, so the map holds only names that appear in
			// the clause actually added. Example: only a minimum of 60 gives "p.score >=
			// :minScore2" with minScore2 = 60.
			if (dto.getMinScore() != null && dto.getMaxScore() != null) {
				ejbql += " and (p.score between :minScore and :maxScore) ";
				params.put(parmMaxScore, dto.getMaxScore());
				params.put(parmMinScore, dto.getMinScore());
			} else if (dto.getMinScore() != null) {
				ejbql += " and p.score >= :minScore2";
				params.put("minScore2", dto.getMinScore());
			} else if (dto.getMaxScore() != null) {
				ejbql += " and p.score <= :maxScore2";
				params.put("maxScore2", dto.getMaxScore());
			}

			if (dto.getExaminationName() != null
					&& !"".equals(dto.getExaminationName())) {
				ejbql += " and p.examination.examinationName like :examinationName ";
				params.put("examinationName",
						"%" + dto.getExaminationName() + "%");
			}

			if (dto.getOrganName() != null && !"".equals(dto.getOrganName())) {
				ejbql += " and p.createOrgan.organName like :organName";
				params.put("organName", "%" + dto.getOrganName() + "%");
			}

			SimpleDateFormat sdf = new SimpleDateFormat(FMT);
			// The dates follow the same scheme: both values give between on startTime/endTime, a
			// single value uses startTime2 or endTime2.
			if (dto.getStartTime() != null && dto.getEndTime() != null
					&& !"".equals(dto.getStartTime())
					&& !"".equals(dto.getEndTime())) {
				ejbql += " and (p.createTime between :startTime and :endTime) ";
				params.put("startTime", sdf.parse(dto.getStartTime()));
				params.put("endTime", sdf.parse(dto.getEndTime()));
			} else if (dto.getStartTime() != null
					&& !"".equals(dto.getStartTime())) {
				ejbql += " and p.createTime >= :startTime2";
				params.put("startTime2", sdf.parse(dto.getStartTime()));
			} else if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				ejbql += " and p.createTime <= :endTime2";
				params.put("endTime2", sdf.parse(dto.getEndTime()));
			}

			if (dto.getIsPass() != null && !"".equals(dto.getIsPass())) {
				ejbql += " and p.isPass=:isPass ";
				params.put("isPass", dto.getIsPass());
			}
		}
		// Appended last, after all filter clauses. Any condition added after this line would end
		// up inside ORDER BY instead of WHERE.
		ejbql += " ORDER BY p.score desc";
		return getPersistProxy().getOrmPersistence().findList(ejbql, params, pageSortModel);
	}

	@Override
	public List getExamHistoryByDept(PageSortModel pageSortModel, StatisticDto dto, User sessionUser)
			throws ParseException {
		Map params = new HashMap();
		String ejbql = "select p from HistoryPaper p where 1=1 ";
		if (dto != null) {
			if (dto.getUserName() != null && !"".equals(dto.getUserName())) {
				ejbql += " and p.examUserId.userId.userName like :userName ";
				params.put("userName", "%" + dto.getUserName() + "%");
			}

			String parmMaxScore = "maxScore"; // 最大成绩
			String parmMinScore = "minScore"; // 最小成绩
			if (dto.getMinScore() != null && dto.getMaxScore() != null) {
				ejbql += " and (p.score between :minScore and :maxScore) ";
				params.put(parmMaxScore, dto.getMaxScore());
				params.put(parmMinScore, dto.getMinScore());
			} else if (dto.getMinScore() != null) {
				ejbql += " and p.score >= :minScore2";
				params.put("minScore2", dto.getMinScore());
			} else if (dto.getMaxScore() != null) {
				ejbql += " and p.score <= :maxScore2";
				params.put("maxScore2", dto.getMaxScore());
			}

			if (dto.getExaminationName() != null
					&& !"".equals(dto.getExaminationName())) {
				ejbql += " and p.examination.examinationName like :examinationName ";
				params.put("examinationName",
						"%" + dto.getExaminationName() + "%");
			}

			if (dto.getOrganName() != null && !"".equals(dto.getOrganName())) {
				ejbql += " and p.createOrgan.organName like :organName";
				params.put("organName", "%" + dto.getOrganName() + "%");
			}

			SimpleDateFormat sdf = new SimpleDateFormat(FMT);
			if (dto.getStartTime() != null && dto.getEndTime() != null
					&& !"".equals(dto.getStartTime())
					&& !"".equals(dto.getEndTime())) {
				ejbql += " and (p.createTime between :startTime and :endTime) ";
				params.put("startTime", sdf.parse(dto.getStartTime()));
				params.put("endTime", sdf.parse(dto.getEndTime()));
			} else if (dto.getStartTime() != null
					&& !"".equals(dto.getStartTime())) {
				ejbql += " and p.createTime >= :startTime2";
				params.put("startTime2", sdf.parse(dto.getStartTime()));
			} else if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				ejbql += " and p.createTime <= :endTime2";
				params.put("endTime2", sdf.parse(dto.getEndTime()));
			}

			if (dto.getIsPass() != null && !"".equals(dto.getIsPass())) {
				ejbql += " and p.isPass=:isPass ";
				params.put("isPass", dto.getIsPass());
			}
		}
		// "where 1=1" at the start keeps this leading "and" valid whether or not any optional
		// filter was appended.
		ejbql += " and p.createOrgan.organId = :createOrgan";
		params.put("createOrgan", sessionUser.getOrgan().getOrganId());
		return getPersistProxy().getOrmPersistence().findList(ejbql, params, pageSortModel);
	}

	@Override
	public List<Object> getExamTimesByOrgan(StatisticDto dto) throws ParseException {
		String ejbql = "";
		List param = new ArrayList();
		ejbql = "select o.organId,o.organName,count(e) from Examination e right join e.createOrgan o where 1=1 and e.createOrgan.layer like ?";
		// P alone is the first positional value and matches any non-null layer.
		param.add(P);
		SimpleDateFormat sdf = new SimpleDateFormat(FMT);
		if (dto != null) {
			if (null != dto.getOrganName() && !"".equals(dto.getOrganName())) {
				ejbql += " and o.organName like ?";
				param.add("%" + dto.getOrganName() + "%");
			}
			// When both start values are present they form a between range. Otherwise the one
			// present is the lower (startTime) or upper (startTimes) bound.
			if (dto.getStartTime() != null && !"".equals(dto.getStartTime()) && dto.getStartTimes() != null && !"".equals(dto.getStartTimes())) {
				ejbql += " AND e.startTime between ? and ?";
				param.add(sdf.parse(dto.getStartTime()));
				param.add(sdf.parse(dto.getStartTimes()));
			} else {
				if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
					ejbql += " AND e.startTime >= ?";
					param.add(sdf.parse(dto.getStartTime()));
				}
				if (dto.getStartTimes() != null
						&& !"".equals(dto.getStartTimes())) {
					ejbql += " AND e.startTime <=?";
					param.add(sdf.parse(dto.getStartTimes()));
				}
			}
			// The end values follow the same pattern.
			if (dto.getEndTime() != null && !"".equals(dto.getEndTime())
					&& dto.getEndTimes() != null && !"".equals(dto.getEndTimes())) {
				ejbql += " AND e.endTime between ? and ?";
				param.add(sdf.parse(dto.getEndTime()));
				param.add(sdf.parse(dto.getEndTimes()));
			} else {
				if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
					ejbql += " AND e.endTime >= ?";
					param.add(sdf.parse(dto.getEndTime()));
				}
				if (dto.getEndTimes() != null && !"".equals(dto.getEndTimes())) {
					ejbql += " AND e.endTime <=  ?";
					param.add(sdf.parse(dto.getEndTimes()));
				}
			}
		}
		ejbql += " group by o.organId,o.organName ";
		return getPersistProxy().getOrmPersistence().findList(ejbql, param.toArray());
	}

	@Override
	public List<Object> getExamCountPageList(PageSortModel pageSortModel, StatisticDto dto, String grade, District district) throws ParseException {
		Map<String, Object> parms = new HashMap<String, Object>();
		String ejbql = "select e.examinationId,e.createOrgan.organName,e.examinationName,"
				+ "(select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.userId.status=1), "
				+ "(select count(ieu) from ExamUser ieu where ieu.examination.examinationId=e.examinationId and ieu.state=0 and ieu.userId.status=1 ), "
				+ "(select count(ieu) from ExamUser ieu where ieu.examination.examinationId=e.examinationId and ieu.state=1 and ieu.userId.status=1 ),"
				+"(select count(ieu) from ExamUser ieu where ieu.examination.examinationId=e.examinationId and ieu.state=6 and ieu.userId.status=1 ), "//通过
				+ "(select count(ieu) from ExamUser ieu where ieu.examination.examinationId=e.examinationId and ieu.state=7 and ieu.userId.status=1 ), " //未通过
				+ "e.createOrgan.organId from Examination e where 1=1 ";
		String countHql = "select count(*) from Examination e where 1=1";
		SimpleDateFormat sdf = new SimpleDateFormat(FMT);
		if (dto != null) {
			//考试名称
			if (dto.getExaminationName() != null && !"".equals(dto.getExaminationName())) {
				ejbql += " and e.examinationName like :examinationName";
				countHql += " and e.examinationName like :examinationName";
				// P on both sides gives a substring match.
				parms.put("examinationName", P + dto.getExaminationName() + P);
			}
			//考试单位
			if (dto.getOrganName() != null && !"".equals(dto.getOrganName())) {
				ejbql += " and e.createOrgan.organName like :oName";
				countHql += " and e.createOrgan.organName like :oName";
				parms.put("oName", P + dto.getOrganName() + P);
			}
			//考试开始日期
			if (dto.getExamStartTime() != null && dto.getExamStartTimes() != null) {
				ejbql += " and e.startTime between :start and :starts";
				countHql += " and e.startTime between :start and :starts";
				parms.put(START, dto.getExamStartTime());
				parms.put(STARTS, dto.getExamStartTimes());
			} else {
				if (dto.getExamStartTime() != null &&  !"".equals(dto.getExamStartTime())) {
					ejbql += " and e.startTime >=:start";
					countHql += " and e.startTime >=:start";
					parms.put(START, dto.getExamStartTime());
				}
				if (dto.getExamStartTimes() != null && !"".equals(dto.getExamStartTimes())) {
					ejbql += " and e.startTime <=:starts";
					countHql += " and e.startTime <=:starts";
					parms.put(STARTS, dto.getExamStartTimes());
				}
			}
			
			if (dto.getExamEndTime() != null && dto.getExamEndTimes() != null) {
				ejbql += " and e.endTime between :end and :ends";
				countHql += " and e.endTime between :end and :ends";
				parms.put(END, dto.getExamEndTime());
				parms.put(ENDS, dto.getExamEndTimes());
			} else {
				if (dto.getExamEndTime() != null && !"".equals(dto.getExamEndTime())) {
					ejbql += " and e.endTime >=:end";
					countHql += " and e.endTime >=:end";
					parms.put(END, dto.getExamEndTime());
				}
				if (dto.getExamEndTimes() != null && !"".equals(dto.getExamEndTimes())) {
					ejbql += " and e.endTime <=:ends";
					countHql += " and e.endTime <=:ends";
					parms.put(ENDS, dto.getExamEndTimes());
				}
			}
			
			//区划过滤
			if (dto.getDistrictCode() != null && !"".equals(dto.getDistrictCode())) {
				// An unknown district code returns null here, and no district filter is added.
				District districtCode = this.get(dto.getDistrictCode(), District.class);
				if (districtCode != null) {
					ejbql += " and e.createOrgan.district.layer like :layerd";
					countHql += " and e.createOrgan.district.layer like :layerd";
					parms.put("layerd", districtCode.getLayer() + P);
				}
			}

		}
		
		//获取用户区划查询条件，只能看到本区及所辖下区数据
		if (grade != null && district != null && district.getDistrictCode() != null) {
			// The district is loaded again by its code so that its stored layer becomes the
			// prefix.
			if ("0".equals(grade)) {
				District districtCode = this.get(district.getDistrictCode(), District.class);
				ejbql += " and e.createOrgan.district.layer like :layer ";
				countHql += " and e.createOrgan.district.layer like :layer ";
				parms.put("layer",districtCode.getLayer() + P);
			} else if ("1".equals(grade)) {
				ejbql += " and e.createOrgan.district.districtCode = :districtCode ";
				countHql += " and e.createOrgan.district.districtCode = :districtCode ";
				parms.put("districtCode", district.getDistrictCode());
			}
		}
		countHql += " group by e.examinationId,e.examinationName";
		ejbql += " group by e.examinationId,e.examinationName ";
		// Runs the full query without paging once. Because of the group by there is one row per
		// examination, so size() is the total: 23 examinations give totalRows 23.
		List result = getPersistProxy().getOrmPersistence().findList(ejbql,parms);
		if (result.size() > 0) {
			pageSortModel.setTotalRows(result.size());			
		}else {
			pageSortModel.setTotalRows(0);
		}
		// Runs the same query again, this time limited to the requested page window.
		return  getPageList(pageSortModel,ejbql,countHql,parms);

	}

	/**
	 * Executes hql inside a HibernateCallback session, applying the paging window from pageModel
	 * and binding every map entry by name.
	 */
	public List getPageList(final PageSortModel pageModel,final String hql,
			final String countHql, final Map params) {
		return (List) getPersistProxy().getOrmPersistence().getHibernateTemplate().execute(
						new HibernateCallback() {
							public Object doInHibernate(Session session)
									throws SQLException, HibernateException {
								Query query = session.createQuery(hql);
								// A negative row start is treated as 0.
								if (pageModel.getRowStart() >= 0) {
									query.setFirstResult(pageModel.getRowStart());
								} else {
									query.setFirstResult(0);
								}
								// A positive size caps the rows, a negative size caps them at
								// NUM_10, and 0 adds no cap. Example: rowStart 20 and pageSize 10
								// over 23 rows return the last 3 rows.
								if (pageModel.getPageSize() > 0) {
									query.setMaxResults(pageModel.getPageSize());
								} else if (pageModel.getPageSize() < 0) {
									query.setMaxResults(NUM_10);
								}
								// Every map entry is set as a named parameter, so the map may only
								// hold names that occur in hql. Any filter added to the callers
								// must keep its keys and its clause together.
								if (params != null) {
									Set<Entry<String, Object>> eSet = params.entrySet();
									for (Map.Entry<String, Object> m : eSet) {
										query.setParameter(m.getKey(), m.getValue());
									}
								}
								return query.list();
							}
						});
	}

	/**
	 * 根据单位、考试id统计各专家角色的人数及状态
	 */
	@Override
	public List<Object> getExamRoleCountByOrganId(StatisticDto dto) {
		String ejbql = "select er.examRoleId,er.examRoleName,"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId "
				+ "and eor.examination.createOrgan.organId = ? and eor.examination.examinationId=? and eu.userId.status=1 ), "
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=0 "
				+ "and eor.examination.createOrgan.organId = ? and eor.examination.examinationId=? and eu.userId.status=1),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=1 "
				+ "and eor.examination.createOrgan.organId = ? and eor.examination.examinationId=? and eu.userId.status=1),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=2 "
				+ "and eor.examination.createOrgan.organId = ? and eor.examination.examinationId=? and eu.userId.status=1),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=3 "
				+ "and eor.examination.createOrgan.organId = ? and eor.examination.examinationId=? and eu.userId.status=1),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=4 "
				+ "and eor.examination.createOrgan.organId = ? and eor.examination.examinationId=? and eu.userId.status=1),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=5 "
				+ "and eor.examination.createOrgan.organId = ? and eor.examination.examinationId=? and eu.userId.status=1),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=6 "
				+ "and eor.examination.createOrgan.organId = ? and eor.examination.examinationId=? and eu.userId.status=1),"
				+ "(select count(eu) from ExamUser eu inner join eu.examOrganRole eor "
				+ " inner join eor.examRole ier where ier.examRoleId=er.examRoleId and eu.state=7 "
				+ "and eor.examination.createOrgan.organId = ? and eor.examination.examinationId=? and eu.userId.status=1)"
				+ "from ExamRole er";
		// 分组
		ejbql += " group by er.examRoleId,er.examRoleName ";

		// Nine subqueries each take an (organ id, examination id) pair, so the array holds 18
		// values in subquery order. Adding a state column requires one more pair at the matching
		// position.
		String organIdStr = dto.getOrganId();
		return getPersistProxy().getOrmPersistence().findList(ejbql, new Object[] { organIdStr, dto.getExaminationId(),
				organIdStr, dto.getExaminationId(), organIdStr, dto.getExaminationId(), organIdStr, dto.getExaminationId(), organIdStr, dto.getExaminationId(),
				organIdStr, dto.getExaminationId(), organIdStr, dto.getExaminationId(), organIdStr, dto.getExaminationId(), organIdStr, dto.getExaminationId() });
	}

	@Override
	public List<ExamUser> getExamUserByOrganRoleExaminationId(PageSortModel pageSortModel, StatisticDto dto) {
		String ejbql = "";
		// 根据状态拼接不同ejbql
		switch (dto.getState()) {
		case 0: // 取消考试
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.examOrganRole.examRole.examRoleId =:roleId and eu.state=0 and eu.userId.status=1";
			break;
		case 1: // 未参加
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
			        "and eu.examOrganRole.examRole.examRoleId =:roleId and eu.state=1 and eu.userId.status=1";
			break;
		case 2: // 缓考
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.examOrganRole.examRole.examRoleId =:roleId and eu.state=2 and eu.userId.status=1";
			break;
		case 3: // 免考
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.examOrganRole.examRole.examRoleId =:roleId and eu.state=3 and eu.userId.status=1";
			break;
		case 4: // 重考
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.examOrganRole.examRole.examRoleId =:roleId and eu.state=4 and eu.userId.status=1";
			break;
		case 5: // 补考
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.examOrganRole.examRole.examRoleId =:roleId and eu.state=5 and eu.userId.status=1";
			break;
		case 6: // 通过
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.examOrganRole.examRole.examRoleId =:roleId and eu.state=6 and eu.userId.status=1";
			break;
		case 7: // 未通过
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.examOrganRole.examRole.examRoleId =:roleId and eu.state=7 and eu.userId.status=1";
			break;
		case 100: // 专家数量   排除不参考人员
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.examOrganRole.examRole.examRoleId =:roleId and eu.userId.status=1";
			break;
		
		}
		// All three names are bound regardless of the case, because every branch of the switch
		// uses all three.
		Map params = new HashMap();
		params.put("examinationId",dto.getExaminationId());
		params.put("organId",dto.getOrganId());
		params.put("roleId",dto.getExamRoleId());
		return getPersistProxy().getOrmPersistence().findList(ejbql, params,pageSortModel);
	}

	/**
	 * 单位报名列表
	 */
	@Override
	public List<ExamUser> getExamUserListByExamOrganId(PageSortModel<ExamUser> pageSortModel, StatisticDto dto) {
		String ejbql = "";
		// 根据状态拼接不同ejbql
		switch (dto.getState()) {
		case 0: // 取消考试
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.state=0 and eu.userId.status=1";
			break;
		case 1: // 未参加
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
			        "and eu.state=1 and eu.userId.status=1";
			break;
		case 2: // 缓考
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.state=2 and eu.userId.status=1";
			break;
		case 3: // 免考
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.state=3 and eu.userId.status=1";
			break;
		case 4: // 重考
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					" and eu.state=4 and eu.userId.status=1";
			break;
		case 5: // 补考
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.state=5 and eu.userId.status=1";
			break;
		case 6: // 通过
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.state=6 and eu.userId.status=1";
			break;
		case 7: // 未通过
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.state=7 and eu.userId.status=1";
			break;
		case 100: // 专家数量   排除不参考人员
			ejbql = "from ExamUser eu where eu.examination.examinationId =:examinationId and eu.createOrgan.organId =:organId " +
					"and eu.userId.status=1";
			break;
		}
		// examinationId and organId appear in every case of the switch, so both are always bound.
		Map params = new HashMap();
		params.put("examinationId",dto.getExaminationId());
		params.put("organId",dto.getOrganId());
		return getPersistProxy().getOrmPersistence().findList(ejbql, params,pageSortModel);
	}

	/**
	 * 根据examUserid查询历史状态
	 */
	@Override
	public List<ExamUserState> getExamUserStateListByExamUserId(StatisticDto dto)throws ParseException {
		String hql="from ExamUserState eus where eus.examUser.examUserId =:examUserId";
		Map parms=new HashMap();
		parms.put("examUserId", dto.getExamUserId());
		return getPersistProxy().getOrmPersistence().findList(hql, parms);
	}
	
	/**
	 * 我的试卷列表
	 */
	@Override
	public List<HistoryPaper> getMyHistoryPaperList(PageSortModel<HistoryPaper> pageSortModel, StatisticDto dto,User sessionUser)
			throws ParseException {
		Map params = new HashMap();
		String ejbql = "from HistoryPaper p where 1=1 ";
		if (dto != null) {

			String parmMaxScore = "maxScore"; // 最大成绩
			String parmMinScore = "minScore"; // 最小成绩
			// Uses the same distinct-name scheme as getExamHistory, so that only names present in
			// the added clause go into the map.
			if (dto.getMinScore() != null && dto.getMaxScore() != null) {
				ejbql += " and (p.score between :minScore and :maxScore) ";
				params.put(parmMaxScore, dto.getMaxScore());
				params.put(parmMinScore, dto.getMinScore());
			} else if (dto.getMinScore() != null) {
				ejbql += " and p.score >= :minScore2";
				params.put("minScore2", dto.getMinScore());
			} else if (dto.getMaxScore() != null) {
				ejbql += " and p.score <= :maxScore2";
				params.put("maxScore2", dto.getMaxScore());
			}

			if (dto.getExaminationName() != null && !"".equals(dto.getExaminationName())) {
				ejbql += " and p.examination.examinationName like :examinationName ";
				params.put("examinationName", "%" + dto.getExaminationName() + "%");
			}


			SimpleDateFormat sdf = new SimpleDateFormat(TIMEFORMAT);
			if (dto.getStartTime() != null && dto.getEndTime() != null && !"".equals(dto.getStartTime()) && !"".equals(dto.getEndTime())) {
				ejbql += " and (p.createTime between :startTime and :endTime) ";
				params.put("startTime", sdf.parse(dto.getStartTime()));
				params.put("endTime", sdf.parse(dto.getEndTime()));
			} else if (dto.getStartTime() != null && !"".equals(dto.getStartTime())) {
				ejbql += " and p.createTime >= :startTime2";
				params.put("startTime2", sdf.parse(dto.getStartTime()));
			} else if (dto.getEndTime() != null && !"".equals(dto.getEndTime())) {
				ejbql += " and p.createTime <= :endTime2";
				params.put("endTime2", sdf.parse(dto.getEndTime()));
			}

			if (dto.getIsPass() != null && !"".equals(dto.getIsPass())) {
				ejbql += " and p.isPass=:isPass ";
				params.put("isPass", dto.getIsPass());
			}
		}
		// Appended after the optional filters but before ORDER BY so it stays in the WHERE part.
		// sessionUser and its UserInfo are both required.
		ejbql += " and p.examUserInfoId.userInfoId = :userInfoId";
		params.put("userInfoId", sessionUser.getUserInfo().getUserInfoId());
		ejbql += " ORDER BY p.score desc";
		return getPersistProxy().getOrmPersistence().findList(ejbql, params, pageSortModel);
	}

}
