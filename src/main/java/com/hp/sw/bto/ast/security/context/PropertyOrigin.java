package com.hp.sw.bto.ast.security.context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A role or group name with a flag telling whether it is external. Only external entries are
 * written into the SecurityContextData token.
 */
public class PropertyOrigin implements Serializable {
	private static final long serialVersionUID = -865533029854431192L;
	private String name;

	private boolean external;

	public PropertyOrigin(String name, boolean external) {
		this.name = name;
		this.external = external;
	}
	
	public PropertyOrigin(String name) {
		this.name = name;
		// Defaults to an internal property
		this.external = false;
	}


	public String getName() {
		return name;
	}

	public boolean isExternal() {
		return external;
	}
	
	
	/**
	 * A static method to convert a string array of properties to an object array
	 * of PropertyOrigin object which all will be have the given external flag
	 * @param list a string array of properties 
	 * @param external  - the given external flag
	 * @return an object array of PropertyOrigin object 
	 */
	public static PropertyOrigin[] toPropertyOrigin(String[] list, boolean external) {
		// A null input gives an empty array. The List overload below returns null instead.
		PropertyOrigin[] ret = (list == null) ? new PropertyOrigin[0] : 
			new PropertyOrigin[list.length];
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				ret[i] = new PropertyOrigin(list[i], external);
			}
		}

		return ret;
	}

	/**
	 * A static method to convert a PropertyOrigin object array to a string
	 * array of property names regardless of the external flag
	 * 
	 * @param propertyOriginList
	 *            a PropertyOrigin object array
	 * @return a string object array
	 */
	public static String[] toStringArray(PropertyOrigin[] propertyOriginList) {
		return toStringArray(propertyOriginList, false);
	}

	/**
	 * A static method to convert a PropertyOrigin object array to a string
	 * array of property names if the external flag is set to false regardless
	 * of the external flag, otherwise has to be same as the external flag.
	 * 
	 * @param propertyOriginList
	 *            a PropertyOrigin object array
	 * @param takeExternalOnly
	 *            true if include only the property with the same external flag
	 * @return a string object array
	 */
	public static String[] toStringArray(
			PropertyOrigin[] propertyOriginList, boolean takeExternalOnly) {
		String[] ret = null;

		// Takes two passes: the first counts the external entries so the array gets exactly that
		// size. For example, three entries with two external give a length-2 array.
		if (takeExternalOnly) {
			int size = 0;
			if (propertyOriginList != null) {
				for (int i = 0; i < propertyOriginList.length; i++) {
					// A null element throws NullPointerException here and in the other conversion
					// loops.
					if (propertyOriginList[i].isExternal()) {
						size++;
					}
				}

				ret = new String[size];

				int j = 0;
				for (int i = 0; i < propertyOriginList.length; i++) {
					if (propertyOriginList[i].isExternal()) {
						ret[j++] = new String(propertyOriginList[i].getName());
					}

				}
			}
		} else {
			// A null input gives null in both branches, while toArrayList gives an empty list.
			ret = (propertyOriginList == null) ? null : 
				new String[propertyOriginList.length];
			if (propertyOriginList != null) {
				for (int i = 0; i < propertyOriginList.length; i++) {
					ret[i] = new String(propertyOriginList[i].getName());
				}
			}
		}
		return ret;
	}
	
	/**
	 * A static method to convert a PropertyOrigin object array to a ArrayList of
	 * property names regardless of the external flag
	 * 
	 * @param propertyOriginList
	 *            a PropertyOrigin object array
	 * @return a ArrayList of property names
	 */
	public static ArrayList<String> toArrayList(
			PropertyOrigin[] propertyOriginList) {
		return toArrayList(propertyOriginList, false);
	}


	/**
	 * A static method to convert a PropertyOrigin object array to a ArrayList
	 * of property names if the external flag is set to false regardless of the
	 * external flag, otherwise has to be same as the external flag.
	 * 
	 * @param propertyOriginList
	 *            a PropertyOrigin object array
	 * @param takeExternalOnly
	 *            true if include only the property with the same external flag
	 * @return a ArrayList of property names
	 */
	public static ArrayList<String> toArrayList(
			PropertyOrigin[] propertyOriginList, boolean takeExternalOnly) {
		// Capacity is the full length even when filtering. The list only holds the matching
		// entries.
		ArrayList<String> ret = (propertyOriginList == null) ? 
				new ArrayList<String>() : new ArrayList<String>(propertyOriginList.length);

		if (propertyOriginList != null) {
			for (int i = 0; i < propertyOriginList.length; i++) {
				if (takeExternalOnly) {
					if (propertyOriginList[i].isExternal()) {
						ret.add(new String(propertyOriginList[i].getName()));
					}

				} else {
					ret.add(new String(propertyOriginList[i].getName()));
				}
			}
		}
		return ret;
	}

	/**
	 * A static method to convert a list of properties to an object array
	 * of PropertyOrigin object which all will be have the given external flag
	 * @param list a list of strings 
	 * @param external  - the given external flag
	 * @return an object array of PropertyOrigin object 
	 */
	public static PropertyOrigin[] toPropertyOrigin(
			List<String> list, boolean external) {
		// A null or empty list gives null rather than an empty array.
		PropertyOrigin[] ret = null;
		
		if(list != null && list.size() > 0){
			String[] stringList = new String[list.size()];
			// The presized array is filled in place because it has exactly list.size() slots.
			stringList = list.toArray(stringList);
			ret = PropertyOrigin.toPropertyOrigin(stringList, external);
		}
		return ret;
	}

}
