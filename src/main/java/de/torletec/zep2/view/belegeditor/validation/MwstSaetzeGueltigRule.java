package de.torletec.zep2.view.belegeditor.validation;

import android.text.TextUtils;

import com.rennedor.R;

import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.BelegartSteuersatz;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.validation.ValidationRule;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Prüft, ob die verwendeten Steuersätze für die gewählte Belegart zulässig sind.
 */
public class MwstSaetzeGueltigRule extends ValidationRule<IBeleg> {

    /**
     * True when the Belegart has its own rate or at least one linked rate. False when no Belegart
     * is set.
     */
    @Override
    protected boolean precondition(IBeleg item) {
        // Wenn die Belegart einen Steuersatz hat, dann wird geprüft
        // Wenn die Belegart keinen Steuersatz hat, aber mit einem Steuersatz verknüpft ist, dann wird geprüft

        Belegart belegart = item.getBoBelegart();

        if (belegart != null) {
            if (!TextUtils.isEmpty(belegart.getSteuer())) {
                return true;
            } else {
                if (belegart.getSteuersaetze().size() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected void validate(IBeleg item) {
        // welche Steuersätze sind gültig
        Belegart belegart = item.getBoBelegart();

        if (belegart == null) {
            finished(item, true);
            return;
        }

        List<BelegartSteuersatz> belegartSteuersaetze = belegart
                .getSteuersaetze();
        // A null or empty list of linked rates lets the Beleg pass, unless the Belegart carries
        // its own rate.
        if ((belegartSteuersaetze == null || belegartSteuersaetze.size() == 0)
                && TextUtils.isEmpty(belegart.getSteuer())) {
            finished(item, true);
            return;
        }

        // The allowed set is the linked rates plus the Belegart's own rate, if it has one.
        Set<String> gueltigeSteuersaetze = new HashSet<>();

        if (belegartSteuersaetze != null) {
            for (BelegartSteuersatz bas : belegartSteuersaetze) {
                gueltigeSteuersaetze.add(bas.getSteuer());
            }
        }
        if (!TextUtils.isEmpty(belegart.getSteuer())) {
            gueltigeSteuersaetze.add(belegart.getSteuer());
        }
        // welche Steuersätze sind in den Buchungen vorhanden,
        // die nicht in der Liste zulässiger Steuersätze sind
        Set<String> ungueltigeSteuersaetze = new TreeSet<>();
        if (gueltigeSteuersaetze.size() > 0) {
            for (IBelegBetrag betrag : item.getBoBetraege()) {
                String steuer = betrag.getBoSteuer();
                // Amounts without a rate are not checked.
                if (!TextUtils.isEmpty(steuer)
                        && !gueltigeSteuersaetze.contains(steuer)) {
                    ungueltigeSteuersaetze.add(steuer);
                }
            }
        }

        // Wenn ungültige Steuersätze vorhanden sind, dann Meldung ausgeben
        if (ungueltigeSteuersaetze.size() > 0) {
            // The TreeSet lists each invalid rate once, in string order. With amounts at 7, 16 and
            // 7 and only 19 allowed, the list is "16,7", since "16" sorts before "7".
            String liste = TextUtils.join(",", ungueltigeSteuersaetze);
            okDialog("Ungültiger Steuersatz",
                    ZepI18N.getString(R.string.msgUngueltigeSteuersaetze,
                            belegart.getKurz(), liste));
            return;
        }
        // alles OK
        finished(item, true);
    }
}
