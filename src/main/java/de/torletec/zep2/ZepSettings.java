/*
 * Central static access point for app settings, drawing on three sources: the default
 * SharedPreferences for login data and user options, the ZepConfig row read through
 * ServiceManager.configService() for server-side settings, and compiled-in constants. The feature*
 * methods combine the config's API level with ZepLicense checks to decide which functions are
 * enabled. Setters for config values read the current config, change one field and write the whole
 * object back through updateConfig. The synchronisation mode is held only in a static field, so it
 * is lost when the process ends and is shared by all callers.
 */
package de.torletec.zep2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.service.ServiceManager;

import java.util.Date;

public class ZepSettings {
	/* Synchronisation */
	static int					mSynchMode;

	/**
	 * Preference key for the license checksum, package-visible so other classes in the package can
	 * use the same key.
	 */
	static final String			LICENSE_CHECKSUM	= "licenseChecksum";

	/**
	 * Every preference read and write goes through this, so all of them use the default
	 * preferences file of the application context, never a caller's context.
	 */
	private static SharedPreferences getPreferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(ZepApplication
			.getContext());
	}

	public static String getSynchUrl()
	{
		// Returns an empty string, not null, when no URL was saved; getUserid, getLoginId and
		// getPassword instead return null when unset.
		return getPreferences().getString("url", "");
	}

	public static String getUserid()
	{
		return getPreferences().getString("userid", null);
	}

	/** Liefert die Login-ID. */
	public static String getLoginId()
	{
		return getPreferences().getString("appUserid", null);
	}

	public static boolean setLoginId(String newLoginId)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString("appUserid", newLoginId).apply();
		return editor.commit();
	}

	public static String getPassword()
	{
		return getPreferences().getString("password", null);
	}

	public static String getKunde()
	{
		return getPreferences().getString("kunde", "");
	}

	/**
	 * Overwrites all four login values in one edit and resets the stored kunde value to an empty
	 * string; apply() writes asynchronously, so the call returns before the values reach disk.
	 */
	public static void saveLoginData(Context c, String appUserId, String userId,
		String password, String url)
	{
		if (c == null)
		{
			c = ZepApplication.getContext();
		}

		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString("appUserid", appUserId);
		editor.putString("userid", userId);
		editor.putString("password", password);
		editor.putString("url", url);
		editor.putString("kunde", "");
		editor.apply();
	}

	public static boolean getPhpDebug()
	{
		return ZepDebug.PHP_DEBUG;
	}

	public static String getLicenseChecksum()
	{
		return getPreferences().getString(LICENSE_CHECKSUM, "");
	}

	public static void setLicenseChecksum(String checksum)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(LICENSE_CHECKSUM, checksum);
		editor.apply();
	}

	/**
	 * The getZep* methods below fetch the config through the config service on every call; nothing
	 * is cached in this class.
	 */
	public static String getZepFirma()
	{
		return ServiceManager.configService().getConfig().getFirma();
	}

	public static int getZepPlusDays()
	{
		return ServiceManager.configService().getConfig().getPlusDays();
	}

	public static int getZepPastDays()
	{
		return ServiceManager.configService().getConfig().getPastDays();
	}

	public static int getZepPastDaysBezug()
	{
		return ServiceManager.configService().getConfig().getPastDaysBezug();
	}

	public static int getZepPastDaysBelege()
	{
		return ServiceManager.configService().getConfig().getPastDaysBelege();
	}

	public static int getZepMitarbeiterZeitenZurueck()
	{
		return ServiceManager.configService().getConfig()
			.getMitarbeiterZeitenZurueck();
	}

	public static int getZepMitarbeiterBelegeZurueck()
	{
		return ServiceManager.configService().getConfig()
			.getMitarbeiterBelegeZurueck();
	}

	public static Date getZepMitarbeiterZurueckGueltigBis()
	{
		return ServiceManager.configService().getConfig()
			.getMitarbeiterZurueckGueltigBis();
	}

	public static boolean getZepDoppelbuchungenEnabled()
	{
		return ServiceManager.configService().getConfig().isDoppelbuchung();
	}

	public static boolean getZepShowDoppelbuchungPopup()
	{
		return ServiceManager.configService().getConfig()
			.isDoppelbuchungPopup();
	}

	public static boolean getZepErfassungPerDauer()
	{
		return ServiceManager.configService().getConfig().isErfassungPerDauer();
	}

	public static boolean getZepBemerkungRequired()
	{
		return ServiceManager.configService().getConfig().isBemerkungErzwingen();
	}

    public static boolean getZepBemerkungVorbelegen()
    {
        return ServiceManager.configService().getConfig().isBemerkungVorbelegen();
    }


	public static String getAppVersion()
	{
		return "3.8.1";
	}

	public static int getAppApiLevel()
	{
		return ZepConstants.APP_API_LEVEL;
	}

	public static boolean getAppShowSamstag()
	{
		return getPreferences().getBoolean("keyShowSamstag", false);
	}

	public static boolean getAppShowSonntag()
	{
		return getPreferences().getBoolean("keyShowSonntag", false);
	}

	public static int getAppNumberOfWheels()
	{
		// Stored as a string preference and parsed here; a missing value gives 1, and a
		// non-numeric string throws NumberFormatException.
		return Integer.valueOf(getPreferences().getString("keyWheels", "1"));
	}

	public static int getZepRaster()
	{
		int raster = ServiceManager.configService().getConfig().getRaster();

		// A raster of 0 in the config counts as unset and becomes 15; any other value, including a
		// negative one, is returned unchanged.
		if (raster == 0)
		{
			return 15;
		}

		return raster;
	}

	public static int getZepApiLevel()
	{
		return ServiceManager.configService().getConfig().getApiLevel();
	}

	/**
	 * Read-modify-write: fetches the current config, changes only the API level and stores the
	 * whole object back, so other fields keep the values they had when read.
	 */
	public static void setZepApiLevel(int apilevel)
	{
		ZepConfig config = ServiceManager.configService().getConfig();
		config.setApiLevel(apilevel);
		ServiceManager.configService().updateConfig(config);
	}

	public static String getZepVersion()
	{
		return ServiceManager.configService().getConfig().getZepVersion();
	}

	public static int getAppDefaultArbeitszeitAnfang()
	{
        return getPreferences().getInt("keyDefaultAnfang", 480);
	}

	public static boolean getAppShowStatus()
	{
		return getPreferences().getBoolean("keyShowSummary", true);
	}

	public static boolean isAppSynchOnSave()
	{
		return getPreferences().getBoolean("keySynchOnSave", true);
	}

	public static boolean isAppSynchOnStart()
	{
		return getPreferences().getBoolean("keySynchOnStart", true);
	}

	public static boolean isAppSynchOnWifiOnly()
	{
		// Parsed like the wheel count; the default "1" gives false, and only a stored 0 means
		// synchronise over Wi-Fi only.
		int con = Integer.valueOf(getPreferences().getString("keyConnection",
			"1"));
		return con == 0;
	}

	public static void setSynchMode(int mode)
	{
		mSynchMode = mode;
	}

	public static void resetSynchMode()
	{
		// Sets the mode back to the no-synch constant rather than to a literal 0.
		mSynchMode = ZepConstants.SYNCH_MODE_NO_SYNCH;
	}

	public static int getSynchMode()
	{
		return mSynchMode;
	}

	public static int getAppDefaultPauseStart()
	{
		return getPreferences().getInt("keyPauseVon", 720);
	}

	public static int getAppDefaultPauseEnde()
	{
		return getPreferences().getInt("keyPauseBis", 780);
	}

	public static boolean getAppArbeitsorteHervorheben()
	{
		return getPreferences().getBoolean("keyHighlightArbeitsort", false);
	}

	/**
	 * A clock license turns meals off outright. Otherwise API level 5 enables them only with the
	 * compact prices/costs/travel or the professional license, and from level 6 on the config flag
	 * alone decides, whatever the license. Example: level 5 with professional gives true, level 7
	 * with showMahlzeiten false gives false, and level 4 gives false.
	 */
	public static boolean featureMahlzeiten()
	{
        if (ZepLicense.checkLicenseClock())
        {
            return false;
        }

        boolean mahlzeiten = false;

        if (getZepApiLevel() == 5
            && (ZepLicense.checkLicenseCompactPreiseKostenReise() || ZepLicense
            .checkLicenseProfessional()))
        {
            mahlzeiten = true;
        }

        if (getZepApiLevel() >= 6)
        {
            mahlzeiten = ServiceManager.configService().getConfig()
                .isShowMahlzeiten();
        }

        return mahlzeiten;
	}

	public static void setShowMahlzeiten(boolean showMahlzeiten)
	{
		ZepConfig config = ServiceManager.configService().getConfig();
		config.setShowMahlzeiten(showMahlzeiten);
		ServiceManager.configService().updateConfig(config);
	}

	/**
	 * Off under a clock license, otherwise on when any one of the three listed licenses is
	 * present, independent of the API level.
	 */
	public static boolean featureBelege()
	{
		if (ZepLicense.checkLicenseClock())
		{
			return false;
		}

		boolean belege = false;

		if (ZepLicense.checkLicenseCompactPreiseKosten()
				|| ZepLicense.checkLicenseCompactPreiseKostenReise()
				|| ZepLicense.checkLicenseProfessional())
		{
			belege = true;
		}

		return belege;
	}

	public static boolean featureFehlzeiten()
	{
		// Needs API level 8 or higher plus the module check; below level 8 checkModUrlaub is never
		// called. Example: level 9 with the module gives true, level 7 gives false.
		boolean fehlzeiten = getZepApiLevel() >= 8;

		if (fehlzeiten)
		{
			fehlzeiten &= ZepLicense.checkModUrlaub();
		}

		return fehlzeiten;
	}

	public static boolean featureFehlzeitenErfassen()
	{
		// Same pattern with a threshold of 9, so at level 8 featureFehlzeiten can be true while
		// this returns false.
		boolean featureFehlzeitenErfassen = getZepApiLevel() >= 9;

		if (featureFehlzeitenErfassen)
		{
			featureFehlzeitenErfassen &= ZepLicense.checkModUrlaub();
		}

		return featureFehlzeitenErfassen;
	}

	public static boolean featureFavoriten()
	{
		// Available under every license except the clock license.
		return !ZepLicense.checkLicenseClock();
	}

	/**
	 * @return Ob Tickets verandwortlicher anderer Bearbeiter angezeigt werden
	 *         sollen
	 */
	public static boolean showTicketsAndererBearbeiter()
	{
		return ServiceManager.configService().getConfig()
			.isTicketsAndererBearbeiter();
	}

	public static boolean featureTickets()
	{
		return ZepLicense.checkModTicket();
	}
	
	public static boolean getMontagsErfassungFuerVorwoche(){
		return ServiceManager.configService().getConfig().isMontagsErfassungFuerVorwoche();
		
	}
	
	public static boolean istPreisfaktorFrage(){
		return ServiceManager.configService().getConfig().isPreisfaktorFrage();
	}
}
