/*
 * Stores the question types of a paper, each with a score and with a sort value taken from the
 * bank QuestionType's value. save adds one row for each selected type. update reconciles the
 * paper's current set with the selection: it rescores the kept types, deletes the dropped ones,
 * creates the missing ones and then persists the whole set.
 */
package com.dalvelia.exam.paper.service.impl;

import com.dalvelia.exam.paper.service.PaperQuestionTypeService;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.exam.question.vo.QuestionType;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaperQuestionTypeServiceImpl extends GenericServiceTemplate<PaperQuestionType, String> implements
        PaperQuestionTypeService {

    public void save(Paper paper, String[] questionTypeIds, Map<String, String> attributes) {

        for (String id : questionTypeIds) {
            QuestionType qt = this.get(id, QuestionType.class);
            PaperQuestionType pqt = new PaperQuestionType();
            pqt.setPaper(paper);
            pqt.setQuestionType(qt);
            pqt.setSort(qt.getQuestionTypeValue());
            // The score text for this id must be present and numeric, or parseFloat throws and the
            // remaining ids are not processed.
            pqt.setScore(Float.parseFloat(attributes.get(id)));
            this.getPersistProxy().getOrmPersistence().save(pqt);
        }
    }

    public List<QuestionType> getQuestionType() {
        // An HQL query with no conditions, so every QuestionType is returned.
        String hql = "from QuestionType";
        Map<String, Object> params = new HashMap<String, Object>();
        return this.getPersistProxy().getOrmPersistence().findList(hql, params);
    }

    public List<PaperQuestionType> getPaperQuestionTypeList(Paper paper) {
        return this.getPersistProxy().getOrmPersistence().findList("from PaperQuestionType where paper.paperId=?",
                new Object[]{paper.getPaperId()});
    }

    public void update(Paper paper, String[] questionTypeIds, Map<String, String> attributes) {

        Paper p = this.get(paper.getPaperId(), Paper.class);
        Set<PaperQuestionType> pqts = p.getPaperQuestionTypes();
        // Arrays.asList is a fixed-size view backed by the caller's array: set is allowed but add
        // and remove are not. That is why matched ids are set to null instead of removed, and the
        // caller's questionTypeIds array changes too.
        List<String> ids = Arrays.asList(questionTypeIds);

        List<PaperQuestionType> delqts = new ArrayList<PaperQuestionType>();// 删除的题型
        // 已有的题型：选中的更新成绩，未选中的记下待删除
        for (PaperQuestionType pqt : pqts) {
            String qId = pqt.getQuestionType().getQuestionTypeId();
            if (ids.contains(qId)) {// 存在则更新
                pqt.setScore(Float.parseFloat(attributes.get(pqt.getQuestionType().getQuestionTypeId())));// 题型对应的成绩
                // Setting the first match to null marks it as handled, so the loop below creates
                // types only for ids with no existing row. For example, if the paper has A and B
                // and the selection is B and C, B is rescored, A is deleted and C is added.
                ids.set(ids.indexOf(qId), null);// 将该元素设为null
            } else {
                delqts.add(pqt);
            }
        }
        // Dropped types leave the paper's set before the batch delete, so the set passed to
        // persistBatch holds only kept and new types.
        pqts.removeAll(delqts);
        this.getPersistProxy().getOrmPersistence().deleteBatch(delqts);

        for (String id : ids) {// 剩下的就是需新增加的
            // Ids set to null above already have a row and are passed over.
            if (id != null) {
                QuestionType qt = this.get(id, QuestionType.class);
                PaperQuestionType pqt = new PaperQuestionType();
                pqt.setPaper(p);
                pqt.setQuestionType(qt);
                pqt.setSort(qt.getQuestionTypeValue());
                pqt.setScore(Float.parseFloat(attributes.get(id)));
                pqts.add(pqt);
            }
        }
        // Kept and new types are written together from the paper's set.
        this.getPersistProxy().getOrmPersistence().persistBatch(Arrays.asList(pqts.toArray()));
    }


}
