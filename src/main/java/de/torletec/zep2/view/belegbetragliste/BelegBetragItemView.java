/*
 * Row view for one amount of a Beleg. The constructor inflates the row layout into this
 * FrameLayout and caches its five text fields. setBelegBetrag formats quantity, tax, amount,
 * private share and external amount into those fields, and setShowExtBetrag shows or removes the
 * external amount field. The adapter calls both setters on every bind, so a reused view picks up
 * the new item.
 */
package de.torletec.zep2.view.belegbetragliste;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.util.ZepFormatter;

/**
 * View um ein {@link IBelegBetrag} darzustellen.
 * <p/>
 */
public class BelegBetragItemView extends FrameLayout {

    // ======================================================================
    // FIELDS
    // ======================================================================
    TextView txtMenge;

    TextView txtMwst;

    TextView txtBetrag;

    TextView txtPrivat;

    TextView txtExtBetrag;

    // ======================================================================
    // CONSTRUCTORS
    // ======================================================================
    public BelegBetragItemView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout to the FrameLayout, so the returned
        // view is this view and the lookups below search its children.
        View view = inflater.inflate(R.layout.belegbetrag_liste_item_view, this);

        txtMenge = (TextView) view.findViewById(R.id.txtMenge);
        txtMwst = (TextView) view.findViewById(R.id.txtMwst);
        txtBetrag = (TextView) view.findViewById(R.id.txtBetrag);
        txtPrivat = (TextView) view.findViewById(R.id.txtPrivat);
        txtExtBetrag = (TextView) view.findViewById(R.id.txtExtBetrag);
    }

    // ======================================================================
    // METHODS
    // ======================================================================

    public void setBelegBetrag(IBelegBetrag betrag) {
        // A null betrag changes nothing, so the fields keep what they showed before, such as a
        // recycled row's values.
        if (betrag != null) {
            setText(txtMenge, ZepFormatter.formatMenge(betrag.getBoMenge()));
            setText(txtMwst, ZepFormatter.formatCurrency(betrag.getBoSteuer()));
            setText(txtBetrag, ZepFormatter.formatCurrency(betrag.getBoBetrag()));
            setText(txtPrivat, ZepFormatter.formatCurrency(betrag.getBoPrivat()));
            setText(txtExtBetrag, ZepFormatter.formatCurrency(betrag.getBoExtBetrag()));
        }
    }

    /**
     * Setzt den Text, bei leerem Text einen Leerstring.
     */
    private void setText(TextView view, String text) {
        // TextUtils.isEmpty is true for null as well as for length zero, so a null formatted value
        // also shows as an empty field.
        view.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public void setShowExtBetrag(boolean showExtBetrag) {
        // GONE rather than INVISIBLE, so the hidden field takes no space in the row.
        txtExtBetrag.setVisibility(showExtBetrag ? View.VISIBLE : View.GONE);
    }

}
