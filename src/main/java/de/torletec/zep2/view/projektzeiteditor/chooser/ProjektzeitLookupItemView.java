/*
 * A list row for a stored time booking template. The constructor inflates the layout and binds the
 * project, Vorgang, remark, status and travel views. setProjektzeit then fills them from one
 * ProjektzeitLookup. Text fields are set directly, the remark line collapses when it is empty, and
 * the travel view is shown only for bookings that are travel.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.ProjektzeitLookup;
import de.torletec.zep2.view.projektzeiten.ReiseView;
import de.torletec.zep2.view.projektzeiten.Status2View;
import de.torletec.zep2.view.projektzeiten.StatusView;

public class ProjektzeitLookupItemView extends FrameLayout
{

    TextView txtProjekt;
    TextView txtVorgang;
    StatusView statusView;
    TextView txtTaetigkeit;
    TextView txtBemerkung;
    Status2View status2;

    TextView txtPrivat;
    TextView txtFahrzeug;
    TextView txtMitfahrer;
    ImageView imgReise;
    TextView txtStartZiel;
    TextView txtKm;

    ReiseView reiseView;

    public ProjektzeitLookupItemView(Context context)
    {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this FrameLayout, so rowView is this view and the lookups
        // search its new children.
        View rowView = layoutInflater.inflate(R.layout.view_lookup_chooser_zeitbuchung_item, this);

        txtProjekt = rowView.findViewById(R.id.projekt);
        txtVorgang = rowView.findViewById(R.id.vorgang);
        txtBemerkung = rowView.findViewById(R.id.bemerkung);
        statusView = rowView.findViewById(R.id.statusView);
        status2 = rowView.findViewById(R.id.status2View);
        reiseView = rowView.findViewById(R.id.reiseView);
    }

    public void setProjektzeit(ProjektzeitLookup projekt)
    {
        txtProjekt.setText(projekt.getPnr());

        String pspnr_kurz = projekt.getPspnr();
        String taetigkeit_kurz = projekt.getTaetigkeitKurz();
        // Joins the two parts with " - ". For example, "1.2" and "DEV" give "1.2 - DEV". Java
        // string concatenation shows a null part as "null".
        String vorgang = pspnr_kurz + " - " + taetigkeit_kurz;
        txtVorgang.setText(vorgang);

        if (projekt != null)
        {
            statusView.setFakturierbar(projekt.getBoFakturierbar());
            statusView.setReise(projekt.isReise());
        }

        // An empty or null remark hides the remark line, so no blank gap is left.
        if (TextUtils.isEmpty(projekt.getBoBemerkung())) {
            txtBemerkung.setVisibility(GONE);
        } else {
            txtBemerkung.setText(projekt.getBoBemerkung());
            txtBemerkung.setVisibility(VISIBLE);
        }

        // For travel bookings the travel view is filled. Otherwise it is hidden, which is enough
        // here because the adapter builds a new item view for every row.
        if (projekt.isReise())
        {
            reiseView.setReise(projekt);
        }
        else
        {
            reiseView.setVisibility(GONE);
        }
    }
}
