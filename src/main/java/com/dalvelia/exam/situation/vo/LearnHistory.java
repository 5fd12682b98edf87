/*
 * Serializable record of one learning visit: the phase and book situations it belongs to, entry
 * and exit timestamps, and a learnTime value. All are plain properties with no derivation between
 * them.
 */
package com.dalvelia.exam.situation.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 学习记录
 */
public class LearnHistory implements Serializable {
    private String learnHistoryId;
    private LearnPhaseSituation learnPhaseSituationId;
    private LearnBookSituation learnBookSituationId;
    /**
     * The Date setters and getters store and return the caller's instance directly. Mutating a
     * Date after passing it in, or after reading it, changes this record too.
     */
    private Date enterTime;
    private Date exitTime;
    /**
     * Set independently of enterTime and exitTime. Nothing in this class computes it from the two
     * dates, so callers must keep the three consistent.
     */
    private Integer learnTime;

    public LearnHistory() {
    }

    public String getLearnHistoryId() {
        return learnHistoryId;
    }

    public void setLearnHistoryId(String learnHistoryId) {
        this.learnHistoryId = learnHistoryId;
    }

    public LearnPhaseSituation getLearnPhaseSituationId() {
        return learnPhaseSituationId;
    }

    public void setLearnPhaseSituationId(LearnPhaseSituation learnPhaseSituationId) {
        this.learnPhaseSituationId = learnPhaseSituationId;
    }

    public LearnBookSituation getLearnBookSituationId() {
        return learnBookSituationId;
    }

    public void setLearnBookSituationId(LearnBookSituation learnBookSituationId) {
        this.learnBookSituationId = learnBookSituationId;
    }

    public Date getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(Date enterTime) {
        this.enterTime = enterTime;
    }

    public Date getExitTime() {
        return exitTime;
    }

    public void setExitTime(Date exitTime) {
        this.exitTime = exitTime;
    }

    public Integer getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(Integer learnTime) {
        this.learnTime = learnTime;
    }
}
