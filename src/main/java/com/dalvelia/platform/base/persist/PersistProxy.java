/*
 * Holds the Hibernate-based and JDBC-based persistence objects side by side, so services reach
 * both through one injected reference. It adds no behaviour of its own.
 */
package com.dalvelia.platform.base.persist;

/**
 * 持久化入口：ORM（Hibernate）与 JDBC
 */
public class PersistProxy {

	private OrmPersistence ormPersistence;
	private JdbcPersistence jdbcPersistence;

	public OrmPersistence getOrmPersistence() {
		return ormPersistence;
	}

	public void setOrmPersistence(OrmPersistence ormPersistence) {
		this.ormPersistence = ormPersistence;
	}

	public JdbcPersistence getJdbcPersistence() {
		return jdbcPersistence;
	}

	public void setJdbcPersistence(JdbcPersistence jdbcPersistence) {
		this.jdbcPersistence = jdbcPersistence;
	}
}
