/*
 * Serializable bean for one attendee's state in one attended learning phase. It holds the phase
 * and user references, separate learn and test status codes, and the per-book situations that
 * belong to the phase. Each book entry refers back here through its own learnPhaseSituationId.
 */
package com.dalvelia.exam.situation.vo;

import com.dalvelia.exam.learn.vo.AttendLearnPhase;
import com.dalvelia.exam.learn.vo.AttendLearnUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LearnPhaseSituation implements Serializable {
    private String learnPhaseSituationId;
    private AttendLearnPhase attendLearnPhaseId;
    private AttendLearnUser attendLearnUserId;
    /**
     * The learn and test statuses are independent Integer codes that stay null until set. This
     * class gives no meaning to particular values.
     */
    private Integer learnStatus;
    private Integer testStatus;
    /**
     * Initialised empty, so a new object returns a non-null list unless the setter later passes
     * null. The getter hands out this live list, so adding to it changes this object, and the
     * setter replaces the reference rather than copying.
     */
    private List<LearnBookSituation> learnBookSituationList = new ArrayList<LearnBookSituation>();

    public LearnPhaseSituation() {
    }

    public String getLearnPhaseSituationId() {
        return learnPhaseSituationId;
    }

    public void setLearnPhaseSituationId(String learnPhaseSituationId) {
        this.learnPhaseSituationId = learnPhaseSituationId;
    }

    public AttendLearnPhase getAttendLearnPhaseId() {
        return attendLearnPhaseId;
    }

    public void setAttendLearnPhaseId(AttendLearnPhase attendLearnPhaseId) {
        this.attendLearnPhaseId = attendLearnPhaseId;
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

    public Integer getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(Integer testStatus) {
        this.testStatus = testStatus;
    }

    public List<LearnBookSituation> getLearnBookSituationList() {
        return learnBookSituationList;
    }

    public void setLearnBookSituationList(List<LearnBookSituation> learnBookSituationList) {
        this.learnBookSituationList = learnBookSituationList;
    }
}
