package com.dalvelia.exam.learn.dto;

import com.dalvelia.exam.learn.vo.Learn;

/**
 * Search conditions of the learn list, bound as learnDto.learn.*.
 */
public class LearnDto {

	private Learn learn;// 查询条件

	public Learn getLearn() {
		return learn;
	}

	public void setLearn(Learn learn) {
		this.learn = learn;
	}

}
