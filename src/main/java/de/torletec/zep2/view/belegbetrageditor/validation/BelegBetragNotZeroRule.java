/*
 * Validation rule for a Beleg amount. When the total is zero it asks the user a yes/no question
 * instead of passing. Otherwise, including a null argument, it passes at once through finished.
 */
package de.torletec.zep2.view.belegbetrageditor.validation;

import com.rennedor.R;

import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.util.BelegBetragHelper;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.validation.ValidationRule;

public class BelegBetragNotZeroRule extends ValidationRule<IBelegBetrag> {

	@Override
	public void validate(IBelegBetrag aArgs) {
		if (aArgs != null && BelegBetragHelper.isGesamtBetragZero(aArgs)) {
			yesNoDialog(ZepI18N.getString(R.string.dlgTitle_Frage),
					ZepI18N.getString(R.string.msgBelegBetragIsZero));
		} else {
			finished(aArgs, true);
		}
	}

	@Override
	public boolean precondition(IBelegBetrag aArgs) {
		return true;
	}
}
