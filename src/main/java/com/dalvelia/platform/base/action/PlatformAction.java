/*
 * Base class for actions. It gives access to the request and session, loads the logged-in user,
 * holds the data for JSON results, supports jumping to another method of the same action, and
 * exposes uploaded files.
 */
package com.dalvelia.platform.base.action;

import com.dalvelia.platform.organization.organ.service.OrganService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.web.upload.UploadFile;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.ServletActionContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import javax.servlet.http.HttpServletRequest;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有 Action 的基类
 */
public class PlatformAction extends ActionSupport {

	private static final long serialVersionUID = 1L;

	/** 登录用户的 ID 在 HttpSession 中的键 */
	public static final String CURRENT_USER_ID = "currentUserId";

	/** redirectActionResult 返回的全局结果名 */
	public static final String REDIRECT_ACTION_RESULT = "redirectActionResult";

	private Object resultData;// json 结果的内容
	private String redirectMethod;// redirectActionResult 要执行的方法
	private File[] file;// 上传的文件

	public HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	/**
	 * 当前登录用户，每次请求按 ID 重新加载
	 */
	public User getCurrentUser() {
		// Returns null when the session holds no user ID.
		Object userId = getRequest().getSession().getAttribute(CURRENT_USER_ID);
		if (userId == null) {
			return null;
		}
		// The organ service is looked up in the Spring context on each call and used only for its
		// generic get by ID and class.
		OrganService organService = WebApplicationContextUtils.getRequiredWebApplicationContext(
				ServletActionContext.getServletContext()).getBean("organService", OrganService.class);
		return organService.get(userId.toString(), User.class);
	}

	public void putToRequest(String key, Object value) {
		getRequest().setAttribute(key, value);
	}

	public void putToSession(String key, Object value) {
		getRequest().getSession().setAttribute(key, value);
	}

	public Object getResultData() {
		return resultData;
	}

	public void setResultData(Object resultData) {
		this.resultData = resultData;
	}

	/**
	 * 转到同一 Action 的另一方法，保留已设置的消息和属性（chain）
	 */
	public String redirectActionResult(String method) {
		// Stores the target method, which getRedirectActionName reads later when the result runs.
		this.redirectMethod = method;
		return REDIRECT_ACTION_RESULT;
	}

	public String getRedirectActionName() {
		String name = ActionContext.getContext().getName();
		// Keeps the action name up to and including its last underscore and appends the method:
		// "attachment_list" with method "save" gives "attachment_save". A name without an
		// underscore yields just the method.
		return name.substring(0, name.lastIndexOf('_') + 1) + redirectMethod;
	}

	public String getRedirectNamespace() {
		return ActionContext.getContext().getActionInvocation().getProxy().getNamespace();
	}

	public void setFile(File[] file) {
		this.file = file;
	}

	public List<UploadFile> getUploadFiles(String fieldName) {
		List<UploadFile> files = new ArrayList<UploadFile>();
		// Only the field name "file" is supported; any other name, or no upload, gives an empty
		// list.
		if ("file".equals(fieldName) && file != null) {
			for (File f : file) {
				files.add(new UploadFile(f));
			}
		}
		return files;
	}
}
