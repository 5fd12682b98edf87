/*
 * Implements the question bank service: paged searches that filter questions by a category's layer
 * prefix plus optional content, type and state criteria; creating and editing a question from a
 * form DTO; batch deletion that also clears the question-to-category link rows; and bulk import.
 * Import runs each row through importCatchException, resolves first- and second-level categories
 * by name with getQC, keeps only second-level categories whose parent is the named first-level
 * one, and builds entities with getQList before saving them all in one batch. getQuestionCategory
 * turns a comma-separated ID string into category entities for both save and update. getMaxOrder
 * and getQuestionNumOfCategory supply the next question number and the question count under a
 * category subtree.
 */
package com.dalvelia.exam.question.service.impl;

import com.dalvelia.exam.question.dto.QuestionDto;
import com.dalvelia.exam.question.dto.QuestionImportDto;
import com.dalvelia.exam.question.service.QuestionService;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.standard.exception.StandardAppException;

import ec.common.PageSortModel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 题目的Service操作
 */
public class QuestionServiceImpl extends GenericServiceTemplate<Question, String> implements QuestionService {
	
	/**
	 * 常量判断
	 */
	public static final String NODE_1="1";
	public static final String NODE_2="2";
	public static final String NODE_3="3";
	public static final String NODE_4="4";
	private static final String NODE_0="0";
	private static final String SPLIT_TYPE=",";//拆分使用的字符串
	/**
	 * Wrapped around values to form SQL LIKE patterns: appended for a prefix match on layer,
	 * placed on both sides for a substring match on content.
	 */
	private static final String P="%";
	/**
	 * Parameter names shared by the HQL strings below; each must match the :name placeholder
	 * written in the query text.
	 */
	private static final String LAYER="layer";
	private static final String CONTENT="content";
	private static final String QTV="questionTypeValue";
	/**
	 * 获得问答题列表
	 */
	@Override
	public List<Question> getQuestionPageList(PageSortModel pageSortModel,
			QuestionDto questionDto) {
		Map<String,Object> paramsMap=new HashMap<String,Object>();	
		StringBuilder hql=new StringBuilder();
		// DISTINCT is needed because the join on questionCategories yields one row per linked
		// category, so a question in several matching categories would otherwise appear more than
		// once.
		hql.append("SELECT DISTINCT q FROM Question q  INNER JOIN q.questionCategories qc WHERE qc.layer LIKE :layer");
		QuestionCategory questionCategory=null;
		// With no category ID the search starts from the category whose ID is NODE_1, so its layer
		// prefix decides which categories are searched.
		if(questionDto.getQuestionCategory().getQuestionCategoryId()!=null && !"".equals(questionDto.getQuestionCategory().getQuestionCategoryId())){
			questionCategory=get(questionDto.getQuestionCategory().getQuestionCategoryId(), QuestionCategory.class);
		}else{
			questionCategory=get(NODE_1, QuestionCategory.class);
		}
		// A layer of, say, "12" gives the pattern "12%", which matches that category and every
		// category whose layer begins with "12".
		paramsMap.put(LAYER, questionCategory.getLayer()+P);
		if(questionDto!=null){
			//页面传入了题目内容
			if(questionDto.getQuestion().getContent()!=null && !"".equals(questionDto.getQuestion().getContent())){
				hql.append(" AND q.content LIKE :content ");
				// Content is matched anywhere in the text: input "loop" becomes the pattern
				// "%loop%".
				paramsMap.put(CONTENT, P+questionDto.getQuestion().getContent()+P);
			}
			//页面传入了题目类型
			if(questionDto.getQuestionType()!=null && !"".equals(questionDto.getQuestionType()) &&!"0".equals(questionDto.getQuestionType())){
				hql.append(" AND q.questionType.questionTypeValue =:questionTypeValue ");
				// A type of "0" means no type filter; any other value must parse as an integer,
				// since Integer.parseInt throws NumberFormatException otherwise, and it is
				// compared with questionTypeValue, not with the type's ID.
				paramsMap.put(QTV, Integer.parseInt(questionDto.getQuestionType()));
			}
			//页面传入了题目状态
			if(questionDto.getQuestion().getState()!=null && !"".equals(questionDto.getQuestion().getState())&&!"0".equals(questionDto.getQuestion().getState())){
				hql.append(" AND q.state =:state");
				paramsMap.put("state", questionDto.getQuestion().getState());
			}
			//页面传入了题序排列方式
			if(questionDto.getNo()!=null && !"".equals(questionDto.getNo()) && "1".equals(questionDto.getNo())){
				hql.append(" ORDER BY q.questionNo ASC");
			}else{
				hql.append(" ORDER BY q.questionNo DESC ");
			}
			
		}
		
		// Paging settings from pageSortModel and the bound parameters are handed to the inherited
		// getList together with the built query.
		return getList(hql.toString(), pageSortModel, paramsMap);
	}
	
