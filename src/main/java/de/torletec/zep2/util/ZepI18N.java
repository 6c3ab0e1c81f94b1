package de.torletec.zep2.util;

import android.text.TextUtils;

import com.rennedor.R;

import de.torletec.zep2.ZepApplication;

/**
 * Helper class for creating internationalized data.
 * 
 * For example, the app can render system data, such as the standard activity if
 * no activity or project was selected, in english or german language, depending on
 * the user environment.
 */
public class ZepI18N {
	
	/**
	 * Requires the application context to be set; resources resolve in the device's current
	 * configuration.
	 */
	public static String getString(int message) {
		return ZepApplication.getContext().getResources().getString(message);
	}

	public static String getString(int message, Object... args) {
		return ZepApplication.getContext().getResources().getString(message, args);
	}


	public static String getStandardArbeitsortBezeichnung() {
	    return ZepI18N.getString(R.string.strStandardArbeitsort);
	}

	/**
	 * Compares the locale string resource picked by Android resource qualifiers, not
	 * Locale.getDefault().
	 */
	public static boolean isDe() {
	    return "de".equals(ZepI18N.getString(R.string.locale));
	}

	public static boolean isEn() {
	    return "en".equals(ZepI18N.getString(R.string.locale));
	}
	
	/**
	 * Maps an error code to its localized message.
	 * 
	 * @param errorCode the error code
	 * @return the message, or null for an unknown code
	 */
	public static String getErrorMessage(int errorCode) {

		switch (errorCode) {
		case 100:
			return getString(R.string.error_synch_not_allowed);
		case 101:
			return getString(R.string.error_host_not_reachable);
		case 105:
			return getString(R.string.error_wlan_not_available);
		case 102:
			return getString(R.string.error_request_interrupted);
        case 104:
        	return getString(R.string.error_no_network);
        case 106:
        	return getString(R.string.error_invalid_url);
		case 1012:
			return getString(R.string.error_zep_user_not_active);
        case 1002:
        	return getString(R.string.error_zep_license_expired);
        case 1011:
        	return getString(R.string.error_zep_invalid_userid);
        case 1010:
        	return getString(R.string.error_zep_invalid_password);
        case 1100:
        	return getString(R.string.error_zep_app_disabled);
        case 1001:
        	return getString(R.string.error_zep_license_invalid);
        case 1003:
        	return getString(R.string.error_zep_webkit_not_licensed);
		case 9000:
			return getString(R.string.error_zep_force_logoff);
		}
		return null;
	}

	/**
	 * Extracts the correct i18n text from a string. The text is supposed to be
	 * formatted like "de:Hallo|en:Hello".
	 * 
	 * @param value the text to format
	 * @return the text after the current locale's marker, empty for empty input,
	 * otherwise the first part of the string when no part matches the locale
	 */
	public static String fromI18NString(String value) {
		// With locale "en", "de:Hallo|en:Hello" gives "Hello". When nothing matches, the first
		// part is returned with its prefix, e.g. "de:Hallo". Text without '|' is returned
		// unchanged.
		if (TextUtils.isEmpty(value))
			return "";
		String[] values = value.split("\\|");
		
		String locale = getString(R.string.locale)+":";
		for (String text : values) {
			if (text.startsWith(locale)) {
				return text.substring(locale.length());
			}
		}
		return values[0];
	}
}
