/*
 * Validation rule that rejects an amount whose private share is larger than the amount itself by
 * showing an error dialog, and otherwise passes through finished.
 */
package de.torletec.zep2.view.belegbetrageditor.validation;

import com.rennedor.R;

import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.validation.ValidationRule;

import java.math.BigDecimal;

public class PrivatAnteilKleinerAlsBetragRule extends ValidationRule<IBelegBetrag> {

	@Override
	public void validate(IBelegBetrag aArgs) {

		BigDecimal bdBetrag = ZepFormatter.asBigDecimal(aArgs.getBoBetrag());
		BigDecimal bdPrivat = ZepFormatter.asBigDecimal(aArgs.getBoPrivat());

		// compareTo ignores scale, so equal values pass: Betrag 100 with Privat 100.00 passes,
		// while Privat 120 gives -1 and the error dialog.
		if (bdBetrag.compareTo(bdPrivat) < 0) {
			okDialog(ZepI18N.getString(R.string.titleAlertError),
					ZepI18N.getString(R.string.msgPrivatMussKleinerBetragSein));

		} else {
			finished(aArgs, true);
		}
	}

	@Override
	public boolean precondition(IBelegBetrag aArgs) {
		return true;
	}

}
