/*
 * Creates paper questions by copying bank Question records into a PaperQuestionType, and keeps a
 * type's questions in step with a selection. getPaperQuestion does the copying, and both save
 * methods build on it. The array-based save stores every listed question as a new row. The
 * map-based save compares the requested ids with the type's current questions, deletes the ones no
 * longer selected and batch-saves only the new ones, giving each a share of the type's score.
 * getPaperQuestion2 makes the same copy without the user fields or the id.
 */
package com.dalvelia.exam.paper.service.impl;

import com.dalvelia.exam.paper.service.PaperQuestionService;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.exam.question.vo.Question;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaperQuestionServiceImpl extends GenericServiceTemplate<PaperQuestion, String> implements PaperQuestionService {
    /**
     * Separates ids in the map values and the parts of a converted answer.
     */
    public static final String SEPARATOR = ",";

    public PaperQuestionServiceImpl() {
        super();
    }

    public void save(PaperQuestionType ques, String[] ids, User user) {
        // No check against the type's existing questions is made here, so an id the type already
        // holds is saved again as another row.
        for (String id : ids) {
            this.getPersistProxy().getOrmPersistence().save(getPaperQuestion(this.get(id, Question.class), ques, user));
        }
    }

    public String getMicByNum(String answer) {// 通过序号(即数字)表示的答案获取字母表示的答案
        return new Question().getMicByNum(answer);
    }

    /**
     * Returns an unsaved copy of the question, with its content, options, answer, type and codes,
     * linked to both the bank question and the paper question type.
     */
    public PaperQuestion getPaperQuestion(Question q, PaperQuestionType ques, User user) {
        PaperQuestion pq = new PaperQuestion();
        pq.setQuestion(q);

        pq.setQuestionNo(q.getQuestionNo());

        pq.setState(q.getState());
        if (q.getAnswer() != null) {
            // The converted answer is split at commas and the parts are joined with no separator,
            // so a converted "A,C" is stored as "AC".
            String[] answers = this.getMicByNum(q.getAnswer()).split(PaperQuestionServiceImpl.SEPARATOR);
            String answer = "";
            for (String an : answers) {
                answer = answer + an;
            }
            pq.setAnswer(answer);
        }

        // A new paper question always starts enabled (1).
        pq.setEnable(1);
        pq.setQuestionType(q.getQuestionType());

        pq.setComment(q.getComment());
        pq.setContent(q.getContent());
        pq.setOptiona(q.getOptiona());
        pq.setOptionb(q.getOptionb());
        pq.setOptionc(q.getOptionc());
        pq.setOptiond(q.getOptiond());
        pq.setOptione(q.getOptione());
        pq.setOptionf(q.getOptionf());
        pq.setOptiong(q.getOptiong());
        pq.setOptionh(q.getOptionh());
        pq.setOptioni(q.getOptioni());
        pq.setOptionj(q.getOptionj());
        pq.setOptionk(q.getOptionk());
        pq.setOptionl(q.getOptionl());
        pq.setCreateTime(new Date());
        pq.setModifyTime(new Date());
        // user must not be null, since its organ is read here. It is recorded both through its
        // organ as creator organ and as the modifying user.
        pq.setCreateOrgan(user.getOrgan());
        pq.setModifyUser(user);
        pq.setExamRoleId(q.getExamRoleId());
        pq.setIndustryCode(q.getIndustryCode());
        pq.setPaperQuestionType(ques);
        // A non-empty bank question id is reused as the paper question's id. Otherwise the id is
        // left unset.
        if (q.getQuestionId() != null && !"".equals(q.getQuestionId())) {
            pq.setPaperQuestionId(q.getQuestionId());
        }
        return pq;
    }

    //多选题目设置
    public void save(Map<String, String> attributes, User user) {
        // Each key is a PaperQuestionType id, and the type is loaded before its value is checked.
        for (String key : attributes.keySet()) {
            String value = attributes.get(key);
            PaperQuestionType ques = this.get(key, PaperQuestionType.class);
            // A null or empty value skips the type, so its current questions stay and are not
            // cleared.
            if (value != null && !"".equals(value)) {
                String[] ids = value.split(PaperQuestionServiceImpl.SEPARATOR);
                //集合用来存新加入的题目
                List<PaperQuestion> pqList = new ArrayList<PaperQuestion>();
                //当前已有的题目
                Set<PaperQuestion> pqSet = ques.getPaperQuestions();
                //得到所有的新的题目，去除已有的题目
                for (String id : ids) {
                    // A copy is built for every requested id, even one already present; the copies
                    // of present ids are then discarded.
                    PaperQuestion pq = this.getPaperQuestion(this.get(id, Question.class), ques, user);
                    //设置成绩，按题目数平分
                    pq.setScore(ques.getScore() / ids.length);
                    boolean flag = false;
                    //去除题目
                    for (PaperQuestion pqQuestion : pqSet) {
                        if (pqQuestion.getQuestion() != null && pqQuestion.getQuestion().getQuestionId() != null) {
                            if (pq.getQuestion() != null && pq.getQuestion().getQuestionId() != null) {
                                if (pq.getQuestion().getQuestionId().equals(pqQuestion.getQuestion().getQuestionId())) {
                                    flag = true;
                                }
                            }
                        }
                    }
                    if (!flag) {
                        pqList.add(pq);
                    }
                }
                //用来存，去除的题目
                List<PaperQuestion> delList = new ArrayList<PaperQuestion>();
                //取出需要删除的，
                for (PaperQuestion paperQuestion : pqSet) {
                    boolean selected = false;
                    for (String id : ids) {
                        if (paperQuestion.getQuestion() != null && paperQuestion.getQuestion().getQuestionId() != null) {
                            if (paperQuestion.getQuestion().getQuestionId().equals(id)) {
                                selected = true;
                            }
                        }
                    }
                    if (!selected) {
                        delList.add(paperQuestion);
                    }
                }
                //删除去除的题目
                this.getPersistProxy().getOrmPersistence().deleteBatch(delList);
                // The deleted rows are evicted from the persistence session after the batch delete
                // and before the new rows are saved.
                for (PaperQuestion paperQuestion : delList) {
                    this.getPersistProxy().getOrmPersistence().evict(paperQuestion);
                }
                //保存新加的题目
                this.getPersistProxy().getOrmPersistence().saveBatch(pqList);
            }
        }
    }

    /**
     * Same copy as getPaperQuestion, but it sets no create organ, no modifying user and no paper
     * question id.
     */
    public PaperQuestion getPaperQuestion2(Question q, PaperQuestionType ques) {
        PaperQuestion pq = new PaperQuestion();
        pq.setQuestion(q);

        pq.setQuestionNo(q.getQuestionNo());

        pq.setState(q.getState());
        if (q.getAnswer() != null) {
            String[] answers = this.getMicByNum(q.getAnswer()).split(PaperQuestionServiceImpl.SEPARATOR);
            String answer = "";
            for (String an : answers) {
                answer = answer + an;
            }
            pq.setAnswer(answer);
        }

        pq.setEnable(1);
        pq.setQuestionType(q.getQuestionType());

        pq.setComment(q.getComment());
        pq.setContent(q.getContent());
        pq.setOptiona(q.getOptiona());
        pq.setOptionb(q.getOptionb());
        pq.setOptionc(q.getOptionc());
        pq.setOptiond(q.getOptiond());
        pq.setOptione(q.getOptione());
        pq.setOptionf(q.getOptionf());
        pq.setOptiong(q.getOptiong());
        pq.setOptionh(q.getOptionh());
        pq.setOptioni(q.getOptioni());
        pq.setOptionj(q.getOptionj());
        pq.setOptionk(q.getOptionk());
        pq.setOptionl(q.getOptionl());
        pq.setCreateTime(new Date());
        pq.setModifyTime(new Date());
        pq.setExamRoleId(q.getExamRoleId());
        pq.setIndustryCode(q.getIndustryCode());
        pq.setPaperQuestionType(ques);
        return pq;
    }

}
