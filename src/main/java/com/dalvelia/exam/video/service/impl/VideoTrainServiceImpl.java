package com.dalvelia.exam.video.service.impl;

import com.dalvelia.exam.video.service.VideoTrainService;
import com.dalvelia.exam.video.vo.Video;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

/**
 * 培训视频服务实现类
 */
public class VideoTrainServiceImpl extends GenericServiceTemplate<Video, String> implements VideoTrainService {

	
}