	/**
	 * 获得选择的问答题题目列表
	 */
	@Override
	public List<Question> getChooseQuestionPageList(PageSortModel pageSortModel,
			QuestionDto questionDto) {
		Map<String,Object> paramsMap=new HashMap<String,Object>();
		StringBuilder hql=new StringBuilder();
		// Unlike getQuestionPageList, only questions with state 1 are offered, no state filter
		// comes from the page, and the order is always by question number descending.
		hql.append("SELECT DISTINCT q FROM Question q INNER JOIN q.questionCategories qc WHERE qc.layer LIKE :layer AND q.state =1");
		QuestionCategory questionCategory=null;
		if(questionDto.getQuestionCategory().getQuestionCategoryId()!=null && !"".equals(questionDto.getQuestionCategory().getQuestionCategoryId())){
			questionCategory=get(questionDto.getQuestionCategory().getQuestionCategoryId(), QuestionCategory.class);
		}else{
			questionCategory=get(NODE_1, QuestionCategory.class);
		}
		paramsMap.put(LAYER, questionCategory.getLayer()+P);
		if(questionDto!=null){
			//页面传入了题目内容
			if(questionDto.getQuestion().getContent()!=null && !"".equals(questionDto.getQuestion().getContent())){
				hql.append(" AND q.content LIKE :content");
				paramsMap.put(CONTENT, P+questionDto.getQuestion().getContent()+P);
			}
			//页面传入了题目类型
			if(questionDto.getQuestionType()!=null && !"".equals(questionDto.getQuestionType()) &&!"0".equals(questionDto.getQuestionType())){
				hql.append(" AND q.questionType.questionTypeValue =:questionTypeValue");
				paramsMap.put(QTV, Integer.parseInt(questionDto.getQuestionType()));
			}
		}
		hql.append(" ORDER BY q.questionNo DESC");
		return getList(hql.toString(), pageSortModel, paramsMap);
	}
	
	/**
	 * 新增题目
	 * @param  questionDto
	 * @return String 新增题目信息成功
	 */
	@Override
	public String saveBathQuestion(QuestionDto questionDto) {
		// Builds a new entity field by field from the form; enable is always 1 and createTime is
		// now, while questionNo and createOrgan are taken from the form rather than computed here.
		Question question=new Question();
		question.setContent(questionDto.getQuestion().getContent());
		question.setState(questionDto.getQuestion().getState());
		question.setEnable(1);
		question.setAnswer(questionDto.getQuestion().getAnswer());
		// The type is loaded with the questionType string as its ID, whereas the search methods
		// compare that same string, parsed, with questionTypeValue.
		question.setQuestionType(get(questionDto.getQuestionType(), QuestionType.class));
		question.setComment(questionDto.getQuestion().getComment());
		question.setOptiona(questionDto.getQuestion().getOptiona());
		question.setOptionb(questionDto.getQuestion().getOptionb());
		question.setOptionc(questionDto.getQuestion().getOptionc());
		question.setOptiond(questionDto.getQuestion().getOptiond());
		question.setOptione(questionDto.getQuestion().getOptione());
		question.setOptionf(questionDto.getQuestion().getOptionf());
		question.setOptiong(questionDto.getQuestion().getOptiong());
		question.setOptionh(questionDto.getQuestion().getOptionh());
		question.setOptioni(questionDto.getQuestion().getOptioni());
		question.setOptionj(questionDto.getQuestion().getOptionj());
		question.setOptionk(questionDto.getQuestion().getOptionk());
		question.setOptionl(questionDto.getQuestion().getOptionl());
		question.setCreateTime(new Date());
		//录入题目顺序号
		question.setQuestionNo(questionDto.getQuestion().getQuestionNo());
		question.setCreateOrgan(questionDto.getQuestion().getCreateOrgan());
		//处理题目关联的类型
		question.setQuestionCategories(getQuestionCategory(questionDto));
		// When no category ID was sent, the question is saved with an empty category set.
		save(question);
		return "新增题目信息成功。";
	}
	
