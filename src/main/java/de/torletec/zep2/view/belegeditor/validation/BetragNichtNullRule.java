/*
 * Asks the user to confirm a Beleg whose amount, as computed by BelegHelper.getBetrag, is missing
 * or zero; a nonzero amount ends the rule with finished(item, true) straight away.
 */
package de.torletec.zep2.view.belegeditor.validation;

import com.rennedor.R;

import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.util.BelegHelper;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.validation.ValidationRule;

import java.math.BigDecimal;

/**
 * Wenn der Betrag des Belegs fehlt oder gleich null ist, wird der User um eine
 * Bestätigung gebeten.
 */
public class BetragNichtNullRule extends ValidationRule<IBeleg> {
    @Override
    public boolean precondition(IBeleg item) {
        return true;
    }

    @Override
    public void validate(IBeleg item) {
        BigDecimal betrag = BelegHelper.getBetrag(item);

        // compareTo ignores scale, unlike equals, so 0.00 counts as zero and opens the yes/no
        // dialog.
        if (betrag != null && betrag.compareTo(BigDecimal.ZERO) != 0) {
            finished(item, true);
        } else {
            yesNoDialog(ZepI18N.getString(R.string.dlgTitle_Frage), ZepI18N
                    .getString(R.string.msgBetragIsZero));
        }
    }
}
