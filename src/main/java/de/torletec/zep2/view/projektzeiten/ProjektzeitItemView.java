/*
 * Renders one time booking as a compact list row inside a FrameLayout. The constructor inflates
 * the row layout and caches its children, and setProjektzeit fills them from any IProjektzeit.
 * Start and end share one text, and the task and activity are joined on one line with a dash.
 * Empty remark and extra texts collapse, and the trip view appears only for trip entries. The
 * background is highlighted for non-standard work locations. The status views and the error line
 * are updated only when the entry is a Projektzeit database object.
 */
package de.torletec.zep2.view.projektzeiten;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.util.UiHelper;

public class ProjektzeitItemView extends FrameLayout {

	TextView txtVonBis;
	TextView txtDauer;
	TextView txtProjekt;
	TextView txtVorgang;
	TextView txtBemerkung;
	TextView txtZusatz01;
	TextView txtZusatz02;
	StatusView statusView;
	Status2View status2;
	ReiseView reiseView;
	ImageView imgReise;
	TextView txtError;
	
	TextView txtStartZiel;
	TextView txtPrivat;
	TextView txtKm;
	TextView txtMitfahrer;
	TextView txtFahrzeug;
	TextView txtTaetigkeit;
	
	public ProjektzeitItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Passing this view as the root attaches the inflated layout to it, so rowView and this
		// view share the same child tree.
		View rowView = inflater.inflate(R.layout.projektzeiten_liste_zeitbuchung_item, this);

		txtVonBis = (TextView) rowView.findViewById(R.id.txtVonBis);
		txtDauer = (TextView) rowView.findViewById(R.id.txtDauer);
		txtProjekt = (TextView) rowView.findViewById(R.id.projekt);
		txtVorgang = (TextView) rowView.findViewById(R.id.vorgang);
		txtBemerkung= (TextView) rowView.findViewById(R.id.bemerkung);
		txtZusatz01 = (TextView) rowView.findViewById(R.id.zusatz01);
		txtZusatz02 = (TextView) rowView.findViewById(R.id.zusatz02);
		statusView =(StatusView) rowView.findViewById(R.id.statusView);
		status2     =(Status2View) rowView.findViewById(R.id.status2View);
		reiseView  =(ReiseView) rowView.findViewById(R.id.reiseView);
		imgReise   =(ImageView) rowView.findViewById(R.id.imgReise);
		txtError= (TextView) rowView.findViewById(R.id.error);
	}


	public void setProjektzeit(IProjektzeit pz) {

		// Stays null for entries that are not database models, and then the status and error
		// updates below are skipped.
		Projektzeit projektzeit = null;
		if (pz instanceof Projektzeit) {
			projektzeit = (Projektzeit) pz;
		}
		
		// In duration mode the shared column shows only the duration, which the separate duration
		// text repeats. Otherwise formatVonBis renders both ends in a single string.
		if (ZepSettings.getZepErfassungPerDauer()){
			txtVonBis.setText(TimeHelper.formatDauer(pz.getBoDauer()));
		} else {
			txtVonBis.setText(TimeHelper.formatVonBis(pz.getBoVon(), pz.getBoBis()));
		}
		
		// Uses the same TimeHelper.formatDauer call as duration mode above.
		txtDauer.setText(TimeHelper.formatDauer(pz.getBoDauer()));
		txtProjekt.setText(ZepFormatter.getDisplayProjekt(pz.getBoProjekt()));
		String displayVorgang = ZepFormatter.getDisplayTitleFor(pz.getBoVorgang(), pz.getBoTicket(), pz.getBoTeilaufgabe());
		String displayTaetigkeit = ZepFormatter.getDisplayTaetigkeit(pz.getBoTaetigkeit());
		// Both parts are always joined, so an empty title or an empty activity still leaves the
		// separating dash visible.
		txtVorgang.setText(displayVorgang + " - " + displayTaetigkeit );

		if (projektzeit != null) {
			statusView.updateWith(projektzeit);
			status2.updateWith(projektzeit);
		}
		
		// The remark is assigned even when empty, and the line then collapses. The extra fields
		// below are assigned only when they are non-empty.
		txtBemerkung.setText(pz.getBoBemerkung());
		if (TextUtils.isEmpty(pz.getBoBemerkung())) {
			txtBemerkung.setVisibility(View.GONE);
		} else {
			txtBemerkung.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(pz.getBoZusatz01())) {
			txtZusatz01.setText(pz.getBoZusatz01());
			txtZusatz01.setVisibility(View.VISIBLE);
		} else {
			txtZusatz01.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(pz.getBoZusatz02())) {
			txtZusatz02.setText(pz.getBoZusatz02());
			txtZusatz02.setVisibility(View.VISIBLE);
		} else {
			txtZusatz02.setVisibility(View.GONE);
		}

		
		// The cast needs every entry that reports isReise to also implement IReise. Trip rows set
		// content and show the trip view, and non-trip rows hide it.
		if (pz.isReise()) {
			// ReiseView
			reiseView.setReise((IReise)pz);	
			reiseView.setVisibility(View.VISIBLE);
			
		} else {
			reiseView.setVisibility(View.GONE);
		}
		
		// StatusViews
		if (projektzeit != null) {
			status2.updateWith(projektzeit);
		}
		
		// No exception handling surrounds this block, so a failure in the lookup or the drawable
		// loading propagates to the caller of setProjektzeit. The highlight needs the setting
		// turned on and a non-null work location that is not the standard one.
		FrameLayout layout = (FrameLayout) findViewById(R.id.viewProjektzeit);
		if (ZepSettings.getAppArbeitsorteHervorheben() && pz.getBoArbeitsort() != null && !pz.getBoArbeitsort().isStandard()) {
			UiHelper.setBackground(layout, getResources().getDrawable(R.drawable.list_background_selector_highlight));
		} else {
			UiHelper.setBackground(layout, getResources().getDrawable(R.drawable.list_background_selector));
			
		}
		
		
		// Error
		if (projektzeit != null) {
			// An error counts when the code is above 0 or a message exists. A positive code
			// without a message shows the line with empty text.
			if (projektzeit.getErrorCode() > 0 || projektzeit.getErrorMessage() != null) {
				txtError.setText(projektzeit.getErrorMessage());
				txtError.setVisibility(VISIBLE);
			} else {
				txtError.setVisibility(GONE);
			}		
			
		}
		
	}


}
