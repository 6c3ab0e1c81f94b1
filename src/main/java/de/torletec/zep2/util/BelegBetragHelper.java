/*
 * Sums money amounts over a list of receipt lines, and also offers static formatters for single
 * lines. Each line's quantity (getBoMenge) is multiplied by its amount, private share or external
 * amount, and the constructor adds these products into BigDecimal totals. When brutto is true, the
 * gross variants also add tax. Text values are turned into numbers through
 * ZepFormatter.asBigDecimal, and results are formatted as currency by ZepFormatter.formatCurrency.
 */
package de.torletec.zep2.util;

import de.torletec.zep2.model.buchung.IBelegBetrag;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public class BelegBetragHelper {

	static final String TAG = "BelegBetragHelper";
	private BigDecimal summeBetraege;
	private BigDecimal summePrivat;
	private BigDecimal summeExtBetraege;
	private BigDecimal summeBetragBrutto;
	private BigDecimal summePrivatBrutto;

	public BelegBetragHelper(List<IBelegBetrag> betraege, boolean brutto) {
		init(betraege, brutto);
	}
	
	private void init(Collection<IBelegBetrag> betraege, boolean brutto) {
	
		// A null list leaves every total null, and the public getters then return null. An empty
		// list gives totals of zero.
		if (betraege != null) {
			summeBetraege = new BigDecimal(0);
			summePrivat = new BigDecimal(0);
			summeExtBetraege = new BigDecimal(0);
			summeBetragBrutto = new BigDecimal(0);
			summePrivatBrutto = new BigDecimal(0);
			
			for (IBelegBetrag belegBetrag : betraege) {
				
				summeBetraege = summeBetraege.add(getBetrag(belegBetrag));
				summePrivat = summePrivat.add(getPrivat(belegBetrag));
				summeExtBetraege = summeExtBetraege.add(getExtBetrag(belegBetrag));
				summeBetragBrutto = summeBetragBrutto.add(getBetragBrutto(belegBetrag, brutto));
				summePrivatBrutto = summePrivatBrutto.add(getPrivatAnteilBrutto(belegBetrag, brutto));
			}
		}
	}
	
	public static BigDecimal asBigDecimal(String strDecimal) {
		return ZepFormatter.asBigDecimal(strDecimal);
	}

	private BigDecimal getSummePrivatBrutto() {
		return summePrivatBrutto;
	}

	public BigDecimal getSummeBetraege() {
		return summeBetraege;
	}

	public String getSummeBetraegeAsString() {
		return ZepFormatter.formatCurrency(getSummeBetraege());
	}

	public BigDecimal getSummePrivat() {
		return summePrivat;
	}

	public String getSummePrivatAsString() {
		return ZepFormatter.formatCurrency(getSummePrivat());
	}

	public BigDecimal getSummeBetraegeExt() {
		return summeExtBetraege;
	}

	public String getSummeBetraegeExtAsString() {
		
		return ZepFormatter.formatCurrency(getSummeBetraegeExt());
	}

	/**
	 * A null line counts as zero, so null entries in the list do not break the sums.
	 */
	private static BigDecimal getBetrag(IBelegBetrag betrag) {
		
		BigDecimal value = BigDecimal.ZERO;
		if( betrag != null ) {
			value = asBigDecimal(betrag.getBoMenge()).multiply(asBigDecimal(betrag.getBoBetrag()));
		}
		return value;
		
	}

	private static BigDecimal getPrivat(IBelegBetrag betrag) {

		BigDecimal value = BigDecimal.ZERO;
		if( betrag != null ) {
			BigDecimal privat = asBigDecimal(betrag.getBoPrivat());
			value = asBigDecimal(betrag.getBoMenge()).multiply(privat);
		}
		return value;
		
	}

	private static BigDecimal getExtBetrag(IBelegBetrag betrag) {

		BigDecimal value = BigDecimal.ZERO;
		if( betrag != null ) {
			value = asBigDecimal(betrag.getBoMenge()).multiply(asBigDecimal(betrag.getBoExtBetrag()));
		}
		return value;
	
	}

	private static BigDecimal getBetragBrutto(IBelegBetrag betrag, boolean isBrutto) {
		
		BigDecimal value = BigDecimal.ZERO;
		if( betrag != null ) {
			value = asBigDecimal(betrag.getBoMenge()).multiply(asBigDecimal(betrag.getBoBetrag()));
			if( isBrutto ) {
				// getBoSteuer is applied as a rate factor and added on top. For example, quantity
				// 2, amount 10 and tax 0.19 give 20 + 20×0.19 = 23.8. With isBrutto false, the
				// result is just 20.
				value = value.add(value.multiply(asBigDecimal(betrag.getBoSteuer())));
			}
		}
		return value;
		
	}

	public static String getBetragBruttoAsString(IBelegBetrag belegBetrag, boolean isBrutto) {
		return ZepFormatter.formatCurrency(getBetragBrutto(belegBetrag, isBrutto));
	}


	private static BigDecimal getPrivatAnteilBrutto(IBelegBetrag betrag, boolean isBrutto) {
		
		BigDecimal value = BigDecimal.ZERO;
		if( betrag != null ) {
			value = asBigDecimal(betrag.getBoMenge()).multiply(asBigDecimal(betrag.getBoPrivat()));
			if( isBrutto ) {
				value = value.add(value.multiply(asBigDecimal(betrag.getBoSteuer())));
			}
		}
		return value;
		
	}

	public static String getPrivatAnteilBruttoAsString(IBelegBetrag betrag, boolean isBrutto) {

		return ZepFormatter.formatCurrency(getPrivatAnteilBrutto(betrag, isBrutto));
		
	}

	private static BigDecimal calcExtBetrag(IBelegBetrag betrag) {
		BigDecimal extBetrag = BigDecimal.ZERO;
		if( betrag != null ) {
			// This differs from the summed external amount: it subtracts the private share from
			// the amount for one line and ignores the quantity.
			extBetrag = asBigDecimal(betrag.getBoBetrag())
					.subtract(asBigDecimal(betrag.getBoPrivat()));
		}
		return extBetrag;
	}

	public static String calcExtBetragAsString(IBelegBetrag betrag) {
		return ZepFormatter.formatCurrency(calcExtBetrag(betrag));
	}

	private static BigDecimal getGesamtBetrag(IBelegBetrag betrag) {

		if (betrag == null)
			return null;

		return asBigDecimal(betrag.getBoBetrag()).subtract(asBigDecimal(betrag.getBoPrivat()));  
	}

	public static boolean isGesamtBetragZero(IBelegBetrag betrag) {
		// BigDecimal.equals also compares scale, so a result of 0.00 does not count as zero. A
		// null line yields null here, which returns false.
		return BigDecimal.ZERO.equals(getGesamtBetrag(betrag));
	}

	private static BigDecimal getMenge(IBelegBetrag betrag) {
		// In contrast to isGesamtBetragZero, a null line counts as zero quantity, so isMengeZero
		// returns true for it.
		if( betrag == null ) 
			return BigDecimal.ZERO;
		
		return asBigDecimal(betrag.getBoMenge());
	}

	public static boolean isMengeZero(IBelegBetrag betrag) {
		return BigDecimal.ZERO.equals(getMenge(betrag));
	}

	/**
	 * Each line recomputes its own billing amount for the given time-calculation mode; a null
	 * collection throws.
	 */
	public static void updateExtBetraege(Collection<IBelegBetrag> betraege, int zeitberechnung) {

		for (IBelegBetrag belegBetrag : betraege) {
			belegBetrag.updateFaktBetragFor(zeitberechnung);
		}
	}
}
