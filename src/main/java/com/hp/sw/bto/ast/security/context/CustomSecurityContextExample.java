/*
 * Sample CustomSecurityContext that keeps both property sets given to configure. Each getToken
 * call writes every key and value of each non-null set to the log at warn level and then returns
 * null, so it never yields a token.
 */
package com.hp.sw.bto.ast.security.context;

import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomSecurityContextExample implements CustomSecurityContext{

	private static final long serialVersionUID = 1049339375230673135L;

	private static final Log logger = LogFactory
			.getLog(CustomSecurityContextExample.class);

	private Properties propertiesFromConfiguration = null;
	private Properties propertiesFromArgument = null;
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.CustomSecurityContext#configure(java.util.Properties,
	 *      java.util.Properties)
	 */
	public void configure(Properties propertiesFromConfiguration,
			Properties propertiesFromArgument) {
		// Both references are kept as given, so later changes the caller makes to these Properties
		// show up in what getToken logs.
		this.propertiesFromArgument = propertiesFromArgument;
		this.propertiesFromConfiguration = propertiesFromConfiguration;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.sw.bto.ast.security.context.CustomSecurityContext#getToken()
	 */
	public String getToken() {
		if (logger.isDebugEnabled()) {
			logger.debug("getToken() - start");
		}

		if (this.propertiesFromConfiguration != null) {
			Set<Object> keySet = this.propertiesFromConfiguration.keySet();
			Iterator<Object> iterator = keySet.iterator();
			while (iterator.hasNext()) {
				// The cast expects every key to be a String; a non-String key put in through the
				// Hashtable methods throws ClassCastException here.
				String key = (String) iterator.next();
				Object value = this.propertiesFromConfiguration.get(key);
				logger.warn("property  from configuration ["+ key + "] with value [" + value + "].");
			}
		}

		if (this.propertiesFromArgument != null) {
			Set<Object> keySet = this.propertiesFromArgument.keySet();
			Iterator<Object> iterator = keySet.iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				Object value = this.propertiesFromArgument.get(key);
				logger.warn("property  from argument ["+ key + "] with value [" + value + "].");
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("getToken() - end");
		}
		// Null is the interface's signal that no valid token is available.
		return null;
	}

}
