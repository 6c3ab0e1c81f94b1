/*
 * Converts minute counts, dates and decimal amounts into the strings the user interface shows, and
 * parses them back. It also builds display labels for projects, activities, tickets, subtasks,
 * trips and absences. Time helpers take minutes, either since midnight or as a duration, and split
 * them into hours and minutes. Decimal helpers use DecimalFormat instances for the default locale,
 * except the internal representation, which always uses '.' and no grouping so stored values parse
 * the same in every locale. All formatters are shared statics; the currency and internal formats
 * are built on first use and then reused.
 */
package de.torletec.zep2.util;

import android.text.TextUtils;
import android.util.Log;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.DbKurzBezeichnungBase;
import de.torletec.zep2.db.model.Fehlgrund;
import de.torletec.zep2.db.model.Fehlzeit;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.model.buchung.IReise;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Helper class for formatting numbers (such as times and currency), dates,
 * and other user-interface string entities. 
 */
public class ZepFormatter {
	
	static final String TAG = "ZepFormatter";

	static final DecimalFormat NUMBER_FORMAT_X0 = new DecimalFormat("#0");
	static final DecimalFormat NUMBER_FORMAT_00 = new DecimalFormat("00");
	static final DecimalFormat NUMBER_FORMAT_0000 = new DecimalFormat("0000");
	
	/**
	 * HOURS_FORMAT and MINUTES_FORMAT_00 are the same two-digit instance, so 5 prints as "05";
	 * MINUTES_FORMAT_0 is the unpadded "#0" instance.
	 */
	static final DecimalFormat HOURS_FORMAT = NUMBER_FORMAT_00;
	static final DecimalFormat MINUTES_FORMAT_0 = NUMBER_FORMAT_X0;
	static final DecimalFormat MINUTES_FORMAT_00 = HOURS_FORMAT;
	/**
	 * At least two and at most four fraction digits, with the locale's separator: 19 prints as
	 * "19.00" and 7.125 as "7.125" when the separator is a dot.
	 */
	static final DecimalFormat STEUER_FORMAT_00XX = new DecimalFormat("0.00##");

