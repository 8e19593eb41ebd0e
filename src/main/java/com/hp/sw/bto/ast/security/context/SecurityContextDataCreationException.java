package com.hp.sw.bto.ast.security.context;

/**
 * An exception class to be used when a SecurityContextData object that is
 * created with some bad arguments
 */

public class SecurityContextDataCreationException extends Exception {

	/**
	 * Checked exception, thrown by the token-parsing constructor of SecurityContextData when the
	 * user name is null or empty.
	 */
	private static final long serialVersionUID = 5945110072549380269L;

	public SecurityContextDataCreationException() {
		super();
	}

	public SecurityContextDataCreationException(String message) {
		super(message);
	}

	public SecurityContextDataCreationException(Throwable cause) {
		super(cause);
	}

	public SecurityContextDataCreationException(String message, Throwable cause) {
		super(message, cause);
	}

}
