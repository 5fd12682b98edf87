/*
 * Query holder for learn requests: learnId picks one learn, and a non-empty summery filters the
 * listing by substring.
 */
package com.dalvelia.exam.situation.dto;

public class LearnDto {
	private String summery;
	private String learnId;

	public String getSummery() {
		return summery;
	}

	public void setSummery(String summery) {
		this.summery = summery;
	}

	public String getLearnId() {
		return learnId;
	}

	public void setLearnId(String learnId) {
		this.learnId = learnId;
	}

}
