/*
 * Static helpers that read the screen width, orientation and platform version, and trigger
 * vibration. All context-dependent calls use ZepApplication.getContext().
 */
package de.torletec.zep2.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Vibrator;
import android.view.Display;
import android.view.WindowManager;

import de.torletec.zep2.ZepApplication;

public class Device {

	public static int getScreenWidth(){
		// Pixel size of the default display as reported by Display.getSize; only the width is
		// returned.
		Display display = ((WindowManager)ZepApplication.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);		
		return size.x;
	}
	
	
	/**
	 * Returns a Configuration.ORIENTATION_ constant. isPortrait and isLandscape compare against
	 * it, so a value that is neither makes both false.
	 */
	public static int getOrientation(){
		return ZepApplication.getContext().getResources().getConfiguration().orientation;
	}
	
	public static boolean isPortrait(){
		final int orientation = getOrientation();
		return (orientation==Configuration.ORIENTATION_PORTRAIT);
	}
	
	public static boolean isLandscape(){
		final int orientation = getOrientation();
		return (orientation==Configuration.ORIENTATION_LANDSCAPE);
	}
	
	/**
	 * Does nothing when the vibrator service is absent or the hardware has no vibrator.
	 */
	public static void vibrate(int millisecs){
		Vibrator v  = (Vibrator)(ZepApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE));
		if (v != null) {
			if (v.hasVibrator()) {
				v.vibrate(millisecs);
			}
		}
	}
	
	/**
	 * @return Build.VERSION.SDK_INT
	 */
	public static int getAndroidAPI() {
		return Build.VERSION.SDK_INT;
	}
	
	
	public static String getAndroidAPIRelease() {
		return Build.VERSION.RELEASE;
	}
	
	public static String getAndroidDisplayName() {
		// Joins codename, release string and SDK level into one readable line.
		return Build.VERSION.CODENAME+" "+Build.VERSION.RELEASE+", API Level "+Build.VERSION.SDK_INT;
	}
	
	public static boolean isBlackberry() {
		// nur auf BB Smartphones hat os.name den Wert "qnx"
		return "qnx".equals(System.getProperty("os.name"));
	}
}
