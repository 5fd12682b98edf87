/*
 * ExamUser and HistoryPaper point to an ExamOrgan, which points to its Examination; setters store
 * references without copying or checks.
 */
package com.dalvelia.exam.exam.vo;

import com.dalvelia.platform.industry.domain.Industry;
import com.dalvelia.platform.organization.organ.domain.Organ;

import java.io.Serializable;
import java.util.Date;

/**
 * ExamOrgan entity: one organ taking part in an examination.
 */
public class ExamOrgan implements Serializable {

	private String examOrganId;// ID
	/**
	 * Holds the whole Organ object despite the Id suffix; organName is a separate String, so
	 * changing the Organ does not change it.
	 */
	private Organ organId;// 考试单位
	private String organName;// 单位名称
	/**
	 * This Industry is the platform domain type, not the exam industry tree entity
	 * com.dalvelia.exam.industry.vo.Industry.
	 */
	private Industry industryCode;// 单位行业
	/**
	 * Examination.examOrgans holds the other side of this link; nothing here keeps the two in
	 * step.
	 */
	private Examination examination;// 考试
	private Organ createOrgan;// 创建单位
	private Date createTime;// 创建时间

	public String getExamOrganId() {
		return examOrganId;
	}

	public void setExamOrganId(String examOrganId) {
		this.examOrganId = examOrganId;
	}

	public Organ getOrganId() {
		return organId;
	}

	public void setOrganId(Organ organId) {
		this.organId = organId;
	}

	public String getOrganName() {
		return organName;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	public Industry getIndustryCode() {
		return industryCode;
	}

	public void setIndustryCode(Industry industryCode) {
		this.industryCode = industryCode;
	}

	public Examination getExamination() {
		return examination;
	}

	public void setExamination(Examination examination) {
		this.examination = examination;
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

}
