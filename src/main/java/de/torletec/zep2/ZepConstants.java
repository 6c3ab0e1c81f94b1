package de.torletec.zep2;

/**
 * interface for zep constants
 * 
 */
public interface ZepConstants {

	/** API Level */
	public static final int API_LEVEL_3 = 3;
	/**
	 * Each API_LEVEL constant equals its numeric Android API level. APP_API_LEVEL picks level 10.
	 */
	public static final int API_LEVEL_4 = 4;
	public static final int API_LEVEL_5 = 5;
	public static final int API_LEVEL_6 = 6;
	public static final int API_LEVEL_7 = 7;
	public static final int API_LEVEL_8 = 8;
	public static final int API_LEVEL_9 = 9;
	public static final int API_LEVEL_10 = 10;
	public static final int API_LEVEL_11 = 11;
	
	/** Android API */
	public static final int APP_API_LEVEL = API_LEVEL_10;
	
	/** APP Version */
	public static final int APP_VERSION_MAJOR = 3;
	/**
	 * Major, minor and patch together give 3.8.1.
	 */
	public static final int APP_VERSION_MINOR = 8;
	public static final int APP_VERSION_PATCH = 1;
	
	/** SQLITE Database name */
	public static final String DATABASE_NAME = "zep.db";
	
	/** SQLITE Database version */
	public static final int DATABASE_VERSION = 13;

	/** number of lookups to keep */
	public static final int NUMBER_OF_LOOKUPS_TO_KEEP = 25;

	/** copyright */
	public static final String COPYRIGHT = "© Copyright 2014-2015 Sample Vendor";
	
    /** the url of the bmp */
    public static final String BMP_URL = "app.telekomcloud.com";

    /** SUPPORT contact data */
    public static final String BMP_SUPPORT_PHONE = "0800 / 330 4444";
    /**
     * The DIAL variant repeats the display number with spaces and slashes removed, so 0800 / 330
     * 4444 becomes 08003304444.
     */
    public static final String BMP_SUPPORT_PHONE_DIAL = "08003304444";
    public static final String BMP_SUPPORT_EMAIL = "support@businessmarketplace.de";

	public static final String SUPPORT_PHONE = "+49 30 1234567-00";
	/**
	 * As with the other support number, this is the display form without spaces and dash.
	 */
	public static final String SUPPORT_PHONE_DIAL = "+4930123456700";
	public static final String SUPPORT_MAIL = "support@vendor.example";
	
	
	/** Time period - Week value */
	public static final int PASTDAYS_BEZUG_WOCHE = 0;
	/** Time period - Day value */
	public static final int PASTDAYS_BEZUG_HEUTE = 1;
	
	/** Google Play Store my version */
	public static final int PLAY_STORE_VERSION = 91;

	// ---------------
	// error codes
	// ---------------

	// Application errors
	/** no error occurred - operation was OK */
	public static final int ERR_NO_ERROR = 0;
	/**
	 * ERR_OK and ERR_NO_ERROR are both 0, so either name compares equal to a success result.
	 */
	public static final int ERR_OK = 0;
	/**
	 * App errors run from 100 to 111, with 110 unassigned. 100 is also ERR_ZEP_UNKNOWN_ERROR, so a
	 * code alone does not tell app errors from server errors.
	 */
	public static final int ERR_SYNCH_NOT_ALLOWED = 100;
	public static final int ERR_HOST_NOT_REACHABLE = 101;
	public static final int ERR_REQUEST_INTERRUPTED = 102;
	public static final int ERR_EXCEPTION = 103;
	public static final int ERR_NO_NETWORK = 104;
	public static final int ERR_WLAN_NOT_AVAILABLE = 105;
	public static final int ERR_INVALID_URL = 106;
	public static final int ERR_IO_EXCEPTION = 107;
	public static final int ERR_UNKNOWN_ERROR = 108;
	public static final int ERR_XML_PARSER = 109;
	public static final int ERR_INTERNAL_ERROR = 111;

	// ---------------
	// synchronization actions
	// ---------------
	
	public static final int SYNCH_MODE_NO_SYNCH = 0;
	/**
	 * Sync triggers are 0 to 4, with 0 meaning no sync. ZepApplication sets SYNCH_ON_START on
	 * every process start.
	 */
	public static final int SYNCH_ON_START = 1;
	public static final int SYNCH_AFTER_SUCCESSFUL_LOGIN = 2;
	public static final int SYNCH_ON_PULL_TO_REFRESH = 3;
	public static final int SYNCH_ON_SAVE = 4;
	
	// ---------------
	// Broadcast
	// ---------------

	/** Updated Projektzeiten */
	public static final String INTENT_UPDATE_PROJEKTRZEITEN = "updateProjektzeiten";

	// ---------------
	// Services
	// ---------------
	public static final int ZEP_SYNCH_MAX_DAYS_BACK = 365;

	// ---------------
	// ZEP errors
	// ---------------

