/*
 * Holds one exam paper: name, type text, description, pass and total scores, random flag, import
 * flag, creating organ, change time and editor, plus its question types. The question types are
 * held twice, as an untyped Set and as an ordered List; nothing in this class copies one into the
 * other, so each is set on its own.
 */
package com.dalvelia.exam.paper.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 试卷 entity.
 */
public class Paper implements Serializable {

	/**
	 * The value this class supplies for importState. Both are Integer objects, so compare them
	 * with equals rather than ==.
	 */
	public static final Integer IMPORT_STATE_YES = 1;// 导入的试卷

	private String paperId;// ID
	private String paperName;// 试卷名称
	private String paperType;// 试卷类型
	private String description;// 描述
	private Integer passScore;// 及格分
	private Integer totalScore;// 总分
	/**
	 * Boxed, so it can be null; a check against 1 has to allow for null before unboxing.
	 */
	private Integer type;// 1 随机抽题的试卷
	private Integer importState;// 导入标识, 非空即导入的试卷
	private Organ createOrgan;// 创建单位
	private Date createTime;// 创建时间
	private Date modifyTime;// 修改时间
	private User modifyUser;// 修改人
	/**
	 * Starts as an empty HashSet, so the getter returns a set rather than null until the setter
	 * replaces it. The Set is raw, so its elements are not type-checked and need a cast to
	 * PaperQuestionType when read.
	 */
	private Set paperQuestionTypes = new HashSet(0);// 试卷题型
	/**
	 * Starts null, unlike the set above, so code reading it has to check for null when the list
	 * has not been filled.
	 */
	private List<PaperQuestionType> paperQuestionTypeList;// 排好序的题型, 不保存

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

	public Integer getPassScore() {
		return passScore;
	}

	public void setPassScore(Integer passScore) {
		this.passScore = passScore;
	}

	public Integer getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getImportState() {
		return importState;
	}

	public void setImportState(Integer importState) {
		this.importState = importState;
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

	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	public Set getPaperQuestionTypes() {
		return paperQuestionTypes;
	}

	public void setPaperQuestionTypes(Set paperQuestionTypes) {
		this.paperQuestionTypes = paperQuestionTypes;
	}

	public List<PaperQuestionType> getPaperQuestionTypeList() {
		return paperQuestionTypeList;
	}

	public void setPaperQuestionTypeList(List<PaperQuestionType> paperQuestionTypeList) {
		this.paperQuestionTypeList = paperQuestionTypeList;
	}

}
