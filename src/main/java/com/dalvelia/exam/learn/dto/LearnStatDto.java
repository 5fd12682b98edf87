/*
 * Carries one row of a learning statistics table: the organ and role it describes, how many people
 * take part in, have not started, are in progress with and have finished the learning and the
 * test, and how many table rows the cell spans.
 */
package com.dalvelia.exam.learn.dto;

public class LearnStatDto {
	private String organName;//组织名称
	private String organId;//组织ID
	private String roleName;//角色名称
	/**
	 * The count fields are primitive int, so a count that was never set reads as 0, not null.
	 */
	private int  learnPersonCounts;//参加学习人数
	private int  notLearnPersonCounts;//未学习人数
	private int  completeLearnPersonCounts;//完成学习人数
	private int  testPersonCounts;//参加考试人数 
	private int  notTestPersonCounts;//未考试人数
	private int  completeTestPersonCounts;//完成考试人数
	private int  joinLearnPersonCounts;//正参加学习人数
	private int  joinTestPersonCounts;//正参加考试人数
	/**
	 * This is a boxed Integer, unlike the counts, so it stays null until set; a caller can tell an
	 * unassigned span from a span of 0.
	 */
	private Integer rowSpance;//合并行数
	
	public Integer getRowSpance() {
		return rowSpance;
	}
	public void setRowSpance(Integer rowSpance) {
		this.rowSpance = rowSpance;
	}
	public String getOrganName() {
		return organName;
	}
	public void setOrganName(String organName) {
		this.organName = organName;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public int getLearnPersonCounts() {
		return learnPersonCounts;
	}
	public void setLearnPersonCounts(int learnPersonCounts) {
		this.learnPersonCounts = learnPersonCounts;
	}
	public int getNotLearnPersonCounts() {
		return notLearnPersonCounts;
	}
	public void setNotLearnPersonCounts(int notLearnPersonCounts) {
		this.notLearnPersonCounts = notLearnPersonCounts;
	}
	public int getCompleteLearnPersonCounts() {
		return completeLearnPersonCounts;
	}
	public void setCompleteLearnPersonCounts(int completeLearnPersonCounts) {
		this.completeLearnPersonCounts = completeLearnPersonCounts;
	}
	public int getTestPersonCounts() {
		return testPersonCounts;
	}
	public void setTestPersonCounts(int testPersonCounts) {
		this.testPersonCounts = testPersonCounts;
	}
	public int getNotTestPersonCounts() {
		return notTestPersonCounts;
	}
	public void setNotTestPersonCounts(int notTestPersonCounts) {
		this.notTestPersonCounts = notTestPersonCounts;
	}
	public int getCompleteTestPersonCounts() {
		return completeTestPersonCounts;
	}
	public void setCompleteTestPersonCounts(int completeTestPersonCounts) {
		this.completeTestPersonCounts = completeTestPersonCounts;
	}
	public String getOrganId() {
		return organId;
	}
	public void setOrganId(String organId) {
		this.organId = organId;
	}
	public int getJoinLearnPersonCounts() {
		return joinLearnPersonCounts;
	}
	public void setJoinLearnPersonCounts(int joinLearnPersonCounts) {
		this.joinLearnPersonCounts = joinLearnPersonCounts;
	}
	public int getJoinTestPersonCounts() {
		return joinTestPersonCounts;
	}
	public void setJoinTestPersonCounts(int joinTestPersonCounts) {
		this.joinTestPersonCounts = joinTestPersonCounts;
	}
	
}
