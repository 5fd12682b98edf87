package com.dalvelia.exam.phase.service.impl;

import com.dalvelia.exam.phase.service.LearnPhaseBookService;
import com.dalvelia.exam.phase.vo.LearnPhaseBook;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

/**
 * 学习阶段教材表数据服务接口实现类
 * 
 */
public class LearnPhaseBookServiceImpl extends
		GenericServiceTemplate<LearnPhaseBook, String> implements
		LearnPhaseBookService {

}
