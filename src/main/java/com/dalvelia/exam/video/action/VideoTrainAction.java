/*
 * Serves a page of training videos by building a fixed list of five Video records in memory,
 * storing it on the current request under videoList and returning success. The VideoTrainService
 * field is only held through its getter and setter so it can be supplied from outside; play itself
 * does not call it.
 */
package com.dalvelia.exam.video.action;

import com.dalvelia.exam.video.service.VideoTrainService;
import com.dalvelia.exam.video.vo.Video;
import com.dalvelia.platform.base.action.PlatformAction;

import java.util.ArrayList;
import java.util.List;

public class VideoTrainAction extends PlatformAction{

	/** 训练视频服务接口 **/
	private VideoTrainService videoTrainService;
	
	
	
	/**
	 * 列出所有视频
	 * @return
	 */
	public String play(){
		// 模拟设置五个视频
		List list = new ArrayList();
		{
			// The single video variable gets a new Video before each entry; reusing one object
			// would put five references to the same last-set record in the list.
			Video video = new Video();
			video.setVideoName("测试影片1");
			// Each path keeps the {f-&gt;...} wrapper, with its HTML-escaped arrow, as one literal
			// string that is stored unparsed.
			video.setVideoPath("{f-&gt;http://movie.ks.js.cn/flv/2012/02/6-1.flv}");
			video.setVideoDescription("课程内容啦啦啦");
			list.add(video);

			video = new Video();
			video.setVideoName("测试影片2");
			video.setVideoPath("{f-&gt;http://movie.ks.js.cn/flv/other/1_0.flv}");
			video.setVideoDescription("教育内容哈哈哈");
			list.add(video);
			
			video = new Video();
			video.setVideoName("雷神之锤");
			video.setVideoPath("{f-&gt;http://localhost:8888/dalvelia-examination/videoUpload/bigfilm.flv}");
			video.setVideoDescription("雷神之锤子");
			list.add(video);
			
			video = new Video();
			video.setVideoName("雷神之锤2");
			video.setVideoPath("{f-&gt;http://localhost/x.flv}");
			video.setVideoDescription("雷神之锤子2");
			list.add(video);
			
			
			video = new Video();
			video.setVideoName("雷神之锤2x");
			video.setVideoPath("{f-&gt;http://localhost/o.flv}");
			video.setVideoDescription("雷神之锤子2x");
			list.add(video);
			
			
			
		}
		
		
		
		
		// The list keeps the insertion order above, and play returns success with no failure
		// branch.
		getRequest().setAttribute("videoList", list);
		return "success";
	}
	
	public VideoTrainService getVideoTrainService() {
		return videoTrainService;
	}

	public void setVideoTrainService(VideoTrainService videoTrainService) {
		this.videoTrainService = videoTrainService;
	}
}
