/*
 * One submitted paper: it links the Examination, ExamUser, ExamOrgan, ExamOrganRole and UserInfo
 * involved and keeps their names as separate strings, so those names stay as recorded if the
 * linked objects change later. Question types appear twice, as a Set field and as a List field
 * marked as not saved, and the class never fills one from the other. Setters store references
 * without copying or checks.
 */
package com.dalvelia.exam.historypaper.vo;

import com.dalvelia.exam.exam.vo.ExamOrgan;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.UserInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 历史试卷 (答过的试卷) entity.
 */
public class HistoryPaper implements Serializable {

	private String paperId;// ID
	private String paperName;// 试卷名称
	/**
	 * A String, so compare with "1" and "2", unlike Examination.fetchType, which is an Integer.
	 */
	private String paperType;// 1 随机 2 手动
	private String description;// 描述
	/**
	 * Nothing here derives isPass from score; the two are set separately.
	 */
	private Float score;// 得分
	/**
	 * Uses the same 6 and 7 codes as ExamUser.state; null until set.
	 */
	private Integer isPass;// 6 通过 7 未通过
	private Integer state;// 交卷前的考试用户状态
	private Date createTime;// 交卷时间
	private Organ createOrgan;// 考试的创建单位
	private Examination examination;// 考试
	/**
	 * Field names ending in Id hold whole objects here: examUserId is an ExamUser, examOrganId an
	 * ExamOrgan, examOrganRoleId an ExamOrganRole and examUserInfoId a UserInfo.
	 */
	private ExamUser examUserId;// 考试用户
	private ExamOrgan examOrganId;// 考试单位
	private String examOrganName;// 考试单位名称
	private ExamOrganRole examOrganRoleId;// 考试单位角色
	private String examOrganRoleName;// 考试角色名称
	private UserInfo examUserInfoId;// 考生信息
	private String examUserName;// 考生姓名
	/**
	 * Declared without an element type, so elements come out as Object and callers cast them; it
	 * starts empty, not null.
	 */
	private Set historyPaperQuestionTypes = new HashSet(0);// 历史试卷题型
	/**
	 * Null until set and not derived from historyPaperQuestionTypes; it keeps whatever order the
	 * caller gave it, and changing the set does not update it.
	 */
	private List<HistoryPaperQuestionType> historyPaperQuestionTypeList;// 排好序的题型, 不保存

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public String getPaperType() {
		return paperType;
	}

	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	public Examination getExamination() {
		return examination;
	}

	public void setExamination(Examination examination) {
		this.examination = examination;
	}

	public ExamUser getExamUserId() {
		return examUserId;
	}

	public void setExamUserId(ExamUser examUserId) {
		this.examUserId = examUserId;
	}

	public ExamOrgan getExamOrganId() {
		return examOrganId;
	}

	public void setExamOrganId(ExamOrgan examOrganId) {
		this.examOrganId = examOrganId;
	}

	public String getExamOrganName() {
		return examOrganName;
	}

	public void setExamOrganName(String examOrganName) {
		this.examOrganName = examOrganName;
	}

	public ExamOrganRole getExamOrganRoleId() {
		return examOrganRoleId;
	}

	public void setExamOrganRoleId(ExamOrganRole examOrganRoleId) {
		this.examOrganRoleId = examOrganRoleId;
	}

	public String getExamOrganRoleName() {
		return examOrganRoleName;
	}

	public void setExamOrganRoleName(String examOrganRoleName) {
		this.examOrganRoleName = examOrganRoleName;
	}

	public UserInfo getExamUserInfoId() {
		return examUserInfoId;
	}

	public void setExamUserInfoId(UserInfo examUserInfoId) {
		this.examUserInfoId = examUserInfoId;
	}

	public String getExamUserName() {
		return examUserName;
	}

	public void setExamUserName(String examUserName) {
		this.examUserName = examUserName;
	}

	public Set getHistoryPaperQuestionTypes() {
		return historyPaperQuestionTypes;
	}

	public void setHistoryPaperQuestionTypes(Set historyPaperQuestionTypes) {
		this.historyPaperQuestionTypes = historyPaperQuestionTypes;
	}

	public List<HistoryPaperQuestionType> getHistoryPaperQuestionTypeList() {
		return historyPaperQuestionTypeList;
	}

	public void setHistoryPaperQuestionTypeList(List<HistoryPaperQuestionType> historyPaperQuestionTypeList) {
		this.historyPaperQuestionTypeList = historyPaperQuestionTypeList;
	}

}
