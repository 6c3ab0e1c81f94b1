/*
 * Turns the server address a user types into a base URL and the sync endpoint built from it. A
 * null sync URL is the signal that the input is not usable.
 */
package de.torletec.zep2.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

public class ZepURLHelper {

	public static String makeZepUrl(String zepRawUrl) {

		String url = "";

		if (!TextUtils.isEmpty(zepRawUrl)) {
			zepRawUrl = zepRawUrl.trim();
			while (zepRawUrl.endsWith("/")) {
				zepRawUrl = zepRawUrl.substring(0, zepRawUrl.length()-1);
			}
			// remove possible leading /
			while (zepRawUrl.startsWith("/")) {
				zepRawUrl = zepRawUrl.substring(1);
			}
			
			int firstSlash = zepRawUrl.indexOf('/');
			if (zepRawUrl.startsWith("http")) {
				url = checkWww(zepRawUrl);
			} else {
				if (firstSlash < 0) {
					// a bare name without slash and scheme is an account on the hosted service
					url = "https://www.worktime.example/" + zepRawUrl;
				} else {
					url = checkWww("http://" + zepRawUrl);
				}
			}
		}
		return url;
	}
	

	// redirect the bare and www2 host names to the www host
	private static String checkWww(String syncUrl) {
		// Only exact "//worktime.example" and "//www2.worktime.example" occurrences are rewritten;
		// the www form does not contain either pattern, so it is left unchanged.
		String www = "//worktime.example";
		if (syncUrl.contains(www)) {
			syncUrl = syncUrl.replace(www, "//www.worktime.example");
		}
		String www2 = "//www2.worktime.example";
		if (syncUrl.contains(www2)) {
			syncUrl = syncUrl.replace(www2, "//www.worktime.example");
		}
		return syncUrl;
	}


	public static String makeZepSyncUrl(String zepRawUrl) {
		String suggestedSyncUrl = makeZepUrl(zepRawUrl);
		// Empty input yields just "/sync/app.php", which has no scheme, so the check below rejects
		// it and null is returned.
		suggestedSyncUrl = suggestedSyncUrl + "/sync/app.php";
		if (URLUtil.isValidUrl(suggestedSyncUrl)) {
			return suggestedSyncUrl;
		}
		return null;
	}
	
	public static boolean isValidUrl(String zepRawUrl) {
		return makeZepSyncUrl(zepRawUrl) != null;
	}

}