	/**
	 * 编辑题目
	 * @param questionDto
	 * @return String 编辑题目信息成功
	 */
	@Override
	public String updateBathQuestion(QuestionDto questionDto) {
		// The stored question is reloaded by its ID so only the fields set below change;
		// createTime, createOrgan and questionNo keep their stored values.
		Question question=get(questionDto.getQuestion().getQuestionId());
		if(question!=null){
			question.setContent(questionDto.getQuestion().getContent());
			question.setState(questionDto.getQuestion().getState());
			question.setEnable(1);
			question.setAnswer(questionDto.getQuestion().getAnswer());
			question.setQuestionType(get(questionDto.getQuestionType(), QuestionType.class));
			question.setComment(questionDto.getQuestion().getComment());
			question.setOptiona(questionDto.getQuestion().getOptiona());
			question.setOptionb(questionDto.getQuestion().getOptionb());
			question.setOptionc(questionDto.getQuestion().getOptionc());
			question.setOptiond(questionDto.getQuestion().getOptiond());
			question.setOptione(questionDto.getQuestion().getOptione());
			question.setOptionf(questionDto.getQuestion().getOptionf());
			question.setOptiong(questionDto.getQuestion().getOptiong());
			question.setOptionh(questionDto.getQuestion().getOptionh());
			question.setOptioni(questionDto.getQuestion().getOptioni());
			question.setOptionj(questionDto.getQuestion().getOptionj());
			question.setOptionk(questionDto.getQuestion().getOptionk());
			question.setOptionl(questionDto.getQuestion().getOptionl());
			question.setModifyTime(new Date());
			question.setModifyUser(questionDto.getQuestion().getModifyUser());
			//处理Question所关联的类型
			question.setQuestionCategories(getQuestionCategory(questionDto));
			update(question);
			return "编辑题目信息成功。";
		}else{
			// A missing question is reported as a message rather than an exception, so callers
			// must read the returned text to tell success from failure.
			return "温馨提示，您编辑的信息可能已被删除，请确认后再编辑 ";
		}
	}

	/**
	 * 根据传入的题目ID集合，执行删除
	 */
	@Override
	public String deleteBathQuestion(List<String> ids) throws SQLException {
		// Question rows are deleted first through the inherited batch delete; the link rows in
		// ex_question_questioncategory are then removed with plain JDBC, one DELETE per ID.
		super.deleteBatchIdList(ids);
		Connection connection=null;
		PreparedStatement preparedStatement=null;
		//执行删除题目和问题类别之间的关联关系
		for(String questionId:ids){
			// The connection belongs to the current Hibernate session, so the deletes run on that
			// session's connection and only each statement is closed here.
			connection=getPersistProxy().getOrmPersistence().getHibernateTemplate().getSessionFactory()
			.getCurrentSession().connection();
			String sql="DELETE FROM ex_question_questioncategory WHERE QUESTION_ID=?";
			preparedStatement=connection.prepareStatement(sql);
			try{
				preparedStatement.setString(1,questionId);
				preparedStatement.executeUpdate();
			}finally{
				// Closing in finally releases the statement even when executeUpdate throws; the
				// SQLException still reaches the caller.
				preparedStatement.close();
			}
		}
		return "删除题目信息成功。";
	}
	