	// Zeiterfassungs-Server errors
	/** everything OK */
	public static final int ERR_ZEP_NO_ERROR = 0;
	/** unspecified error */
	public static final int ERR_ZEP_UNKNOWN_ERROR = 100;
	/** no (valid) data exchanged with the server */
	public static final int ERR_ZEP_NO_DATA = 1000;
	/** license is invalid */
	public static final int ERR_ZEP_LICENSE_INVALID = 1001;
	/** license expired */
	public static final int ERR_ZEP_LICENSE_EXPIRED = 1002;
	/** no Webkit support */
	public static final int ERR_ZEP_WEBKIT_NOT_LICENSED = 1003;	
	/** ZEP Web Server disabled App */
	public static final int ERR_ZEP_APP_DISABLED = 1100;

	/** User inactive / does not exist */
	public static final int ERR_ZEP_ERR_USER_NOT_ACTIVE = 1012;
	/** invalid password */
	public static final int ERR_ZEP_INVALID_PASSWORD = 1010;
	/** invalid userid */
	public static final int ERR_ZEP_INVALID_USERID = 1011;
	/** ZEP Web Server send invalid action code */
	public static final int ERR_ZEP_INVALID_ACTION = 1005;
	
	// xml-parser - error codes
	public static final int ERR_ZEP_PARSE_ERROR = 1200;
	/**
	 * Filed under the parser group, but it uses 9000, well apart from the 1000 to 1200 server
	 * codes.
	 */
	public static final int ERR_ZEP_FORCE_LOGOFF = 9000;
	
	
	// ---------------
	// WebServer data
	// ---------------
	
	/** values from ZEPvip web server - XML parsing */
	public static final int ZEP_PROJEKT_STATUS_BUCHBAR = 1;
	/**
	 * Projects use 1 for bookable and -1 for invisible. No value is defined for 0.
	 */
	public static final int ZEP_PROJEKT_STATUS_INVISIBLE = -1;
	/**
	 * 0 follows the project setting. 1 and 2 mean billable, 3 and 4 not billable, and the lower
	 * value of each pair can be changed.
	 */
	public static final int ZEP_FAKT_WIE_PROJEKT = 0;
	public static final int ZEP_FAKT_JA_AENDERBAR = 1;
	public static final int ZEP_FAKT_JA_NICHT_AENDERBAR = 2;
	public static final int ZEP_FAKT_NEIN_AENDERBAR = 3;
	public static final int ZEP_FAKT_NEIN_NICHT_AENDERBAR = 4;

	/** Values from ZEPvip Web Server - vorgaenge */
	public static final int ZEP_VORGANG_STATUS_BUCHBAR = 1;
	public static final int ZEP_VORGANG_STATUS_INVISIBLE = -1;
	
	/** Tickets values */
	public static final int ZEP_TICKET_STATUS_INVISIBLE = -1;
	/**
	 * Ticket states are numbered 1 to 5, while -1 hides the ticket, in line with projects and
	 * vorgaenge.
	 */
	public static final int ZEP_TICKET_STATUS_NEU = 1;
	public static final int ZEP_TICKET_STATUS_INBEAR = 2;
	public static final int ZEP_TICKET_STATUS_FERTIG = 3;
	public static final int ZEP_TICKET_STATUS_ABGELEHNT = 4;
	public static final int ZEP_TICKET_STATUS_ABGENOMMEN = 5;
	
	
	/** ZEP clock booking values */
	public static final String ZEP_CLOCK_PROJEKT_ID = "1";
	/**
	 * Clock bookings use fixed ids held as strings. Project and vorgang are both "1".
	 */
	public static final String ZEP_CLOCK_VORGANG_ID = "1";	
	public static final String ZEP_CLOCK_TAETIGKEIT_KURZ = "ar";
	public static final String ZEP_CLOCK_ARBEITSORT_ID = "0";
	
	
	// ---------------
	// Intent data
	// ---------------
	public static final String KEY_BELEG = "beleg";
	/**
	 * These are intent extra keys. Sender and receiver must use the same constant.
	 */
	public static final String KEY_BELEGE_FAKT_MODE = "belegeFaktMode";
	public static final String KEY_DATE = "date";
	public static final String KEY_MODE = "mode";
	public static final String KEY_IMAGE_URI = "imageUri";
	public static final String KEY_PDF_URI = "pdfUri";
	
	// ---------------
	// Constants
	// ---------------

	public static final int HINREISE = 0;
	/**
	 * The travel leg kinds are 0 to 2.
	 */
	public static final int WEITERREISE = 1;
	public static final int RUECKREISE = 2;

	// Werte für Belege
	public static final int BELEG_FAKTBETRAG_SELBST_EINGEBEN = 0;
	/**
	 * DEFAULT and VORBELEGUNG_WEITERFAKTURIEREN share the value 1, so a stored 1 cannot tell them
	 * apart.
	 */
	public static final int BELEG_FAKTBETRAG_DEFAULT = 1;
	public static final int BELEG_FAKTBETRAG_VORBELEGUNG_WEITERFAKTURIEREN = 1;
	public static final int BELEG_FAKTBETRAG_VORBELEGUNG_NICHT_WEITERFAKTURIEREN = 2;
	public static final int BELEG_KEINE_BELEGERFASSUNG = 3;
	
}
