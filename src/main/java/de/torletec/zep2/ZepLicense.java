package de.torletec.zep2;

import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.service.ConfigService;

/**
 * Base licenses compare basismodul exactly, ignoring case, so at most one of those checks is true.
 * Modules use a substring match on getModule.
 */
public class ZepLicense {

	/**
	 * check CLOCK license
	 */
	public static boolean checkLicenseClock() {
		// Without a config, every license and module check returns false.
		ZepConfig conf = ConfigService.get().getConfig();
		return (conf != null && "MOD_BASISCLOCK".equalsIgnoreCase(conf.getBasismodul()));
	}
	
	/**
	 * check PROFESSIONAL (full) license
	 */
	public static boolean checkLicenseProfessional() {
		ZepConfig conf = ConfigService.get().getConfig();
		return (conf != null && "MOD_BASIS".equalsIgnoreCase(conf.getBasismodul()));
	}

	/**
	 * check COMPACT license
	 */
	public static boolean checkLicenseCompact() {
		ZepConfig conf = ConfigService.get().getConfig();
		return (conf != null && "MOD_BASISLIGHT".equalsIgnoreCase(conf.getBasismodul()));
	}

	/**
	 * check COMPACT license + display prices
	 */
	public static boolean checkLicenseCompactPreiseKosten() {
		ZepConfig conf = ConfigService.get().getConfig();
		return (conf != null && "MOD_BASISKOSTENLIGHT".equalsIgnoreCase(conf.getBasismodul()));
	}
	
	/**
	 * check COMPACT license + display prices, also can travel
	 */
	public static boolean checkLicenseCompactPreiseKostenReise() {
		ZepConfig conf = ConfigService.get().getConfig();
		return (conf != null && "MOD_BASISREISENLIGHT".equalsIgnoreCase(conf.getBasismodul()));
	}	
		
	/**
	 * check, if MOD_URLAUB on selected mandant is enabled
	 */
	public static boolean checkModUrlaub() {
		return checkModule("MOD_URLAUB");
	}

	/**
	 * check, if MOD_TICKET on selected mandant is enabled
	 */	
	public static boolean checkModTicket() {
		return checkModule("MOD_TICKET");
	}
	
	/**
	 * check arbitrary license
	 */
	private static boolean checkModule(String moduleName) {
		ZepConfig conf = ConfigService.get().getConfig();
		// Matching ignores case and accepts substrings, so any module name containing MOD_URLAUB
		// also passes. getModule must not return null here.
		return (conf != null && conf.getModule().toUpperCase().contains(moduleName.toUpperCase()));
	}
}