	/**
	 * 获得问题和问题类别之间的关系
	 * @param questionDto
	 * @return Set<QuestionCategory> questionCategories
	 */
	public Set<QuestionCategory> getQuestionCategory(QuestionDto questionDto){
		// Splits the category ID field on commas, so "c1,c2" loads two categories; a null or empty
		// field yields an empty set. Each piece is passed to get as written, so spaces around
		// commas stay part of the ID.
		Set<QuestionCategory> questionCategories = new HashSet<QuestionCategory>();
		if(questionDto.getQuestionCategory().getQuestionCategoryId()!=null && !"".equals(questionDto.getQuestionCategory().getQuestionCategoryId())){
			String [] arr=questionDto.getQuestionCategory().getQuestionCategoryId().split(SPLIT_TYPE);
			for(String str:arr){
				questionCategories.add(get(str,QuestionCategory.class));
			}
		}
		return questionCategories;
	}

	/**
	 * 导入题目信息
	 * 
	 * @param questionImportDtos
	 */
	@Override
	public String saveQuestionImport(List<QuestionImportDto> questionImportDtos)  {
		// A null list returns the success text at once without saving anything.
		try{
			if(questionImportDtos==null){
				return "导入题目信息成功。";
			}else{
				Iterator<QuestionImportDto> questions = questionImportDtos.iterator();
				List<Question> saveQuestions=new ArrayList<Question>(); 
				QuestionCategory questionCategoryOneLevel=null;
				QuestionCategory questionCategoryTwoLevel=null;
				while(questions.hasNext()){
					QuestionImportDto questionImportDto = questions.next();
					//验证输入值的类型与长度
					importCatchException(questionImportDto);
					// Both category names are required here; the second-level field may hold
					// several names separated by commas.
					if(questionImportDto.getQuestionClassOneLevel()!=null && questionImportDto.getQuestionClassTwoLevel()!=null){
						//二级类别的数组
						String [] questionClassTwoLevel = questionImportDto.getQuestionClassTwoLevel().split(SPLIT_TYPE);
						//一级类别
						questionCategoryOneLevel=getQC(questionImportDto.getQuestionClassOneLevel());
						//保存问题和问题类别之间的关系
						Set<QuestionCategory> questionCategories=new HashSet<QuestionCategory>();
						for(String categoryTwoLevel : questionClassTwoLevel){
							questionCategoryTwoLevel=getQC(categoryTwoLevel);
							// A second-level category is kept only when it exists and its parent's
							// ID equals the first-level category's ID; with one level "Math" and
							// two level "Algebra,History", only a name whose parent is Math is
							// linked.
							if(questionCategoryOneLevel!=null && questionCategoryTwoLevel!=null && questionCategoryOneLevel.getQuestionCategoryId().equals(questionCategoryTwoLevel.getQuestionCategory().getQuestionCategoryId())){
							    questionCategories.add(questionCategoryTwoLevel);
							}
						}
						//保存题目信息
						if(getQList(questionImportDto, questionCategories)!=null){
							// A row reaches here only when getQList found at least one matching
							// category; the entity added comes from a second call with the same
							// inputs.
							saveQuestions.add(getQList(questionImportDto, questionCategories));
						}
					}
				}
		        // Saving happens only after every row has passed validation, so one bad row throws
		        // before this method saves anything; an import where no row matched a category
		        // reports failure.
		        if(saveQuestions.size()>0){
		        	getPersistProxy().getOrmPersistence().saveBatch(saveQuestions);
		        	
			 		return "导入题目信息成功。";
			 	}else{
			 		return "导入题目信息失败。";
			 	}
			}
		}catch(StandardAppException sae){
			// Validation errors and unknown type names are rethrown with a prefix asking the user
			// to check the data format; other exceptions, such as a NumberFormatException from a
			// non-numeric question number, pass through unwrapped.
			throw new StandardAppException("请检查你的导入数据的格式，导入出现问题 :"+sae.getMessage());
		}
	}

