/*
 * Checks that the Beleg's chosen Belegart is among those the service returns for its Projekt on
 * the Beleg's date, matching by short code. A match ends the rule with finished(item, true);
 * anything else, including a missing Projekt or Belegart, shows an error dialog instead.
 */
package de.torletec.zep2.view.belegeditor.validation;

import com.rennedor.R;

import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.validation.ValidationRule;

import java.util.List;

/**
 * Prüft, ob die gewählte Belegart für das gewählte Projekt zulässig ist.
 */
public class BelegartZulaessigFuerProjektRule extends ValidationRule<IBeleg> {
    @Override
    public boolean precondition(IBeleg item) {
        return true;
    }

    @Override
    public void validate(IBeleg item) {
        Projekt projekt = item.getBoProjekt();
        Belegart belegart = item.getBoBelegart();

        // Stays false when Projekt or Belegart is null, or when the returned list is null or
        // empty, so all of these cases lead to the error dialog.
        boolean gueltig = false;
        if (projekt != null && belegart != null) {
            List<Belegart> belegarten = ServiceManager.boService()
                    .getBelegartenForProjekt(projekt, item.getBoDatum());
            if (belegarten != null && belegarten.size() > 0) {
                for (Belegart ba : belegarten) {
                    // Matching compares getKurz values rather than the objects themselves.
                    if (belegart.getKurz().equals(ba.getKurz())) {
                        gueltig = true;
                    }
                }
            }
        }

        if (gueltig) {
            finished(item, true);
        } else {
            okDialog(ZepI18N.getString(R.string.dlgTitle_Fehler), ZepI18N
                    .getString(R.string.msgBelegartUngueltig));
        }
    }
}
