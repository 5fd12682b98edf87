/*
 * Serves the question-bank pages: a paged, filtered question list per category, the add, edit,
 * delete and state-toggle actions that redirect back to that list, category trees as JSON, a
 * chooser list of one question type, and an Excel import. Request values are bound into fields
 * such as question, questionDto, questionCategory, questionCategoryId and deleteIds through the
 * setters. Each action method reads those fields, calls QuestionService or
 * QuestionCategoryService, and returns a result name. adding, editing and delete set
 * questionCategoryId before redirecting, so list() reopens the same category. The import checks
 * each sheet row by row, turns answer letters into option numbers, and saves a sheet's rows in one
 * service call, returning to the import page at the first invalid row.
 */
package com.dalvelia.exam.question.action;

import com.dalvelia.data.core.DataRecord;
import com.dalvelia.data.core.DataSet;
import com.dalvelia.data.core.DataSource;
import com.dalvelia.data.office.excel.ExcelDataSource;
import com.dalvelia.exam.question.dto.QuestionDto;
import com.dalvelia.exam.question.dto.QuestionImportDto;
import com.dalvelia.exam.question.service.QuestionCategoryService;
import com.dalvelia.exam.question.service.QuestionService;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.web.upload.UploadFile;

import ec.common.PageSortModel;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 题库管理
 * 
 */
