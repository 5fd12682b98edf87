/*
 * Checked, so callers must catch or declare it; only a message constructor exists.
 */
package com.dalvelia.common.db.data;

/**
 * 数据导入失败，消息说明原因
 */
public class ImportException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImportException(String message) {
		super(message);
	}

}
