/*
 * Wraps an amount parsed from the internal decimal format, turning empty or null input into zero,
 * and gives it back in internal or display form.
 */
package de.torletec.zep2.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class Betrag {

	BigDecimal mValue = BigDecimal.ZERO;
	
	public Betrag(String internalRepresentation) {
		if( !TextUtils.isEmpty(internalRepresentation)) {
			mValue = ZepFormatter.asBigDecimalFromInternal(internalRepresentation);
		} else {
			mValue = BigDecimal.ZERO;
		}
	}

	public BigDecimal getValue() {
		return mValue;
	}
	
	public String internalValue() {
		return ZepFormatter.internalDecimalRepresentation(mValue);
	}
	
	public String displayValue() {
		// Trimming and removing non-breaking spaces puts the currency text on one line with no
		// outer spaces.
		return ZepFormatter.formatCurrency(mValue).trim().replace("\u00A0", "");
	}

}
