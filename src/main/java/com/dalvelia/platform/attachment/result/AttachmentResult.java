/*
 * Streams the attachment found on the value stack to the response as a download, or sends 404 when
 * there is no attachment or it has no stored path.
 */
package com.dalvelia.platform.attachment.result;

import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.Result;

import org.apache.struts2.ServletActionContext;

import javax.servlet.http.HttpServletResponse;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

/**
 * 结果类型：把 Action 的 attachment 属性所指附件的文件发给浏览器（download、downloadTemplate）
 */
public class AttachmentResult implements Result {

	private static final long serialVersionUID = 1L;

	private AttachmentService attachementService;

	public void setAttachementService(AttachmentService attachementService) {
		this.attachementService = attachementService;
	}

	public void execute(ActionInvocation invocation) throws Exception {
		Attachment attachment = (Attachment) invocation.getStack().findValue("attachment");
		HttpServletResponse response = ServletActionContext.getResponse();
		if (attachment == null || attachment.getFilePath() == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// URLEncoder writes spaces as +, which the filename* header form does not decode, so each
		// + becomes %20; for example "a b.doc" becomes "a%20b.doc".
		String name = URLEncoder.encode(attachment.getFileName(), "UTF-8").replace("+", "%20");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + name);
		InputStream in = attachementService.open(attachment);
		try {
			OutputStream out = response.getOutputStream();
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read reports the end of the stream; only the input
			// stream is closed here, and the response stream is left to the container.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
