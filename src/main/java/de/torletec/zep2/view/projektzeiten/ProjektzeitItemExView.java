/*
 * Renders one time booking as an expanded list row. The constructor inflates the row layout into
 * this LinearLayout and caches its child views, and setProjektzeit then fills those views from any
 * IProjektzeit and shows or hides them. The time columns follow the duration-entry setting, and
 * the project and task lines collapse under the clock license check. Empty texts collapse, trip
 * details appear only for trip entries, and the background is highlighted for non-standard work
 * locations. The status views and the error line are updated only when the entry is a Projektzeit
 * database object, so other implementations leave them unchanged.
 */
package de.torletec.zep2.view.projektzeiten;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.ZepLicense;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.util.UiHelper;

public class ProjektzeitItemExView extends LinearLayout {

	/**
	 * Log tag for failures caught while setting the row background.
	 */
	static final String TAG = "ProjektzeitItemExView";
	
	TextView txtVon;
	TextView txtBis;
	TextView txtDauer;
	TextView txtProjekt;
	TextView txtVorgang;
	TextView txtTaetigkeit;
	TextView txtBemerkung;
	TextView txtZusatz01;
	TextView txtZusatz02;
	StatusView statusView;
	Status2View status2;
	ReiseViewEx reiseViewEx;
	TextView txtError;
	
	TextView txtStartZiel;
	TextView txtPrivat;
	TextView txtKm;
	TextView txtMitfahrer;
	TextView txtFahrzeug;
	
	public ProjektzeitItemExView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as the root attaches the layout to it, so rowView is this view
		// and both lookups search the same tree.
		View rowView = inflater.inflate(R.layout.projektzeiten_liste_zeitbuchung_item_ex, this);

		txtVon      = (TextView) rowView.findViewById(R.id.txtVon);
		txtBis      = (TextView) rowView.findViewById(R.id.txtBis);
		txtDauer    = (TextView) rowView.findViewById(R.id.txtDauer);
		txtProjekt  = (TextView) rowView.findViewById(R.id.projekt);
		txtVorgang  = (TextView) rowView.findViewById(R.id.vorgang);
		txtTaetigkeit  = (TextView) rowView.findViewById(R.id.taetigkeit);
		txtBemerkung= (TextView) rowView.findViewById(R.id.bemerkung);
		txtZusatz01 = (TextView) rowView.findViewById(R.id.zusatz01);
		txtZusatz02 = (TextView) rowView.findViewById(R.id.zusatz02);
		statusView =(StatusView) rowView.findViewById(R.id.statusView);
		status2     =(Status2View) rowView.findViewById(R.id.status2View);
		
		reiseViewEx  =(ReiseViewEx) rowView.findViewById(R.id.reiseView);
		txtError = (TextView) rowView.findViewById(R.id.error);

	}

	public void setProjektzeit(IProjektzeit pz) {

		// Only the database model carries status and error data, and the parts that need it are
		// skipped while this variable stays null.
		Projektzeit projektzeit = null;
		if (pz instanceof Projektzeit) {
			projektzeit = (Projektzeit) pz;
			}

		// In duration mode the first column shows the duration, and the end column is made
		// INVISIBLE so that it keeps its space. Otherwise both columns show formatted times.
		if (ZepSettings.getZepErfassungPerDauer()) {
			txtVon.setText(TimeHelper.formatDauer(pz.getBoDauer()));
			txtBis.setVisibility(View.INVISIBLE);
		} else {
			txtVon.setText(ZepFormatter.formatZeit(pz.getBoVon()));
			txtBis.setText(ZepFormatter.formatZeit(pz.getBoBis()));
			// Made visible again explicitly, because an earlier call in duration mode may have
			// hidden this column on the same view.
			txtBis.setVisibility(View.VISIBLE);
		}
		
		// The duration goes through formatZeit, the same formatter used for the start and end
		// times.
		txtDauer.setText(ZepFormatter.formatZeit(pz.getBoDauer()));
		txtProjekt.setText(ZepFormatter.getDisplayProjekt(pz.getBoProjekt()));
		// checkLicenseClock is evaluated separately for each of the three lines. When it returns
		// true, the project, task and activity lines all collapse with GONE.
		txtProjekt.setVisibility(ZepLicense.checkLicenseClock() ? GONE : VISIBLE);


		String display = ZepFormatter.getDisplayTitleFor(pz.getBoVorgang(), pz.getBoTicket(), pz.getBoTeilaufgabe());
		txtVorgang.setText(display);
		txtVorgang.setVisibility(ZepLicense.checkLicenseClock() ? GONE : VISIBLE);
		
		display = ZepFormatter.getDisplayTaetigkeit(pz.getBoTaetigkeit());
		txtTaetigkeit.setText(display);
		txtTaetigkeit.setVisibility(ZepLicense.checkLicenseClock() ? GONE : VISIBLE);
		
		if (projektzeit != null) {
			statusView.updateWith(projektzeit);
			status2.updateWith(projektzeit);
		}

		// The remark text is assigned even when empty, and the line is then collapsed. The two
		// extra fields below are assigned only when they are non-empty.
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
		
		// The cast requires every entry that reports isReise to also implement IReise, otherwise a
		// ClassCastException is thrown here.
		if (pz.isReise()) {
			reiseViewEx.setVisibility(VISIBLE);
			reiseViewEx.setReise((IReise)pz);	
		} else {
			reiseViewEx.setVisibility(GONE);
		}
		
		// StatusViews
		if (projektzeit != null) {
			status2.updateWith(projektzeit);
		}
		
		if (pz != null) {
			// Any Throwable from the layout lookup, the settings or the drawable loading is
			// logged, and the row keeps its previous background.
			try {
				LinearLayout layout = (LinearLayout) findViewById(R.id.viewProjektzeit);
				// The highlight is used only when the setting is on and the work location is set
				// and not the standard one. A null location gets the normal background.
				if (ZepSettings.getAppArbeitsorteHervorheben() && pz.getBoArbeitsort() != null && !pz.getBoArbeitsort().isStandard()) {
					UiHelper.setBackground(layout, getResources().getDrawable(R.drawable.list_background_selector_highlight));
				} else {
					UiHelper.setBackground(layout, getResources().getDrawable(R.drawable.list_background_selector));
					
				}
			} catch (Throwable th) {
				Log.e(TAG, th.getMessage(), th);
			}
		}		
		
		
		// Error
		if (projektzeit != null) {
			// An error counts when the code is above 0 or a message exists. A code of 2 with no
			// message shows the line with null text, which a TextView displays as empty.
			if (projektzeit.getErrorCode() > 0 || projektzeit.getErrorMessage() != null) {
				txtError.setText(projektzeit.getErrorMessage());
				txtError.setVisibility(VISIBLE);
			} else {
				txtError.setVisibility(GONE);
			}		
			
		}
		
	}


}
