/*
 * Holds one question-bank category as a mutable bean with no logic of its own. Categories form a
 * tree: each may point to a parent category, and the layer string is kept beside that link as a
 * path code. A category also refers to the organ that created it, the user who last changed it, an
 * industry and an exam role, and it owns a set of questions. Every property is read and written
 * through plain getters and setters.
 */
package com.dalvelia.exam.question.vo;

import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.platform.industry.domain.Industry;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * QuestionCategory entity (题库分类), table ex_question_category.
 */
public class QuestionCategory implements Serializable {

	private String questionCategoryId;// ID
	private String questionCategoryName;// 题库名称
	/**
	 * The code does not check the type value or tie it to whether industryCode or examRoleId is
	 * set, so callers must keep those consistent.
	 */
	private Integer questionCategoryType;// 题库类型 0通用 1基本 2行业 3人员
	/**
	 * Nothing here derives layer from the parent link, so whoever calls setQuestionCategory must
	 * also set a matching layer.
	 */
	private String layer;// 层级码，每级3位
	/**
	 * This is a self-reference, so a chain of categories can be walked upward through
	 * getQuestionCategory.
	 */
	private QuestionCategory questionCategory;// 上级题库
	private String description;// 描述
	private Integer sort;// 排序
	/**
	 * This is an Integer flag rather than a boolean, and this class does not fix which value means
	 * enabled.
	 */
	private Integer enable;// 是否有效
	private Date createTime;// 创建时间
	private Date modifyTime;// 修改时间
	private Organ createOrgan;// 创建机构
	private User modifyUser;// 修改人
	private Industry industryCode;// 行业
	private ExamRole examRoleId;// 人员角色

	/**
	 * The set starts empty, so getQuestions returns a non-null set unless setQuestions is given
	 * null.
	 */
	private Set<Question> questions = new HashSet<Question>(0);// 题目

	public String getQuestionCategoryId() {
		return questionCategoryId;
	}

	public void setQuestionCategoryId(String questionCategoryId) {
		this.questionCategoryId = questionCategoryId;
	}

	public String getQuestionCategoryName() {
		return questionCategoryName;
	}

	public void setQuestionCategoryName(String questionCategoryName) {
		this.questionCategoryName = questionCategoryName;
	}

	public Integer getQuestionCategoryType() {
		return questionCategoryType;
	}

	public void setQuestionCategoryType(Integer questionCategoryType) {
		this.questionCategoryType = questionCategoryType;
	}

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public QuestionCategory getQuestionCategory() {
		return questionCategory;
	}

	public void setQuestionCategory(QuestionCategory questionCategory) {
		this.questionCategory = questionCategory;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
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

	public Organ getCreateOrgan() {
		return createOrgan;
	}

	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
	}

	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	public Industry getIndustryCode() {
		return industryCode;
	}

	public void setIndustryCode(Industry industryCode) {
		this.industryCode = industryCode;
	}

	public ExamRole getExamRoleId() {
		return examRoleId;
	}

	public void setExamRoleId(ExamRole examRoleId) {
		this.examRoleId = examRoleId;
	}

	public Set<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(Set<Question> questions) {
		this.questions = questions;
	}

}
