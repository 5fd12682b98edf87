/*
 * Holds the filter values for statistics queries together with per-organization and per-role
 * result figures, as a plain bean of private fields each read and written only through its own
 * getter and setter. The StatisticService query methods take it as their condition argument, so
 * callers fill only the fields a query needs and leave the rest null. Setters store values as
 * given with no checks, copies or cross-field rules; the boxed filter fields start as null and the
 * int counters start at zero.
 */
package com.dalvelia.exam.statistic.dto;

import com.dalvelia.exam.exam.vo.Examination;

import java.math.BigInteger;
import java.util.Date;

/**
 * 统计查询 DTO
 * 
 * 
 */
public class StatisticDto {
	private String userName;
	private String organName;
	/**
	 * These four time filters stay raw strings, and nothing here parses or checks their format, so
	 * a malformed value is stored as given.
	 */
	private String startTime;
	private String startTimes;
	private String endTime;
	private String endTimes;
	private String examinationName;
	/**
	 * Boxed so a missing bound can stay null; no setter checks that minScore is not above
	 * maxScore, so min 90 with max 60 is stored as is.
	 */
	private Float minScore;
	private Float maxScore;
	/**
	 * Boxed Integer, so null stays distinct from any flag value, and the setters accept any
	 * integer for both isPass and state.
	 */
	private Integer isPass;
	private Integer state;
	
	/** 答题或评卷的参赛人的角色ID **/
	private String examRoleId;
	
	// 机构查询条件
	private String organId;
	
	/** 评卷时间查询 **/
	private Date examStartTime;
	/**
	 * The Date filters are stored and returned as the same mutable object the caller passed, so
	 * changing that Date afterwards also changes this bean's filter.
	 */
	private Date examStartTimes;
	private Date examEndTime;
	private Date examEndTimes;
	
	private String examRoleName;
	
	/** 考试的ID **/
	private String examinationId;
	
	/** 答卷ID **/
	private String historyPaperId;
	
	/** 参赛人的ID **/
	private String examUserId;
	
	/** 查询条件 **/
	private Examination examination;
	
	/** 根据组织机构统计时 应该记录的参赛的信息 **/
	private int passNum;
	/**
	 * Primitive ints, so an unset counter reads 0 rather than null, unlike the boxed filter fields
	 * above.
	 */
	private int notPassNum;
	private int passUserNum;
	
	/** 角色汉语名 **/
	private String roleChineseName;
	/** 角色下的总人数 **/
	private BigInteger totalPerson;
	
	/** 层级 **/
	private String layer;

	/** 行政区划代码 **/
	private String districtCode;
	
	
	
	
	/**
	 * totalPerson is a BigInteger that stays null until it is set, so a reader gets null rather
	 * than zero before then.
	 */
	public BigInteger getTotalPerson() {
		return totalPerson;
	}
	public void setTotalPerson(BigInteger totalPerson) {
		this.totalPerson = totalPerson;
	}
	public String getRoleChineseName() {
		return roleChineseName;
	}
	public void setRoleChineseName(String roleChineseName) {
		this.roleChineseName = roleChineseName;
	}
	public int getPassNum() {
		return passNum;
	}
	public void setPassNum(int passNum) {
		this.passNum = passNum;
	}
	public int getNotPassNum() {
		return notPassNum;
	}
	public void setNotPassNum(int notPassNum) {
		this.notPassNum = notPassNum;
	}
	public int getPassUserNum() {
		return passUserNum;
	}
	public void setPassUserNum(int passUserNum) {
		this.passUserNum = passUserNum;
	}
	/**
	 * The Examination object and examinationId are separate fields; setting one leaves the other
	 * unchanged, so both must be set if a query reads both.
	 */
	public Examination getExamination() {
		return examination;
	}
	public void setExamination(Examination examination) {
		this.examination = examination;
	}
	public String getHistoryPaperId() {
		return historyPaperId;
	}
	public void setHistoryPaperId(String historyPaperId) {
		this.historyPaperId = historyPaperId;
	}
	public String getExaminationId() {
		return examinationId;
	}
	public void setExaminationId(String examinationId) {
		this.examinationId = examinationId;
	}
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
	public String getOrganId() {
		return organId;
	}
	public void setOrganId(String organId) {
		this.organId = organId;
	}
	public String getExamRoleId() {
		return examRoleId;
	}
	public void setExamRoleId(String examRoleId) {
		this.examRoleId = examRoleId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getOrganName() {
		return organName;
	}
	public void setOrganName(String organName) {
		this.organName = organName;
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
	public String getExaminationName() {
		return examinationName;
	}
	public void setExaminationName(String examinationName) {
		this.examinationName = examinationName;
	}
	public Float getMinScore() {
		return minScore;
	}
	public void setMinScore(Float minScore) {
		this.minScore = minScore;
	}
	public Float getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(Float maxScore) {
		this.maxScore = maxScore;
	}
	public Integer getIsPass() {
		return isPass;
	}
	public void setIsPass(Integer isPass) {
		this.isPass = isPass;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public String getExamRoleName() {
		return examRoleName;
	}
	public void setExamRoleName(String examRoleName) {
		this.examRoleName = examRoleName;
	}
	public String getStartTimes() {
		return startTimes;
	}
	public void setStartTimes(String startTimes) {
		this.startTimes = startTimes;
	}
	public String getEndTimes() {
		return endTimes;
	}
	public void setEndTimes(String endTimes) {
		this.endTimes = endTimes;
	}
	public String getExamUserId() {
		return examUserId;
	}
	public void setExamUserId(String examUserId) {
		this.examUserId = examUserId;
	}
	public String getLayer() {
		return layer;
	}
	public void setLayer(String layer) {
		this.layer = layer;
	}
	/**
	 * layer and districtCode are plain strings with no link to each other or to organId, and each
	 * is set independently.
	 */
	public String getDistrictCode() {
		return districtCode;
	}
	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}
	
	
	
}
