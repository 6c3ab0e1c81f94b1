/*
 * Decides whether a date falls inside a locked period read from the configuration service. Both
 * the lock date and the tested date are turned into strings with DateHelper.isoDate and compared
 * as strings. Receipts fall back to the start date of the current capture period and count as
 * locked when neither date exists.
 */
package de.torletec.zep2.util;

import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.service.ServiceManager;

import java.util.Date;

public class ZepBOHelper {
	
	public static boolean isTagGesperrt(Date datum) {
		Date sperre = getSperreDate();
		if(sperre != null) {
			String sperrDate = DateHelper.isoDate(sperre);
			String srchDate = DateHelper.isoDate(datum);
			// A result of zero or more means the lock date sorts at or after the tested date, so
			// the lock day itself counts as locked.
			return sperrDate.compareTo(srchDate) >= 0;
		}
		return false;
	}
	
	public static boolean isTagGesperrtForBeleg(Date datum) {
		Date sperre = getSperreBelegeDate();
		if(sperre != null) {
			String sperrDate = DateHelper.isoDate(sperre);
			String srchDate = DateHelper.isoDate(datum);
			return sperrDate.compareTo(srchDate) >= 0;
		} else {
			// Used only when no receipt lock is configured; the start date then acts as the
			// boundary.
			Erfassungszeitraum ezr = Erfassungszeitraum.get();
			Date startDate = ezr.getStartDateBelege(true);
			if(startDate != null) {
				String startVorDieserDate = DateHelper.isoDate(startDate);
				String srchDate = DateHelper.isoDate(datum);
				return startVorDieserDate.compareTo(srchDate) >= 0;
			}
		}
		// Reached only when neither a receipt lock nor a start date exists, and then the day
		// counts as locked.
		return true;
	}
	
	
	public static Date getSperreDate() {
		return ServiceManager.configService().getConfig().getSperre();
	}

	public static Date getSperreBelegeDate() {
		return ServiceManager.configService().getConfig().getSperreBelege();
	}

}
