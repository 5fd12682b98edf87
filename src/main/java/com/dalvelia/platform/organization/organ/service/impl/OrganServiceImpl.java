package com.dalvelia.platform.organization.organ.service.impl;

import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.organ.service.OrganService;

/**
 * 单位业务实现
 */
public class OrganServiceImpl extends GenericServiceTemplate<Organ, String> implements OrganService {

}
