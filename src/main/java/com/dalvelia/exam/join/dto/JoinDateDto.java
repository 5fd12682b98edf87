/*
 * Carries the optional date filter for the exam list: two start dates, two end dates and an
 * Examination, set through its setters and passed by JoinAction.list into
 * JoinService.getExaminationPageList. It has no logic or checks, so any field may be null.
 */
package com.dalvelia.exam.join.dto;

import com.dalvelia.exam.exam.vo.Examination;

import java.util.Date;

public class JoinDateDto {

	private Date examStartTime;
	private Date examStartTimes;
	
	private Date examEndTime;
	private Date examEndTimes;
	
	private Examination examination;
	
	
	public Date getExamStartTime() {
		return examStartTime;
	}
	public void setExamStartTime(Date examStartTime) {
		this.examStartTime = examStartTime;
	}
	public Date getExamStartTimes() {
		return examStartTimes;
	}
	public void setExamStartTimes(Date examStartTimes) {
		this.examStartTimes = examStartTimes;
	}
	public Date getExamEndTime() {
		return examEndTime;
	}
	public void setExamEndTime(Date examEndTime) {
		this.examEndTime = examEndTime;
	}
	public Date getExamEndTimes() {
		return examEndTimes;
	}
	public void setExamEndTimes(Date examEndTimes) {
		this.examEndTimes = examEndTimes;
	}
	public Examination getExamination() {
		return examination;
	}
	public void setExamination(Examination examination) {
		this.examination = examination;
	}
}
