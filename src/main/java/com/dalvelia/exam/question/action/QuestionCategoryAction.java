/*
 * Web action for browsing, choosing, adding, editing and deleting question categories. Request
 * parameters fill the fields through setters. Each action method reads those fields, calls
 * QuestionCategoryService and stores the results back in fields for the view named by the returned
 * string. The create and edit forms both carry a target id inside questionCategory; on create,
 * that id is the parent under which the new category goes. Adding and editing both pass a
 * duplicate-name check before the service writes anything.
 */
package com.dalvelia.exam.question.action;

import com.dalvelia.exam.question.service.QuestionCategoryService;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class QuestionCategoryAction extends PlatformAction {
	private static final long serialVersionUID = -4353210132410954392L;
	/**
	 * Category id used when no node is selected, so listing starts from this top node.
	 */
	public static final String NODE_1 = "1";
	private QuestionCategoryService questionCategoryService;
	private QuestionCategory questionCategory;
	private List<QuestionCategory> questionCategoryList;
	private String questionCategoryName;
	private List<QuestionCategory> questionCategoryLists;
	private String questionCategoryId;
	private String qct;
	private String deleteIds;
	
	/**
	 * Reloads the selected category from its id, defaulting to NODE_1, then pages its descendants
	 * with the optional name filter. The null last argument applies no type filter, and the page
	 * model is keyed by the questionCategoryList name.
	 */
	public String list() {
		PageSortModel pageSortModel = new PageSortModel(this.getRequest(),
				"questionCategoryList");
		if(questionCategory==null){
			questionCategory=new QuestionCategory();
		}
		if(questionCategory.getQuestionCategoryId()==null||"".equals(questionCategory.getQuestionCategoryId())){
			questionCategory.setQuestionCategoryId(NODE_1);
		}
		// Replaces the bound form object with the stored entity, so the service sees its layer for
		// the descendant filter.
		questionCategory = this.questionCategoryService.get(questionCategory.getQuestionCategoryId());
		questionCategoryList = this.questionCategoryService.getQuestionCategoryPageList(pageSortModel, questionCategory, questionCategoryName, null);
		return "list";
	}
	public String main(){
		return "main";
	}
	public String tree() {
		setResultData(this.questionCategoryService.getTree(null));
		return "json";
	}
	/**
	 * Chooses the create view from the selected category's type: 1 gives addBase, 2 gives
	 * addIndustry and 3 gives addExamRole. Any other type, or no stored category, returns an empty
	 * result name. questionCategory must already be bound from the request.
	 */
	public String add() {
		String results = "";
		questionCategory = this.questionCategoryService.get(questionCategory.getQuestionCategoryId());
		if (questionCategory != null) {
			if(questionCategory.getQuestionCategoryType().intValue()==1){
				results="addBase";
			}
			
			if(questionCategory.getQuestionCategoryType().intValue()==2){
				results="addIndustry";
			}
			if(questionCategory.getQuestionCategoryType().toString().equals("3")){
				results="addExamRole";
			}
		}
		return results;
	}
	/**
	 * The bound questionCategoryId here names the parent; the service builds the child's layer and
	 * parent link from it. The creating organ comes from the current user, and either the service
	 * message or the duplicate warning is shown after redirecting to list.
	 */
	public String adding() {
			if (!this.categoryNameIsExist(questionCategory,"add")) {
				questionCategory.setCreateOrgan(this.getCurrentUser().getOrgan());
				addActionMessage(this.questionCategoryService
						.saveBathQuestionCategory(questionCategory));
			} else {
				addActionMessage("题库名称重复，请检查");
			}
			return redirectActionResult("list");
	
	}
	/**
	 * Returns true when the name must be rejected. "add" rejects if any category already has this
	 * name. "edit" passes when no category has this name, or the single one that has it is the one
	 * being edited. A null or unrecognised mode also returns true.
	 */
	private Boolean categoryNameIsExist(QuestionCategory questionCategory,String mode) {
		Boolean exist = true;
		if (null != mode) {
			String qcname = questionCategory.getQuestionCategoryName();
			List<QuestionCategory> category = null;
			// The null second argument searches names under every parent, so names must be unique
			// across all branches, not just within one.
			category = this.questionCategoryService
					.findQuestionCategorysByName(
							qcname, null);
			if ("add".equals(mode)){
				if (null == category || category.size()<=0) {
					exist = false;
				} else {
					exist = true;
				}					
			} else {
				if ("edit".equals(mode)){
					if (null == category || category.size()>1) {
						exist = true;
					} else {
						// 编辑保存的当前题库分类名称
						if (category.isEmpty() || category.get(0).getQuestionCategoryId()
								.equals(questionCategory.getQuestionCategoryId())) {
							exist = false;
						} else {
							exist = true;
						}
					}
				}
			}			
		}
		return exist;
	}
	/**
	 * Unlike add, every type other than 1 and 2 falls to editExamRole; only a missing category
	 * gives an empty result name.
	 */
	public String edit() {
		String results = "";
		questionCategory = this.questionCategoryService.get(questionCategory.getQuestionCategoryId());
		if (questionCategory != null) {
			if(questionCategory.getQuestionCategoryType().intValue()==1){
				results="editBase";
			}else{
				if(questionCategory.getQuestionCategoryType().intValue()==2){
					results="editIndustry";
				}else{
					results="editExamRole";
				}
			}
		}
		return results;
	}
	public String editing() {
		if (!this.categoryNameIsExist(questionCategory,"edit")) {
			// Records the current user as modifier; the service then copies this onto the stored
			// entity.
			questionCategory.setModifyUser(this.getCurrentUser().getUserInfo().getUser());
			addActionMessage(this.questionCategoryService
					.updateBathQuestionCategory(questionCategory));
		} else {
			addActionMessage("题库名称已存在，请检查");
		}
		return redirectActionResult("list");
	}
	/**
	 * deleteIds is a comma-separated id list, so "5,7" becomes ["5","7"], and the service returns
	 * one message for the whole batch. questionCategory must be bound, because its id is read
	 * afterwards.
	 */
	public String delete() {
		addActionMessage(this.questionCategoryService
				.deleteBathQuestionCategory(Arrays.asList(this.getDeleteIds()
						.split(","))));
		questionCategoryId = questionCategory.getQuestionCategoryId();
		return redirectActionResult("list");
	}
	
	public String detail(){
		questionCategory = this.questionCategoryService.get(questionCategory.getQuestionCategoryId());
		return "detail";
	}
	
	public String chooseMain(){
		// Loads the category for the chooser page; qct, bound from the request, is handed back to
		// that page through getQct.
		questionCategory = this.questionCategoryService.get(questionCategory.getQuestionCategoryId());
	    qct = qct;	
		return "chooseMain";
	}
	
	public String chooseCategory(){
		return "chooseCategory";
	}
	public String chooseRandomCategory(){
		return "chooseRandomCategory";
	}
	public String chooseTree(){
		// The chooser tree is limited to the loaded category's type plus type 0, as getTree builds
		// it.
		questionCategory = this.questionCategoryService.get(questionCategory.getQuestionCategoryId());
		setResultData(this.questionCategoryService.getTree(questionCategory));
		return "json";
	}
	/**
	 * Uses the same defaulting and reload as list, but fills questionCategoryLists and passes qct
	 * so the page can narrow by type. A qct of "0" or empty means any type.
	 */
	public String chooseList() throws UnsupportedEncodingException{
		PageSortModel pageSortModel = new PageSortModel(this.getRequest(),
				"questionCategoryLists");
		if(questionCategory==null){
			questionCategory=new QuestionCategory();
		}
		if(questionCategory.getQuestionCategoryId()==null||"".equals(questionCategory.getQuestionCategoryId())){
			questionCategory.setQuestionCategoryId(NODE_1);
		}
		questionCategory = this.questionCategoryService.get(questionCategory.getQuestionCategoryId());
		
		questionCategoryLists = this.questionCategoryService.getQuestionCategoryPageList(pageSortModel, questionCategory, questionCategoryName, qct);
		
		return "chooseList";
	}
	public String getDeleteIds() {
		return deleteIds;
	}

	public void setDeleteIds(String deleteIds) {
		this.deleteIds = deleteIds;
	}
	public QuestionCategoryService getQuestionCategoryService() {
		return questionCategoryService;
	}
	public void setQuestionCategoryService(
			QuestionCategoryService questionCategoryService) {
		this.questionCategoryService = questionCategoryService;
	}
	public QuestionCategory getQuestionCategory() {
		return questionCategory;
	}
	public void setQuestionCategory(QuestionCategory questionCategory) {
		this.questionCategory = questionCategory;
	}
	public List<QuestionCategory> getQuestionCategoryList() {
		return questionCategoryList;
	}
	public void setQuestionCategoryList(
			List<QuestionCategory> questionCategoryList) {
		this.questionCategoryList = questionCategoryList;
	}
	public String getQuestionCategoryName() {
		return questionCategoryName;
	} 
	public void setQuestionCategoryName(String questionCategoryName) {
		this.questionCategoryName = questionCategoryName;
	}
	public List<QuestionCategory> getQuestionCategoryLists() {
		return questionCategoryLists;
	}
	public void setQuestionCategoryLists(
			List<QuestionCategory> questionCategoryLists) {
		this.questionCategoryLists = questionCategoryLists;
	}
	public String getQct() {
		return qct;
	}
	public void setQct(String qct) {
		this.qct = qct;
	}
	public String getQuestionCategoryId() {
		return questionCategoryId;
	}
	public void setQuestionCategoryId(String questionCategoryId) {
		this.questionCategoryId = questionCategoryId;
	}
	
}
