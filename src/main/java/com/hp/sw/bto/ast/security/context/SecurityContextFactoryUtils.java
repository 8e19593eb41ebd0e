package com.hp.sw.bto.ast.security.context;

/**
 * Utility class giving access to the shared security context factory.
 */
public class SecurityContextFactoryUtils {

	/**
	 * Returns the same shared factory instance on every call.
	 */
	public static SecurityContextFactory getSecurityContextFactory() {
		return SecurityContextFactoryImpl.getInstance();
	}

}
