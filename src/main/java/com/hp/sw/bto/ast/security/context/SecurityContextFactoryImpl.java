/*
 * Builds security contexts as DataOnlySecurityContext objects. Each overload passes its arguments
 * straight to the matching constructor and returns the result typed as SecurityContext, with debug
 * log lines before and after. One eager instance is shared through getInstance, and the factory
 * holds no fields besides the logger and that instance, so calls do not affect one another.
 */
package com.hp.sw.bto.ast.security.context;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory class for creating a SecurityContext, with a shared instance
 */
public class SecurityContextFactoryImpl implements SecurityContextFactory {

	private static final Log logger = LogFactory
			.getLog(SecurityContextFactoryImpl.class);
	
	/**
	 * Created when the class is initialized, so getInstance returns the same object every time
	 * without locking.
	 */
	private static final SecurityContextFactory instance = new SecurityContextFactoryImpl();
	
	public static SecurityContextFactory getInstance(){
		return instance;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.SecurityContextFactory#createSecurityContext(java.lang.String)
	 */
	public SecurityContext createSecurityContext(String userName) {
		// The isDebugEnabled guard skips building the message when debug is off; the same pattern
		// wraps every start and end log in this class.
		if (logger.isDebugEnabled()) {
			logger.debug("createSecurityContext(String) - start");
		}

		// Returned contexts start with alwaysValidated false, so their validate returns false
		// until setAlwaysValidated is called on the concrete object.
		SecurityContext returnSecurityContext = new DataOnlySecurityContext(userName);

		if (logger.isDebugEnabled()) {
			logger.debug("createSecurityContext(String) - end");
		}
		return returnSecurityContext;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.SecurityContextFactory#createSecurityContext(java.lang.String,
	 *      java.lang.String)
	 */
	public SecurityContext createSecurityContext(String userName,
			String customer) {
		if (logger.isDebugEnabled()) {
			logger.debug("createSecurityContext(String, String) - start");
		}

		// A null or empty customer adds no CUSTOMER attribute on this path; for example
		// createSecurityContext("admin", "") yields a context whose attribute map is empty.
		SecurityContext returnSecurityContext = new DataOnlySecurityContext(userName, customer);

		if (logger.isDebugEnabled()) {
			logger.debug("createSecurityContext(String, String) - end");
		}
		return returnSecurityContext;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.SecurityContextFactory#createSecurityContext(java.lang.String,
	 *      com.hp.sw.bto.ast.security.context.PropertyOrigin[],
	 *      com.hp.sw.bto.ast.security.context.PropertyOrigin[])
	 */
	public SecurityContext createSecurityContext(String userName,
			PropertyOrigin[] roles, PropertyOrigin[] groups) {
		if (logger.isDebugEnabled()) {
			logger
					.debug("createSecurityContext(String, PropertyOrigin[], PropertyOrigin[]) - start");
		}

		// The role and group arrays are stored as given, and only entries marked external later
		// appear in the data's token string.
		SecurityContext returnSecurityContext = new DataOnlySecurityContext(userName,
				roles, groups);

		if (logger.isDebugEnabled()) {
			logger
					.debug("createSecurityContext(String, PropertyOrigin[], PropertyOrigin[]) - end");
		}
		return returnSecurityContext;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.SecurityContextFactory#createSecurityContext(java.lang.String,
	 *      com.hp.sw.bto.ast.security.context.PropertyOrigin[],
	 *      com.hp.sw.bto.ast.security.context.PropertyOrigin[],
	 *      java.util.Map)
	 */
	public SecurityContext createSecurityContext(String userName,
			PropertyOrigin[] roles, PropertyOrigin[] groups,
			Map<String, String> attributes) {
		if (logger.isDebugEnabled()) {
			logger
					.debug("createSecurityContext(String, PropertyOrigin[], PropertyOrigin[], Map<String,String>) - start");
		}

		// The given map becomes the context's attribute map, so attributes added later through the
		// data object go into the caller's map.
		SecurityContext returnSecurityContext = new DataOnlySecurityContext(userName,
				roles, groups, attributes);

		if (logger.isDebugEnabled()) {
			logger
					.debug("createSecurityContext(String, PropertyOrigin[], PropertyOrigin[], Map<String,String>) - end");
		}
		return returnSecurityContext;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.SecurityContextFactory#createSecurityContext(java.lang.String,
	 *      java.lang.String, com.hp.sw.bto.ast.security.context.PropertyOrigin[],
	 *      com.hp.sw.bto.ast.security.context.PropertyOrigin[])
	 */
	public SecurityContext createSecurityContext(String userName,
			String customer, PropertyOrigin[] roles, PropertyOrigin[] groups) {
		if (logger.isDebugEnabled()) {
			logger
					.debug("createSecurityContext(String, String, PropertyOrigin[], PropertyOrigin[]) - start");
		}

		// Unlike the two-argument customer overload, an empty customer string is stored here as
		// the CUSTOMER attribute; only null is skipped.
		SecurityContext returnSecurityContext = new DataOnlySecurityContext(userName,
				customer, roles, groups);

		if (logger.isDebugEnabled()) {
			logger
					.debug("createSecurityContext(String, String, PropertyOrigin[], PropertyOrigin[]) - end");
		}
		return returnSecurityContext;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.SecurityContextFactory#createSecurityContext(java.lang.String,
	 *      java.lang.String, com.hp.sw.bto.ast.security.context.PropertyOrigin[],
	 *      com.hp.sw.bto.ast.security.context.PropertyOrigin[], java.util.Map)
	 */
	public SecurityContext createSecurityContext(String userName,
			String customer, PropertyOrigin[] roles, PropertyOrigin[] groups,
			Map<String, String> attributes) {
		if (logger.isDebugEnabled()) {
			logger
					.debug("createSecurityContext(String, String, PropertyOrigin[], PropertyOrigin[], Map<String,String>) - start");
		}

		// The customer goes into the given map after that map is stored, so it overwrites any
		// CUSTOMER key already there, and a non-null customer with a null map throws
		// NullPointerException.
		SecurityContext returnSecurityContext = new DataOnlySecurityContext(userName,
				customer, roles, groups,
				attributes);

		if (logger.isDebugEnabled()) {
			logger
					.debug("createSecurityContext(String, String, PropertyOrigin[], PropertyOrigin[], Map<String,String>) - end");
		}
		return returnSecurityContext;
	}

}