	static final Format DATE_FORMAT_DDMM = new SimpleDateFormat("dd.MM", Locale.getDefault());
	static final Format DATE_FORMAT_SHORT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
	static final Format DATE_FORMAT_SHORT_MEDIUM = new SimpleDateFormat("EEE, dd.MM.yy", Locale.getDefault());
	static final Format DATE_FORMAT_MEDIUM = new SimpleDateFormat("EEE, dd.MM.yyyy", Locale.getDefault());
	static final Format DATE_FORMAT_FULL = new SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.getDefault());
	static final Format MONTH_NAME_FORMAT = new SimpleDateFormat("MMMM", Locale.getDefault());
	static final Format DAYOFWEEK_NAME_FORMAT = new SimpleDateFormat("EEEE", Locale.getDefault());

	static final Format DA_FORMAT_SHORT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
	/**
	 * ISO-style year-month-day pattern, used by formatForDb for values written to the database.
	 */
	static final Format DB_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	
	/**
	 * Month names come from the default locale and are read by index in getMonthName.
	 */
	static DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
	
	static String REISE_FORMAT = "{0}: {1}, {2} - {3} ({4,number}km)";
	
	public static String formatHours(int hours) {
		return HOURS_FORMAT.format(hours);
	}
	
	/**
	 * Uses the two-digit hours format, so 7 minutes become "07".
	 */
	public static String formatMinutes(int minutes) {
		return HOURS_FORMAT.format(minutes);
	}
	
	
	public static String formatForDb(Date date) {
		return DB_DATE_FORMAT.format(date);
	}
	
	/**
	 * dauer is a minute count such as minutes since midnight: 495 splits into 8 and 15 and becomes
	 * "08:15".
	 */
	public static String formatZeit(int dauer) {
		int stunden = dauer/60;
		int minuten = dauer%60;
		
		return formatZeit(stunden, minuten);
	}
	public static String formatZeit(int stunden, int minuten) {
		return MINUTES_FORMAT_00.format(stunden) 
				+ ":" + MINUTES_FORMAT_00.format(minuten);
	}
	public static String formatZeitVonBis(int von, int bis) {
		return formatZeit(von) + " - " + formatZeit(bis);
	}
	/**
	 * Both ends are minute counts and the duration is their difference: von 480 and bis 1005 give
	 * "08:00 - 16:45  (8:45)".
	 */
	public static String formatZeitVonBisDauer(int von, int bis) {
		return formatZeitVonBis(von, bis) + "  (" + formatDauer(bis-von) + ")";
	}
	
	/**
	 * Expects "hours:minutes", so "08:15" gives 8 * 60 + 15 = 495. Any text after a second colon
	 * is ignored. Without a colon nextToken throws NoSuchElementException, and non-numeric parts
	 * throw NumberFormatException.
	 */
	public static int minutesFrom(String zeitStr) {
		StringTokenizer stk = new StringTokenizer(zeitStr, ":");
		String h = stk.nextToken();
		String m = stk.nextToken();
		return Integer.valueOf(h) * 60 + Integer.valueOf(m);
	}
	
	/**
	 * Same arithmetic as the single-string variant, so "1" and "30" give 90; non-numeric input
	 * throws NumberFormatException.
	 */
	public static int minutesFrom(String hours, String minutes) {
		return Integer.valueOf(hours) * 60 + Integer.valueOf(minutes);
	}

	/**
	 * Formats a date as dd.MM.
	 */
	public static String formatDatumDDMM(Date datum) {
		// A null date yields an empty string here and in every other formatDatum method.
		if (datum == null) {
			return "";
		}
		return DATE_FORMAT_DDMM.format(datum);
	}

	public static String formatDatumShort(Date datum) {
		if (datum == null) {
			return "";
		}
		return DATE_FORMAT_SHORT.format(datum);
	}
	public static String formatDatumShortMedium(Date datum) {
		if (datum == null) {
			return "";
		}
		return DATE_FORMAT_SHORT_MEDIUM.format(datum);
	}
	
	public static String formatDatumMedium(Date datum) {
		if (datum == null) {
			return "";
		}
		return DATE_FORMAT_MEDIUM.format(datum);
	}
	
	public static String formatDatumFull(Date datum) {
		if (datum == null) {
			return "";
		}
		return DATE_FORMAT_FULL.format(datum);
	}

	/**
	 * Formats a duration like, Stunden:Minuten in the form h:mm.
	 */
	public static String formatDauer(int dauer) {
		// Hours are unpadded and may exceed 24, while minutes keep two digits: 605 gives "10:05",
		// 45 gives "0:45" and 1500 gives "25:00".
		int stunden = dauer/60;
		int minuten = dauer%60;
		return NUMBER_FORMAT_X0.format(stunden)
				+":"+MINUTES_FORMAT_00.format(minuten);
	}
	
	public static String formatDay(int day) {
		return NUMBER_FORMAT_X0.format(day);
	}
	
	/**
	 * month is a zero-based index into the locale's month names, so 0 is the first month; an index
	 * outside the array throws ArrayIndexOutOfBoundsException.
	 */
	public static String getMonthName(int month) {
		return dateFormatSymbols.getMonths()[month];
	}
	
	public static String formatYear(int year) {
		// Pads to four digits, so 5 becomes "0005".
		return NUMBER_FORMAT_0000.format(year);
	}
	
	public static String formatStartZiel(IReise reise) {
		if (reise != null) {
			return reise.getBoStart() + " - " + reise.getBoZiel();
		}
		return "";
	}

	public static String formatStartZiel(String start, String ziel) {
		if (start != null && ziel != null) {
			return start + " - " + ziel;
		}
		return "";
	}
		
	public static String formatKm(IReise reise) {
		if (reise != null) {
			return reise.getBoKm() + " km";
		}
		return "";
	}
	
	/**
	 * Unlike the other trip helpers, a missing trip yields "0" rather than an empty string.
	 */
	public static String formatMitfahrer(IReise reise) {
		if (reise != null) {
			return ""+reise.getBoMitfahrer();
		}
		return "0";
	}
	
	public static String formatFahrzeug(IReise reise) {
		if (reise != null && reise.getBoFahrzeug() != null) {
			return reise.getBoFahrzeug().getKurz();
		}
		return "";
	}
	/**
	 * Shows the short name alone, or "short (description)" when a description is present; a null
	 * project shows "-". getDisplayKurzBezeichnung builds the same text for the other entity
	 * types.
	 */
	public static String getDisplayProjekt(Projekt projekt) {
		    
		if (projekt != null) {
			String anzeigeName = projekt.getKurz();
			
			if (projekt.getBezeichnung() != null && projekt.getBezeichnung().length() > 0) {
	        	StringBuffer buffer = new StringBuffer(anzeigeName);
	        	buffer.append(" (");
	        	buffer.append(projekt.getBezeichnung());
	        	buffer.append(")");
	        	anzeigeName = buffer.toString();
	        }
			return anzeigeName;
		} else {
			return "-";
		}
	}
	
	public static String getDisplayVorgang(Vorgang vorgang) {
		return getDisplayKurzBezeichnung(vorgang);
	}

	public static String getDisplayTaetigkeit(Taetigkeit taetigkeit) {
		return getDisplayKurzBezeichnung(taetigkeit);
	}

	public static String getDisplayArbeitsort(Arbeitsort arbeitsort) {
		return getDisplayKurzBezeichnung(arbeitsort);
	}
	
	/**
	 * Joins with " - " instead of parentheses. base must not be null, because getKurz is called
	 * before any check.
	 */
	public static String format(DbKurzBezeichnungBase base) {
		String name = base.getKurz();
        if (!TextUtils.isEmpty(base.getBezeichnung())) {
        	name = name + " - " + base.getBezeichnung();
		}
		return name;
	}
	
	public static String getDisplayTitleForTicket(Ticket ticket) {
		StringBuffer buffer = new StringBuffer("Ticket ");
		buffer.append(ticket.getDbId());
		
		return buffer.toString();
	}

	/**
	 * A ticket with id 42 and a subtask short name "A" give "Teilaufgabe 42.A". Without a ticket
	 * the result is "Teilaufgabe -.A".
	 */
	public static String getDisplayTitleForTeilaufgabe(Teilaufgabe teilaufgabe) {
		StringBuffer buffer = new StringBuffer("Teilaufgabe ");
		Ticket ticket = teilaufgabe.getTicket();
		buffer.append(ticket == null ? "-" : ticket.getDbId()).append(".");

		buffer.append(teilaufgabe.getKurz());
		
		return buffer.toString();
	}

	private static String getDisplayKurzBezeichnung(DbKurzBezeichnungBase kurzBezeichnungBase) {
		if (kurzBezeichnungBase != null) {
			String anzeigeName = kurzBezeichnungBase.getKurz();
			
			if (kurzBezeichnungBase.getBezeichnung() != null && kurzBezeichnungBase.getBezeichnung().length() > 0) {
	        	StringBuffer buffer = new StringBuffer(anzeigeName);
	        	buffer.append(" (");
	        	buffer.append(kurzBezeichnungBase.getBezeichnung());
	        	buffer.append(")");
	        	anzeigeName = buffer.toString();
	        }
			return anzeigeName;
		} else {
			return "-";
		}
	}

	/**
	 * The most specific object wins: a subtask beats a ticket, and a ticket beats the Vorgang. If
	 * all three are null the result is "-".
	 */
	public static String getDisplayTitleFor(Vorgang vorgang, Ticket ticket, Teilaufgabe teilaufgabe) {
        if (teilaufgabe != null) {
        	return getDisplayTitleForTeilaufgabe(teilaufgabe);
		}
		if (ticket != null) {
			return getDisplayTitleForTicket(ticket);
		}
		return getDisplayVorgang(vorgang);
	}

	/**
	 * Parses with the locale's separators and with the currency symbol cleared. setParseBigDecimal
	 * makes parse return a BigDecimal, which the cast needs. parse(String) reads the leading
	 * number and ignores the rest, so in a German locale "12,50 €" gives 12.50. Unparseable text
	 * is logged and becomes zero, and a null string throws at trim.
	 */
	public static BigDecimal asBigDecimalFromCurrency(String currencyString) {
		// parse with the locale format, but without a currency symbol
		DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
		DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
		symbols.setCurrencySymbol("");
		df.setDecimalFormatSymbols(symbols);
		df.setParseBigDecimal(true);

		BigDecimal result = null;
		try {
			result = (BigDecimal) df.parse(currencyString.trim());
		} catch (ParseException pe) {
			Log.e(TAG, pe.getMessage(), pe);
			result = BigDecimal.ZERO;
		}
		return result;
	}
	
	/**
	 * Null or empty input becomes zero before any parsing.
	 */
	public static BigDecimal asBigDecimal(String value) {
		if (TextUtils.isEmpty(value))
			return BigDecimal.ZERO;
		char decimal = DecimalFormatSymbols.getInstance().getDecimalSeparator();
		// Every dot and every comma is replaced by the locale's decimal separator, so "1.5" and
		// "1,5" both parse as 1.5 in any locale. With both signs present, as in "1.234,5", parsing
		// stops at the second separator and gives 1.234.
		boolean containsDot = value.indexOf('.') >= 0;
		boolean containsComma = value.indexOf(',') >= 0;
		// ersetze das dot/komma mit dem locale-dezimal-delim
		if (containsDot)
			value = value.replace('.', decimal);
		if (containsComma)
			value = value.replace(',', decimal);

		try {
			DecimalFormat decFormat = (DecimalFormat) DecimalFormat
					.getInstance();
			decFormat.setParseBigDecimal(true);
			return (BigDecimal) decFormat.parse(value);
		} catch (ParseException pe) {
			Log.e(TAG, pe.getMessage(), pe);
			return BigDecimal.ZERO;
		}
	}
	
	/**
	 * Reads the locale-independent form written by internalDecimalRepresentation, such as "12.5";
	 * a parse failure is logged and gives zero.
	 */
	public static BigDecimal asBigDecimalFromInternal(String val) {
		try {
			return (BigDecimal) getInternalRepresentationFormat().parse(val);
		} catch (ParseException pe) {
			Log.e(TAG, pe.getMessage(), pe);
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Created by getCurrencyFormat on first use and reused afterwards.
	 */
	private static DecimalFormat CURRENCY_FORMAT = null;

	private static DecimalFormat getCurrencyFormat() {
		// locale format without currency symbol, always two fraction digits
		if (CURRENCY_FORMAT == null) {
			CURRENCY_FORMAT = (DecimalFormat) DecimalFormat.getInstance();
			DecimalFormatSymbols symbols = CURRENCY_FORMAT
					.getDecimalFormatSymbols();
			symbols.setCurrencySymbol("");
			CURRENCY_FORMAT.setDecimalFormatSymbols(symbols);
			// Exactly two fraction digits with DecimalFormat's default half-even rounding: 3
			// prints as "3.00" and 2.345 as "2.34" when the separator is a dot.
			CURRENCY_FORMAT.setDecimalSeparatorAlwaysShown(true);
			CURRENCY_FORMAT.setMinimumFractionDigits(2);
			CURRENCY_FORMAT.setMaximumFractionDigits(2);
		}
		return CURRENCY_FORMAT;
	}

	/**
	 * Returns the decimal separator symbol used by the current {@link Locale}.
	 * 
	 * @return the defined decimal separator
	 */
	public static char getDecimalSeparatorSymbol() {
		// The separator comes from the symbols of the locale's number format.
		return getCurrencyFormat().getDecimalFormatSymbols()
				.getDecimalSeparator();
	}

	public static String formatCurrency(String value) {
		return formatCurrency(asBigDecimal(value));
	}

	public static String formatCurrency(BigDecimal value) {
		if (value == null)
			value = BigDecimal.ZERO;
		// A null value is shown as zero, for example "0.00" when the separator is a dot.
		return getCurrencyFormat().format(value).trim();
	}

	/**
	 * Quantities are shown with the same two-digit rounding as currency amounts.
	 */
	public static String formatMenge(String value) {
		return formatCurrency(asBigDecimal(value));
	}
	
	public static String formatSteuer(BigDecimal value) {
		// A missing tax rate is shown as ten, for example "10.00" with a dot separator.
		if (value == null)
			value = BigDecimal.TEN;
		return STEUER_FORMAT_00XX.format(value).trim();
	}
	

	private static DecimalFormat INTERNAL_REPRESENTATION = null;

	private static DecimalFormat getInternalRepresentationFormat() {
		if (INTERNAL_REPRESENTATION == null) {
			INTERNAL_REPRESENTATION = (DecimalFormat) NumberFormat
					.getInstance();
			// The separator is fixed to '.', and grouping is switched off below, so 1234.5 is
			// always written "1234.5" whatever the locale.
			char decimalSeparator = '.';
			DecimalFormatSymbols symbols = INTERNAL_REPRESENTATION
					.getDecimalFormatSymbols();
			symbols.setDecimalSeparator(decimalSeparator);
			symbols.setCurrencySymbol("");
			INTERNAL_REPRESENTATION.setDecimalFormatSymbols(symbols);
			// keine Trennung
			INTERNAL_REPRESENTATION.setGroupingUsed(false);
			// Makes parse return a BigDecimal, which the cast in asBigDecimalFromInternal relies
			// on.
			INTERNAL_REPRESENTATION.setParseBigDecimal(true);
		}
		return INTERNAL_REPRESENTATION;
	}

	/**
	 * Converts a string that represents a currency with local format into a
	 * internal decimal representation that is independent from the local
	 * {@link Locale} settings.
	 */
	public static String internalDecimalRepresentation(String currencyString) {
		// Converts locale text to a BigDecimal, with zero on failure, and then to the internal
		// string: in a German locale "12,50" becomes "12.5". The default fraction limit applies,
		// so 1.23456 becomes "1.235".
		return internalDecimalRepresentation(asBigDecimalFromCurrency(currencyString));
	}

	/**
	 * Converts a {@link BigDecimal} into a internal decimal representation that
	 * is independent from the local {@link Locale} settings, such as comma and
	 * €.
	 */
	public static String internalDecimalRepresentation(BigDecimal bd) {
		return getInternalRepresentationFormat().format(bd);
	}

	/**
	 * Shows the server level alone when both levels match, and otherwise appends the app level,
	 * for example "7 [App: 6]".
	 */
	public static String displayApiLevel() {
		int appApiLevel = ZepSettings.getAppApiLevel();
		int zepApiLevel = ZepSettings.getZepApiLevel();
		String apiLevel = "" + zepApiLevel;
		
		if (appApiLevel != zepApiLevel) {
			apiLevel = apiLevel + " [App: " + appApiLevel +"]";
		}

		return apiLevel;
	}

	/**
	 * Starts from the reason id and adds the reason's description in parentheses when it has one.
	 * A percentage mode of 1 appends " 50%", and mode 2 appends the hours followed by " h"; other
	 * modes add nothing. For example, id "X" with description "Y" in mode 1 gives "X (Y) 50%".
	 */
	public static String formatFehlzeit(Fehlzeit fehlzeit) {
		String fehlgrundId = fehlzeit.getFehlgrundId();
		Fehlgrund fehlgrund = fehlzeit.getFehlgrund();
		if (fehlgrund != null) {
			if (!TextUtils.isEmpty(fehlgrund.getBezeichnung())) {
				fehlgrundId = fehlgrundId + " (" + fehlgrund.getBezeichnung()+")";
			}
		}
		if (fehlzeit.getProzenteingabe() == 1) {
			fehlgrundId = fehlgrundId + " 50%";
		}
		if (fehlzeit.getProzenteingabe() == 2) {
			fehlgrundId = fehlgrundId + " " + fehlzeit.getStunden() + " h";
		}
		return fehlgrundId;
	}
}
