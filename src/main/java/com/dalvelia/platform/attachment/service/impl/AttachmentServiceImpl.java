package com.dalvelia.platform.attachment.service.impl;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附件业务实现
 */
public class AttachmentServiceImpl extends GenericServiceTemplate<Attachment, String> implements AttachmentService {

	@Override
	public List<Attachment> getAttachmentsByHostId(String hostId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hostId", hostId);
		return getList("from Attachment a where a.hostId = :hostId order by a.fileName", params);
	}

	@Override
	public void updateHostId(String hostId, List<String> attachIds) {
		if (attachIds == null) {
			return;
		}
		for (String attachId : attachIds) {
			Attachment attachment = get(attachId);
			if (attachment != null) {
				attachment.setHostId(hostId);
				update(attachment);
			}
		}
	}

}
