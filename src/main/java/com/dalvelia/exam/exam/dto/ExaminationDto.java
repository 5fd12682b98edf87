/*
 * Plain holder of examination filter values (name, fetch type, exam type, and start and end dates)
 * that is passed with paging data to getExaminationPageList; it has nothing beyond getters and
 * setters.
 */
package com.dalvelia.exam.exam.dto;

import java.util.Date;

public class ExaminationDto {
	
	/**
	 * 考试名称
	 */
	private String examinationName;
	
	/**
	 * 获取考卷类型
	 */
	private Integer fetchType;

	/**
	 * 开始与结束时间
	 */
	private Date startTime;
	/**
	 * startTimes and endTimes are fields of their own next to startTime and endTime, each with
	 * separate accessors, so setting one never changes its counterpart.
	 */
	private Date startTimes;
	public Date getStartTimes() {
		return startTimes;
	}
	public void setStartTimes(Date startTimes) {
		this.startTimes = startTimes;
	}
	private Date endTime;
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	private Date endTimes;
	
	/**
	 * 考试类型
	 */
	private Integer examnationType;
	
	public String getExaminationName() {
		return examinationName;
	}
	public void setExaminationName(String examinationName) {
		this.examinationName = examinationName;
	}
	public Integer getFetchType() {
		return fetchType;
	}
	public void setFetchType(Integer fetchType) {
		this.fetchType = fetchType;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTimes() {
		return endTimes;
	}
	public void setEndTimes(Date endTimes) {
		this.endTimes = endTimes;
	}
	public Integer getExamnationType() {
		return examnationType;
	}
	public void setExamnationType(Integer examnationType) {
		this.examnationType = examnationType;
	}
	
	
}
