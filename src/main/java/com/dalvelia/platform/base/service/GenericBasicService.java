package com.dalvelia.platform.base.service;

import java.io.Serializable;

/**
 * 通用服务接口
 */
public interface GenericBasicService<T, PK extends Serializable> {

	T get(PK id);

	/** 按 ID 加载任一实体类的对象 */
	<E> E get(Serializable id, Class<E> clazz);

	void save(T entity);

	void update(T entity);

	void saveOrUpdate(T entity);

	/** 按逗号分隔的 ID 批量删除 */
	void deleteBatchIds(String ids);
}
