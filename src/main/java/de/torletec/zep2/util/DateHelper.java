/*
 * Converts between Date values and yyyy-MM-dd or yyyy-MM-dd HH:mm:ss strings, builds start- and
 * end-of-day instants, and answers weekday, week-number and date-range questions in the device's
 * default time zone. The two UTC formatters are the exception to that time zone. The shared
 * SimpleDateFormat instances keep mutable state, so only the four synchronized methods touch them;
 * every other formatting method creates its own formatter per call. isDateInRange builds on
 * isoDate, and the string overload of makeId builds on dateFromString.
 */
package de.torletec.zep2.util;

import android.text.TextUtils;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateHelper {

	static String FMT_ISO_DATE = "yyyy-MM-dd"; 
	static String FMT_ISO_TIMESTAMP_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS"; 
	static String FMT_ISO_TIMESTMP = "yyyy-MM-dd HH:mm:ss"; 
	/**
	 * Shared by all threads, which is why isoDate, isoTimestamp, dateFromString and
	 * timestampFromString are synchronized on the class.
	 */
	static Format ISO_DATE_FORMAT = new SimpleDateFormat(FMT_ISO_DATE); 
	static Format ISO_TIMESTAMP_FORMAT = new SimpleDateFormat(FMT_ISO_TIMESTMP); 
	static String FMT_DD_MM = "dd.MM"; 

	
	
	/**
	 * Set only on the fresh formatters created in utcNow and utcTimestamp, never on the shared
	 * ones.
	 */
	static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

	/* STATIC */
	public static synchronized String isoDate(Date value) {
		if (value == null) {
			return null;
		}
		return ISO_DATE_FORMAT.format(value);
	}	
	public static synchronized String isoTimestamp(Date value) {
		if (value == null) {
			return null;
		}
		return ISO_TIMESTAMP_FORMAT.format(value);
	}	
	
	/**
	 * Returns null both for null input and for text that does not parse as yyyy-MM-dd.
	 */
	public static synchronized Date dateFromString(String value) {
		if (value == null) {
			return null;
		}
		try {
			return (Date) ISO_DATE_FORMAT.parseObject(value);
		} catch (ParseException e) {
			return null;
		}
	}	

	/**
	 * Unlike dateFromString, an empty string is also rejected up front through TextUtils.isEmpty.
	 */
	public static synchronized Date timestampFromString(String value) {
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		try {
			return (Date) ISO_TIMESTAMP_FORMAT.parseObject(value);
		} catch (ParseException e) {
			return null;
		}
	}	
	
	
	
	/**
	 * month0 is zero-based as in Calendar, so 0 means January. Calendar.getInstance starts from
	 * the current moment, which is why every time-of-day field is cleared explicitly.
	 */
	public static Date makeDate(int year, int month0, int day) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month0);
		c.set(Calendar.DAY_OF_MONTH, day);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();		
	}
	
	/**
	 * A null argument means today; the result is midnight at the start of that day in the default
	 * time zone.
	 */
	public static Date makeStartDate(Date dd){
		Calendar c = Calendar.getInstance();
		if (dd == null) {
			dd = new Date();
		}
		c.setTime(dd);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();		
	}
	
	/**
	 * Counterpart of makeStartDate: 23:59:59.999 of the same day, so an inclusive range from
	 * makeStartDate to makeEndDate covers the whole day.
	 */
	public static Date makeEndDate(Date dd){
		Calendar c = Calendar.getInstance();
		if (dd == null) {
			dd = new Date();
		}
		c.setTime(dd);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c.getTime();
	}
	
	/**
	 * Calendar.add carries over month and year boundaries, so adding 1 to the last day of a month
	 * gives the first of the next; a negative numDays moves backwards.
	 */
	public static Date dateByAddingDays(Date dd, int numDays) {
		Calendar c = Calendar.getInstance();
		c.setTime(dd);
		c.add(Calendar.DAY_OF_MONTH, numDays);
		return c.getTime();
	}
	
	public static boolean isMontag(Date datum) {
		return isDayOfWeek(datum, Calendar.MONDAY);
	}
	public static boolean isSamstag(Date datum) {
		return isDayOfWeek(datum, Calendar.SATURDAY);
	}
	public static boolean isSonntag(Date datum) {
		return isDayOfWeek(datum, Calendar.SUNDAY);
	}
	
	public static boolean isWochenende(Date dt) {
		return (DateHelper.isSamstag(dt) || 
				  DateHelper.isSonntag(dt));
	}
	
	
	/**
	 * weekday must be one of the Calendar day constants, such as Calendar.MONDAY.
	 */
	private static boolean isDayOfWeek(Date dt, int weekday) {
		Calendar c = Calendar.getInstance();
		c.setTime(dt);
		return c.get(Calendar.DAY_OF_WEEK) == weekday;
	}
	
	/**
	 * A new formatter per call avoids the synchronization the shared formatters need.
	 */
	public static String utcNow() {
		final SimpleDateFormat dateFormatUtc = new SimpleDateFormat(FMT_ISO_TIMESTMP);
		dateFormatUtc.setTimeZone(UTC_TIMEZONE);
		return dateFormatUtc.format(new Date());		
	}
	
	/**
	 * Same as utcNow but for a given instant; null falls back to the current time.
	 */
	public static String utcTimestamp(Date timestamp) {
		if (timestamp == null) {
			timestamp = new Date();
		}
		final SimpleDateFormat dateFormatUtc = new SimpleDateFormat(FMT_ISO_TIMESTMP);
		dateFormatUtc.setTimeZone(UTC_TIMEZONE);
		return dateFormatUtc.format(timestamp);		
	}
	
	
	/**
	 * The week number follows the default locale's Calendar rules for first day of week and
	 * minimal days in the first week.
	 */
	public static int getKW(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.WEEK_OF_YEAR);
	}

	public static CharSequence formatDDMM(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(FMT_DD_MM);
		return sdf.format(date);
	}
	

	
	/**
	 * Compares yyyy-MM-dd strings, whose lexical order matches chronological order for four-digit
	 * years, and drops the time of day so both bounds are inclusive whole days. A null bound
	 * becomes a sentinel that sorts before or after any real date, leaving that side open. A null
	 * date always gives false.
	 */
	public static boolean isDateInRange(Date date, Date startDd, Date endDd) {
		String iso_start_dd = "0000-00-00";
		String iso_end_dd = "9999-99-99";
		if (startDd != null) {
			iso_start_dd = isoDate(startDd);
		}
		if (endDd != null) {
			iso_end_dd = isoDate(endDd);
		}
		
		String iso_date = null;
		if (date != null) {
			iso_date = isoDate(date);
		}
		
		return (iso_date != null &&
			      iso_date.compareTo(iso_start_dd) >= 0 &&
			      iso_date.compareTo(iso_end_dd) <= 0);
	}	
	
	
	/**
	 * Packs the date as year*10000 + zero-based month*100 + day; the fifth day of the third month
	 * of year Y gives Y*10000 + 2*100 + 5.
	 */
	public static long makeId(Date dt) {
		Calendar c = Calendar.getInstance();
		c.setTime(dt);
		return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * A string that does not parse as yyyy-MM-dd reaches makeId(Date) as null.
	 */
	public static long makeId(String isoDate) {
		return makeId(dateFromString(isoDate));
	}
	
}