public class QuestionAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Separator for the ids in deleteIds and for the category ids and names that edit() joins.
	 */
	private static final String SPLIT = ",";
	
	/**
	 * Default category id that list() and chooseList() filter by when no category or question is
	 * bound.
	 */
	public static final String NUM_1 = "1";
	
	/** Service */
	private QuestionService questionService;
	
	private QuestionCategoryService questionCategoryService;
	
	/** 题库分类 */
	private QuestionCategory questionCategory;
	
	/**题库*/
	private Question question;
	
	/** 题库集合 */
	private List<Question> questionList;
	
	/** 题库包装 */
	private QuestionDto questionDto;
	
	/**
	 * Results of chooseList(), kept apart from questionList, which list() fills.
	 */
	private List<Question> questionLists;
	
	
	/**附件集合*/
	private List attachmentList;
	
	/**附件*/
	private Attachment attachment;
	
	/**附件Service*/
	private AttachmentService attachementservice;
	
	/**题库类型*/
	private String questionType;
	
	/**
	 * Category to show. It comes from request binding or, in main(), from a request attribute; a
	 * non-null value takes precedence in list().
	 */
	private String questionCategoryId;
	
	//要删除的题库ID
	private String deleteIds;
	
	/**
	 * 效用：首页列表
	 * @return String
	 */
	public String main() {
		// list() stores the shown category under this request attribute, so main() can copy it
		// into the field for the page.
		if(getRequest().getAttribute("questionCategoryId") != null){
			this.questionCategoryId =getRequest().getAttribute("questionCategoryId").toString();
		}
		return "main";
	}
	
	/**
	 * 效用：加载树
	 * @return String
	 */
	public String tree(){
		 // Passes null as the category, unlike chooseTree(); the tree becomes the JSON result.
		 setResultData(questionCategoryService.getTree(null));
		 return "json";
	}
	
	/**
	 * 效用：题库列表
	 * @return String
	 */
	public String list() {
		
		// Paging and sorting state is read from the request under the "questionList" key, which
		// chooseList() also uses.
		PageSortModel pageSort = new PageSortModel(getRequest(),"questionList");
		questionDto = new QuestionDto();
		
		// Three cases. With questionCategoryId "42", the filter is category 42 and question is
		// replaced. With neither set, the filter is category "1". Otherwise the bound question's
		// id is read as the category id, and its content, answer, number and state become extra
		// filters.
		if (question == null || questionCategoryId != null) {
			if( questionCategoryId != null){
				questionDto.getQuestionCategory().setQuestionCategoryId(questionCategoryId);
				question = new Question();
				// The category id goes into questionId so later code sees a non-null question
				// whose id carries the category, as in the else branch.
				question.setQuestionId(questionCategoryId);
				
			}else{
				questionDto.getQuestionCategory().setQuestionCategoryId(NUM_1);
			}
		} else {
			questionDto.getQuestionCategory().setQuestionCategoryId(question.getQuestionId());
			if (question.getContent() != null&&!"".equals(question.getContent())) {
				questionDto.getQuestion().setContent(question.getContent());
			}
			if (question.getAnswer() != null&&!"".equals(question.getAnswer())) {
				// The bound answer field carries the question-type filter, and questionNo the
				// number filter, both passed on as strings.
				questionDto.setQuestionType(question.getAnswer().toString());
			}
			if (question.getQuestionNo() != null&&!"".equals(question.getQuestionNo())) {
				questionDto.setNo(question.getQuestionNo().toString());
			}
			if (question.getState() != null&&!"".equals(question.getState())) {
				questionDto.getQuestion().setState(question.getState());
			}
			
			// Exposes the category so a following main() call or the page can reopen it.
			getRequest().setAttribute("questionCategoryId", question.getQuestionId());
		}
		// Loaded in every branch so the page can show the category alongside the page of
		// questions.
		questionCategory = questionCategoryService.get(questionDto.getQuestionCategory().getQuestionCategoryId());
		questionList = questionService.getQuestionPageList(pageSort,questionDto);

		return "list";
	}
	
	
	/**
	 * 效用：题库添加界面
	 * @return String
	 */
	public String add(){
		// The bound question's id carries the category id here too; the category is loaded for the
		// add form.
		questionCategory = questionCategoryService.get(question.getQuestionId());
		return "add";
	}
	
	/**
	 * 效用：题库添加
	 * @return String
	 */
	public String adding(){
		// questionCategory must be bound from the form, because its id picks the numbering scope
		// below and the redirect target.
		questionDto.getQuestion().setCreateOrgan(this.getCurrentUser().getOrgan());
		//设置题库序号
		int no = questionService.getMaxOrder(questionCategory.getQuestionCategoryId());
		// The number is taken from getMaxOrder for the category as returned, with no adjustment
		// here.
		questionDto.getQuestion().setQuestionNo(no);
		// The service returns a message that is shown on the redirected list.
		addActionMessage(questionService.saveBathQuestion(questionDto));
		
		// list() takes questionCategoryId before any bound question filter, so the redirect lands
		// on this category.
		this.questionCategoryId =  questionCategory.getQuestionCategoryId();
		return redirectActionResult("list");
	}
	
	/**
	 * 效用：题库编辑界面
	 * @return String
	 */
	public String edit(){
		// Reloads the full question by the bound id and replaces the bound object.
		question = questionService.get(question.getQuestionId());
		questionDto = new QuestionDto();
		Set<QuestionCategory> set = question.getQuestionCategories();
		String questionCategoryName = "";
		String questionCategoryId = "";
		
		// Joins ids and names with a trailing comma, for example categories 3 and 7 give "3,7,";
		// with no categories both stay empty.
		if(set.size() > 0){
			for (QuestionCategory questionCategory : set) {
				questionCategoryName += questionCategory.getQuestionCategoryName() + ",";
				questionCategoryId += questionCategory.getQuestionCategoryId() + SPLIT;
			}
			questionDto.getQuestionCategory().setQuestionCategoryId(questionCategoryId);
			questionDto.getQuestionCategory().setQuestionCategoryName(questionCategoryName);
		}
		questionDto.setQuestion(question);
		// split(",")[0] takes the first joined id; for an empty string split returns [""], so the
		// value is "" rather than an error.
		questionDto.setQuestionCategoryId(questionCategoryId.split(",")[0]);
		// The form gets the numeric type value as text.
		questionDto.setQuestionType(question.getQuestionType().getQuestionTypeValue().toString());
		return "edit";
	}
	
	/**
	 * 效用：题库编辑
	 * @return String
	 */
	public String editing(){
		// Records the current user as modifier before the service update; questionCategory must be
		// bound for the redirect below.
		questionDto.getQuestion().setModifyUser(this.getCurrentUser());
		addActionMessage(questionService.updateBathQuestion(questionDto));
		
		this.questionCategoryId = questionCategory.getQuestionCategoryId();
		return redirectActionResult("list");
	}
	
	/**
	 * 效用：题库删除
	 * @return String
	 * @throws SQLException 
	 */
	public String delete() throws SQLException{
		// "a,b,c" becomes a fixed-size list of three ids; an empty string gives one empty id.
		List<String> idList = Arrays.asList(getDeleteIds().split(SPLIT));
		addActionMessage(questionService.deleteBathQuestion(idList));
		this.questionCategoryId = questionCategory.getQuestionCategoryId();
		return redirectActionResult("list");
	}
	
	/**
	 * 效用：状态管理
	 * @return String
	 */
	public String status(){
		getRequest().getParameter("questionCategoryId");

		// The question is reloaded from the service by the bound id, and this local shadows the
		// field.
		Question question = this.getQuestionService().get(this.getQuestion().getQuestionId());
		// Toggles the state: 1 becomes 0, and any other value becomes 1.
		if(question.getState() == 1){
			question.setState(0);
		}else{
			question.setState(1);
		}

		// Saves the toggled state before going back to the list.
		this.questionService.update(question);
		this.setQuestionCategory(questionCategory);
		return redirectActionResult("list");
	}
	
	/**
	 * 题库分类ID
	 * @return
	 */
	public String getQuestionCategoryId() {
		return questionCategoryId;
	}
	
	/**
	 * 题库分类ID
	 * @param questionCategoryId
	 */
	public void setQuestionCategoryId(String questionCategoryId) {
		this.questionCategoryId = questionCategoryId;
	}
	
	/**
	 * 题目Service
	 * @return
	 */
	public QuestionService getQuestionService() {
		return questionService;
	}
	/**
	 * 题目Service
	 */
	public void setQuestionService(QuestionService questionService) {
		this.questionService = questionService;
	}

	/**
	 * 题目类型Service
	 * @return
	 */
	public QuestionCategoryService getQuestionCategoryService() {
		return questionCategoryService;
	}

	/**
	 * 题目类型Service
	 * @param questionCategoryService
	 */
	public void setQuestionCategoryService(
			QuestionCategoryService questionCategoryService) {
		this.questionCategoryService = questionCategoryService;
	}
	

	/**
	 * 题目类型
	 * @return
	 */
	public QuestionCategory getQuestionCategory() {
		return questionCategory;
	}
	
	/**
	 * 题目类型
	 * @param questionCategory
	 */
	public void setQuestionCategory(QuestionCategory questionCategory) {
		this.questionCategory = questionCategory;
	}

	/**
	 * 题库
	 * @return
	 */
	public Question getQuestion() {
		return question;
	}
	
	/**
	 * 题库
	 * @param question
	 */
	public void setQuestion(Question question) {
		this.question = question;
	}
	
	/**
	 * 题库集合
	 * @return
	 */
	public List<Question> getQuestionList() {
		return questionList;
	}
	
	/**
	 * 题库集合
	 * @param questionList
	 */
	public void setQuestionList(List<Question> questionList) {
		this.questionList = questionList;
	}

	/**
	 * 题库包装
	 * @return
	 */
	public QuestionDto getQuestionDto() {
		return questionDto;
	}
	
	/**
	 * 题库包装
	 * @param questionDto
	 */
	public void setQuestionDto(QuestionDto questionDto) {
		this.questionDto = questionDto;
	}

	public List getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List attachmentList) {
		this.attachmentList = attachmentList;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	public AttachmentService getAttachementservice() {
		return attachementservice;
	}

	public void setAttachementservice(AttachmentService attachementservice) {
		this.attachementservice = attachementservice;
	}
	/**
	 * 效用：题库详情
	 * @return String
	 */
	public String detail() {
		// Reloads the question by the bound id so the detail page gets every field.
		question=this.questionService.get(question.getQuestionId());
		return "detail";
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	/**
	 * 效用：读取excel并导入
	 * @return String
	 */
	public String importQuestion() {
		// A non-empty questionCategoryId is copied into questionCategory, which is created if none
		// was bound, so the import form carries the target category.
		if(this.questionCategoryId != null && !"".equals(this.questionCategoryId)){
			if(this.questionCategory == null){
				this.questionCategory = new QuestionCategory();
			}
				this.questionCategory.setQuestionCategoryId(this.questionCategoryId);
			
		}
		return "importQuestion";
	}
	

	/**
	 * 效用：读取excel模板
	 * @return String
	 */
	public String downloadTemplate(){
		this.attachementservice.getAttachmentsByHostId("question_import_template_Id");
		// The attachment is reloaded by the attachId bound from the request, and the
		// "downloadTemplate" result is returned with it set.
		this.attachment=this.attachementservice.get(this.attachment.getAttachId());
		new UploadFile(null);
		return "downloadTemplate";
		
	}
	
	/**
	 * 效用：导入EXCEL到数据库
	 * @return String
	 */
	public String importQuestioning() {
		//首先读取到表格，然后获取值
		List fileList = this.getUploadFiles("file");
		// With no upload under "file", the user goes straight back to the import page; otherwise
		// only the first uploaded file is read.
		if(fileList == null || fileList.size() <= 0){
			return redirectActionResult("importQuestion");
		}
		UploadFile file = (UploadFile)fileList.get(0);
		List<QuestionImportDto> questionImportList = new ArrayList<QuestionImportDto>();
		try{
			// Each data set of the workbook is handled in turn and saved separately.
			DataSource dataSource = new ExcelDataSource(file.getFile());
			Collection<DataSet> dss = dataSource.getDataSets();
			Iterator<DataSet> iter = dss.iterator();
			while(iter.hasNext()){
				DataRecord dr = null;
				DataSet ds = iter.next();
				// rowCount counts every record including the header at 0; messages print
				// rowCount+1, so the first data row is reported as row 2.
				int rowCount = 0;
				Iterator<DataRecord> it = ds.getDataRecords().iterator();
				while(it.hasNext()){
					dr = it.next();
					//第一行为表头
					if(rowCount > 0){
						QuestionImportDto questionImportDto = new QuestionImportDto();
						// Columns by index: 0 category, 1 sub-category, 2 type, 3 content, 4 to 15
						// options A to L, 16 answer, 17 comment, 18 state.
						List<Object> oneRowList = dr.getValues();
						String returnMessage = "";
						QuestionCategory questionCategory = null;
						Object oneData=oneRowList.get(0);  //题库分类
						questionCategory = new QuestionCategory();
						if(oneData == null || oneData.toString().equals("")){
							this.addActionMessage("第"+(rowCount+1)+"行，《题库分类》不能为空！");
							// The first invalid row returns straight to the import page. The save
							// (saveQuestionImport) runs only after every row of the current sheet has
							// passed.
							return redirectActionResult("importQuestion");
						}
						String questionClassOneLevel = oneRowList.get(0).toString().trim();
						// The first-level category is found by name with a null parent; the second
						// level is then found by name under the first level's id.
						QuestionCategory oneLevel=this.questionCategoryService.getQuestionCategoryByName(questionClassOneLevel,null);
						if(oneLevel == null||oneLevel.getQuestionCategoryId() == null){
							this.addActionMessage("第"+(rowCount+1)+"行，《题库分类》不存在！");
							return redirectActionResult("importQuestion");
						}
						questionImportDto.setQuestionClassOneLevel(questionClassOneLevel);
						oneData=oneRowList.get(1); //二级分类
						if(oneData == null || oneData.toString().equals("")){
							this.addActionMessage("第"+(rowCount+1)+"行，《题库二级分类》不能为空！");
							return redirectActionResult("importQuestion");
						}
						String questionClassTwoLevel = oneRowList.get(1).toString().trim();
						QuestionCategory twoLevel=this.questionCategoryService.getQuestionCategoryByName(questionClassTwoLevel,oneLevel.getQuestionCategoryId());
						if(twoLevel == null || twoLevel.getQuestionCategoryId() == null){
							this.addActionMessage("第"+(rowCount+ 1)+ "行，《题库二级分类》不存在或不属于“" + oneLevel.getQuestionCategoryName() + "”" );
							return redirectActionResult("importQuestion");
						}
						questionImportDto.setQuestionClassTwoLevel(questionClassTwoLevel);
						//设置题目序号，本表中已读到的同一分类的题目依次往后排
						int questionNo=questionService.getMaxOrder(twoLevel.getQuestionCategoryId());
						// Earlier rows are matched by second-level name. For example, if
						// getMaxOrder gives 10 and two earlier rows share the name, this row gets
						// 12. Only rows of the current sheet count, since the list is cleared
						// after each save.
						for (QuestionImportDto earlier : questionImportList) {
							questionNo += earlier.getQuestionClassTwoLevel().equals(questionClassTwoLevel) ? 1 : 0;
						}
						questionImportDto.setQuestionNo(String.valueOf(questionNo));
						
						oneData=oneRowList.get(2); //考题类型
						if(oneData == null || oneData.toString().equals("")){
							this.addActionMessage("第"+(rowCount+1)+"行，《考题类型》不能为空！");
							return redirectActionResult("importQuestion");
						}
						String questionType = oneRowList.get(2).toString().trim();
						// Only these four type texts are accepted, compared exactly after
						// trimming.
						if(questionType.equals("判断题") || questionType.equals("多选题") || questionType.equals("单选题") || questionType.equals("填空题")){
							questionImportDto.setQuestionType(questionType);
						} else {
							this.addActionMessage("第"+(rowCount+1)+"行，《考题类型》只能填写：判断题、多选题、单选题、填空题！");
							return redirectActionResult("importQuestion");
						}
						
						oneData=oneRowList.get(3); //考题内容
						if(oneData == null || oneData.toString().equals("")){
							this.addActionMessage("第"+(rowCount+1)+"行，《考题内容》不能为空！");
							return redirectActionResult("importQuestion");
						}
						String content = oneRowList.get(3).toString().trim();
						questionImportDto.setContent(content);
						
						//填空题校验并设置选项
						if(questionImportDto.getQuestionType().equals("填空题")){
							// For a 填空题 the options come from the blanks in the content, and
							// checkTianKongTi reports its own message.
							boolean flag = this.checkTianKongTi(questionImportDto,rowCount,oneRowList);
							if(!flag){
								return redirectActionResult("importQuestion");
							}
						} else {
							//其他选项直接赋值
							questionImportDto.setOptionA((oneRowList.get(4) != null ? oneRowList.get(4)
									.toString() : null));
							questionImportDto.setOptionB((oneRowList.get(5) != null ? oneRowList.get(5)
									.toString() : null));
							// Every other type copies A and B as they are, untrimmed, and null
							// cells stay null; a 判断题 stops there, and other types also copy C to L
							// from columns 6 to 15.
							if(!questionImportDto.getQuestionType().equals("判断题")){
								questionImportDto.setOptionC((oneRowList.get(6) != null ? oneRowList.get(6)
										.toString() : null));
								questionImportDto.setOptionD((oneRowList.get(7) != null ? oneRowList.get(7)
										.toString() : null));
								questionImportDto.setOptionE((oneRowList.get(8) != null ? oneRowList.get(8)
										.toString() : null));
								questionImportDto.setOptionF((oneRowList.get(9) != null ? oneRowList.get(9)
										.toString() : null));
								questionImportDto.setOptionG((oneRowList.get(10) != null ? oneRowList.get(10)
										.toString() : null));
								questionImportDto.setOptionH((oneRowList.get(11) != null ? oneRowList.get(11)
										.toString() : null));
								questionImportDto.setOptionI((oneRowList.get(12) != null ? oneRowList.get(12)
										.toString() : null));
								questionImportDto.setOptionJ((oneRowList.get(13) != null ? oneRowList.get(13)
										.toString() : null));
								questionImportDto.setOptionK((oneRowList.get(14) != null ? oneRowList.get(14)
										.toString() : null));
								questionImportDto.setOptionL((oneRowList.get(15) != null ? oneRowList.get(15)
										.toString() : null));
							}
						}
						//正确答案
						oneData=oneRowList.get(16); //正确答案
						// Only a 填空题 may have an empty answer cell. For a 填空题 with a non-empty cell,
						// the answer is stored as "".
						if((oneData == null || oneData.toString().equals("")) && !questionImportDto.getQuestionType().equals("填空题")){
							this.addActionMessage("第"+(rowCount+1)+"行，《正确答案》不能为空！");
							return redirectActionResult("importQuestion");
						} else {
							if(oneData != null && !oneData.toString().equals("")){
								String questionAnswer = oneRowList.get(16).toString().trim();
								if(questionImportDto.getQuestionType().equals("填空题")){
									//填空题可以为空
									questionImportDto.setTrueAnswer("");
								} else if(questionImportDto.getQuestionType().equals("单选题")){//单选题
									boolean flag = this.checkOneSelect(questionAnswer,rowCount);
									if(!flag){
										return redirectActionResult("importQuestion");
									}
									// 'A' is 65, so subtracting 64 maps A to 1, C to 3 and L to
									// 12; lower case is upper-cased first.
									String trueAnswer = String.valueOf(questionAnswer.toUpperCase().charAt(0) - 64);
									questionImportDto.setTrueAnswer(trueAnswer);
								} else if(questionImportDto.getQuestionType().equals("多选题")){//多选题
									boolean flag = this.checkMoreSelect(questionAnswer,rowCount);
									if(!flag){
										return redirectActionResult("importQuestion");
									}
									// "A,c" gives ",1,3", and substring(1) removes the leading
									// comma to store "1,3".
									String[] arr = questionAnswer.split(",");
									String trueAnswer = "";
									for(int i = 0;i<arr.length;i++){
										char answer = arr[i].toUpperCase().charAt(0);
										trueAnswer += "," + String.valueOf(answer-64);
									}
									questionImportDto.setTrueAnswer(trueAnswer.substring(1));
								} else if(questionImportDto.getQuestionType().equals("判断题")){//判断题
									boolean flag = this.checkDecide(questionAnswer,rowCount);
									if(!flag){
										return redirectActionResult("importQuestion");
									}
									String trueAnswer = String.valueOf(questionAnswer.toUpperCase().charAt(0) - 64);
									questionImportDto.setTrueAnswer(trueAnswer);
								}
							}
						}
						
						//注释
						oneData=oneRowList.get(17); //注释
						// The comment column is required for every type.
						if(oneData == null || oneData.toString().equals("")){
							this.addActionMessage("第"+(rowCount+1)+"行，《注释》不能为空！");
							return redirectActionResult("importQuestion");
						}
						questionImportDto.setQuestionComment((oneRowList.get(17) != null ? oneRowList.get(17)
								.toString().trim() : null));
						
						//状态
						oneData=oneRowList.get(18); //状态
						if(oneData == null || oneData.toString().equals("")){
							this.addActionMessage("第"+(rowCount+1)+"行，《状态》不能为空！");
							return redirectActionResult("importQuestion");
						}
						String state = oneRowList.get(18).toString().trim();
						// 启用 is stored as "1" and 停用 as "0"; any other text stops the import.
						if(state.equals("启用") || state.equals("停用")){
							questionImportDto.setState((state.equals("启用") ? "1" : "0"));
						} else {
							this.addActionMessage("第"+(rowCount+1)+"行，《状态》只能填写启用或者停用！");
							return redirectActionResult("importQuestion");
						}
						
						questionImportDto.setCurrentUser(this.getCurrentUser());
						
						// A row is added only after every column check passed, so the list holds
						// only valid rows.
						questionImportList.add(questionImportDto);
					}
					
					rowCount++;
				}
				dr = null;
				ds = null;
				
				String msg="";
				// The current sheet's rows are saved in one call; the returned message is shown,
				// and clearing the list keeps the next sheet's rows separate.
				msg=this.questionService.saveQuestionImport(questionImportList);
				questionImportList.clear();
				setResultData("close");
				addActionMessage(msg);
				
			}
		} catch (Exception e) {
			// Any exception ends the loop with its message shown; unsaved rows of the current
			// sheet are dropped, and sheets saved earlier are not undone here.
			this.addActionMessage(e.getMessage());
			e.printStackTrace();
		}
		// Also reached after all sheets were saved or after an exception, so the user always lands
		// on the import page.
		return redirectActionResult("importQuestion");
	}	
	
	/**
	 * 效用：检查填空题
	 */
	private boolean checkTianKongTi(QuestionImportDto questionImportDto,int rowCount,List<Object> oneRowList){
		// Returns true only when each blank has a non-null option cell; any failure adds a message
		// and returns false.
		boolean flag = Boolean.FALSE;
		String content = questionImportDto.getContent();
		// The limit -1 keeps trailing empty strings, so there is one piece more than blanks:
		// "a(_)b(_)c" and "a(_)(_)" both give 3 pieces (2 blanks).
		String[] arr = content.split("\\(\\_\\)", -1);
		if(arr != null){
			// One to twelve blanks are allowed, because options A to L take columns 4 to 15.
			int count = arr.length -1;
			if(count < 1){
				this.addActionMessage("第"+(rowCount+1)+"行，《考题类型》是填空题的时候，《考题内容》必须包含(_)!");
			} else if(count > 12){
				this.addActionMessage("第"+(rowCount+1)+"行，《考题内容》中的(_)，超过了选项的最大个数!注意：Excel模板只有(A-L)12个选项");
			} else {
				// Blank i uses column i+4 and letter i+1: with 3 blanks, columns 4, 5 and 6 go to
				// setOptionA, setOptionB and setOptionC.
				for(int i = 0;i<count;i++){
					Object op = oneRowList.get(i+4);
					if(op!= null){
						String zimu = this.getZiMu(i + 1).toString();
						this.dynamicExecSetMethod(questionImportDto,"setOption"+zimu,String.class,op.toString());
						flag = Boolean.TRUE;
					} else {
						flag = Boolean.FALSE;
						// The first missing cell stops the loop. For example, a missing third cell
						// (i = 2) asks for options A to C.
						if(i+4 == 4){
							this.addActionMessage("第"+(rowCount+1)+"行，《考题内容》中包含1个(_)，请在选项A中填写对应的值!");
							break;
						} else {
							String zimu = this.getZiMu(i + 1).toString();
							this.addActionMessage("第"+(rowCount+1)+"行，《考题内容》中包含" + (i+1) + "个(_)，请在选项A-" + zimu + "中填写对应的值!");
							break;
						}
					}
				}
			}
		} else {
			this.addActionMessage("第"+(rowCount+1)+"行，《考题类型》是填空题的时候，《考题内容》必须包含(_)!");
		}
		return flag;
	}
	
	//选项序号转换为字母，1对应A
	private Character getZiMu(int ziMu){
	     // Maps 1 to 'A' and 12 to 'L' by character arithmetic.
	     return (char)('A' + ziMu - 1);
	}
	
	/**
	 * Looks up a public method with one parameter of the given type, falling back to String when
	 * type is null, and invokes it. Exceptions are printed and swallowed, so a missing setter
	 * leaves the option unset with no user message.
	 */
	private void dynamicExecSetMethod(Object obj,String methodName,Class type,Object value){
		try {
			Class<?> clazz = obj.getClass();
			Class<?>[] types = new Class<?>[1];
			if(type != null && !type.equals("")){
				types[0] = type;
			}else{
				types[0] = String.class;
			}
			Method setMethod = clazz.getMethod(methodName, types);
			setMethod.invoke(obj, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean checkOneSelect(String questionAnswer,int rowCount){
		boolean flag = Boolean.FALSE;
		// The trimmed answer must be exactly one character; lower case passes after upper-casing.
		if(questionAnswer.length() != 1){
			this.addActionMessage("第"+(rowCount+1)+"行，当《考题类型》为单选题的时候，《正确答案》只能填写一个答案选项，比如A、B、C等");
		} else {
			char answer = questionAnswer.toUpperCase().charAt(0);
			// A single letter from A to L is accepted, in either case. Anything longer than one
			// character is rejected by the length check above.
			if(answer >= 'A' && answer <= 'L'){
				flag = Boolean.TRUE;
			} else {
				this.addActionMessage("第"+(rowCount+1)+"行，《正确答案》请填写A到L的字母");
			}
		}
		return flag;
	}
	
	private boolean checkMoreSelect(String questionAnswer,int rowCount){
		boolean flag = Boolean.FALSE;
		try {
			// Splits on the ASCII comma only. "A，B" with a full-width comma stays one piece of
			// length 3 and is rejected. Trailing empty pieces are dropped by split, while "A,,B"
			// has an empty piece and fails the length check.
			String[] arr = questionAnswer.split(",");
			if(arr != null){
				for(int i = 0;i<arr.length;i++){
					if(arr[i].length() != 1){
						flag = Boolean.FALSE;
						this.addActionMessage("第"+(rowCount+1)+"行，当《考题类型》为多选题的时候，《正确答案》请填写A到L的字母，中间使用逗号分隔，注意不要使用中文的逗号");
						break;
					} else {
						for(int j = 0;j<arr.length;j++){
							// Each piece is compared with every other piece; a repeat such as
							// "A,B,A" adds the duplicate message and returns false just below.
							if(arr[j].equals(arr[i]) && i != j){
								this.addActionMessage("第"+(rowCount+1)+"行，当《考题类型》为多选题的时候，《正确答案》请填写A到L的字母，中间使用逗号分隔，请不要填写重复的项");
								flag = Boolean.FALSE;
								break;
							} else {
								flag = Boolean.TRUE;
							}
						}
						
						if(!flag){
							return Boolean.FALSE;
						}
						
						char answer = arr[i].toUpperCase().charAt(0);
						// Every piece must be a letter from A to L after upper-casing, the same
						// range as the template's options.
						if(answer >= 'A' && answer <= 'L'){
							flag = Boolean.TRUE;
						} else {
							this.addActionMessage("第"+(rowCount+1)+"行，《正确答案》请填写A到L的字母，中间使用逗号分隔");
							flag = Boolean.FALSE;
							break;
						}
					}
				}
			} else {
				this.addActionMessage("第"+(rowCount+1)+"行，当《考题类型》为多选题的时候，《正确答案》请填写A到L的字母，中间使用逗号分隔，注意不要使用中文的逗号");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	private boolean checkDecide(String questionAnswer,int rowCount){
		boolean flag = Boolean.FALSE;
		// Anything but a single character is rejected before the letter is checked.
		if(questionAnswer.length() != 1){
			this.addActionMessage("第"+(rowCount+1)+"行，当《考题类型》为判断题的时候，《正确答案》只能填写A或者B");
		} else {
			char answer = questionAnswer.toUpperCase().charAt(0);
			// A 判断题 accepts only A or B (case-insensitive), which become 1 or 2 when the row is read.
			if(answer >= 'A' && answer <= 'B'){
				flag = Boolean.TRUE;
			} else {
				this.addActionMessage("第"+(rowCount+1)+"行，当《考题类型》为判断题的时候，《正确答案》只能填写A或者B");
			}
		}
		return flag;
	}
	
	
	/**
	 * 效用：获取选择试题list
	 * @return String
	 */
	public String chooseMain() {
		questionType	= questionType;
		return "chooseMain";
	}
	
	
	/**
	 * 效用：加载树
	 * @return String
	 */
	public String chooseTree(){
		 // Unlike tree(), which passes null, the current category, loaded for its type, builds the tree.
		 setResultData(questionCategoryService.getTree(this.questionCategory == null ? null
				 : questionCategoryService.get(this.questionCategory.getQuestionCategoryId())));
		 return "json";
	}
	
	/**
	 * 效用：自选试题时候查询
	 * @return String
	 */
	public String chooseList() {
		
		PageSortModel pageSort = new PageSortModel(getRequest(),"questionList");
		questionDto = new QuestionDto();
		
		// Unlike list(), there is no questionCategoryId case; a bound question's id is the
		// category, and only content is used as a filter.
		if (question == null) {
			questionDto.getQuestionCategory().setQuestionCategoryId(NUM_1);
		} else {
			questionDto.getQuestionCategory().setQuestionCategoryId(question.getQuestionId());
			if (question.getContent() != null&&!"".equals(question.getContent())) {
				questionDto.getQuestion().setContent(question.getContent());
			}
		}
		// The type filter comes from the bound questionType and is set even when it is null.
		questionDto.setQuestionType(questionType);
		//获取当前题库分类
		questionCategory = questionCategoryService.get(questionDto.getQuestionCategory().getQuestionCategoryId());
		questionLists = this.questionService.getChooseQuestionPageList(pageSort,questionDto);
		// For 单选题 and 多选题, the option text is appended to the content after "\r" so the chooser
		// shows the options with each question.
		for(Question question:questionLists){
			if(question!=null){
				if("单选题".equals(question.getQuestionType().getQuestionTypeName())||"多选题".equals(question.getQuestionType().getQuestionTypeName())){
					question.setContent(question.getContent()+"\r"+optionsStr(question));
				}
			}
		}
		return "chooseList";
	}
	/**
	 * 获取题目的选项文本
	 */
	public String optionsStr(Question question){
		StringBuilder builder = new StringBuilder();
	    // Only methods declared on Question itself are scanned, so inherited getters are not
	    // included.
	    Method[] methods = Question.class.getDeclaredMethods();
	    // getDeclaredMethods returns methods in no particular order; by name, getOptiona to
	    // getOptionl come in letter order.
	    Arrays.sort(methods, (a, b) -> a.getName().compareTo(b.getName()));
	    for(Method method : methods ){
	    	// Each declared method whose name contains "getOption" is invoked, and null values are
	    	// skipped. Options "x" and "y" in A and B give "A.x;\rB.y;\r".
	    	if(method.getName().contains("getOption")){
	    		try {
					Object opt = method.invoke(question);
					if(opt != null){
						// The letter is the last character of the getter name, e.g. getOptionC
						// gives "C".
						String zimu = method.getName().substring(method.getName().length()-1).toUpperCase();
						builder.append(zimu+"."+opt.toString()+";\r");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
	    }
		return builder.toString();
	}
	
	public List<Question> getQuestionLists() {
		return questionLists;
	}
	
	public void setQuestionLists(List<Question> questionLists) {
		this.questionLists = questionLists;
	}

	public String getDeleteIds() {
		return deleteIds;
	}

	public void setDeleteIds(String deleteIds) {
		this.deleteIds = deleteIds;
	}
	
	
}
