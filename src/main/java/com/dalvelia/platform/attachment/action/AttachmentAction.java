/*
 * Handles attachment upload and delete requests. upload turns each file bound to the file field
 * into a stored attachment through the service and exposes the resulting list. delete removes one
 * attachment and answers with a JSON true.
 */
package com.dalvelia.platform.attachment.action;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.web.upload.UploadFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件上传与删除：页面先上传文件，再把得到的附件 ID 随表单提交
 */
public class AttachmentAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	private AttachmentService attachementService;
	private String[] fileFileName;// 上传文件的原名
	private Attachment attachment;// 要删除的附件
	private List<Attachment> attachments = new ArrayList<Attachment>();// 刚上传的附件

	public String upload() throws IOException {
		List<UploadFile> files = getUploadFiles("file");
		for (int i = 0; i < files.size(); i++) {
			// Index i pairs the i-th uploaded file with the i-th original name, so fileFileName
			// must hold at least as many entries as there are files.
			attachments.add(attachementService.saveFile(files.get(i).getFile(), fileFileName[i]));
		}
		return "upload";
	}

	public String delete() {
		attachementService.delete(attachment.getAttachId());
		// The result is TRUE whenever the service call returns; a failure surfaces as an exception
		// instead.
		setResultData(Boolean.TRUE);
		return "json";
	}

	public void setAttachementService(AttachmentService attachementService) {
		this.attachementService = attachementService;
	}

	public void setFileFileName(String[] fileFileName) {
		this.fileFileName = fileFileName;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}
}
