/*
 * Service contract for the question types of a paper: creating them, listing all bank types or one
 * paper's types, and replacing a paper's selection.
 */
package com.dalvelia.exam.paper.service;

import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.base.service.GenericBasicService;

import java.util.List;
import java.util.Map;

public interface PaperQuestionTypeService extends GenericBasicService<PaperQuestionType, String> {

    /**
     * Creates one type per id, with its score parsed from attributes under the same id.
     */
    void save(Paper paper, String[] questionTypeIds, Map<String, String> attributes);

    /**
     * 查询所有题型
     *
     * @return
     */
    List<QuestionType> getQuestionType();

    /**
     * 查看试卷的题型内容
     *
     * @param paper
     * @return
     */
    List<PaperQuestionType> getPaperQuestionTypeList(Paper paper);

    /**
     * Brings the paper's types in line with questionTypeIds: matches are kept and rescored, the
     * rest are deleted and missing ones are added.
     */
    void update(Paper paper, String[] questionTypeIds, Map<String, String> attributes);

}
