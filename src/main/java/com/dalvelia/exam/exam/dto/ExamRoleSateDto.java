/*
 * Holds one row of a per-role count: the role name plus one counter for each exam user state code
 * 0 to 7, the same codes ExamUser.state holds.
 */
package com.dalvelia.exam.exam.dto;

/**
 * 考试角色下各考试状态的用户数
 */
public class ExamRoleSateDto {

	private String examOrganRoleName;// 考试角色名称
	/**
	 * The counters are Integer, so one that was never set reads as null rather than 0 and sums
	 * need a null check. Example: 3 users passed and 1 failed in a role gives numSix 3 and
	 * numSeven 1.
	 */
	private Integer numZero;// 状态0 取消考试
	private Integer numOne;// 状态1 未参加
	private Integer numTwo;// 状态2 缓考
	private Integer numThree;// 状态3 免考
	private Integer numFour;// 状态4 重考
	private Integer numFive;// 状态5 补考
	private Integer numSix;// 状态6 通过
	private Integer numSeven;// 状态7 未通过

	public String getExamOrganRoleName() {
		return examOrganRoleName;
	}

	public void setExamOrganRoleName(String examOrganRoleName) {
		this.examOrganRoleName = examOrganRoleName;
	}

	public Integer getNumZero() {
		return numZero;
	}

	public void setNumZero(Integer numZero) {
		this.numZero = numZero;
	}

	public Integer getNumOne() {
		return numOne;
	}

	public void setNumOne(Integer numOne) {
		this.numOne = numOne;
	}

	public Integer getNumTwo() {
		return numTwo;
	}

	public void setNumTwo(Integer numTwo) {
		this.numTwo = numTwo;
	}

	public Integer getNumThree() {
		return numThree;
	}

	public void setNumThree(Integer numThree) {
		this.numThree = numThree;
	}

	public Integer getNumFour() {
		return numFour;
	}

	public void setNumFour(Integer numFour) {
		this.numFour = numFour;
	}

	public Integer getNumFive() {
		return numFive;
	}

	public void setNumFive(Integer numFive) {
		this.numFive = numFive;
	}

	public Integer getNumSix() {
		return numSix;
	}

	public void setNumSix(Integer numSix) {
		this.numSix = numSix;
	}

	public Integer getNumSeven() {
		return numSeven;
	}

	public void setNumSeven(Integer numSeven) {
		this.numSeven = numSeven;
	}

}
