/*
 * Concrete security context that carries only user data. It takes no part in SSO, is not
 * session-scoped, and validation passes only after setAlwaysValidated has been called. Its
 * constructors forward unchanged to BaseSecurityContext, and the factory builds each context it
 * returns with one of them.
 */
package com.hp.sw.bto.ast.security.context;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DataOnlySecurityContext extends BaseSecurityContext {

	private static final long serialVersionUID = 8373171440174523914L;
	/**
	 * Starts false, so validate rejects until setAlwaysValidated is called, and no public method
	 * sets it back to false.
	 */
	private boolean alwaysValidated = false;


	/**
	 * Keeps the data made by the base no-argument constructor, so the user name is null and
	 * isEmpty is true.
	 */
	protected DataOnlySecurityContext() {
		// empty
	}

	protected DataOnlySecurityContext(String userName) {
		super(userName);
	}

	protected DataOnlySecurityContext(String userName, String customer) {
		super(userName, customer);
	}

	protected DataOnlySecurityContext(SecurityContextData securityContextData) {
		super(securityContextData);
	}


	public DataOnlySecurityContext(String userName, PropertyOrigin[] roles,
			PropertyOrigin[] groups) {
		super(userName, roles, groups);
	}

	public DataOnlySecurityContext(String userName, PropertyOrigin[] roles,
			PropertyOrigin[] groups, Map<String, String> attributes) {

		super(userName, roles, groups, attributes);
	}

	public DataOnlySecurityContext(String userName, String customer,
			PropertyOrigin[] roles, PropertyOrigin[] groups) {
		super(userName, customer, roles, groups);
	}

	public DataOnlySecurityContext(String userName, String customer,
			PropertyOrigin[] roles, PropertyOrigin[] groups,
			Map<String, String> attributes) {

		super(userName, customer, roles, groups, attributes);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.SecurityContext#enableSSO(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse, java.lang.String)
	 */
	public boolean enableSSO(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse, String domain) {
		// Ignores all its arguments and reports false; disableSSO below behaves the same way.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.SecurityContext#disableSSO(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse, java.lang.String)
	 */
	public boolean disableSSO(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse, String domain) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.SecurityContext#validate(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public boolean validate(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) {
		// The request and response are not inspected; the result depends only on the flag.
		return this.isAlwaysValidated();
	}

	public void setAlwaysValidated() {
		setAlwaysValidated(true);
	}

	private boolean isAlwaysValidated() {
		return this.alwaysValidated ;
	}

	private void setAlwaysValidated(boolean alwaysValidated) {
		this.alwaysValidated = alwaysValidated;
	}

	public boolean isSessionScope() {
		return false;
	}

}
