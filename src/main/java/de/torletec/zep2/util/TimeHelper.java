/*
 * Converts between "hh:mm" strings, minute-of-day integers and Date values, and formats durations
 * and ranges. Snapping to the configured ZEP grid goes through minutesOfDay(Date, int, float),
 * which rounds the minute down to the grid and up only past a given fraction of the step. Date
 * conversions use Calendar.getInstance, so they follow the device's default time zone.
 */
package de.torletec.zep2.util;

import de.torletec.zep2.ZepSettings;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeHelper {

	static MessageFormat TIME_FORMATTER = new MessageFormat("%02d:%02d"); //$NON-NLS-1$
	/**
	 * The trailing bracket is a character class, so any run of colons, digits, brackets or plus
	 * signs after the minutes is accepted; "08:30:15" matches with hours "08" and minutes "30".
	 */
	static String TIME_REGEXP = "^([0-9]+):([0-9]+)[:([0-9]+)]*$"; //$NON-NLS-1$
	static Pattern TIME_PATTERN = Pattern.compile(TIME_REGEXP);
	static String FMT_HHMM = "HH:mm"; //$NON-NLS-1$
	static SimpleDateFormat TIME_HHMM = new SimpleDateFormat(FMT_HHMM);
	
	/**
	 * Rechnet die uebergebene Zeitangabe in Minuten um
	 * 
	 * @param time Zeit im Format hh:mm 
	 * @return Minuten bezogen auf hh:mm (ohne Sekunden)
	 */
	public static int minutesOfDay(String time) {
		// Stays 0 when the text does not match, so "abc" and "00:00" both give 0; "08:30" gives
		// 60*8+30 = 510. A digit run too large for int makes Integer.valueOf throw
		// NumberFormatException.
		int min = 0;
		Matcher matcher = TIME_PATTERN.matcher(time);
		if (matcher.matches()) {
			int count = matcher.groupCount();
			if (count >= 2) {
				min = 60 * Integer.valueOf(matcher.group(1)) + Integer.valueOf(matcher.group(2));
			}
		}
		return min;
	}
	
	/**
	 * 510 gives "08:30"; values past 1439 are not wrapped, so 1500 gives "25:00".
	 */
	public static String getHHMM(int min) {
		int h = TimeHelper.getHours(min);
		int m = TimeHelper.getMinutes(min);
		return String.format("%02d:%02d", h, m); //$NON-NLS-1$
	}
	
	public static String getHHMMSS(int min) {
		int h = TimeHelper.getHours(min);
		int m = TimeHelper.getMinutes(min);
		return String.format("%02d:%02d:00", h, m); //$NON-NLS-1$
	}
	
	public static String formatVonBis(int von, int bis) {
		return getHHMM(von) + " - " + getHHMM(bis); //$NON-NLS-1$
	}
	
	/**
	 * Negative durations are clamped to zero, and hours are not padded, so 75 gives "1:15" and
	 * 1500 gives "25:00".
	 */
	public static String formatDauer(int min) {
		if(min < 0) {
			min = 0;
		}
		int h = getHours(min);
		int m = getMinutes(min);
		return String.format("%d:%02d", h, m); //$NON-NLS-1$
	}
	
	/**
	 * Integer division truncates toward zero, so -75 gives -1 here and -15 from getMinutes.
	 */
	public static int getHours(int min) {
		return min / 60;
	}

	public static int getMinutes(int min) {
		return min % 60;
	}

	public static int minutesOfDayFromDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int min = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
		return min;
	}

	public static int nowMinutesOfDay() {
		Date now = new Date();
		return minutesOfDayFromDate(now);
	}

	public static int minutesOfDayRaster(Date date) {
		// The minute is rounded up only when the remainder exceeds two thirds of the grid step.
		return minutesOfDay(date, ZepSettings.getZepRaster(), 0.6666667F);
	}

	public static int nowMinutesOfDayRaster() {
		Date now = new Date();
		return minutesOfDayRaster(now);
	}

	public static int nowMinutesOfDayRaster(float percent) {
		Date now = new Date();
		int raster = ZepSettings.getZepRaster();
		return minutesOfDay(now, raster, percent);
	}

	public static int minutesOfDay(Date date, int raster, float percent) {
		int min = minutesOfDayFromDate(date);
		int h = getHours(min);
		int m = getMinutes(min);
		// Example with raster 15: 08:41 gives m=41, rounded=30, remainder 11 > 10, so m=45 and the
		// result is 525. 08:56 gives m=60, which minutesOfDayFrom carries into 540 (09:00). A
		// raster of 0 throws ArithmeticException.
		int rounded = (m / raster) * raster;
		// aufrunden, wenn der Rest den Anteil des Rasters uebersteigt
		m = rounded + (((m % raster) > raster * percent) ? raster : 0);
		min = minutesOfDayFrom(h, m); 
		return min;
	}

	/**
	 * Keeps the calendar day of date and replaces the time, zeroing seconds and milliseconds; the
	 * lenient default Calendar rolls minute values past 1439 into the next day.
	 */
	public static Date makeDateFor(Date date, int minutesOfDay) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int h = getHours(minutesOfDay);
		int m = getMinutes(minutesOfDay);
		cal.set(Calendar.HOUR_OF_DAY, h);
		cal.set(Calendar.MINUTE, m);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static Date makeDateFor(int minutesOfDay) {
		return makeDateFor(new Date(), minutesOfDay);
	}

	public static int minutesOfDayFrom(int hour, int minute) {
		return 60 * hour + minute;
	}
	
	public static long minutesSince(Date ref) {
		Date date = new Date();
		// Truncating division drops partial minutes, and a future ref yields a negative count.
		long delta = date.getTime() - ref.getTime();
		long sec = delta / 1000;
		long min = sec / 60;
		return min;
	}
	
	public static String formatHHMM(Date zeit) {
		return TIME_HHMM.format(zeit);
	}

	/**
	 * Liefert aktuell immer null
	 */
	public static String getHHMMSSFromTimeInterval(int minutesOfDay) {
		return null;
	}
	
}
