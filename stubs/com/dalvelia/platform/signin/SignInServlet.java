/*
 * GET lists all users by name as a form of submit buttons, each posting its userId; POST stores
 * that parameter, unchecked and with no password, as the session's current user and redirects to
 * the root.
 */
package com.dalvelia.platform.signin;

import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.base.persist.OrmPersistence;
import com.dalvelia.platform.permission.user.domain.User;

import org.springframework.web.context.support.WebApplicationContextUtils;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

/**
 * STAND-IN for the platform's sign-in service, which is not part of this project: it lists the
 * users and signs in as the one picked, with no password, by putting the user's id where
 * PlatformAction.getCurrentUser() reads it.
 */
public class SignInServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		OrmPersistence orm = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext())
				.getBean("ormPersistence", OrmPersistence.class);
		List<?> users = orm.findList("from User u order by u.userName");
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<html><head><title>登录</title></head><body><h3>选择用户登录</h3><form method=\"post\">");
		for (Object o : users) {
			User user = (User) o;
			out.println("<p><button type=\"submit\" name=\"userId\" value=\"" + user.getUserId() + "\">"
					+ escape(user.getUserName()) + "</button> " + escape(user.getOrgan().getOrganName()) + "</p>");
		}
		out.println("</form></body></html>");
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		request.getSession().setAttribute(PlatformAction.CURRENT_USER_ID, request.getParameter("userId"));
		response.sendRedirect(request.getContextPath() + "/");
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
