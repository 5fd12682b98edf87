/*
 * Serializable value object that ties one learning phase to one law, with the study hours, a
 * percentage and a situation identifier for that pairing. The phase and law fields are named with
 * Id, but they hold whole LearnPhase and Law objects, not key strings. The getters and setters
 * pass values through without checks.
 */
package com.dalvelia.exam.phase.vo;

import com.dalvelia.exam.law.vo.Law;

import java.io.Serializable;

public class LearnPhaseBook implements Serializable {
	/**
	 * This is the fixed Java serialization version; changing it stops previously serialized
	 * instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	private String learnPhaseBookId;//法规教材ID

	private LearnPhase learnPhaseId;// 学习阶段

	private Law lawId;//法律法规

	private Integer learnHours;//学习学时

	private Integer percent;//百分比
	
	private String learnBookSituationId;//学习法规情况

	public String getLearnPhaseBookId() {
		return learnPhaseBookId;
	}

	public void setLearnPhaseBookId(String learnPhaseBookId) {
		this.learnPhaseBookId = learnPhaseBookId;
	}

	public LearnPhase getLearnPhaseId() {
		return learnPhaseId;
	}

	public void setLearnPhaseId(LearnPhase learnPhaseId) {
		this.learnPhaseId = learnPhaseId;
	}

	public Law getLawId() {
		return lawId;
	}

	public void setLawId(Law lawId) {
		this.lawId = lawId;
	}

	public Integer getLearnHours() {
		return learnHours;
	}

	public void setLearnHours(Integer learnHours) {
		this.learnHours = learnHours;
	}

	public Integer getPercent() {
		return percent;
	}

	public void setPercent(Integer percent) {
		this.percent = percent;
	}

	public String getLearnBookSituationId() {
		return learnBookSituationId;
	}

	public void setLearnBookSituationId(String learnBookSituationId) {
		this.learnBookSituationId = learnBookSituationId;
	}


	
}
