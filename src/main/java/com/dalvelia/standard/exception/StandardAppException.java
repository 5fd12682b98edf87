/*
 * Unchecked exception whose only content is its message, passed straight to RuntimeException.
 */
package com.dalvelia.standard.exception;

/**
 * 业务异常，消息可直接显示给用户
 */
public class StandardAppException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public StandardAppException(String message) {
		super(message);
	}

}
