package com.hp.sw.bto.ast.security.context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible for the handling of "content" of the
 * SecurityContext cookies, especially for the token creation and the parsing
 * of the token.
 */
public class SecurityContextData implements Serializable {

	private static final long serialVersionUID = -2411063809585874883L;
	private static final Log logger = LogFactory
			.getLog(SecurityContextData.class);

	/**
	 * True by default. Only the parsing constructor, given the NO_COOKIE marker, sets it to false,
	 * and then getToken returns that marker.
	 */
	private boolean tokenExist = true; // the token exist by default

	private String userName = null;

	private PropertyOrigin[] roles = null;

	private PropertyOrigin[] groups = null;

	private Map<String, String> attributes = new HashMap<String, String>();

	public static final String CUSTOMER = "CUSTOMER";

	protected static final String SECURITY_CONTEXT_DATA_TOKEN = "sdt";

	protected static final String USER_NAME = "usr";

	protected static final String ROLES = "rls";

	protected static final String GROUPS = "grp";

	protected static final String ATTRIBUTES = "atr";

	protected static final String TOKEN_DELIMITER = "&";

	protected static final String STRING_DELIMITER = ";";

	protected static final String ATTRIBUTE_DELIMITER = "#";

	protected static final String DELIMITER = "=";

	protected static final String LWSSO_COOKIE_NOT_EXIST = "NO_COOKIE";

