package com.dalvelia.platform.attachment.service;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.service.GenericBasicService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

	/**
	 * 保存上传的文件，返回新附件（未挂到记录上）
	 */
	Attachment saveFile(File file, String fileName) throws IOException;

	/**
	 * 附件文件的内容
	 */
	InputStream open(Attachment attachment) throws IOException;

	/**
	 * 删除附件及其文件
	 */
	void delete(String attachId);

}
