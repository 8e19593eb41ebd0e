package com.hp.sw.bto.ast.security.context;

import java.io.Serializable;
import java.util.Properties;

/**
 * Implementations must be serializable. getToken can only use the properties that an earlier
 * configure call stored.
 */
public interface CustomSecurityContext extends Serializable {

	/**
	 * Configure the CustomSecurityContext object. The implementation may
	 * store the properties for usage by the getToken() function.
	 * 
	 * @param propertiesFromConfiguration
	 *            properties deployed from configuration file.
	 * @param propertiesFromArgument
	 *            additional properties from argument.
	 */
	public void configure(Properties propertiesFromConfiguration,
			Properties propertiesFromArgument);

	/**
	 * Returns a valid authentication token. If there is no valid authentication
	 * token, then return null.
	 * 
	 * @return a authentication token or null
	 */
	public String getToken();

}
