/*
 * Serializable root object for one session: it holds its TestRule, start and end Dates,
 * descriptive text, creator and modifier audit data, and the sets of AttendLearnRole,
 * AttendLearnUser, AttendLearnPhase and AttendLearnOrgan records that point back to it through
 * their learnId fields. Those back-references are not maintained here, so a caller adding a record
 * to one of the sets must also set its learnId. Accessors return and replace the live collections
 * without copying.
 */
package com.dalvelia.exam.learn.vo;

import com.dalvelia.exam.situation.vo.LearnPhaseSituation;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Learn implements Serializable{

	/**
	 * 考试表
	 */
	private static final long serialVersionUID = 2138949388152487024L;
	private String learnId;
	/**
	 * Holds the TestRule object itself, so several Learn objects can share one rule instance and
	 * all of them see edits made through it.
	 */
	private TestRule testRuleId;
	private String summery;
	private Date startTime;
	private Date endTime;
	private String instroduct;
	private Date createTime;
	private User createUser;
	private Organ createOrgan;
	private Date modifyTime;
	private User modifyUser;
	private Organ modifyOrgan;
	/**
	 * Capacity 0 only sizes the initial table, and the set grows on the first add.
	 * AttendLearnRole, AttendLearnUser, AttendLearnPhase and AttendLearnOrgan do not override
	 * equals or hashCode, so these sets tell elements apart by identity: two distinct objects with
	 * the same key are both kept.
	 */
	private Set<AttendLearnRole> attendLearnRoles=new HashSet<AttendLearnRole>(0);
	private Set<AttendLearnUser> attendLearnUsers=new HashSet<AttendLearnUser>(0);
	private Set<AttendLearnPhase> attendLearnPhases=new HashSet<AttendLearnPhase>(0);
	private Set<AttendLearnOrgan> attendLearnOrgans=new HashSet<AttendLearnOrgan>(0);
	/**
	 * Uses the same Integer codes as the field on AttendLearnUser but is stored separately;
	 * nothing here derives one from the other.
	 */
	private Integer learnStatus;// 状态 2 已通过 0 未开始  1 进行中  
	private Integer testStatus;
	/**
	 * Unlike the sets above, this List keeps insertion order and can hold the same
	 * LearnPhaseSituation twice.
	 */
	private List<LearnPhaseSituation> LearnPhaseSituationList=new ArrayList<LearnPhaseSituation>();
	
	
	
	public String getLearnId() {
		return learnId;
	}
	public void setLearnId(String learnId) {
		this.learnId = learnId;
	}
	public TestRule getTestRuleId() {
		return testRuleId;
	}
	public void setTestRuleId(TestRule testRuleId) {
		this.testRuleId = testRuleId;
	}
	public String getSummery() {
		return summery;
	}
	public void setSummery(String summery) {
		this.summery = summery;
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
	public String getInstroduct() {
		return instroduct;
	}
	public void setInstroduct(String instroduct) {
		this.instroduct = instroduct;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public User getCreateUser() {
		return createUser;
	}
	public void setCreateUser(User createUser) {
		this.createUser = createUser;
	}
	public Organ getCreateOrgan() {
		return createOrgan;
	}
	public void setCreateOrgan(Organ createOrgan) {
		this.createOrgan = createOrgan;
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
	public Organ getModifyOrgan() {
		return modifyOrgan;
	}
	public void setModifyOrgan(Organ modifyOrgan) {
		this.modifyOrgan = modifyOrgan;
	}
	public Set<AttendLearnRole> getAttendLearnRoles() {
		return attendLearnRoles;
	}
	public void setAttendLearnRoles(Set<AttendLearnRole> attendLearnRoles) {
		this.attendLearnRoles = attendLearnRoles;
	}
	public Set<AttendLearnUser> getAttendLearnUsers() {
		return attendLearnUsers;
	}
	public void setAttendLearnUsers(Set<AttendLearnUser> attendLearnUsers) {
		this.attendLearnUsers = attendLearnUsers;
	}
	public Set<AttendLearnPhase> getAttendLearnPhases() {
		return attendLearnPhases;
	}
	public void setAttendLearnPhases(Set<AttendLearnPhase> attendLearnPhases) {
		this.attendLearnPhases = attendLearnPhases;
	}
	
	
	public Set<AttendLearnOrgan> getAttendLearnOrgans() {
		return attendLearnOrgans;
	}
	public void setAttendLearnOrgans(Set<AttendLearnOrgan> attendLearnOrgans) {
		this.attendLearnOrgans = attendLearnOrgans;
	}
	public Integer getLearnStatus() {
		return learnStatus;
	}
	public void setLearnStatus(Integer learnStatus) {
		this.learnStatus = learnStatus;
	}
	public Integer getTestStatus() {
		return testStatus;
	}
	public void setTestStatus(Integer testStatus) {
		this.testStatus = testStatus;
	}
	public List<LearnPhaseSituation> getLearnPhaseSituationList() {
		return LearnPhaseSituationList;
	}
	public void setLearnPhaseSituationList(
			List<LearnPhaseSituation> learnPhaseSituationList) {
		// This assignment works because the parameter's lower-case first letter differs from the
		// field's. Renaming the parameter to match the field would make it a self-assignment, and
		// the setter would stop storing anything.
		LearnPhaseSituationList = learnPhaseSituationList;
	}
	
	
}
