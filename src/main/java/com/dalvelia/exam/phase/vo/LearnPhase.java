/*
 * Holds one study phase: a name, description and total study hours, the time, organ and user of
 * both creation and last change, and the set of LearnPhaseBook entries that link laws to the
 * phase. All state is plain properties with no checks. Of the reference fields, only the book set
 * starts non-null, as an empty HashSet.
 */
package com.dalvelia.exam.phase.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * LearnPhase entity: a study phase, a set of laws (LearnPhaseBook) with their study hours.
 */
public class LearnPhase implements Serializable {

	private static final long serialVersionUID = 1L;

	private String learnPhaseId;// 学习阶段ID
	private String phaseName;// 阶段名称
	private String description;// 描述
	/**
	 * The total is stored rather than computed; nothing in this class recalculates it when the
	 * book set changes.
	 */
	private Integer learnHours;// 总学时
	private Date createTime;// 创建时间
	/**
	 * Creation and change are each recorded as a time, an organ and a user. The three fields for
	 * each action are set one at a time, and nothing here sets them together.
	 */
	private Organ createOrgan;// 创建机构
	private User createUser;// 创建人
	private Date modifyTime;// 修改时间
	private Organ modifyOrgan;// 修改机构
	private User modifyUser;// 修改人

	/**
	 * Starts as an empty set, so books can be added without a null check; the setter can still
	 * replace it with another set or with null.
	 */
	private Set<LearnPhaseBook> learnPhaseBooks = new HashSet<LearnPhaseBook>(0);// 法规教材

	public String getLearnPhaseId() {
		return learnPhaseId;
	}

	public void setLearnPhaseId(String learnPhaseId) {
		this.learnPhaseId = learnPhaseId;
	}

	public String getPhaseName() {
		return phaseName;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getLearnHours() {
		return learnHours;
	}

	public void setLearnHours(Integer learnHours) {
		this.learnHours = learnHours;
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

	public User getCreateUser() {
		return createUser;
	}

	public void setCreateUser(User createUser) {
		this.createUser = createUser;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Organ getModifyOrgan() {
		return modifyOrgan;
	}

	public void setModifyOrgan(Organ modifyOrgan) {
		this.modifyOrgan = modifyOrgan;
	}

	public User getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(User modifyUser) {
		this.modifyUser = modifyUser;
	}

	public Set<LearnPhaseBook> getLearnPhaseBooks() {
		return learnPhaseBooks;
	}

	public void setLearnPhaseBooks(Set<LearnPhaseBook> learnPhaseBooks) {
		this.learnPhaseBooks = learnPhaseBooks;
	}

}
