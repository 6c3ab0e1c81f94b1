package de;

import android.util.Log;

import java.sql.SQLException;

/**
 * util class
 * 
 */
public class ZepErrorHandler {
	public static void handle(SQLException e) {
		Log.e("ZepErrorHandler", e.getMessage(), e);
	}

	/**
	 * The overload is picked by static type, so a SQLException passed as a Throwable lands here
	 * and is not logged.
	 */
	public static void handle(Throwable e) {
		// other errors are ignored
	}
}
