package de.torletec.zep2;

import de.torletec.zep2.xml.XmlDebug;

import java.util.List;

/**
 * sets debugging for entire app
 * 
 */
public class ZepDebug {
	/**
	 * set this to FALSE before going Productive!!!
	 */
	public static boolean DEBUG = false;

	/**
	 * PHP DEBUGGEN aktivieren, DEBUG_HOST kann per Service-XML überladen werden
	 */
	public static boolean PHP_DEBUG = false; 
	public static String DEBUG_HOST = "192.168.0.121"; 

	/**
	 * init some stuff with data from XML config
	 * 
	 */
	public static void initFromXml(List<XmlDebug> debugSettings) {
		if (debugSettings == null) {
			return;
		}
		// A later entry with the same name overrides an earlier one. Any state other than "1"
		// switches the flag off.
		for(XmlDebug val: debugSettings) {
			if ("debug".equals(val.name)) {
				DEBUG = "1".equals(val.state);
			}
			if ("phpDebug".equals(val.name)) {
		        PHP_DEBUG = "1".equals(val.state);
		        // The host is replaced whenever a phpDebug entry is present, even if its state is
		        // not "1".
		        DEBUG_HOST = val.host;
			}		
		}
	}
}
