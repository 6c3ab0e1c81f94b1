/*
 * Asks for confirmation when the amount to invoice, taken from BelegHelper.getExtBetrag, is
 * missing or zero. The rule applies only to Belegs whose Projekt has getBelegeFakt equal to
 * BELEG_FAKTBETRAG_SELBST_EINGEBEN; a nonzero amount passes via finished(item, true).
 */
package de.torletec.zep2.view.belegeditor.validation;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.util.BelegHelper;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.validation.ValidationRule;

import java.math.BigDecimal;

/**
 * Prüft, ob der zu fakturierende Betrag sinnvoll ist. Fehlt er oder ist er
 * gleich 0, wird der User um eine Bestätigung gebeten.
 */
public class ZuFakturierenNichtNullRule extends ValidationRule<IBeleg> {
    @Override
    public boolean precondition(IBeleg item) {
        Projekt projekt = item.getBoProjekt();
        // A null Projekt also yields false here.
        return (projekt != null && projekt.getBelegeFakt() == ZepConstants.BELEG_FAKTBETRAG_SELBST_EINGEBEN);
    }

    @Override
    public void validate(IBeleg item) {
        BigDecimal ext = BelegHelper.getExtBetrag(item);

        // compareTo ignores scale, so 0.00 counts as zero just like 0.
        if (ext != null && ext.compareTo(BigDecimal.ZERO) != 0) {
            finished(item, true);
        } else {
            yesNoDialog(ZepI18N.getString(R.string.dlgTitle_Frage), ZepI18N
                    .getString(R.string.msgZuFakturierenIsZero));
        }
    }
}
