/*
 * Shows which of a day's three meals were taken, as three labels inflated into this LinearLayout.
 * setArbeitstag stores the day and calls updateUI. updateUI colours each label by the matching
 * has-method of the day, and hides the whole view when there is no day or the day has no meals.
 * updateUI can be called again to redraw after the stored day has changed.
 */
package de.torletec.zep2.view.components.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.view.util.UiHelper;

/** View zum Anzeigen des Mahlzeiten-Status eines Tages. */
public class MahlzeitenView extends LinearLayout {
    final static String TAG = "MahlzeitenView";

    Arbeitstag mArbeitstag;
    TextView txtFruehstueck, txtMittagessen, txtAbendessen;

    public MahlzeitenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mahlzeiten_view, this);

        txtFruehstueck = (TextView) findViewById(R.id.txtFruehstueck);
        txtMittagessen = (TextView) findViewById(R.id.txtMittagessen);
        txtAbendessen = (TextView) findViewById(R.id.txtAbendessen);

        // The labels are disabled so they only display state; whether a meal was taken is shown by
        // the text colour, not by the enabled flag.
        txtFruehstueck.setEnabled(false);
        txtMittagessen.setEnabled(false);
        txtAbendessen.setEnabled(false);

    }

    public void setArbeitstag(Arbeitstag arbeitstag) {
        mArbeitstag = arbeitstag;
        updateUI();
    }

    public void updateUI() {
        if (mArbeitstag != null) {
            txtFruehstueck.setTextColor(mArbeitstag.hasFruehstueck() ? UiHelper.getColorTextEnabled() : UiHelper.getColorTextDisabled());
            txtMittagessen.setTextColor(mArbeitstag.hasMittagessen() ? UiHelper.getColorTextEnabled() : UiHelper.getColorTextDisabled());
            txtAbendessen.setTextColor(mArbeitstag.hasAbendessen() ? UiHelper.getColorTextEnabled() : UiHelper.getColorTextDisabled());
        }
        // A null day is treated like a day without meals: the view is set to GONE, so it takes no
        // space in the parent layout.
        if (mArbeitstag != null) {
            setVisibility(mArbeitstag.hasMahlzeiten() ? View.VISIBLE : View.GONE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
