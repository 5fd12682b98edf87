package com.dalvelia.exam.phase.service;

import com.dalvelia.exam.phase.vo.LearnPhaseBook;
import com.dalvelia.platform.base.service.GenericBasicService;

/**
 * 学习阶段教材表数据服务接口类
 * 
 */
public interface LearnPhaseBookService extends
		GenericBasicService<LearnPhaseBook, String> {

}
