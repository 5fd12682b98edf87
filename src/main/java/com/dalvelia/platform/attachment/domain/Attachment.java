/*
 * Describes one stored file: its display name, the path it is stored under, and the record it
 * belongs to.
 */
package com.dalvelia.platform.attachment.domain;

import java.io.Serializable;

/**
 * Attachment entity.
 */
public class Attachment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String attachId;// ID
	/**
	 * This stays null after saveFile until updateHostId attaches the attachment to a record.
	 */
	private String hostId;// 所属记录的 ID
	private String fileName;// 文件名
	/**
	 * saveFile sets this to the attachment's own ID, and it is resolved against the storage
	 * directory or the classpath attachments folder.
	 */
	private String filePath;// 文件存放路径

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}
