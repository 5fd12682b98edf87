package com.dalvelia.platform.attachment.service;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.service.GenericBasicService;

import java.util.List;

/**
 * 附件业务接口
 */
public interface AttachmentService extends GenericBasicService<Attachment, String> {

	/**
	 * 某条记录的附件
	 */
	List<Attachment> getAttachmentsByHostId(String hostId);

	/**
	 * 把已上传的附件挂到某条记录上
	 */
	void updateHostId(String hostId, List<String> attachIds);

}
