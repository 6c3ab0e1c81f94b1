package de.torletec.zep2.util;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;

import java.math.BigDecimal;
import java.util.Date;

public class BelegHelper {

	/**
	 * Netto-Verwendung für den Beleg
	 * 
	 * @param boNetto
	 * @return true, wenn das Flag mit "n" beginnt
	 */
	public static boolean isNetto(String boNetto) {
		 // Only the first letter counts, case-insensitive, so "Netto" and "n" are netto. null is
		 // neither netto nor brutto.
		 return boNetto != null && boNetto.toLowerCase().startsWith("n");
	}

	public static boolean isBrutto(String boNetto) {
		 return boNetto != null && !isNetto(boNetto);
	}

	/**
	 * Summe der ext-Beträge; 0 bei Belegfakturierung 2
	 * @param beleg
	 * @return
	 */
	public static BigDecimal getExtBetrag(IBeleg beleg) {
		if( beleg == null || beleg.getBoProjekt() == null || beleg.getBoBetraege() == null ) return null;
		// Billing mode 2 always gives zero, whatever the lines contain.
		if( beleg.getBoProjekt().getBelegeFakt() == ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_NICHT_WEITERFAKTURIEREN )
			return BigDecimal.ZERO;

		BigDecimal value = BigDecimal.ZERO;
		// Unit ext amounts are summed without weighting by Menge.
		for( IBelegBetrag betrag : beleg.getBoBetraege() ) {
			value = value.add(BelegBetragHelper.asBigDecimal(betrag.getBoExtBetrag()));
		}
		return value;
		
	}

	/**
	 * Summe der Beträge abzüglich des privaten Anteils
	 * 
	 * @param beleg
	 * @return
	 */
	public static BigDecimal getBetrag(IBeleg beleg) {
		// Returns null when no project is assigned, even though the sum does not use it.
		if( beleg == null || beleg.getBoProjekt() == null || beleg.getBoBetraege() == null ) return null;

		BigDecimal value = BigDecimal.ZERO;
		for( IBelegBetrag betrag : beleg.getBoBetraege() ) {
			value = value.add(BelegBetragHelper.asBigDecimal(betrag.getBoBetrag()).
					subtract(BelegBetragHelper.asBigDecimal(betrag.getBoPrivat())));
		}
		return value;
		
	}

	/**
	 * Prüft, ob Datum und Leistungsdatum auf verschiedene Tage fallen.
	 * 
	 * @param beleg
	 * @return
	 */
	public static boolean isAbweichendesLeistungsdatum(IBeleg beleg) {
		if( beleg != null ) {
		
			Date date = beleg.getBoDatum();
			Date leistungsDatum = beleg.getBoLeistungsdatum();
			if( date != null && leistungsDatum != null ) {
				// Only the ISO date strings are compared, so times on the same day do not count as
				// a difference.
				return !DateHelper.isoDate(date).equals(DateHelper.isoDate(leistungsDatum));
			}
		}
		return false;
	}
	
}
