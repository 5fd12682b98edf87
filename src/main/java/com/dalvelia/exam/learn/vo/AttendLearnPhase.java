/*
 * Serializable record tying a Learn to a LearnPhase, carrying an Integer percent and the
 * LearnPhaseSituation objects recorded for that pairing; its accessors read and write fields as
 * they are, without validation.
 */
package com.dalvelia.exam.learn.vo;

import com.dalvelia.exam.phase.vo.LearnPhase;
import com.dalvelia.exam.situation.vo.LearnPhaseSituation;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class AttendLearnPhase implements Serializable{

	/**
	 * 考试参加阶段表
	 */
	private static final long serialVersionUID = 7691986207387248576L;
	private String attendLearnPhaseId;
	private Learn learnId;
	private LearnPhase learnPhaseId;
	
	/**
	 * Starts empty, so the getter returns a non-null set until a setter passes null; the getter
	 * hands out the live set, so changes made by callers alter this object.
	 */
	private Set<LearnPhaseSituation> learnPhaseSituations=new HashSet<LearnPhaseSituation>();
	/**
	 * Boxed, so it stays null until set; no range is enforced here.
	 */
	private Integer percent ; //<!-- 百分比 -->
	public String getAttendLearnPhaseId() {
		return attendLearnPhaseId;
	}
	public void setAttendLearnPhaseId(String attendLearnPhaseId) {
		this.attendLearnPhaseId = attendLearnPhaseId;
	}
	public Learn getLearnId() {
		return learnId;
	}
	public void setLearnId(Learn learnId) {
		this.learnId = learnId;
	}
	public LearnPhase getLearnPhaseId() {
		return learnPhaseId;
	}
	public void setLearnPhaseId(LearnPhase learnPhaseId) {
		this.learnPhaseId = learnPhaseId;
	}
	public Integer getPercent() {
		return percent;
	}
	public void setPercent(Integer percent) {
		this.percent = percent;
	}
	public Set<LearnPhaseSituation> getLearnPhaseSituations() {
		return learnPhaseSituations;
	}
	public void setLearnPhaseSituations(
			Set<LearnPhaseSituation> learnPhaseSituations) {
		this.learnPhaseSituations = learnPhaseSituations;
	}
	
	
}
