package com.dalvelia.exam.video.vo;

import java.io.Serializable;

/**
 * A training video shown by VideoTrainAction.play. A plain bean: nothing loads it from the
 * database.
 */
public class Video implements Serializable {

	private static final long serialVersionUID = 1L;

	private String videoName;// 名称
	private String videoPath;// 播放地址
	private String videoDescription;// 描述

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getVideoDescription() {
		return videoDescription;
	}

	public void setVideoDescription(String videoDescription) {
		this.videoDescription = videoDescription;
	}

}
