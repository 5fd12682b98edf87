package com.dalvelia.exam;

import com.dalvelia.platform.base.action.PlatformAction;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

import org.apache.struts2.StrutsSpringTestCase;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.support.GenericWebApplicationContext;

import javax.sql.DataSource;
import java.util.HashMap;

/**
 * Runs actions by URL through the real struts.xml and applicationContext.xml against exam_test,
 * signed in as the seeded user "1", with one Hibernate session per test as the web filter does.
 */
public abstract class ExamTestCase extends StrutsSpringTestCase {

	private SessionFactory sessionFactory;
	protected JdbcTemplate jdbc;

	/** Loads the context as a web one, as the program does: PlatformAction.getCurrentUser looks it up as such. */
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

	/** Keeps the signed-in session of setUp: the plug-in would replace it by an empty one. */
	@Override
	protected void initSession(ActionContext context) {
		if (context.getSession() == null) {
			context.setSession(new HashMap<String, Object>());
		}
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
}
