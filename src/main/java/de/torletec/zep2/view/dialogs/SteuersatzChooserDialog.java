/*
 * Offers tax rates loaded from the database for choice, narrowed to those of a Belegart when one
 * is given. initForBelegart picks the offered rates and the preselected one. It passes them
 * through the two-argument setup to the generic setup of ModelChooserDialog, with the tax title.
 * Loading errors are logged and yield an empty list, so the dialog then shows no entries.
 */
package de.torletec.zep2.view.dialogs;

import android.text.TextUtils;
import android.util.Log;

import com.rennedor.R;

import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.BelegartSteuersatz;
import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.service.DbService;
import de.torletec.zep2.util.ZepFormatter;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Dialog zur Auswahl eines Steuersatzes.
 */
public class SteuersatzChooserDialog extends ModelChooserDialog<Steuersatz> {
    /**
     * Ohne Liste werden alle Steuersaetze angeboten und der erste vorausgewaehlt.
     */
    public void setup(List<Steuersatz> values, Steuersatz selectedValue) {
        // With no list, every rate is offered and the first one is preselected. If the database
        // holds no rates, the given selectedValue is kept.
        if (values == null) {
            values = getAlleSteuersaetze();
            if (values.size() > 0) {
                selectedValue = values.get(0);
            }
        }

        super.setup(R.string.strSteuer, values, selectedValue);
    }

    public void initForBelegart(Belegart belegart) {
        List<Steuersatz> alleSteuersaetze = getAlleSteuersaetze();

        if (belegart != null) {
            // map all tax rates by their value
            Map<BigDecimal, Steuersatz> alleSteuersaetzeMap = new TreeMap<BigDecimal, Steuersatz>();
            for (Steuersatz s : alleSteuersaetze) {
                alleSteuersaetzeMap.put(ZepFormatter.asBigDecimal(s.getKey()), s);
            }

            // find the tax rates valid for belegart
            Steuersatz preselectEntry = null;
            List<BelegartSteuersatz> belegartTaxes = belegart.getSteuersaetze();
            List<Steuersatz> angeboteneSteuersaetze = new ArrayList<Steuersatz>();
            // The Belegart's rates are offered in its own order, skipping any with no matching
            // database rate. When the Belegart has no rates, all rates are offered in ascending
            // value order from the TreeMap.
            if (belegartTaxes != null && belegartTaxes.size() > 0) {
                for (BelegartSteuersatz belegartSteuersatz: belegartTaxes) {
                    BigDecimal bd = ZepFormatter.asBigDecimal(belegartSteuersatz.getSteuer());
                    if (bd != null && alleSteuersaetzeMap.containsKey(bd)) {
                        angeboteneSteuersaetze.add(alleSteuersaetzeMap.get(bd));
                    }
                }
            }
            else {
                // if there is no `BelegartSteuersatz` defined, use all `Steuersatz`
                angeboteneSteuersaetze.addAll(alleSteuersaetzeMap.values());
            }

            // find the steuer defined in belegart.steuer
            String artTax = belegart.getSteuer();
            // Any parse failure leaves no preselection. A preselected rate that is not in the
            // offered list is not found by indexOf, so the list starts at the top.
            if (artTax != null && !TextUtils.isEmpty(artTax)) {
                //get Steuersatz object for tax rate
                try {
                    BigDecimal bd = ZepFormatter.asBigDecimal(artTax);
                    if (bd != null) {
                        preselectEntry = alleSteuersaetzeMap.get(bd);
                    }
                }
                catch (Throwable t) {
                    /* just leave preselectEntry == null */
                }
            }

            setup(angeboteneSteuersaetze, preselectEntry);
        }
        else {
            //belegart == null, prefill dialog with all tax rates; select last entry
            setup(alleSteuersaetze, alleSteuersaetze.size() > 0 ? alleSteuersaetze.get(alleSteuersaetze.size() - 1) : null);
        }
    }

    private List<Steuersatz> getAlleSteuersaetze() {
        try {
            return DbService.get().getAll(Steuersatz.class);
        } catch (SQLException e) {
            Log.e("SteuersatzChooserDialog", "Steuersaetze konnten nicht geladen werden", e);
            return new ArrayList<Steuersatz>();
        }
    }
}
