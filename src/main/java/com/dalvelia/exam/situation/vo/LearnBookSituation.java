/*
 * Serializable bean that records one attendee's progress through one book of a learning phase. It
 * links the enclosing phase situation, the phase book and the attending user, and holds a status
 * code, a finish time and a percent. Apart from the finish time defaulting to 0, every value is
 * null until its setter is called.
 */
package com.dalvelia.exam.situation.vo;

import com.dalvelia.exam.learn.vo.AttendLearnUser;
import com.dalvelia.exam.phase.vo.LearnPhaseBook;

import java.io.Serializable;

public class LearnBookSituation implements Serializable {
    private String learnBookSituationId;
    /**
     * The fields named with an Id suffix hold the referenced objects themselves, not identifiers.
     * This back-reference pairs with LearnPhaseSituation's learnBookSituationList, but setting one
     * side does not update the other.
     */
    private LearnPhaseSituation learnPhaseSituationId;
    private LearnPhaseBook learnPhaseBookId;
    private AttendLearnUser attendLearnUserId;
    private Integer learnStatus;
    /**
     * Starts at 0, so a new record reads 0 instead of null. learnStatus and percent stay null
     * until set, and setFinishLearnTime(null) can still make this null.
     */
    private Integer finishLearnTime = 0;
    private Integer percent;

    public LearnBookSituation() {
    }

    public String getLearnBookSituationId() {
        return learnBookSituationId;
    }

    public void setLearnBookSituationId(String learnBookSituationId) {
        this.learnBookSituationId = learnBookSituationId;
    }

    public LearnPhaseSituation getLearnPhaseSituationId() {
        return learnPhaseSituationId;
    }

    public void setLearnPhaseSituationId(LearnPhaseSituation learnPhaseSituationId) {
        this.learnPhaseSituationId = learnPhaseSituationId;
    }

    public LearnPhaseBook getLearnPhaseBookId() {
        return learnPhaseBookId;
    }

    public void setLearnPhaseBookId(LearnPhaseBook learnPhaseBookId) {
        this.learnPhaseBookId = learnPhaseBookId;
    }

    public AttendLearnUser getAttendLearnUserId() {
        return attendLearnUserId;
    }

    public void setAttendLearnUserId(AttendLearnUser attendLearnUserId) {
        this.attendLearnUserId = attendLearnUserId;
    }

    public Integer getLearnStatus() {
        return learnStatus;
    }

    public void setLearnStatus(Integer learnStatus) {
        this.learnStatus = learnStatus;
    }

    public Integer getFinishLearnTime() {
        return finishLearnTime;
    }

    public void setFinishLearnTime(Integer finishLearnTime) {
        this.finishLearnTime = finishLearnTime;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }
}
