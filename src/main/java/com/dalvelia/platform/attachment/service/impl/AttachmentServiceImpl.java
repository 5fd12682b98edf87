/*
 * Keeps attachment rows through the generic persistence template and their files in storageDir,
 * with each file named by its attachment ID. saveFile creates the row and copies the file, and
 * updateHostId later attaches rows to a record. open reads the content back, and delete removes
 * the file and the row together.
 */
package com.dalvelia.platform.attachment.service.impl;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附件业务实现
 */
public class AttachmentServiceImpl extends GenericServiceTemplate<Attachment, String> implements AttachmentService {

	private File storageDir;// 上传文件的存放目录

	public void setStorageDir(File storageDir) {
		this.storageDir = storageDir;
	}

	@Override
	public List<Attachment> getAttachmentsByHostId(String hostId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hostId", hostId);
		return getList("from Attachment a where a.hostId = :hostId order by a.fileName", params);
	}

	@Override
	public void updateHostId(String hostId, List<String> attachIds) {
		// A null list is a no-op, and IDs that load no attachment are skipped without error.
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

	@Override
	public Attachment saveFile(File file, String fileName) throws IOException {
		Attachment attachment = new Attachment();
		attachment.setFileName(fileName);
		// Saving first assigns the ID, which is then used as the stored file name, so the order of
		// these two steps matters.
		save(attachment);
		attachment.setFilePath(attachment.getAttachId());
		storageDir.mkdirs();
		// An existing file with the same name is overwritten.
		Files.copy(file.toPath(), new File(storageDir, attachment.getFilePath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		return attachment;
	}

	/**
	 * 先找存放目录，再找随程序发布的文件（classpath 下 attachments/，如导入模板）
	 */
	@Override
	public InputStream open(Attachment attachment) throws IOException {
		File file = new File(storageDir, attachment.getFilePath());
		if (file.isFile()) {
			return new FileInputStream(file);
		}
		InputStream in = getClass().getResourceAsStream("/attachments/" + attachment.getFilePath());
		if (in == null) {
			throw new FileNotFoundException(attachment.getFilePath());
		}
		return in;
	}

	/**
	 * This overrides delete(PK) from the template, so deleteBatchIdList also removes files. An
	 * unknown ID does nothing, and the result of the file delete is ignored.
	 */
	@Override
	public void delete(String attachId) {
		Attachment attachment = get(attachId);
		if (attachment != null) {
			new File(storageDir, attachment.getFilePath()).delete();
			delete(attachment);
		}
	}
}