	/**
	 * 判断导入的信息是否合法，长度是否超出最大值
	 * @param questionImportDto
	 * @throws StandardAppException void
	 */
	public void importCatchException(QuestionImportDto questionImportDto) throws  StandardAppException{
		// Checks run in a fixed order and the first failure throws, so only one problem per import
		// is reported. A null row passes without any check.
		if(questionImportDto!=null) {
	
			//题目内容不能为空
			if("".equals(questionImportDto.getContent())||questionImportDto.getContent()==null||questionImportDto.getContent().length()>1024) {
		            throw  new StandardAppException("题目内容为空或者超出最大值1024请检查后再导入"); 
			}
			//选项A
			if(questionImportDto.getOptionA()!=null && questionImportDto.getOptionA().length()>512) {
				 throw  new StandardAppException("选项A超出最大值512请检查后再导入"); 
			}
			//选项B
			if(questionImportDto.getOptionB()!=null && questionImportDto.getOptionB().length()>512) {
				 throw  new StandardAppException("选项B超出最大值512请检查后再导入"); 
			}
			//选项C
			if(questionImportDto.getOptionC()!=null && questionImportDto.getOptionC().length()>512) {
				throw  new StandardAppException("选项C超出最大值512请检查后再导入"); 
			}
			//选项D
			if(questionImportDto.getOptionD()!=null && questionImportDto.getOptionD().length()>512) {
				  throw  new StandardAppException("选项D超出最大值512请检查后再导入"); 
			}
			//选项E
			if(questionImportDto.getOptionE()!=null && questionImportDto.getOptionE().length()>512) {
				  throw  new StandardAppException("选项E超出最大值512请检查后再导入"); 
			}
			//选项F
			if(questionImportDto.getOptionF()!=null && questionImportDto.getOptionF().length()>512) {
				   throw  new StandardAppException("选项F超出最大值512请检查后再导入"); 
			}
			//选项G
			if(questionImportDto.getOptionG()!=null && questionImportDto.getOptionG().length()>512) {
				  throw  new StandardAppException("选项G超出最大值512请检查后再导入"); 
			}
			//选项H
			if(questionImportDto.getOptionH()!=null && questionImportDto.getOptionH().length()>512) {
				  throw  new StandardAppException("选项H超出最大值512请检查后再导入"); 
			}
			//选项I
			if(questionImportDto.getOptionI()!=null && questionImportDto.getOptionI().length()>512) {
				   throw  new StandardAppException("选项I超出最大值512请检查后再导入"); 
			}
			//选项J
			if(questionImportDto.getOptionJ()!=null && questionImportDto.getOptionJ().length()>512) {
				   throw  new StandardAppException("选项J超出最大值512请检查后再导入"); 
			}
			//选项K
			if(questionImportDto.getOptionK()!=null && questionImportDto.getOptionK().length()>512) {
				  throw  new StandardAppException("选项K超出最大值512请检查后再导入"); 
			}
			//选项L
			if(questionImportDto.getOptionL()!=null && questionImportDto.getOptionL().length()>512) {
				  throw  new StandardAppException("选项L超出最大值512请检查后再导入"); 
			}
			//一级题库 不能为空
			if("".equals(questionImportDto.getQuestionClassOneLevel())||questionImportDto.getQuestionClassOneLevel()==null||questionImportDto.getQuestionClassOneLevel().length()>30) {
				throw  new StandardAppException("一级题库为空或者超出最大值30请检查后再导入");
			}
			//二级题库 不能为空
			if("".equals(questionImportDto.getQuestionClassTwoLevel())||questionImportDto.getQuestionClassTwoLevel()==null||questionImportDto.getQuestionClassTwoLevel().length()>30) {
				throw  new StandardAppException("二级题库为空或者超出最大值30请检查后再导入");
			}
			//注 释 不能为空
			if("".equals(questionImportDto.getQuestionComment())||questionImportDto.getQuestionComment()==null||questionImportDto.getQuestionComment().length()>400) {
				throw  new StandardAppException("注 释为空或者超出最大值400请检查后再导入");
			}
			//考查类型 --题目类型 不能为空
			if("".equals(questionImportDto.getQuestionType())||questionImportDto.getQuestionType()==null||questionImportDto.getQuestionType().length()>39) {
				throw  new StandardAppException("考题类型为空或者超出最大值39请检查后再导入");
			}
			//题目状态
			if("".equals(questionImportDto.getState())||questionImportDto.getState()==null) {
				throw  new StandardAppException("状态为空请检查后再导入");
			}
			// The state must be exactly "0" or "1"; spaces are not trimmed, so " 1" is rejected.
			if(questionImportDto.getState()==null||!"1".equals(questionImportDto.getState())&&!"0".equals(questionImportDto.getState())){
				throw  new StandardAppException("状态值不是0和1请检查后再导入");
			}
			//正确答案---填空题可以为空
			if(!"填空题".equals(questionImportDto.getQuestionType().trim())){
	        
				// The answer is required for every type except 填空题 and limited to 125 characters;
				// the type is trimmed before this comparison.
				if("".equals(questionImportDto.getTrueAnswer())||questionImportDto.getTrueAnswer()==null|| questionImportDto.getTrueAnswer().length()>125) {
					throw  new StandardAppException("正确答案为空或者超出最大值125请检查后再导入");
		        }
		   }
		}
	}
	/**
	 * 获得导入的QuestionList
	 */
	public Question getQList(QuestionImportDto qis,Set<QuestionCategory> qcSet) {
		//大题目实体
		Question q=new Question();
		//选项A
		q.setOptiona(qis.getOptionA());
		//选项B
		q.setOptionb(qis.getOptionB());
		//选项C
		q.setOptionc(qis.getOptionC());
		//选项D
		q.setOptiond(qis.getOptionD());
		//选项E
		q.setOptione(qis.getOptionE());
		//选项F
		q.setOptionf(qis.getOptionF());
		//选项G
		q.setOptiong(qis.getOptionG());
		//选项H
		q.setOptionh(qis.getOptionH());
		//选项I
		q.setOptioni(qis.getOptionI());
		//选项J
		q.setOptionj(qis.getOptionJ());
		//选项K
		q.setOptionk(qis.getOptionK());
		//选项L
		q.setOptionl(qis.getOptionL());
		//启用状态
		q.setEnable(1);
		//题目状态
		q.setState(Integer.parseInt(qis.getState()));
		//题目类别
		if(qcSet!=null && qcSet.size()!=0){
			// An empty or null set makes the method return null, which the import loop treats as a
			// row to skip; the entity built so far is discarded.
			q.setQuestionCategories(qcSet);
		}else{
			return null;
		}
		//题目内容
		q.setContent(qis.getContent());
		//注释
		q.setComment(qis.getQuestionComment());
		//创建人所在机构
		q.setCreateOrgan(qis.getCurrentUser().getOrgan());
		//题目创建时间
		q.setCreateTime(new Date());
		//正确答案
		if(qis.getTrueAnswer()!=null && !"".equals(qis.getTrueAnswer())){
			// Except for a 填空题, whose answer is kept as written, letters are upper-cased, then
			// mapped to option numbers. For example, "a,c" becomes "A,C", then "1,3". The
			// replacements produce only digits, so their order does not matter.
			String answer=qis.getTrueAnswer();
			if(!"填空题".equals(qis.getQuestionType().trim())){
				answer=answer.toUpperCase();
				// Letters after L are left unchanged, as are digits and any other characters.
				answer=answer.replaceAll("A","1").replaceAll("B","2").replaceAll("C","3").replaceAll("D","4").replaceAll("E","5").replaceAll("F","6").replaceAll("G","7").replaceAll("H","8").replaceAll("I","9").replaceAll("J","10").replaceAll("K","11").replaceAll("L","12");
			}
			// Pieces are rejoined with "," and then the trailing comma is cut: "2,4" is built as
			// "2,4," and stored as "2,4"; an answer of commas only is stored as "".
			String [] arr=answer.split(SPLIT_TYPE);
			String s="";
			for(String str:arr){
				// After split no piece equals ",", so every piece is kept; an empty piece between
				// two commas, as in "1,,3", is kept and the answer is stored as "1,,3".
				if(!SPLIT_TYPE.equals(str)){
					s+=str+SPLIT_TYPE;
				}
			}
			q.setAnswer(s.length()>0 ? s.substring(0, s.length()-1) : s);
		}else{
			//正确答案为空时 保存为 ""
			q.setAnswer("");
		}
		//考察方式
		if(qis.getQuestionType()!=null && !"".equals(qis.getQuestionType())){
			// Type names are compared after trimming and mapped to QuestionType IDs "1" to "4";
			// any other name throws, and saveQuestionImport wraps that exception with its format
			// message.
			if("单选题".equals(qis.getQuestionType().trim())){				
				q.setQuestionType(get("1", QuestionType.class));
			}else if("多选题".equals(qis.getQuestionType().trim())){			
				q.setQuestionType(get("2", QuestionType.class));
			}else if("判断题".equals(qis.getQuestionType().trim())){			
				q.setQuestionType(get("3", QuestionType.class));
			}else if("填空题".equals(qis.getQuestionType().trim())){			
				q.setQuestionType(get("4", QuestionType.class));
			}else{
				throw  new StandardAppException("考题类型："+qis.getQuestionType()+"格式错误，请重新输入后再上传"); 
			}
		}
		//题目顺序号
		if(qis.getQuestionNo() !=null){
			// A non-null question number must be a plain integer string; Integer.parseInt rejects
			// spaces or decimals with NumberFormatException.
			q.setQuestionNo(Integer.parseInt(qis.getQuestionNo()));
		}
		return q;
	}
	/**
	 * 根据类别名称查找题目类别
	 * @param categoryName
	 * @return
	 * QuestionCategory
	 */
	public QuestionCategory getQC(String categoryName){
		Map<String,Object> params=new HashMap<String,Object>();
		// Names are matched exactly; when several categories share a name the first in the
		// returned list is used, and no match gives null, which the import treats as no link.
		String hql="FROM QuestionCategory q WHERE q.questionCategoryName =:questionCategoryName";
		params.put("questionCategoryName", categoryName);
		List<QuestionCategory> qclist= getPersistProxy().getOrmPersistence().findList(hql, params);
		if(qclist.size()>0){
		   return qclist.get(0);
		}else{
           return null;
		}
	}

