/*
 * Web action for assigning questions to a paper's question types. Of its actions only adding()
 * does any work: it passes the questionTypeValues map bound from the request, together with the
 * current user, to PaperQuestionService.save(Map, User). After the save it sets needReload and
 * redirects to list, so the list view can tell that the type list must be reloaded. The other
 * actions only return "success". The service fields are filled through their setters and must be
 * in place before adding() runs.
 */
package com.dalvelia.exam.paper.action;

import com.dalvelia.exam.paper.service.PaperQuestionService;
import com.dalvelia.exam.paper.service.PaperQuestionTypeService;
import com.dalvelia.exam.paper.service.PaperService;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.platform.base.action.PlatformAction;

import java.util.HashMap;
import java.util.Map;

/*
 * 基础设置 试卷信息设置控制层
 */
public class PaperQuestionAction extends PlatformAction {
    private static final long serialVersionUID = 1L;

    private PaperService paperService;
    private PaperQuestionTypeService paperQuestionTypeService;
    private PaperQuestionService paperQuestionService;

    private PaperQuestionType paperQuestionType;
    private PaperQuestion paperQuestion;
    private Paper paper;
    private String[] questionIds;
    /**
     * Keyed by paper question type id, each value a comma-separated string of question ids. The
     * service compares these ids with the type's current questions, and a null or empty value
     * leaves that type untouched.
     */
    private Map<String, String> questionTypeValues = new HashMap<String, String>();// 子题型ids:题目ids
    /**
     * Starts false, and only adding() sets it to true, so every other action reports that no
     * reload is needed.
     */
    private Boolean needReload = false;// 是否需要重新加载list 当做子题型添加删除完后用来控制是否重新加载

    public String list() {
        return "success";
    }

    public String add() {
        return "success";
    }

    public String adding() {
        // The save runs before the flag is set, so if it throws, needReload stays false and no
        // redirect is returned.
        paperQuestionService.save(questionTypeValues, this.getCurrentUser());
        this.needReload = true;
        return this.redirectActionResult("list");
    }

    public String edit() {

        return "success";
    }

    public String editing() {
        return "success";
    }

    public String detail() {
        return "success";
    }

    public String delete() {

        return "success";
    }

    public String[] getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String[] questionIds) {
        this.questionIds = questionIds;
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

    public Boolean getNeedReload() {
        return needReload;
    }

    public void setNeedReload(Boolean needReload) {
        this.needReload = needReload;
    }
}
