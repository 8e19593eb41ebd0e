package com.hp.sw.bto.ast.security.context;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A user's security context: its data, the SAML token, SSO handling and validation against a
 * servlet request and response.
 */
public interface SecurityContext {

	public boolean validate(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse);
	
	public boolean enableSSO(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse, String domain);

	public boolean disableSSO(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse, String domain);

	public SecurityContextData getSecurityContextData();

	/**
	 * Use this method with caution : This will expose the SAML token. In a case
	 * that the client is a application interface, the client has to be checked
	 * carefully before exposing the token.
	 * 
	 * @return the SAML token object
	 * 
	 */
	public Object getSAMLToken();

	/**
	 * Allows the client to fill the SAML token to security context.
	 * 
	 * @param token
	 *            the SAML token object
	 */

	public void setSAMLToken(Object token);

	/**
	 * Tells whether the context is meant to live in session scope. DataOnlySecurityContext always
	 * answers false.
	 */
	public boolean isSessionScope();


}
