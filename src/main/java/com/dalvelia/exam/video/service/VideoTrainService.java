package com.dalvelia.exam.video.service;

import com.dalvelia.exam.video.vo.Video;
import com.dalvelia.platform.base.service.GenericBasicService;

/**
 * 培训视频服务接口
 *
 */
public interface VideoTrainService extends GenericBasicService<Video, String> {



}
