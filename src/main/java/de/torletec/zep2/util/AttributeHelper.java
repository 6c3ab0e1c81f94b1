/*
 * Reads typed values from a string attribute map by key, returning the caller's default when the
 * map is null or the key is missing.
 */
package de.torletec.zep2.util;

import android.text.TextUtils;

import java.util.Date;
import java.util.Map;

public class AttributeHelper {

	public static String getAttribute(Map<String,String> attributes, String tag, String defaultValue) {
		if( attributes != null && attributes.containsKey(tag) ) {
			return attributes.get(tag);
		} else {
			return defaultValue;
		}
	}
	
	public static int getAttribute(Map<String,String> attributes, String tag, int defaultValue) {
		if( attributes != null && attributes.containsKey(tag) ) {
			String value = attributes.get(tag);
			// isDigitsOnly rejects signs and decimal points, so "42" gives 42 but "-3" or "1.5"
			// give the default. A digit string too large for an int, such as "9999999999", makes
			// Integer.valueOf throw NumberFormatException.
			if( !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) ) {
				return Integer.valueOf(value);
			} else {
				return defaultValue;
			}
		} else {
			return defaultValue;
		}
	}
	
	public static Double getAttribute(Map<String,String> attributes, String tag, Double defaultValue) {
		if( attributes != null && attributes.containsKey(tag) ) {
			String value = attributes.get(tag);
			// The same digits-only test applies here, so a fractional value like "2.5" falls back
			// to the default.
			if( TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value) ) 
				return defaultValue;
			else
				return Double.valueOf(value);
		} else {
			return defaultValue;
		}
	}
	
	public static boolean getAttribute(Map<String,String> attributes, String tag, boolean defaultValue) {
		if( attributes != null && attributes.containsKey(tag) ) {
			
			String value = attributes.get(tag);
			
			// Once the key exists, the default is ignored: any value not in this list, including
			// "0" or null, returns false.
			return "1".equals(value) ||
					"true".equalsIgnoreCase(value) ||
					"j".equalsIgnoreCase(value) ||
					"ja".equalsIgnoreCase(value) ||
					"y".equalsIgnoreCase(value) ||
					"yes".equalsIgnoreCase(value);
			
		} else {
			return defaultValue;
		}
	}
	
	public static Date getAttribute(Map<String,String> attributes, String tag, Date defaultValue) {
		if( attributes != null && attributes.containsKey(tag) ) {
			// A present key is always handed to DateHelper; the default is not used even if
			// parsing fails.
			return DateHelper.dateFromString(attributes.get(tag));
		} else {
			return defaultValue;
		}
	}

}
