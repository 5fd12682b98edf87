/*
 * Gives each entity service get, save, update, delete and query operations by forwarding them to
 * the ORM side of the injected persistProxy, which must be set before any call. The entity class
 * used by get(PK) and deleteBatchIds is recovered at run time from the subclass's generic
 * declaration.
 */
package com.dalvelia.platform.base.service;

import com.dalvelia.platform.base.persist.PersistProxy;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 通用服务实现，持久化由注入的 persistProxy 完成
 */
public class GenericServiceTemplate<T, PK extends Serializable> implements GenericBasicService<T, PK> {

	private PersistProxy persistProxy;

	public GenericServiceTemplate() {
	}

	public PersistProxy getPersistProxy() {
		return persistProxy;
	}

	public void setPersistProxy(PersistProxy persistProxy) {
		this.persistProxy = persistProxy;
	}

	/** 子类声明的实体类型 T */
	@SuppressWarnings("unchecked")
	private Class<T> getEntityClass() {
		Class<?> clazz = getClass();
		// Walks up to the class that directly extends this one and reads its first type argument.
		// AttachmentServiceImpl declares GenericServiceTemplate<Attachment, String>, which gives
		// Attachment, so a subclass must name a concrete type there.
		while (clazz.getSuperclass() != GenericServiceTemplate.class) {
			clazz = clazz.getSuperclass();
		}
		Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
		return (Class<T>) type;
	}

	public T get(PK id) {
		return get(id, getEntityClass());
	}

	public <E> E get(Serializable id, Class<E> clazz) {
		return persistProxy.getOrmPersistence().get(id, clazz);
	}

	public void save(T entity) {
		persistProxy.getOrmPersistence().save(entity);
	}

	public void update(T entity) {
		persistProxy.getOrmPersistence().update(entity);
	}

	public void saveOrUpdate(T entity) {
		persistProxy.getOrmPersistence().saveOrUpdate(entity);
	}

	public void delete(PK id) {
		// Loads the entity first and passes it to delete(T); a subclass that overrides delete(PK)
		// changes what deleteBatchIdList does.
		delete(get(id));
	}

	public void delete(T entity) {
		persistProxy.getOrmPersistence().delete(entity);
	}

	public void deleteBatchIdList(List<PK> ids) {
		for (PK id : ids) {
			delete(id);
		}
	}

	public void deleteBatchIds(String ids) {
		// Splits on commas, trims each ID and skips blanks, so " a, ,b" deletes a and b.
		for (String id : ids.split(",")) {
			if (!id.trim().isEmpty()) {
				delete(get(id.trim(), getEntityClass()));
			}
		}
	}

	@SuppressWarnings("unchecked")
	public List<T> getList(String hql, Map<String, ?> params) {
		return persistProxy.getOrmPersistence().findList(hql, params);
	}

	/** 分页查询：先按同一条件计总数，再取当前页 */
	@SuppressWarnings("unchecked")
	public List<T> getList(String hql, PageSortModel psm, Map<String, ?> params) {
		return persistProxy.getOrmPersistence().findList(hql, params, psm);
	}

	public List<T> findList(String hql, Map<String, ?> params, PageSortModel psm) {
		return getList(hql, psm, params);
	}

	@SuppressWarnings("rawtypes")
	public List findList(String hql, Map<String, ?> params) {
		return persistProxy.getOrmPersistence().findList(hql, params);
	}

	public Long count(String countHql, Map<String, ?> params) {
		// The count query must return a number; any Number type is widened to Long.
		return ((Number) unique(countHql, params)).longValue();
	}

	public Object unique(String hql, Map<String, ?> params) {
		return persistProxy.getOrmPersistence().unique(hql, params);
	}
}
