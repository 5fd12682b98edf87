/*
 * Wraps Hibernate's template for HQL and native SQL queries and for entity writes. Every query
 * overload funnels into one private query method that binds parameters, applies paging and returns
 * either a list or a single result. A paged list first runs a count query derived from the same
 * HQL by toCountHql, stores the total in the PageSortModel, and then fetches one page.
 */
package com.dalvelia.platform.base.persist;

import ec.common.PageSortModel;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HQL 与原生 SQL 查询、实体的增删改（HibernateTemplate）
 */
@SuppressWarnings("rawtypes")
public class OrmPersistence extends HibernateDaoSupport {

	/**
	 * Captures the select list, and whether distinct was used, up to the first
	 * whitespace-delimited from; matching ignores case and spans line breaks.
	 */
	private static final Pattern SELECT_PATTERN = Pattern.compile("(?is)^\\s*select\\s+(distinct\\s+)?(.*?)\\s+from\\s.*");
	private static final Pattern FROM_PATTERN = Pattern.compile("(?i)from\\s");
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile("(?i)\\sorder\\s+by\\s");

	/** 执行查询；first 小于 0、max 不大于 0 时不限 */
	private Object query(final String hql, final boolean sql, final Object params, final int first,
			final int max, final boolean unique) {
		return getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = sql ? session.createSQLQuery(hql) : session.createQuery(hql);
				// A Map binds named parameters, and a Collection or array value binds a list, as
				// used for in (:ids). An Object[] binds positional parameters from index 0. null
				// or any other type binds nothing.
				if (params instanceof Map) {
					for (Object o : ((Map) params).entrySet()) {
						Map.Entry e = (Map.Entry) o;
						String name = (String) e.getKey();
						if (e.getValue() instanceof Collection) {
							query.setParameterList(name, (Collection) e.getValue());
						} else if (e.getValue() instanceof Object[]) {
							query.setParameterList(name, (Object[]) e.getValue());
						} else {
							query.setParameter(name, e.getValue());
						}
					}
				} else if (params instanceof Object[]) {
					Object[] values = (Object[]) params;
					for (int i = 0; i < values.length; i++) {
						query.setParameter(i, values[i]);
					}
				}
				if (first >= 0) {
					query.setFirstResult(first);
				}
				if (max > 0) {
					query.setMaxResults(max);
				}
				return unique ? query.uniqueResult() : query.list();
			}
		});
	}

	public List findList(String hql) {
		return (List) query(hql, false, null, -1, 0, false);
	}

	public List findList(String hql, Map params) {
		return (List) query(hql, false, params, -1, 0, false);
	}

	public List findList(String hql, Object[] params) {
		return (List) query(hql, false, params, -1, 0, false);
	}

	public List findList(String hql, Map params, int firstResult, int maxResults) {
		return (List) query(hql, false, params, firstResult, maxResults, false);
	}

	public List findList(String hql, int firstResult, int maxResults, Map params) {
		return findList(hql, params, firstResult, maxResults);
	}

	/** 分页查询，总数写回 psm */
	public List findList(String hql, Map params, PageSortModel psm) {
		// The count runs before the page fetch, so the total is set even when the page is empty;
		// isAll returns every row instead of one page.
		psm.setTotalRows(((Number) unique(toCountHql(hql), params)).intValue());
		return psm.isAll() ? findList(hql, params) : findList(hql, params, psm.getRowStart(), psm.getPageSize());
	}

	public List findList(String hql, PageSortModel psm, Map params) {
		return findList(hql, params, psm);
	}

	/** 唯一结果 */
	public Object find(String hql, Map params) {
		return unique(hql, params);
	}

	/**
	 * Unlike find with a Map, this returns the whole list rather than a single result.
	 */
	public Object find(String hql, Object[] params) {
		return findList(hql, params);
	}

	public Object unique(String hql, Map params) {
		return query(hql, false, params, -1, 0, true);
	}

	/** 原生 SQL，单列时每行一个值，多列时每行一个 Object[] */
	public List findByNativeQuery(String sql, Object[] params) {
		return (List) query(sql, true, params, -1, 0, false);
	}

	public <E> E get(Serializable id, Class<E> clazz) {
		return getHibernateTemplate().get(clazz, id);
	}

	public void save(Object entity) {
		getHibernateTemplate().save(entity);
	}

	public void update(Object entity) {
		getHibernateTemplate().update(entity);
	}

	public void saveOrUpdate(Object entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	public void delete(Object entity) {
		getHibernateTemplate().delete(entity);
	}

	public void saveBatch(Collection<?> entities) {
		for (Object entity : entities) {
			save(entity);
		}
	}

	public void persistBatch(Collection<?> entities) {
		for (Object entity : entities) {
			getHibernateTemplate().persist(entity);
		}
	}

	public void deleteBatch(Collection<?> entities) {
		getHibernateTemplate().deleteAll(entities);
	}

	public void evict(Object entity) {
		getHibernateTemplate().evict(entity);
	}

	/**
	 * 由查询语句得到计数语句：去掉 select 部分与 order by（只看括号外的），select distinct 时计不同的值
	 */
	private static String toCountHql(String hql) {
		// Scans once and tracks parenthesis depth, so from and order by inside subqueries are
		// ignored.
		int from = -1;
		int end = hql.length();
		int depth = 0;
		for (int i = 0; i < hql.length(); i++) {
			char c = hql.charAt(i);
			depth += c == '(' ? 1 : c == ')' ? -1 : 0;
			// Takes the first top-level from that is not the tail of a longer word, such as a
			// property name ending in from.
			if (depth == 0 && from < 0 && FROM_PATTERN.matcher(hql).region(i, hql.length()).lookingAt()
					&& (i == 0 || !Character.isLetterOrDigit(hql.charAt(i - 1)))) {
				from = i;
			}
			// Keeps the last top-level order by; its leading whitespace is where the body is cut.
			if (depth == 0 && ORDER_BY_PATTERN.matcher(hql).region(i, hql.length()).lookingAt()) {
				end = i;
			}
		}
		// The query must contain a top-level from, or from stays -1 and substring throws. For
		// example, "select distinct q.id from Q q where q.a in (select b from B b) order by q.id"
		// gives "select count(distinct q.id) from Q q where q.a in (select b from B b)".
		String body = hql.substring(from, end);
		Matcher select = SELECT_PATTERN.matcher(hql);
		if (select.matches() && select.group(1) != null) {
			return "select count(distinct " + select.group(2) + ") " + body;
		}
		// Without distinct, "from District d order by d.layer" becomes "select count(*) from
		// District d".
		return "select count(*) " + body;
	}
}
