package com.dalvelia.platform.organization.organ.service;

import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.organization.organ.domain.Organ;

/**
 * 单位业务接口
 */
public interface OrganService extends GenericBasicService<Organ, String> {

}