	/**
	 * 获得题目类型
	 */
	@Override
	public List<QuestionType> getQuestionTypeList() {
		// All question types are returned, with no ordering or paging.
		return getPersistProxy().getOrmPersistence()
				.findList("from QuestionType qt");
	}
	/**
	 * 获得题目录入顺序
	 */
	@Override
	public Integer getMaxOrder(String questionCategoryId) {
		// maxNumber starts at 1, so a failed query or an absent result still yields 1. Because of
		// ifnull, no questions give a maximum of 0 and a result of 1; a maximum of 7 gives 8.
		StringBuffer sql=null;
		Integer maxNumber=1;
		try {
			sql=new StringBuffer("select ifnull(max(question_no),0)as question_no from ex_question q  WHERE 1=1 ");
			Map<String,Object> paramsMap=new HashMap<String,Object>();	
			if(questionCategoryId!=null && !"".equals(questionCategoryId)){
				// With a category ID only questions linked directly to that category are counted;
				// subcategories are not included, unlike in getQuestionNumOfCategory.
				sql.append(" AND question_id IN(SELECT question_id FROM ex_question_questioncategory WHERE question_category_id= :questionCategoryId) ");
				paramsMap.put("questionCategoryId", questionCategoryId);
			}
			Map<String, Object> map= getPersistProxy().getJdbcPersistence().find(sql.toString(), paramsMap);
			if(map!=null){
				Object  value=map.get("question_no");
				if(value!=null){
					maxNumber =Integer.parseInt(value.toString())+1;
				}
			}
			return maxNumber;
		} catch (Exception e) {
			// Any exception is printed and not rethrown, and the default of 1 is returned.
			e.printStackTrace();
		}
		return maxNumber;
	}
	/**
	 * 获得指定类型下的题目数量(包括子类型下的题目数量..)
	 */
	@Override
	public Long getQuestionNumOfCategory(String categoryId) {
		//当前节点下
		Long result=0l;
		// Returns 0 when the category is missing or has a null or empty layer.
		QuestionCategory questionCategory=get(
                categoryId, QuestionCategory.class);
		if(questionCategory!=null && questionCategory.getLayer()!=null && !"".equals(questionCategory.getLayer())){
		    Map<String,Object> params=new HashMap<String,Object>();
		    StringBuilder sb=new StringBuilder();
		    sb.append("SELECT COUNT(DISTINCT q.questionId) FROM Question q  INNER JOIN q.questionCategories qc WHERE qc.layer LIKE :layer");
		    // The prefix match counts questions in this category and in every category whose layer
		    // begins with this one's; DISTINCT counts a question linked to several of them once.
		    params.put(LAYER, questionCategory.getLayer()+P);
		    result=	count(sb.toString(), params);
		}
		return result;
	}
}
