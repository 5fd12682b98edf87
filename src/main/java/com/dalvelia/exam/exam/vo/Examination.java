/*
 * Central exam entity: ExamOrgan, ExamUser and HistoryPaper each point to an Examination, and this
 * class holds sets of its roles, organs and users. The three sets start empty rather than null,
 * are returned live by their getters and are replaced wholesale by their setters. Nothing here
 * keeps a set in step with the back-reference on its elements, so adding an ExamUser to examUsers
 * does not set that user's examination.
 */
package com.dalvelia.exam.exam.vo;

import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.platform.organization.organ.domain.Organ;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Examination entity.
 */
public class Examination implements Serializable {

	private String examinationId;// ID
	private String examinationName;// 考试名称
	private Integer examnationType;// 考试类型
	/**
	 * fetchType and paper are independent fields: setting fetchType to 2 does not load a paper,
	 * and setting paper does not change fetchType.
	 */
	private Integer fetchType;// 出卷方式: 1 按角色规则随机, 2 指定试卷
	private Date startTime;// 开始时间
	private Date endTime;// 结束时间
	private String description;// 描述
	private Paper paper;// 指定试卷
	/**
	 * state and enable are Integers with no codes defined in this class, so either may be null.
	 */
	private Integer state;// 状态
	private Integer enable;// 是否有效
	private Organ createOrgan;// 创建单位
	private Date createTime;// 创建时间
	private Date modifyTime;// 修改时间
	/**
	 * HashSet(0) allocates no room up front and grows on the first add.
	 */
	private Set<ExamOrganRole> examOrganRoles = new HashSet<ExamOrganRole>(0);// 考试角色
	/**
	 * Membership uses equals and hashCode; ExamOrgan and ExamUser keep Object's, so two instances
	 * with the same ID both stay in the set.
	 */
	private Set<ExamOrgan> examOrgans = new HashSet<ExamOrgan>(0);// 考试单位
	private Set<ExamUser> examUsers = new HashSet<ExamUser>(0);// 考试用户

	public String getExaminationId() {
		return examinationId;
	}

	public void setExaminationId(String examinationId) {
		this.examinationId = examinationId;
	}

	public String getExaminationName() {
		return examinationName;
	}

	public void setExaminationName(String examinationName) {
		this.examinationName = examinationName;
	}

	public Integer getExamnationType() {
		return examnationType;
	}

	public void setExamnationType(Integer examnationType) {
		this.examnationType = examnationType;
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

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Paper getPaper() {
		return paper;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Set<ExamOrganRole> getExamOrganRoles() {
		return examOrganRoles;
	}

	public void setExamOrganRoles(Set<ExamOrganRole> examOrganRoles) {
		this.examOrganRoles = examOrganRoles;
	}

	public Set<ExamOrgan> getExamOrgans() {
		return examOrgans;
	}

	public void setExamOrgans(Set<ExamOrgan> examOrgans) {
		this.examOrgans = examOrgans;
	}

	public Set<ExamUser> getExamUsers() {
		return examUsers;
	}

	public void setExamUsers(Set<ExamUser> examUsers) {
		this.examUsers = examUsers;
	}

}
