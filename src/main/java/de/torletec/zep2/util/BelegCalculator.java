/*
 * Computes gross totals for a Beleg by adding up what each of its lines returns from calcBetrag or
 * calcPrivat, passing along the receipt's net flag. The static methods build a throwaway
 * calculator for each call and always ask for the tax to be included.
 */
package de.torletec.zep2.util;

import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;

import java.math.BigDecimal;

public class BelegCalculator {

	Beleg mBeleg;
	
	public BelegCalculator(Beleg beleg) {
		mBeleg = beleg;
	}

	private BigDecimal getBetragBrutto(boolean calcTax, boolean privat) {
		BigDecimal betragBrutto = BigDecimal.ZERO;
		
		final boolean netto = mBeleg.isBoNetto();
		// The gross total walks getBetraege, while the private total walks getBoBetraege.
		for( IBelegBetrag betrag : mBeleg.getBetraege() ) {
			betragBrutto = betragBrutto.add(betrag.calcBetrag(calcTax, privat, netto));
		}
		
		return betragBrutto;
	}
	
	private BigDecimal getPrivatBrutto(boolean calcTax) {
		BigDecimal betragBrutto = BigDecimal.ZERO;
		
		final boolean netto = mBeleg.isBoNetto();
		for( IBelegBetrag betrag : mBeleg.getBoBetraege() ) {
			betragBrutto = betragBrutto.add(betrag.calcPrivat(calcTax, netto));
		}
		
		return betragBrutto;
	}
	
	public static BigDecimal getGesamtBetragBrutto(Beleg beleg) {
		// calcTax true and privat false: the full amount with tax, without taking the private
		// share as the amount.
		return new BelegCalculator(beleg).getBetragBrutto(true, false);
	}
	
	public static BigDecimal getGesamtPrivatBrutto(Beleg beleg) {
		return new BelegCalculator(beleg).getPrivatBrutto(true);
	}

}
