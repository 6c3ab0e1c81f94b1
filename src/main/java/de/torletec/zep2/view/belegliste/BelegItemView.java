/*
 * Renders one Beleg as a list row. The constructor inflates the row layout into this FrameLayout
 * and caches its text views and two status views, and setBeleg then fills them from a Beleg.
 * Optional parts such as the service date, project, Vorgang, remark and error message are hidden
 * when absent. Totals come from BelegCalculator and are shown with the Beleg's currency short
 * code.
 */
package de.torletec.zep2.view.belegliste;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.util.BelegCalculator;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.projektzeiten.Status2View;

import java.math.BigDecimal;

public class BelegItemView extends FrameLayout {

    TextView txtDatum;
    TextView txtLeistungsdatum;
    TextView txtBelegId;
    TextView txtBelegart;
    TextView txtProjekt;
    TextView txtVorgang;
    TextView txtBemerkung;
    TextView txtBetrag;
    TextView txtBetragPrivat;
    TextView txtError;
    Status2View mStatusView;
    BelegStatusView mBelegStatus;

    public BelegItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this FrameLayout, and inflate
        // then returns this view, so the lookups below search its new children.
        View v = inflater.inflate(R.layout.belegliste_beleg_item_view, this);

        txtDatum = (TextView) v.findViewById(R.id.txtDatum);
        txtLeistungsdatum = (TextView) v.findViewById(R.id.txtLeistungsdatum);
        txtBelegId = (TextView) v.findViewById(R.id.txtBelegId);
        txtBelegart = (TextView) v.findViewById(R.id.txtBelegart);
        txtProjekt = (TextView) v.findViewById(R.id.txtProjekt);
        txtVorgang = (TextView) v.findViewById(R.id.txtVorgang);
        txtBemerkung = (TextView) v.findViewById(R.id.txtBemerkung);
        txtBetrag = (TextView) v.findViewById(R.id.txtBetrag);
        txtBetragPrivat = (TextView) v.findViewById(R.id.txtBetragPrivat);
        txtError = (TextView) v.findViewById(R.id.txtError);
        mStatusView = (Status2View) v.findViewById(R.id.status2View);
        mBelegStatus = (BelegStatusView) v.findViewById(R.id.belegStatusView);
    }

    public void setBeleg(Beleg item) {
        // The date is held as a string, so it is parsed by DateHelper before being given its short
        // format.
        String datumText = ZepFormatter.formatDatumShort(DateHelper
                .dateFromString(item.getDatum()));
        txtDatum.setText(datumText);

        // The service date is shown in parentheses next to the main date only when it differs.
        // Otherwise the view is set to GONE, so it takes no space in the row.
        if (item.getBoAbweichendesLeistungsdatum()) {
            String leistungsdatum = "("
                    + ZepFormatter.formatDatumShort(item.getBoLeistungsdatum())
                    + ")";
            txtLeistungsdatum.setText(leistungsdatum);
            txtLeistungsdatum.setVisibility(VISIBLE);
        } else {
            txtLeistungsdatum.setText("");
            txtLeistungsdatum.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.getDbId())) {
            txtBelegId.setText("#" + item.getDbId());
            txtBelegId.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the id's space in the row, so the layout does not
            // shift for Belegs without a database id.
            txtBelegId.setVisibility(INVISIBLE);
        }

        // Only this view is null-checked. When either the view or the Belegart is null, nothing is
        // written.
        if (txtBelegart != null && item.getBoBelegart() != null) {
            txtBelegart.setText(item.getBoBelegart().getDisplayBezeichnung());
        }

        if (item.getBoProjekt() != null) {
            txtProjekt
                    .setText(ZepFormatter.getDisplayProjekt(item.getBoProjekt()));
            txtProjekt.setVisibility(VISIBLE);
        } else {
            txtProjekt.setVisibility(GONE);
        }

        if (item.getBoVorgang() != null) {
            txtVorgang.setText(ZepFormatter.getDisplayVorgang(item
                    .getBoVorgang()));
            txtVorgang.setVisibility(VISIBLE);
        } else {
            txtVorgang.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.getBoBemerkung())) {
            txtBemerkung.setText(item.getBoBemerkung());
            txtBemerkung.setVisibility(VISIBLE);
        } else {
            txtBemerkung.setVisibility(GONE);
        }

        // A null total blanks the text instead of hiding the view. A non-null total needs a
        // non-null getBoWaehrung(), because its short code is appended.
        BigDecimal gesamtBetrag = BelegCalculator
                .getGesamtBetragBrutto(item);

        if (gesamtBetrag != null) {
            String text = ZepFormatter.formatCurrency(gesamtBetrag)
                    + " " + item.getBoWaehrung().getKurz();
            txtBetrag.setText(text);
        } else {
            txtBetrag.setText("");
        }

        BigDecimal gesamtPrivat = BelegCalculator
                .getGesamtPrivatBrutto(item);
        // The private share is shown only when it is present and nonzero, with 0.00 also counting
        // as zero. Like the total, it needs a currency.
        if (gesamtPrivat != null
                && gesamtPrivat.compareTo(BigDecimal.ZERO) != 0) {
            String text = ZepFormatter.formatCurrency(gesamtPrivat)
                    + " " + item.getBoWaehrung().getKurz();
            txtBetragPrivat.setText(text);
        } else {
            txtBetragPrivat.setText("");
        }

        if (!TextUtils.isEmpty(item.getErrorMessage())) {
            txtError.setText(item.getErrorMessage());
            txtError.setVisibility(VISIBLE);
        } else {
            txtError.setText("");
            txtError.setVisibility(GONE);
        }

        // Both status views are updated from the same Beleg on every call.
        mStatusView.updateWith(item);
        mBelegStatus.updateWith(item);
    }
}
