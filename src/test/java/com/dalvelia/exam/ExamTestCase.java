package com.dalvelia.exam;

import com.dalvelia.platform.base.action.PlatformAction;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

import org.apache.struts2.StrutsSpringTestCase;
import org.apache.struts2.dispatcher.SessionMap;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.support.GenericWebApplicationContext;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;

import javax.sql.DataSource;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Runs actions by URL through the real struts.xml and applicationContext.xml against exam_test,
 * signed in as the seeded user "1", with one Hibernate session per test as the web filter does.
 */
public abstract class ExamTestCase extends StrutsSpringTestCase {

	private SessionFactory sessionFactory;
	protected JdbcTemplate jdbc;

	/** A web application context, as PlatformAction.getCurrentUser() looks the services up in one. */
	@Override
	protected void setupBeforeInitDispatcher() throws Exception {
		if (applicationContext == null) {
			GenericWebApplicationContext context = new GenericWebApplicationContext(servletContext);
			new XmlBeanDefinitionReader(context).loadBeanDefinitions(getContextLocations());
			context.refresh();
			applicationContext = context;
		}
		super.setupBeforeInitDispatcher();
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		sessionFactory = applicationContext.getBean("sessionFactory", SessionFactory.class);
		jdbc = new JdbcTemplate(applicationContext.getBean("dataSource", DataSource.class));
		openSession();
		request.getSession().setAttribute(PlatformAction.CURRENT_USER_ID, "1");
	}

	private void openSession() {
		Session session = SessionFactoryUtils.getSession(sessionFactory, true);
		session.setFlushMode(FlushMode.MANUAL);
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
	}

	@Override
	protected void tearDown() throws Exception {
		SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory);
		SessionFactoryUtils.closeSession(holder.getSession());
		super.tearDown();
	}

	/** Every run keeps the request's session, and so the signed-in user (the default gives a new one). */
	@Override
	protected void initSession(ActionContext actionContext) {
		actionContext.setSession(new SessionMap<String, Object>(request));
	}

	/** Runs the action at uri with the request's parameters, as a new request would. */
	protected ActionProxy run(String uri) throws Exception {
		ActionProxy proxy = getActionProxy(uri);
		proxy.execute();
		Object exception = proxy.getInvocation().getStack().findValue("exception");
		if (exception instanceof Exception) {
			throw (Exception) exception;
		}
		return proxy;
	}

	private static Server server;

	/**
	 * The page at uri (with its query) as the running program shows it to user userId: one
	 * embedded Jetty serves src/main/webapp for all tests, signed in through the sign-in page.
	 */
	protected static String page(String userId, String uri) throws Exception {
		if (server == null) {
			server = new Server(new InetSocketAddress("127.0.0.1", 0));
			Configuration.ClassList.setServerDefault(server).addBefore(JettyWebXmlConfiguration.class.getName(),
					AnnotationConfiguration.class.getName());
			WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
			webapp.setParentLoaderPriority(true);
			webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/(struts2-core|jstl|apache-jsp)[^/]*\\.jar$");
			server.setHandler(webapp);
			server.start();
			CookieHandler.setDefault(new CookieManager());
		}
		HttpURLConnection signIn = open("/signin");
		signIn.setDoOutput(true);
		try (OutputStream out = signIn.getOutputStream()) {
			out.write(("userId=" + userId).getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(302, signIn.getResponseCode());
		HttpURLConnection connection = open(uri);
		assertEquals(200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
			return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
		}
	}

	private static HttpURLConnection open(String uri) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getURI().getPort() + uri).openConnection();
		connection.setInstanceFollowRedirects(false);
		return connection;
	}
}