	/**
	 * The parsing constructor compares its input with LWSSO_COOKIE_NOT_EXIST alone, not with this
	 * "sdt=NO_COOKIE" value.
	 */
	public static final String EMPTY_TOKEN = SECURITY_CONTEXT_DATA_TOKEN
			+ DELIMITER + LWSSO_COOKIE_NOT_EXIST;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		// Equality uses the user name only; roles, groups and attributes are ignored.
		if (!(other instanceof SecurityContextData))
			return false;
		SecurityContextData castOther = (SecurityContextData) other;
		boolean ret = false;
		if (this.userName == null) {
			ret = castOther.userName == null;
		} else {
			ret = this.userName.equals(castOther.userName);
		}
		return ret;
	}

	/**
	 * This is a protected default constructor to prevent calls outside the
	 * SecurityContext package. This constructor initialize the token as an
	 * existing token.
	 */
	protected SecurityContextData() {
		this.setTokenExist(true); // the default
	}

	/**
	 * This is a protected constructor to prevent calls outside the
	 * SecurityContext package. This constructor initialize the token as token
	 * existing token and will have value only if the token is not set to
	 * "NO_COOKIE".
	 * <p>
	 * This constructor is recommended for parsing the token. User name should
	 * never be empty or null.
	 * <p>
	 * This constructor throws exception if the user name in the token is empty.
	 * 
	 * @param wholeToken
	 *            A complete token
	 */
	protected SecurityContextData(String wholeToken)
			throws SecurityContextDataCreationException {
		if (logger.isDebugEnabled()) {
			logger.debug("SecurityContextData(String) - start. Token is ["
					+ wholeToken + "].");
		}
		if (LWSSO_COOKIE_NOT_EXIST.equals(wholeToken)) {
			this.setTokenExist(false);
		} else {

			if (wholeToken != null) {

				// Fields are split on "&". Values were escaped by encode, so an "&" inside a value
				// does not split them.
				String[] tokens = wholeToken.split(TOKEN_DELIMITER);
				for (int i = 0; i < tokens.length; i++) {
					String token = tokens[i];
					// Fields are matched by prefix, and substring skips the key plus one character
					// for "=". Unknown fields are ignored, and a repeated field overwrites the
					// earlier one.
					if (token.startsWith(SecurityContextData.USER_NAME)) {
						String userName = token
								.substring((SecurityContextData.USER_NAME)
										.length() + DELIMITER.length());

						this.userName = decode(userName);
					} else if (token.startsWith(SecurityContextData.ROLES)) {
						String rolesString = token
								.substring((SecurityContextData.ROLES).length()
										+ DELIMITER.length());
						// Parsed entries are all marked external, because only external entries
						// are ever written.
						PropertyOrigin[] propertyOrigins = getArrayFromToken(rolesString);
						this.roles = propertyOrigins;
					} else if (token.startsWith(SecurityContextData.GROUPS)) {
						String groupsString = token
								.substring((SecurityContextData.GROUPS)
										.length()
										+ DELIMITER.length());
						PropertyOrigin[] propertyOrigins = getArrayFromToken(groupsString);
						this.groups = propertyOrigins;
					} else if (token.startsWith(SecurityContextData.ATTRIBUTES)) {
						String attrString = token
								.substring((SecurityContextData.ATTRIBUTES)
										.length()
										+ DELIMITER.length());
						Map<String, String> attributes = getAttributesFromToken(attrString);
						this.attributes = attributes;
					}

				}
			}
			// validation
			if (this.userName == null || this.userName.equals("")) {
				throw new SecurityContextDataCreationException(
						"User name is empty. token is [" + wholeToken + "].");
			}
			this.setTokenExist(true);

		}
		if (logger.isDebugEnabled()) {
			logger.debug("SecurityContextData(String) - end");
		}
	}

	protected SecurityContextData(String userName, PropertyOrigin[] roles,
			PropertyOrigin[] groups) {
		this();
		this.userName = userName;
		this.roles = roles;
		this.groups = groups;

	}

	protected SecurityContextData(String userName, PropertyOrigin[] roles,
			PropertyOrigin[] groups, Map<String, String> attributes) {

		this(userName, roles, groups);
		this.attributes = attributes;
	}

	public String getUserName() {
		return userName;
	}

	protected void setUserName(String userName) {
		this.userName = userName;
	}

	/*
	 * This will return a token string with this pattern: <br>
	 * usr=admin&rls=rl1;rl2&grp=gr1;gr2&atr=a1#av1;a2#av2 <br>
	 * The roles and groups fields will only contain external properties.
	 */
	protected String getToken() {
		// Example: user "a&b" with external role "r1" and attribute x=1 gives
		// "usr=a%26b&rls=r1&atr=x#1".
		String ret = null;

		if (this.isTokenExist()) {

			StringBuilder token = new StringBuilder();
			// Without a user name the builder stays empty and null is returned, even though the
			// token exists.
			if (this.getUserName() != null && !this.getUserName().equals("")) {

				token.append(SecurityContextData.USER_NAME);
				token.append(DELIMITER);

				token.append(encode(this.getUserName()));

				// process roles
				String rolesString = getPublicPropertyOrigin4Token(roles);
				if (rolesString != null) {
					token.append(TOKEN_DELIMITER);
					token.append(SecurityContextData.ROLES);
					token.append(DELIMITER);
					token.append(rolesString);
				}

				// process groups
				String groupString = getPublicPropertyOrigin4Token(groups);
				if (groupString != null) {
					token.append(TOKEN_DELIMITER);
					token.append(SecurityContextData.GROUPS);
					token.append(DELIMITER);
					token.append(groupString);
				}

				// The "atr" field is written only for a non-empty map.
				if (attributes != null && attributes.size() > 0) {
					String attrString = getAttributes4Token(attributes);
					token.append(TOKEN_DELIMITER);
					token.append(SecurityContextData.ATTRIBUTES);
					token.append(DELIMITER);
					token.append(attrString);

				}

			} else {
				logger.debug("Can not create token. User name is empty");
			}

			if (token != null && token.length() > 0) {
				ret = token.toString();
			}
		} else {
			// No token exists: return the marker for a missing cookie
			ret = LWSSO_COOKIE_NOT_EXIST;
		}

		return ret;
	}

	public String toString() {
		return this.getToken();
	}

	public PropertyOrigin[] getRoles() {
		return roles;
	}

	public PropertyOrigin[] getGroups() {
		return groups;
	}

	/**
	 * Returns the live map, so changes made through it show up in later tokens.
	 */
	public Map<String, String> getAttributes() {
		return attributes;
	}

	public String getAttribute(String key) {
		return attributes.get(key);
	}

	public void addAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public void setRoles(PropertyOrigin[] roles) {
		this.roles = roles;
	}

	/**
	 * This method return a string representation of external status
	 * PropertyOrigin object array
	 * 
	 * @param propertyList
	 *            a PropertyOrigin object array to be changed into string
	 * @return a string represent a list of the external status PropertyOrigin
	 *         with ';' separator or null if there is no external properties
	 */
	private String getPublicPropertyOrigin4Token(PropertyOrigin[] propertyList) {
		String ret = null;
		if (propertyList != null) {

			ArrayList<String> externalProperties = new ArrayList<String>();
			for (int i = 0; i < propertyList.length; i++) {
				// Null entries and internal entries are left out.
				if (propertyList[i] != null && propertyList[i].isExternal()) {
					externalProperties.add(encode(new String(propertyList[i]
							.getName())));
				}
			}
			if (externalProperties.size() > 0) {
				ret = new String();
				for (String value : externalProperties) {
					ret = ret + value + STRING_DELIMITER;
				}
				// Drops the trailing ";". For example, "r1;r2;" becomes "r1;r2".
				ret = ret.substring(0, ret.length() - 1);
			}

		}

		return ret;
	}

	/**
	 * This method create and return array of PropertyOrigin, base on a token
	 * string. All properties will be set to be external.
	 * 
	 * @param propertiesString
	 *            A part of the token with string represent the properties
	 *            separated by ';'
	 * @return A PropertyOrigin array
	 */
	private PropertyOrigin[] getArrayFromToken(String propertiesString) {
		// An empty section yields one entry with an empty name, because "".split gives one empty
		// string.
		String[] properties = propertiesString
				.split(SecurityContextData.STRING_DELIMITER);
		PropertyOrigin[] ret = new PropertyOrigin[properties.length];
		for (int i = 0; i < properties.length; i++) {
			ret[i] = new PropertyOrigin(decode(properties[i]), true);
		}
		return ret;
	}

	protected void setGroups(PropertyOrigin[] groups) {
		this.groups = groups;
	}

	protected void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	private String getAttributes4Token(Map<String, String> attributes) {
		String ret = null;
		if (attributes != null) {
			ret = new String();

			Set<String> keySet = attributes.keySet();
			Iterator<String> iterator = keySet.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = attributes.get(key);
				// Each entry is written as "key#value;". Entry order follows the map's iteration
				// order.
				ret = ret + encode(key) + ATTRIBUTE_DELIMITER + encode(value)
						+ STRING_DELIMITER;
			}

			ret = ret.substring(0, ret.length() - 1);
		}
		return ret;
	}

	private Map<String, String> getAttributesFromToken(String attrString) {
		Map<String, String> ret = new HashMap<String, String>();
		String[] attributes = attrString.split(STRING_DELIMITER);
		for (int i = 0; i < attributes.length; i++) {
			// The limit of -1 keeps an empty value, so "k#" gives "k" and "".
			String[] keyAndValue = attributes[i].split(ATTRIBUTE_DELIMITER, -1);
			ret.put(decode(keyAndValue[0]), decode(keyAndValue[1]));
		}
		return ret;
	}

	/**
	 * This method escapes the delimiters and the '%' escape character of a
	 * value, so that the value is read back whole from the token.
	 * 
	 * @param value
	 *            a user name, property name, attribute name or value
	 * @return the value as it is written in the token
	 */
	private static String encode(String value) {
		// "%" is escaped first so the "%" added by the later replacements is not escaped again.
		// String.valueOf turns a null value into "null".
		return String.valueOf(value).replace("%", "%25")
				.replace(TOKEN_DELIMITER, "%26")
				.replace(STRING_DELIMITER, "%3B")
				.replace(ATTRIBUTE_DELIMITER, "%23").replace(DELIMITER, "%3D");
	}

	/**
	 * This method gives back a value that {@link #encode(String)} escaped.
	 * 
	 * @param value
	 *            a value as it is written in the token
	 * @return the value
	 */
	private static String decode(String value) {
		// "%25" is decoded last. This way an escaped literal "%3B", written as "%253B", comes back
		// as "%3B" and not as ";".
		return value.replace("%3D", DELIMITER)
				.replace("%23", ATTRIBUTE_DELIMITER)
				.replace("%3B", STRING_DELIMITER)
				.replace("%26", TOKEN_DELIMITER).replace("%25", "%");
	}
	
	
	/**
	 * @return the tokenExist
	 */
	private boolean isTokenExist() {
		return tokenExist;
	}

	/**
	 * @param tokenExist
	 *            the tokenExist to set
	 */
	private void setTokenExist(boolean tokenExist) {
		this.tokenExist = tokenExist;
	}
	
	/**
	 * This method is responsible to verify if this object is empty, it means if
	 * there is no user name string set
	 * 
	 * @return true if empty false otherwise
	 */
	private boolean isEmpty() {
		// Empty means no user name, whatever roles, groups or attributes are set.
		return this.getUserName() == null || this.getUserName().equals("");
	}

	/**
	 * This delegate-method is responsible to verify if an object is empty, it
	 * means if there is no user name string set
	 * @param securityContextData the object to be check
	 * @return true if empty false otherwise
	 */
	protected static boolean isEmpty(SecurityContextData securityContextData) {
		// A null data object also counts as empty.
		return securityContextData == null || securityContextData.isEmpty();
	}

}
