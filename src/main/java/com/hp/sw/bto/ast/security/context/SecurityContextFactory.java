package com.hp.sw.bto.ast.security.context;

import java.util.Map;

/**
 * Factory interface for creating a security context
 */
public interface SecurityContextFactory {

	/**
	 * This method create a security context object.
	 * 
	 * @param userName
	 *            the user
	 * 
	 * @return security context object
	 */
	public SecurityContext createSecurityContext(String userName);

	/**
	 * 
	 * This method create a security context object.
	 * 
	 * @param userName
	 *            the user name
	 * @param roles
	 *            array of PropertyOrigin object that represent internal to
	 *            external application roles
	 * @param groups
	 *            array of PropertyOrigin object that represent internal to
	 *            external application groups
	 * 
	 * @return security context object
	 */
	public SecurityContext createSecurityContext(String userName,
			PropertyOrigin[] roles, PropertyOrigin[] groups);

	/**
	 * 
	 * This method create a security context object.
	 * 
	 * @param userName
	 *            the user name
	 * 
	 * @param roles
	 *            array of PropertyOrigin object that represent internal
	 *            to external application roles
	 * @param groups
	 *            array of PropertyOrigin object that represent internal to
	 *            external application groups
	 * @param attributes
	 *            map with attributes
	 * 
	 * @return security context object
	 */

	public SecurityContext createSecurityContext(String userName,
			PropertyOrigin[] roles, PropertyOrigin[] groups,
			Map<String, String> attributes);

	/**
	 * @param userName
	 *            the user name
	 * 
	 * @param customer
	 *            the user customer
	 * @return security context object
	 */
	public SecurityContext createSecurityContext(String userName, String customer);

	/**
	 * This method create a security context object.
	 * 
	 * @param userName
	 *            the user name
	 * 
	 * @param customer
	 *            the user customer
	 * @param roles
	 *            array of PropertyOrigin object that represent internal to
	 *            external application roles
	 * @param groups
	 *            array of PropertyOrigin object that represent internal to
	 *            external application groups 
	 * @return security context object
	 */
	public SecurityContext createSecurityContext(String userName,
			String customer, PropertyOrigin[] roles, PropertyOrigin[] groups);

	/**
	 * 
	 * This method create a security context object.
	 * 
	 * @param userName
	 *            the user name
	 * 
	 * @param customer
	 *            the user customer
	 * @param roles
	 *            array of PropertyOrigin object that represent internal to
	 *            external application roles
	 * @param groups
	 *            array of PropertyOrigin object that represent internal to
	 *            external application groups
	 * @param attributes
	 *            map with attributes
	 * @return security context object
	 */
	public SecurityContext createSecurityContext(String userName,
			String customer, PropertyOrigin[] roles, PropertyOrigin[] groups,
			Map<String, String> attributes);

}
