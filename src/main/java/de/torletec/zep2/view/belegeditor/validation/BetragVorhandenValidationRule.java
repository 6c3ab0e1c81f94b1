/*
 * Rejects a Beleg that has no amount rows. A null or empty getBoBetraege list shows an error
 * dialog, while a list with at least one entry ends the rule with finished(item, true).
 */
package de.torletec.zep2.view.belegeditor.validation;

import com.rennedor.R;

import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.validation.ValidationRule;

/**
 * Prüft, ob der Beleg mindestens einen Betrag enthält.
 */
public class BetragVorhandenValidationRule extends ValidationRule<IBeleg> {

    @Override
    protected boolean precondition(IBeleg item) {
        return true;
    }

    @Override
    protected void validate(IBeleg item) {
        if (item.getBoBetraege() == null || item.getBoBetraege().size() == 0) {
            okDialog(ZepI18N.getString(R.string.dlgTitle_Fehler), ZepI18N
                    .getString(R.string.msgKeinBetragVorhanden));
        } else {
            finished(item, true);
        }
    }

}
