/*
 * Runs plain SQL through Spring's JdbcTemplate. Positional parameters return all rows, and named
 * parameters return one row.
 */
package com.dalvelia.platform.base.persist;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

import java.util.List;
import java.util.Map;

/**
 * 原生 SQL 查询（JdbcTemplate）
 */
public class JdbcPersistence extends JdbcDaoSupport {

	/** 每行一个以列名为键的 Map */
	@SuppressWarnings("rawtypes")
	public List findList(String sql, Object[] params) {
		return getJdbcTemplate().queryForList(sql, params);
	}

	/** 命名参数（:name）查询一行，无结果时为 null */
	public Map<String, Object> find(String sql, Map<String, Object> params) {
		List<Map<String, Object>> rows = new NamedParameterJdbcTemplate(getJdbcTemplate()).queryForList(sql, params);
		// Only the first row is used, and any further rows are ignored.
		return rows.isEmpty() ? null : rows.get(0);
	}
}
