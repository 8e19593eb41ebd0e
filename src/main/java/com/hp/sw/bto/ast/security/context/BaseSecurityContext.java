/*
 * Keeps the user name, roles, groups and attribute map of a security context in one
 * SecurityContextData, next to two opaque objects for a SAML token and an IDM context that are
 * only stored and handed back. Every constructor sets up that data object, and the customer
 * overloads also put the customer in as the CUSTOMER attribute. Subclasses supply validate, the
 * SSO methods and isSessionScope.
 */
package com.hp.sw.bto.ast.security.context;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseSecurityContext implements SecurityContext, Serializable {

	private static final long serialVersionUID = -8791714211348073736L;
	protected SecurityContextData securityContextData;
	protected Object samlToken;
	protected Object idmSecurityContext;

	

	protected BaseSecurityContext() {
		securityContextData = new SecurityContextData();
	}

	protected BaseSecurityContext(String userName) {
		this();
		securityContextData.setUserName(userName);
	}

	public BaseSecurityContext(String userName, PropertyOrigin[] roles,
			PropertyOrigin[] groups) {
		securityContextData = new SecurityContextData(userName, roles, groups);
	}

	public BaseSecurityContext(String userName, PropertyOrigin[] roles,
			PropertyOrigin[] groups, Map<String, String> attributes) {
		securityContextData = new SecurityContextData(userName, roles, groups,
				attributes);
	}

	protected BaseSecurityContext(String userName, String customer) {
		this();
		// Null and the empty string are both skipped here, but the public overloads below skip
		// only null, so on those paths an empty customer is stored as an attribute.
		if (customer != null && !customer.equals("")) {
			securityContextData.addAttribute(SecurityContextData.CUSTOMER,
					customer);
		}
		securityContextData.setUserName(userName);
	}

	public BaseSecurityContext(String userName, String customer,
			PropertyOrigin[] roles, PropertyOrigin[] groups) {
		securityContextData = new SecurityContextData(userName, roles, groups);
		if (customer != null) {
			securityContextData.addAttribute(SecurityContextData.CUSTOMER,
					customer);
		}
	}

	public BaseSecurityContext(String userName, String customer,
			PropertyOrigin[] roles, PropertyOrigin[] groups,
			Map<String, String> attributes) {
		securityContextData = new SecurityContextData(userName, roles, groups,
				attributes);
		if (customer != null) {
			securityContextData.addAttribute(SecurityContextData.CUSTOMER,
					customer);
		}

	}

	/**
	 * @return true if there is no security context data or no user name set
	 */
	public boolean isEmpty() {
		// Goes through the static helper so that a context built from a null SecurityContextData
		// counts as empty instead of failing.
		return SecurityContextData.isEmpty(getSecurityContextData());
	}

	protected BaseSecurityContext(SecurityContextData securityContextData) {
		this.securityContextData = securityContextData;
	}

	public SecurityContextData getSecurityContextData() {
		return securityContextData;
	}

	public Object getSAMLToken() {
		return samlToken;
	}

	public void setSAMLToken(Object token) {
		samlToken = token;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName());
		sb.append("@");
		sb.append(Integer.toHexString(hashCode()));

		// The data object is null when this was built from a null SecurityContextData; with an
		// empty user name the data's toString yields null, which the buffer appends as the text
		// null.
		if (this.getSecurityContextData() != null) {
			sb.append(" SecurityContextData is [");
			sb.append(this.getSecurityContextData().toString());
			sb.append("].");
		} else {
			sb.append(" SecurityContextData is [null]");
		}

		return sb.toString();
	}

	public Object getIdmSecurityContext() {
		return idmSecurityContext;
	}

	public void setIdmSecurityContext(Object idmSecurityContext) {
		this.idmSecurityContext = idmSecurityContext;
	}

}
