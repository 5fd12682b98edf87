/*
 * Web action that sets up a paper's question types and the score of each. Each action expects the
 * paper field to carry at least a paper id from the request. list, add, adding and edit reload the
 * full paper through PaperService before using it, while editing passes the bound paper to the
 * service, which looks it up again by id. The ticked type ids in questionTypeIds and the scores in
 * questionTypeValues travel together: the service parses a score for every selected id, so each
 * one needs a numeric entry. Papers with an import state are refused on edit.
 */
package com.dalvelia.exam.paper.action;

import com.dalvelia.exam.paper.service.PaperQuestionService;
import com.dalvelia.exam.paper.service.PaperQuestionTypeService;
import com.dalvelia.exam.paper.service.PaperService;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.base.action.PlatformAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperQuestionTypeAction extends PlatformAction {
    private PaperService paperService;
    private PaperQuestionTypeService paperQuestionTypeService;
    private PaperQuestionService paperQuestionService;

    private PaperQuestionType paperQuestionType;
    private PaperQuestion paperQuestion;
    private Paper paper;

    /**
     * Ids of the question types the user ticked. On editing, any type the paper already has that
     * is not in this array is deleted.
     */
    private String[] questionTypeIds;
    /**
     * Maps each question type id to its score as text. The service parses it with
     * Float.parseFloat, so a missing or non-numeric entry for a selected id makes the save throw.
     */
    private Map<String, String> questionTypeValues = new HashMap<String, String>();// 子题型ids:题目ids
    private String questionIds;
    private String questionNos;
    private String msg;

    private List<QuestionType> questionTypeList;
    private List<PaperQuestionType> paperQuestionTypeList;

    public String list() {
        this.paper = this.paperService.get(this.paper.getPaperId());
        // Loads the types attached to this paper, matched on paper id, for the list view.
        this.paperQuestionTypeList = this.paperQuestionTypeService.getPaperQuestionTypeList(this.paper);
        return "success";
    }

    public String add() {
        this.paper = this.paperService.get(this.paper.getPaperId());
        // Every QuestionType is loaded, to be offered as a choice in the add form.
        this.questionTypeList = this.paperQuestionTypeService.getQuestionType();
        return "success";
    }

    public String adding() {
        // New types are linked to the paper loaded by id, not to the object bound from the
        // request.
        Paper paper = this.paperService.get(this.paper.getPaperId());
        this.paperQuestionTypeService.save(paper, this.questionTypeIds, this.questionTypeValues);
        return "success";
    }

    public String edit() {
        this.paper = this.paperService.get(this.paper.getPaperId());
        // A non-null import state marks an imported paper, whose question setup may not be edited.
        // The message (imported paper, questions cannot be edited) is put in the session and the
        // paperList result is returned instead of the form. If no paper is found for the id, the
        // check is passed over and the form loads.
        if (this.paper != null && this.paper.getImportState() != null) {
            this.putToSession("msg", "导入试卷,题目不能编辑！");
            return "paperList";
        }
        this.questionTypeList = this.paperQuestionTypeService.getQuestionType();
        return "success";
    }

    public String editing() {
        // Only paperId of the bound paper matters, because the service reloads the paper itself.
        this.paperQuestionTypeService.update(this.paper, this.questionTypeIds, this.questionTypeValues);
        return "success";
    }

    public String detail() {
        return "success";
    }

    public String delete() {
        return "success";
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public String getQuestionNos() {
        return questionNos;
    }

    public void setQuestionNos(String questionNos) {
        this.questionNos = questionNos;
    }

    public List<PaperQuestionType> getPaperQuestionTypeList() {
        return paperQuestionTypeList;
    }

    public void setPaperQuestionTypeList(List<PaperQuestionType> paperQuestionTypeList) {
        this.paperQuestionTypeList = paperQuestionTypeList;
    }

    public List<QuestionType> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<QuestionType> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    public String[] getQuestionTypeIds() {
        return questionTypeIds;
    }

    public void setQuestionTypeIds(String[] questionTypeIds) {
        this.questionTypeIds = questionTypeIds;
    }

    public PaperService getPaperService() {
        return paperService;
    }

    public void setPaperService(PaperService paperService) {
        this.paperService = paperService;
    }

    public PaperQuestionTypeService getPaperQuestionTypeService() {
        return paperQuestionTypeService;
    }

    public void setPaperQuestionTypeService(
            PaperQuestionTypeService paperQuestionTypeService) {
        this.paperQuestionTypeService = paperQuestionTypeService;
    }

    public PaperQuestionService getPaperQuestionService() {
        return paperQuestionService;
    }

    public void setPaperQuestionService(PaperQuestionService paperQuestionService) {
        this.paperQuestionService = paperQuestionService;
    }

    public PaperQuestionType getPaperQuestionType() {
        return paperQuestionType;
    }

    public void setPaperQuestionType(PaperQuestionType paperQuestionType) {
        this.paperQuestionType = paperQuestionType;
    }

    public PaperQuestion getPaperQuestion() {
        return paperQuestion;
    }

    public void setPaperQuestion(PaperQuestion paperQuestion) {
        this.paperQuestion = paperQuestion;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }


    public Map<String, String> getQuestionTypeValues() {
        return questionTypeValues;
    }

    public void setQuestionTypeValues(Map<String, String> questionTypeValues) {
        this.questionTypeValues = questionTypeValues;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
