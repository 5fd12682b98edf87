/*
 * Serializable record linking a Learn to an Organ and holding the AttendLearnUser objects under
 * that link. Its accessors read and write fields directly, with no checks or copying, so the
 * caller must set the reverse link in AttendLearnUser.attendLearnOrganId separately.
 */
package com.dalvelia.exam.learn.vo;

import com.dalvelia.platform.organization.organ.domain.Organ;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class AttendLearnOrgan implements Serializable{

	/**
	 * 考试参加部门表
	 */
	private static final long serialVersionUID = 3695616732734918449L;
	/**
	 * String key of this record; the other fields named with Id hold whole objects, not keys.
	 */
	private String attendLearnOrganId;
	private Learn learnId;
	private Organ organId;
	private Set<AttendLearnUser> attendLearnUsers=new HashSet<AttendLearnUser>();
	public String getAttendLearnOrganId() {
		return attendLearnOrganId;
	}
	public void setAttendLearnOrganId(String attendLearnOrganId) {
		this.attendLearnOrganId = attendLearnOrganId;
	}
	public Learn getLearnId() {
		return learnId;
	}
	public void setLearnId(Learn learnId) {
		this.learnId = learnId;
	}
	public Organ getOrganId() {
		return organId;
	}
	public void setOrganId(Organ organId) {
		this.organId = organId;
	}
	public Set<AttendLearnUser> getAttendLearnUsers() {
		return attendLearnUsers;
	}
	public void setAttendLearnUsers(Set<AttendLearnUser> attendLearnUsers) {
		this.attendLearnUsers = attendLearnUsers;
	}
	
	

}
