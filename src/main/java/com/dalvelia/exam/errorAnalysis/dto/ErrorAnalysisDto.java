/*
 * Carries the filter as three plain strings; nothing here parses them, so a bad date or a start
 * after the end passes through as is.
 */
package com.dalvelia.exam.errorAnalysis.dto;

/**
 * 错题分析查询条件
 */
public class ErrorAnalysisDto {

	private String layer;// 题库层级码
	private String startTime;// 开始日期 yyyy-MM-dd
	private String endTime;// 结束日期 yyyy-MM-dd

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
