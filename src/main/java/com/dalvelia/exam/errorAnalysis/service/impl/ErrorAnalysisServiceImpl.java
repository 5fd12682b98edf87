/*
 * Builds and runs the error-analysis queries. getQuestionAnalysis builds an HQL row query and a
 * count query with the same filters and named parameters, stores the count in the PageSortModel,
 * and then fetches one page through getPageList. getQuestionCategoryAnalysis builds native SQL
 * with three correlated subqueries per category, all limited by the same optional dates, and fills
 * a positional parameter list whose order must follow the placeholders. Category filters match on
 * a LAYER prefix, so each category also matches its own pattern, which hasNodes takes into
 * account.
 */
package com.dalvelia.exam.errorAnalysis.service.impl;

import com.dalvelia.exam.errorAnalysis.dto.ErrorAnalysisDto;
import com.dalvelia.exam.errorAnalysis.service.ErrorAnalysisService;
import com.dalvelia.exam.law.vo.LawClass;
import com.dalvelia.exam.question.dto.QuestionDto;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.math.BigInteger;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ErrorAnalysisServiceImpl extends GenericServiceTemplate<LawClass, Serializable> implements ErrorAnalysisService{
	/**
	 * SQL wildcard, appended for prefix matches and wrapped around text for contains matches.
	 */
	private static final String P = "%";
	/**
	 * Used as the named-parameter key for the layer prefix in both HQL strings.
	 */
	private String layer = "layer";
	private String layer1 = "layer1";
	private String layer2 = "layer2";
	private String s1 = "100000";
    private String s2 = "100000%";
	private static final int NUM_10 = 10;

	@Override
	public List getQuestionAnalysis(PageSortModel psm, QuestionCategory questionCategory, QuestionDto questionDto) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Each row holds question id, number, content and type name, then the count of answers
		// with isRight=0, then the count of all answers.
		String hql = "select distinct q.questionId,q.questionNo,q.content,q.questionType.questionTypeName,"
				+"(select count(hpq) from HistoryPaperQuestion hpq where hpq.questionId.questionId=q.questionId and hpq.isRight=0),"
				+"(select count(hpq) from HistoryPaperQuestion hpq where hpq.questionId.questionId=q.questionId) from Question q inner join q.questionCategories qc where 1=1 ";
		// Counts distinct questions, because the join to categories could otherwise count one
		// question once per matching category.
		String counthql = "select count(distinct q) from Question q inner join q.questionCategories qc where 1=1 ";
		if(questionCategory != null)
		{
			// Every filter is added to both strings with the same parameter name, so the total
			// matches the rows that can be paged.
			hql += " and qc.layer like :"+layer;
			counthql += "  and qc.layer like :"+layer;
			params.put(layer, questionCategory.getLayer() + P);
		}
		if(questionDto != null)
		{
			if(questionDto.getNo() != null && !"".equals(questionDto.getNo()))
			{
				hql += " and q.questionNo = :no  ";
				counthql += " and q.questionNo = :no ";
				// Non-numeric text in the number field makes parseInt throw NumberFormatException.
				params.put("no",Integer.parseInt(questionDto.getNo()));
			}
			if(questionDto.getContent() != null && !"".equals(questionDto.getContent()))
			{
				hql += " and q.content like :content  ";
				counthql += " and q.content like :content ";
				// For content "abc" the value is "%abc%", which matches the text anywhere in the
				// content.
				params.put("content", P+questionDto.getContent()+P);
			}
			if(questionDto.getQuestionType()!= null && !"".equals(questionDto.getQuestionType()))
			{
				hql += " and q.questionType.questionTypeValue = :type  ";
				counthql += " and q.questionType.questionTypeValue = :type ";
				params.put("type", Integer.parseInt(questionDto.getQuestionType()));
			}
		}
		
		// The total is set on psm before the page is fetched, so the pager knows the row count.
		int count = getCount(counthql, params);
		psm.setTotalRows(count);
		return getPageList(psm, hql,counthql,params );
	}
	
	/**
	 * Runs the HQL inside a Hibernate callback, applies the psm window, binds the named parameters
	 * and returns that page as a list.
	 */
	public List getPageList(final PageSortModel psm, final String hql, String counthql, final Map<String, Object> params){
		return (List) this.getPersistProxy().getOrmPersistence()
				.getHibernateTemplate().execute(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws SQLException {
						Query query = session.createQuery(hql);
						// A negative row start is clamped to 0. A negative page size reads NUM_10
						// rows, and a zero page size sets no limit.
						if (psm.getRowStart() >= 0) {
							query.setFirstResult(((psm.getRowStart())));
						}else
							query.setFirstResult(0);
						if (psm.getPageSize() > 0) {
							query.setMaxResults((psm.getPageSize()));
						}else if(psm.getPageSize() < 0)
							query.setMaxResults((NUM_10));
						
						// Every map key must be a named parameter in hql, since each entry is
						// bound by name.
						if (params != null) {
							for (Map.Entry entry : params.entrySet()) {
								query.setParameter(((String) entry.getKey()), entry
										.getValue());
							}
						}
						return query.list();
					}
				});
	} 
	
	/**
	 * Converts whatever unique returns to text and parses it, so a numeric result of 42 becomes
	 * "42" and then 42.
	 */
	public Integer getCount(String hql, Map<String, Object> params) {
		
		return Integer.parseInt(this.unique(hql,params) + "");
	}

	@Override
	public List getQuestionCategoryAnalysis(QuestionCategory questionCategory,ErrorAnalysisDto errorAnalysisDto)throws ParseException {
		// Either way the dto's layer is overwritten with the category's layer, so a layer sent by
		// the caller is ignored.
		if(errorAnalysisDto == null)
		{
			errorAnalysisDto = new ErrorAnalysisDto();
			errorAnalysisDto.setLayer(questionCategory.getLayer());
			
		}else
		{
			
			errorAnalysisDto.setLayer(questionCategory.getLayer());	
		}
		// Positional parameters: the date values come first because the subqueries come before the
		// WHERE clause, and the layer values follow.
		List params = new ArrayList();
		String sqls = "select qc.QUESTION_CATEGORY_ID,qc.QUESTION_CATEGORY_NAME," +
		"(select count(*) from ex_history_paper_question hpq WHERE hpq.QUESTION_ID in " +
		"(select eqq.QUESTION_ID from ex_question_questioncategory eqq " +
		"WHERE eqq.QUESTION_CATEGORY_ID=qc.QUESTION_CATEGORY_ID) and hpq.IS_RIGHT=0 ";
		
		String startTimeSql = "";
		String endTimeSql = "";
	          
		// Start and end must be in yyyy-MM-dd form, and text that does not parse raises
		// ParseException to the caller.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if(errorAnalysisDto.getStartTime()!=null && !"".equals(errorAnalysisDto.getStartTime())){
			startTimeSql +=" and hpq.CREATE_TIME >= ?  ";
		 }
		if(errorAnalysisDto.getEndTime()!=null && !"".equals(errorAnalysisDto.getEndTime())){
			// The upper bound is the day after the end date, compared with "<", so every record
			// created on the end date is included.
			endTimeSql += " and hpq.CREATE_TIME  < DATE_ADD(?, INTERVAL 1 DAY)  ";
		 }
		// each of the three subqueries takes the same date bounds
		if(errorAnalysisDto.getStartTime()!=null && !"".equals(errorAnalysisDto.getStartTime()) && (errorAnalysisDto.getEndTime() == null || "".equals(errorAnalysisDto.getEndTime()))){
			 params.add(sdf.parse(errorAnalysisDto.getStartTime()));
			 params.add(sdf.parse(errorAnalysisDto.getStartTime())); 	
			 params.add(sdf.parse(errorAnalysisDto.getStartTime())); }
		
		if((errorAnalysisDto.getStartTime()==null || "".equals(errorAnalysisDto.getStartTime())) && errorAnalysisDto.getEndTime() != null && !"".equals(errorAnalysisDto.getEndTime())){
			 params.add(sdf.parse(errorAnalysisDto.getEndTime()));
			 params.add(sdf.parse(errorAnalysisDto.getEndTime()));
			 params.add(sdf.parse(errorAnalysisDto.getEndTime()));
			 }
		
		// With both dates each subquery takes start then end, which gives six values in start, end
		// order three times.
		if(errorAnalysisDto.getStartTime()!=null && !"".equals(errorAnalysisDto.getStartTime()) && errorAnalysisDto.getEndTime() != null && !"".equals(errorAnalysisDto.getEndTime())){
			 params.add(sdf.parse(errorAnalysisDto.getStartTime()));
			 params.add(sdf.parse(errorAnalysisDto.getEndTime()));
			 params.add(sdf.parse(errorAnalysisDto.getStartTime()));
			 params.add(sdf.parse(errorAnalysisDto.getEndTime()));
			 params.add(sdf.parse(errorAnalysisDto.getStartTime()));
			 params.add(sdf.parse(errorAnalysisDto.getEndTime()));
			 }
		/**
		 * 分析依据：从数据库的分类关系出发，并考虑时间范围
		 */
		sqls = sqls + startTimeSql+endTimeSql+"), "+
		 		 		"(select SUM(SCORE) from ex_history_paper_question hpq WHERE hpq.QUESTION_ID in (select eqq.QUESTION_ID from ex_question_questioncategory eqq WHERE eqq.QUESTION_CATEGORY_ID=qc.QUESTION_CATEGORY_ID) "+startTimeSql+endTimeSql+"),"+
		 		 		"(select count(*) from ex_history_paper_question hpq WHERE hpq.QUESTION_ID in (select eqq.QUESTION_ID from ex_question_questioncategory eqq WHERE eqq.QUESTION_CATEGORY_ID=qc.QUESTION_CATEGORY_ID) "+startTimeSql+endTimeSql+")"+
		 		 		"from ex_question_category qc WHERE 1=1";
		// For category ids "2", "3" and "4" the extra "!=" condition leaves the category's own row
		// out of the result. For other ids that row stays in, because it matches its own prefix.
		if(!questionCategory.getQuestionCategoryId().equals("2") && !questionCategory.getQuestionCategoryId().equals("3") && !questionCategory.getQuestionCategoryId().equals("4")){
			sqls = sqls +" and qc.LAYER like ?";
			params.add(errorAnalysisDto.getLayer()+P);
		}else{
			sqls = sqls +" and qc.LAYER like ? and qc.LAYER != ? ";
			params.add(errorAnalysisDto.getLayer()+P);
			params.add(errorAnalysisDto.getLayer());
		}
		 
		// Each row holds category id, name, wrong-answer count, score sum and total answer count,
		// all within the date range.
		return this.getPersistProxy().getOrmPersistence().findByNativeQuery(sqls,params.toArray());
	}
	
	/**
	 * Counts the categories whose LAYER starts with the given layer and subtracts one for the
	 * category itself.
	 */
	public boolean hasNodes(String layer){
		List params = new ArrayList();
		String sql = "SELECT COUNT(*) FROM ex_question_category qc WHERE qc.LAYER LIKE ?";
		params.add(layer+P);
		List<BigInteger> counts = this.getPersistProxy().getOrmPersistence().findByNativeQuery(sql,params.toArray());
		// the category itself matches its own layer prefix
		int count = ((counts.get(0)).intValue())-1;
		// For example, two matching rows give 2 - 1 = 1 and return true, while a single matching
		// row (the category alone) gives 0 and returns false.
		if(count == 0)
		{
			return false;
		}
		return true;
	}
}
