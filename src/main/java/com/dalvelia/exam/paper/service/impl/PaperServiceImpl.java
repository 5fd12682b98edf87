/*
 * Manages exam papers: a paged paper search, turning imported rows into a paper with question-type
 * groups and scores, drawing random questions into a generated paper, and later edits to question
 * scores and random-replacement settings. Import runs saveImportDtoList, which groups rows by
 * question type id and calls getPaperQuestion for each row. getPaperQuestion checks the row and
 * adds its score to four shared Float totals, which saveImportDtoList then copies onto the groups
 * and checks against 100. Generation runs getExamPaper, which turns role percentages into counts,
 * fills them through three category queries and passes the questions to getPaper. Every random
 * draw, including the replacements made by setQuestions, goes through getEntityList, which
 * shuffles the full query result and returns a leading slice.
 */
package com.dalvelia.exam.paper.service.impl;

import com.dalvelia.common.db.data.ImportException;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.paper.dto.PaperImportDto;
import com.dalvelia.exam.paper.dto.PaperQuestionDto;
import com.dalvelia.exam.paper.service.PaperQuestionService;
import com.dalvelia.exam.paper.service.PaperService;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Paper service.
 *
 */
public class PaperServiceImpl extends GenericServiceTemplate<Paper, String>
        implements PaperService {
	
	/**
	 * Builds PaperQuestion rows from Question entities and persists edited ones. It is set through
	 * setPaperQuestionService, so it must be injected before getPaper, setQuestions,
	 * editQuestionScore or updateRandomAndHandQuestion run.
	 */
	private PaperQuestionService paperQuestionService;

	/**
	 * STATUS_YES is also the key of the first question type in the score totals. NUM_2 to NUM_4
	 * are the other type keys, and NUM_2 is also the QuestionCategory id that getBaseQuestion
	 * reads.
	 */
	public static final String STATUS_NO = "0";
	public static final String STATUS_YES = "1";
	/**
	 * Serves both as the import score cap and as the divisor that turns role percentages into
	 * question counts.
	 */
	public static final float NUM_100 = 100.0f;
	public static final String NUM_2 = "2";
    public static final String NUM_3 = "3";
    public static final String NUM_4 = "4";
    /**
     * Shared HQL prefix for the random draws; each caller appends its own where clause, the state
     * filter and the ordering.
     */
    public static final String SQL = "select distinct q from Question q inner join q.questionCategories qc ";
    /**
     * Appended to a category layer so that LIKE matches every layer starting with it.
     */
    public static final String P = "%";
    
    /**
     * Running totals for one saveImportDtoList call. getPaperQuestion adds each row's score to the
     * total for its type key "1" to "4", and saveImportDtoList resets all four before each import;
     * saveImportDtoList is synchronized, so one import at a time uses them.
     */
    private Float DAN_XUAN = 0.0f;              
    private Float DUO_XUAN = 0.0f;              
    private Float PAN_DUAN = 0.0f;
    private Float TIAN_KONG = 0.0f;              

	@Override
	public List<Paper> getPaperPageList(PageSortModel pageSortModel,
			Paper paper, String organLayer) {
		// The organ layer is matched as a prefix, so papers from any organ whose layer starts with
		// organLayer are listed; a null paper applies only this filter.
		String hql = "select p from Paper p where 1=1 and p.createOrgan.layer like :organLayer ";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("organLayer", organLayer + "%");
		if (paper != null) {
			// Null or empty type and name are ignored. The type must match exactly, while the name
			// is trimmed and matched anywhere inside paperName.
			if (paper.getPaperType() != null
					&& !"".equals(paper.getPaperType())) {
				hql += " and p.paperType=:paperType ";
				map.put("paperType", paper.getPaperType());
			}
			if (paper.getPaperName() != null
					&& !"".equals(paper.getPaperName())) {
				hql += " and p.paperName like :paperName";
				map.put("paperName", "%" + paper.getPaperName().trim() + "%");
			}
		}
		// Paging and sorting come from pageSortModel through the inherited getList.
		return this.getList(hql, pageSortModel, map);
	}

	@Override
	public synchronized void saveImportDtoList(List<PaperImportDto> paperImportDtos,
			Paper paper, User user) throws ImportException {
		// A null or empty list falls to the final else and throws, so nothing is saved.
		if (paperImportDtos != null && paperImportDtos.size() > 0) {
			// score totals are counted per import
			this.DAN_XUAN = 0.0f;
			this.DUO_XUAN = 0.0f;
			this.PAN_DUAN = 0.0f;
			this.TIAN_KONG = 0.0f;
			// Maps each question type id to its PaperQuestionType group for this paper.
			Map map = new HashMap();
			for (PaperImportDto paperImportDto : paperImportDtos) {
				
				// At this point the row carries the type's name; an unknown name stops the whole
				// import before anything is saved.
				QuestionType questionType = getQuestionTypeByName(paperImportDto.getQuestionTypeValue());
				if(questionType == null){
					throw new ImportException("\u9898\u76ee\u7c7b\u578b\u67e5\u8be2\u9519\u8bef");
				}
				
				// Groups are stored and looked up under the type id, so each later row of a type
				// joins its group.
				PaperQuestionType paperQuestionType = (PaperQuestionType) map
						.get(questionType.getQuestionTypeId());
				if (paperQuestionType == null) {
					paperQuestionType = new PaperQuestionType();
					paperQuestionType.setPaper(paper);
					paperQuestionType
							.setQuestionType(getQuestionTypeByName(paperImportDto
									.getQuestionTypeValue()));
					// The row's type field is rewritten from name to id. getPaperQuestion then
					// parses that id as a number, checks it against its limit of 11 and compares
					// it with the keys "1" to "4".
					paperImportDto.setQuestionTypeValue(paperQuestionType
							.getQuestionType().getQuestionTypeId());
					map.put(paperImportDto.getQuestionTypeValue(),
							paperQuestionType);
				} else {
					paperImportDto.setQuestionTypeValue(paperQuestionType
							.getQuestionType().getQuestionTypeId());
				}

				Set<PaperQuestion> paperQuestions = paperQuestionType
						.getPaperQuestions();
				// getPaperQuestion also adds the row's score to the running total for its type, so
				// every row must pass through here before the totals are read below.
				PaperQuestion paperQuestion = getPaperQuestion(paperImportDto,
						user);
				paperQuestion.setPaperQuestionType(paperQuestionType);
				paperQuestions.add(paperQuestion);
				
			}
			
			
			Iterator it = map.entrySet().iterator();  
			while (it.hasNext()) {  
				Entry type = (Entry) it.next();
				String key = (String) type.getKey();
				PaperQuestionType  value = (PaperQuestionType) type.getValue();
				
				// Each group gets the summed score of its rows; a group whose id is not "1" to "4"
				// keeps the score it already had.
				if(key.equals(STATUS_YES)){
					value.setScore(DAN_XUAN);
				}
				if(key.equals(NUM_2)){
					value.setScore(DUO_XUAN);
				}
				if(key.equals(NUM_3)){
					value.setScore(PAN_DUAN);
				}
				if(key.equals(NUM_4)){
					value.setScore(TIAN_KONG);
				}

			}
			Collection<PaperQuestionType> paperQuestionTypeList = map
					.values();
			// The groups replace the paper's previous set of question types.
			Set<PaperQuestionType> questionTypeSet = new HashSet<PaperQuestionType>(
					paperQuestionTypeList);
			paper.setPaperQuestionTypes(questionTypeSet);
			// Rows of types outside "1" to "4" are not counted. Example: totals of 40, 30, 20 and
			// 15 make 105, so the import fails before saving; a total of exactly 100 passes.
			if((DAN_XUAN + DUO_XUAN + PAN_DUAN + TIAN_KONG) > NUM_100){
				throw new ImportException("\u9898\u76ee\u603b\u5206\u5927\u4e8e100\u5206:");
			}
			// Only the paper itself is passed to saveOrUpdate; the groups and questions are
			// reachable through it.
			this.getPersistProxy().getOrmPersistence().saveOrUpdate(paper);
		} else {
			throw new ImportException("\u9898\u76ee\u4e3a\u7a7a:");
		}
	}

	public PaperQuestion getPaperQuestion(PaperImportDto paperImportDto,
			User user) throws ImportException {
		PaperQuestion paperQuestion = new PaperQuestion();
		// Caps the numeric type id. A non-numeric id makes Integer.parseInt throw
		// NumberFormatException rather than ImportException.
		int maxTypeValue = 11;          

		// Answers over 1020 characters are rejected. Other answers go through Question.getMicByNum
		// and have their commas removed, and a missing answer gets a fixed text.
		if(paperImportDto.getAnswer() != null){
			if(paperImportDto.getAnswer().length() > 1020){
				throw new ImportException("\u7b54\u6848\u5185\u5bb9\u8d85\u957f");
			}
			paperQuestion.setAnswer(new Question().getMicByNum(paperImportDto.getAnswer()).replace(",", ""));
		}else{
			paperQuestion.setAnswer("\u4e0e\u9009\u9879\u505a\u6bd4\u8f83");
		}

		// Expects questionTypeValue to hold the type id written by saveImportDtoList; that id is
		// then looked up as a QuestionType value.
		if (paperImportDto.getQuestionTypeValue() == null
				|| Integer.parseInt(paperImportDto.getQuestionTypeValue()) > maxTypeValue) {
			throw new ImportException("\u9898\u76ee\u7c7b\u578b\u4e3a\u7a7a\u6216\u8005\u8d85\u957f");
		}

		paperQuestion.setQuestionType(getQuestionTypeByValue(paperImportDto
				.getQuestionTypeValue()));

		// The comment may be null; only a length over 500 is rejected.
		if(paperImportDto.getComment()!= null){
			
			if(paperImportDto.getComment().length() > 500){
				throw new ImportException("\u9898\u76ee\u6ce8\u91ca\u4e3a\u7a7a\u6216\u8005\u8d85\u957f");
			}
		}
		paperQuestion.setComment(paperImportDto.getComment());
		
		// Content is the one required text field and may hold at most 1020 characters.
		if(paperImportDto.getContent() == null ||paperImportDto.getContent().length() > 1020){
			throw new ImportException("\u9898\u76ee\u5185\u5bb9\u4e3a\u7a7a\u6216\u8005\u8d85\u957f");
		}
		paperQuestion.setContent(paperImportDto.getContent());
        paperQuestion.setEnable(1);
		// Options A to L are each optional and limited to 510 characters; the first option over
		// the limit fails the whole import.
		if(paperImportDto.getOptiona() != null){
            if(paperImportDto.getOptiona().length() > 510){
				throw new ImportException("\u9009\u9879A\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptiona(paperImportDto.getOptiona());
		if(paperImportDto.getOptionb() != null){
			if(paperImportDto.getOptionb().length() > 510){
				throw new ImportException("\u9009\u9879B\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptionb(paperImportDto.getOptionb());
		if(paperImportDto.getOptionc() != null){
			if(paperImportDto.getOptionc().length() > 510){
				throw new ImportException("\u9009\u9879C\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptionc(paperImportDto.getOptionc());
		if(paperImportDto.getOptiond() != null){
			if(paperImportDto.getOptiond().length() > 510){
				throw new ImportException("\u9009\u9879D\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptiond(paperImportDto.getOptiond());
		if(paperImportDto.getOptione() != null){
			if(paperImportDto.getOptione().length() > 510){
				throw new ImportException("\u9009\u9879E\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptione(paperImportDto.getOptione());
		if(paperImportDto.getOptionf() != null){
			if(paperImportDto.getOptionf().length() > 510){
				throw new ImportException("\u9009\u9879F\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptionf(paperImportDto.getOptionf());
		if(paperImportDto.getOptiong() != null){
			if(paperImportDto.getOptiong().length() > 510){
				throw new ImportException("\u9009\u9879G\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptiong(paperImportDto.getOptiong());
		if(paperImportDto.getOptionh() != null){
			if(paperImportDto.getOptionh().length() > 510){
				throw new ImportException("\u9009\u9879H\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptionh(paperImportDto.getOptionh());
		if(paperImportDto.getOptioni() != null){
			if(paperImportDto.getOptioni().length() > 510){
				throw new ImportException("\u9009\u9879I\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptioni(paperImportDto.getOptioni());
		if(paperImportDto.getOptionj() != null){
			if(paperImportDto.getOptionj().length() > 510){
				throw new ImportException("\u9009\u9879J\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptionj(paperImportDto.getOptionj());
		if(paperImportDto.getOptionk() != null){
			if(paperImportDto.getOptionk().length() > 510){
				throw new ImportException("\u9009\u9879K\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptionk(paperImportDto.getOptionk());
		if(paperImportDto.getOptionl() != null){
			if(paperImportDto.getOptionl().length() > 510){
				throw new ImportException("\u9009\u9879L\u5185\u5bb9\u8d85\u957f");
			}
		}
		paperQuestion.setOptionl(paperImportDto.getOptionl());

		paperQuestion.setQuestionNo(paperImportDto.getQuestionNo());
		// The score is copied before it is checked, but a null score still throws further down.
		paperQuestion.setScore(paperImportDto.getScore());

		paperQuestion.setCreateTime(new Date());
		paperQuestion.setCreateOrgan(user.getOrgan());

		if(paperImportDto.getOptionl() != null){
			if(paperImportDto.getOptionl().length() > 510){
				throw new ImportException("\u6ce8\u89e3\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
			}
		}
		paperQuestion.setComment(paperImportDto.getComment());
		// 状态
		if (paperImportDto.getState() != null) {
			// Reached only when a state is given; a missing state throws at the end even if a
			// score is present. State "1" enables the question, and any other value sets it to 0.
			if (this.isStatusValidate(paperImportDto.getState().toString())) {
				paperQuestion.setState(1);
			} else {
				paperQuestion.setState(0);
			}
			
			// Example: two rows of type id "1" scored 5 and 10 leave DAN_XUAN at 15. Scores of
			// other types stay on the question but are added to no total.
			if (paperImportDto.getScore() != null){
				if(paperImportDto.getQuestionTypeValue().equals(STATUS_YES)){
					this.DAN_XUAN =  (DAN_XUAN + paperImportDto.getScore());
				}
				if(paperImportDto.getQuestionTypeValue().equals(NUM_2)){
					this.DUO_XUAN =  (DUO_XUAN + paperImportDto.getScore());
				}
				if(paperImportDto.getQuestionTypeValue().equals(NUM_3)){
					this.PAN_DUAN =  (PAN_DUAN + paperImportDto.getScore());
				}
				if(paperImportDto.getQuestionTypeValue().equals(NUM_4)){
					this.TIAN_KONG =  (TIAN_KONG + paperImportDto.getScore());
				}
			} else {
				throw new ImportException("\u9898\u76ee\u5206\u6570\u672a\u8bbe\u7f6e:");
			}
		} else {
			throw new ImportException("\u9898\u76ee\u72b6\u6001\u672a\u8bbe\u7f6e:");
		}

		return paperQuestion;
	}

	public QuestionType getQuestionTypeByValue(String questionTypeValue)
			throws ImportException {
		QuestionType type = null;
		// Null or empty input throws, and a non-numeric value throws NumberFormatException from
		// parseInt. With several matches the first is used; no match gives null.
		if (questionTypeValue != null && !"".equals(questionTypeValue)) {
			List<QuestionType> list = this
					.getPersistProxy()
					.getOrmPersistence()
					.findList("from QuestionType where questionTypeValue = ?",
							new Object[] { Integer.valueOf(Integer.parseInt(questionTypeValue)) });
			if (list != null && list.size() > 0) {
				type = list.get(0);
			}
		} else {
			throw new ImportException("\u6ca1\u6709\u627e\u5230\u8bd5\u5377\u9898\u76ee\u7c7b\u578b:" + questionTypeValue);
		}
		return type;
	}

	private QuestionType getQuestionTypeByName(String questionTypeName)
			throws ImportException {
		QuestionType type = null;
		// Same lookup, but by name; saveImportDtoList turns the null from an unknown name into an
		// ImportException.
		if (questionTypeName != null && !"".equals(questionTypeName)) {
			List<QuestionType> list = this
					.getPersistProxy()
					.getOrmPersistence()
					.findList(
							"from QuestionType where questionTypeName = ?",
							new Object[] { questionTypeName });
			if (list != null && list.size() > 0) {
				type = list.get(0);
			}
		} else {
			throw new ImportException("\u6ca1\u6709\u627e\u5230\u8bd5\u5377\u9898\u76ee\u7c7b\u578b:" + questionTypeName);
		}
		return type;
	}

	public List<String> getQuestionTypeList() {
		// Runs with no parameters and returns every type's value, cast unchecked to List<String>.
		String hql = "select questionTypeValue from QuestionType";
		Map<String, String> map = new HashMap<String, String>();
		return (List<String>) this.getPersistProxy()
				.getOrmPersistence().find(hql, map);
	}

	public boolean isStatusValidate(String state) {
		boolean flag = false;
		// Only the exact string "1" counts as enabled.
		if (STATUS_YES.equals(state)) {
			flag = true;
		}
		return flag;
	}

	@Override
	public Paper getExamPaper(Examination exam, User user) {

		Integer totalNum = 0;
		Integer baseNum = 0;
		Integer industryNum = 0;
		// Without an exam, the user's ExamRole supplies the counts. If the user has none, all
		// counts stay 0 and the method ends up returning null.
		if (null == exam) {
			ExamRole examRole = this.getExamRole(user);
			if (null != examRole) {
				// Percentages become counts by rounding. Example: a total of 10 with basic 25 and
				// industry 25 gives round(2.5)=3 for each, leaving 4 personnel questions.
				totalNum = examRole.getTotal();
				//根据百分比转换为数量
				baseNum = Math.round(totalNum * examRole.getBasic()/NUM_100);
				industryNum = Math.round(totalNum * examRole.getIndustry()/NUM_100);
			}
		} else {
			// With an exam, the user's ExamOrganRole for that exam is required; getExamOrganRole
			// throws when none exists.
			ExamOrganRole examOrganRole = this.getExamOrganRole(exam, user);
			totalNum = examOrganRole.getTotal();
			//根据百分比转换为数量
			baseNum = Math.round(totalNum * examOrganRole.getBasic()/NUM_100);
			industryNum = Math.round(totalNum * examOrganRole.getIndustry()/NUM_100);
		}

		// Personnel questions take whatever the two rounded counts leave over.
		Integer personNum = totalNum - (baseNum + industryNum);

		List<Question> totalQuestionList = new ArrayList<Question>();
		List<Question> baseQuestionList = getBaseQuestion(baseNum);
		List<Question> industryQuestionList = getIndustryQuestion(industryNum, user);
		List<Question> personQuestionList = getPersonnelQuestion(personNum, user);
		
		// getEntityList returns either the full count or nothing, so if any pool is smaller than
		// its requested count, the whole paper becomes null.
		if (baseQuestionList.size()==baseNum && industryQuestionList.size()==industryNum && personQuestionList.size()==personNum) {
			totalQuestionList.addAll(baseQuestionList);
			totalQuestionList.addAll(industryQuestionList);
			totalQuestionList.addAll(personQuestionList);
		} else {
			return null;
		}

		// A total of zero also gives null.
		if (totalQuestionList.size() == totalNum && totalQuestionList.size()!=0) {
			Paper paper = this.getPaper(totalQuestionList, user);
			List<PaperQuestionType> paperQuestionTypeList = new ArrayList<PaperQuestionType>(paper.getPaperQuestionTypes());
			// The groups are sorted by PaperQuestionType's own ordering into a list, which is kept
			// beside the unordered set.
			Collections.sort(paperQuestionTypeList);
			paper.setPaperQuestionTypeList(paperQuestionTypeList);
			return paper;
		} else {
			return null;
		}
	}

	protected ExamRole getExamRole(User user) {

		// The first ExamRole linked to the user is used; if there is none, the result is null.
		List<ExamRole> result = this
				.getPersistProxy()
				.getOrmPersistence()
				.findList(
						"select ex from ExamRole ex inner join ex.examRoleUsers eru where eru.userId=?",
						new Object[] { user.getUserId() });

		if (result.size() > 0) {
			return result.get(0);
		} else {
			return null;
		}
	}

	protected ExamOrganRole getExamOrganRole(Examination exam, User user) {

		List<ExamOrganRole> result = this
				.getPersistProxy()
				.getOrmPersistence()
				.findList(
						"select eor from ExamOrganRole eor inner join eor.examUsers eu where eor.examination.examinationId=? and eu.userId.userId=?",
						new Object[] { exam.getExaminationId(), user.getUserId() });
		
		// Throws IndexOutOfBoundsException when the user has no organ role for this exam.
		return result.get(0);
	}

    /**
     * Builds a paper from the questions, grouped by question type.
     *
     * @param totalQuestionList totalQuestionList
     * @param user user
     * @return paper
     */
    public Paper getPaper(List<Question> totalQuestionList, User user) {
        Paper paper = new Paper();
        Map<String, PaperQuestionType> map = new HashMap<String, PaperQuestionType>();
        for (Question question : totalQuestionList) {
            // Groups are keyed by question type id, and each group takes that same id as its own
            // id. The paper is built in memory and is not saved here.
            PaperQuestionType paperQuestionType = map.get(question.getQuestionType().getQuestionTypeId());
            if (paperQuestionType == null) {
                paperQuestionType = new PaperQuestionType();
                paperQuestionType.setPaperQuestionTypeId(question.getQuestionType().getQuestionTypeId());
                paperQuestionType.setQuestionType(question.getQuestionType());
                paperQuestionType.setPaper(paper);
                map.put(question.getQuestionType().getQuestionTypeId(), paperQuestionType);
                paper.getPaperQuestionTypes().add(paperQuestionType);
            }
            paperQuestionType.getPaperQuestions().add(paperQuestionService.getPaperQuestion(question, paperQuestionType, user));
        }
        return paper;
    }

	@Override
	public List<Question> getBaseQuestion(int baseNum) {
    	String sql = SQL + "where qc.layer like ? ";
    	sql += " and q.state = 1 ";
    	sql += " order by rand()";
    	
    	String level = NUM_2;
    	// The QuestionCategory with id "2" is the root of the base pool; every category whose
    	// layer starts with its layer contributes questions.
    	QuestionCategory questionCategory = this.get(level, QuestionCategory.class);
		return this.getEntityList(sql, new Object[] { questionCategory.getLayer()+P }, 0, baseNum);

	}

	@Override
	public List<Question> getIndustryQuestion(int industryNum, User user) {
		// Pool: enabled questions in categories whose industry code equals the industry of the
		// user's organ.
		String sql = SQL + "where qc.industryCode.industryCode=? ";
		sql += " and q.state = 1 ";
		sql += " order by rand()";
		return this.getEntityList(sql, new Object[]{user.getOrgan().getIndustry().getIndustryCode()}, 0, industryNum);
	}

	@Override
	public List<Question> getPersonnelQuestion(int personNum, User user) {
		// Pool: enabled questions in categories tied to any ExamRole the user belongs to.
		String sql = SQL + "where qc in (select qc from QuestionCategory qc where qc.examRoleId in (select er from ExamRole er inner join er.examRoleUsers eru where eru.userId.userId=?))";
		sql += " and q.state = 1";
    	sql += " order by rand()";
    	return this.getEntityList(sql, new Object[] { user.getUserId() }, 0, personNum);
	}

	@Override
	public List getEntityList(final String sql, final Object[] param,Integer first,Integer num) {
        List list = (List)getPersistProxy().getOrmPersistence().getHibernateTemplate().execute(new HibernateCallback(){
        
        	public Object doInHibernate(Session session)throws SQLException 
        	{
        		// Parameters are bound by zero-based position, in the order the ? marks appear.
        		Query query = session.createQuery(sql);
		        if(param != null)
		        {
	        		for(int i = 0; i < param.length; i++)
		        	{
		        		query.setParameter(i, param[i]);
		        	}
		        }
		        return query.list();
		     }
        });
        List slice = new ArrayList();
        if(list != null)
        {
        	// The whole result is loaded and shuffled in memory, on top of the query's rand()
        	// ordering.
        	Collections.shuffle(list);
        	int size = list.size();
        	// subList takes an end index, so num acts as a count only because callers pass first
        	// as 0. Example: 30 matches with num 10 give elements 0 to 9 of the shuffled list,
        	// while 5 matches with num 10 give an empty list.
        	if(size > first && size >= num)
        	{
        		slice = list.subList(first,num);
        	}
        }
        return slice;
    }

    @Override
    public boolean isEnableDelete(Paper paper) {
        // Returns true when at least one Examination refers to this paper.
        List<Examination> list =  this.getPersistProxy().getOrmPersistence().findList("from Examination e where e.paper.paperId = ?",new Object[] { paper.getPaperId() });
        if(list != null && list.size()>0){
            return true;
        }
        return false;
    }

    @Override
    public void editQuestionScore(Set paperQuestionTypes,PaperQuestionDto paperQuestionDto){
        if(paperQuestionTypes!=null && paperQuestionTypes.size()>0){
            Iterator itor = paperQuestionTypes.iterator();
            while(itor.hasNext()){
                PaperQuestionType paperQuestionType = (PaperQuestionType)itor.next();
                Set paperQuestions = paperQuestionType.getPaperQuestions();
                if(paperQuestions!=null && paperQuestions.size()>0){
                    Iterator it = paperQuestions.iterator();
                    while(it.hasNext()){
                        PaperQuestion paperQuestion = (PaperQuestion)it.next();
                        // Every question whose id equals the dto's id is updated; the group scores
                        // are left unchanged.
                        if(paperQuestion.getPaperQuestionId().equals(paperQuestionDto.getPaperQuestionId())){
                            paperQuestion.setScore(paperQuestionDto.getScore());
                            paperQuestionService.update(paperQuestion);
                        }
                    }
                }
            }
        }

    }
	
	@Override
	public void updateRandomAndHandQuestion(Map<String,PaperQuestionDto> PaperQuestions){
		Iterator it = PaperQuestions.entrySet().iterator();  
		while (it.hasNext()) {  
		  Entry entry = (Entry) it.next();
		  String key = (String) entry.getKey();
		  PaperQuestionDto dto = (PaperQuestionDto) entry.getValue();
		  // Map keys are paper question ids. The value's state becomes the question's random
		  // state, and an empty state is stored as 2.
		  PaperQuestion paperQuestion = paperQuestionService.get(key);
		  //1自动随机2手动随机
		  if("".equals(dto.getState())){
			  paperQuestion.setRandomState(2);
		  }else{
			 paperQuestion.setRandomState(Integer.parseInt(dto.getState())); 
		  }
		  // Only state "1" with a non-empty category id takes the dto's category. State "2" clears
		  // both fields to empty strings, and any other state leaves them as they were.
		  if("1".equals(dto.getState()) && dto.getPaperQuestionCategoryId() != null && !"".equals(dto.getPaperQuestionCategoryId())){
		  paperQuestion.setPaperQuestionCategoryId(dto.getPaperQuestionCategoryId());
		  paperQuestion.setPaperQuestionCategoryName(dto.getPaperQuestionCategoryName());
		  }
		  if("2".equals(dto.getState())){
			  paperQuestion.setPaperQuestionCategoryId("");
			  paperQuestion.setPaperQuestionCategoryName("");
		  }
		  paperQuestionService.update(paperQuestion);
		}
	}
	
	@Override
	public Paper setQuestions(Paper paper,User user){
		Set<PaperQuestionType> paperQuestionTypes = paper.getPaperQuestionTypes();
		for(PaperQuestionType paperQuestionType:(Set<PaperQuestionType>)paper.getPaperQuestionTypes()){
			Set<PaperQuestion> replaceQuestionSet = new HashSet<PaperQuestion>();
			Set<PaperQuestion> orgQuestionSet = new HashSet<PaperQuestion>();
			Set<PaperQuestion> paperQuestions = paperQuestionType.getPaperQuestions();
			for(PaperQuestion paperQuestion:(Set<PaperQuestion>)paperQuestionType.getPaperQuestions()){
				// Only questions with random state 1 are redrawn, using their stored category ids
				// and their own type value; if nothing matches, the original question stays.
				if(paperQuestion.getRandomState()!=null&&paperQuestion.getRandomState() == 1){
					Integer type = paperQuestion.getQuestionType().getQuestionTypeValue();
					List<Question> list = this.getQuestionByCategory(paperQuestion.getPaperQuestionCategoryId(),type);
					if(!list.isEmpty())
					{
						orgQuestionSet.add(paperQuestion);
						replaceQuestionSet.add(paperQuestionService.getPaperQuestion(list.get(0), paperQuestionType, user));
					}
				}
			}
			// Replacements are collected during the loop and applied only afterwards, so the
			// question set is not changed while it is being iterated.
			paperQuestions.removeAll(orgQuestionSet);
			paperQuestions.addAll(replaceQuestionSet);
			paperQuestionType.setPaperQuestions(paperQuestions);
		}
		paper.setPaperQuestionTypes(paperQuestionTypes);
		return paper;
	}
	public List<Question> getQuestionByCategory(String categoryIds,Integer type){
		// categoryIds is expected to end with one separator character, which is dropped before
		// splitting. Example: "a,b," becomes "a,b", which gives "in (?,?)" plus the type
		// parameter, three parameters in all.
		if(categoryIds!=null&&categoryIds.length()!=0)
			categoryIds  = categoryIds.substring(0, categoryIds.length()-1);
		// one parameter for each id of the comma-separated list
		List<Object> params = new ArrayList<Object>(Arrays.asList((categoryIds == null ? "" : categoryIds).split(",")));
		String replaceHql = "select distinct q from Question q inner join q.questionCategories qc where qc.questionCategoryId in (" + StringUtils.repeat("?", ",", params.size()) + ") and q.questionType.questionTypeValue = ? ";
		replaceHql += " and q.state = 1 ";
    	replaceHql += " order by rand()";
		// The type value goes last, to match the final ? in the query.
		params.add(type);
		// At most one question comes back, as a list of one or an empty list.
		return this.getEntityList(replaceHql, params.toArray(), 0, 1);
	}
	
	@Override
	public Float getPaperTotalScore(Paper paper){
		Float score =0.0f;
		// Sums every question's score across all groups; a paper with no groups or questions
		// totals 0.
		if(paper.getPaperQuestionTypes().size()>0){
			for(PaperQuestionType paperQuestionType:(Set<PaperQuestionType>)paper.getPaperQuestionTypes()){
				if(paperQuestionType.getPaperQuestions().size()>0){
					for(PaperQuestion paperQuestion:(Set<PaperQuestion>)paperQuestionType.getPaperQuestions()){
						score+=paperQuestion.getScore();
					}
				}
			}
		}
		return score;
	}

	public PaperQuestionService getPaperQuestionService() {
		return paperQuestionService;
	}

	/**
	 * Injection point for the question service used throughout this class.
	 */
	public void setPaperQuestionService(PaperQuestionService paperQuestionService) {
		this.paperQuestionService = paperQuestionService;
	}
}
