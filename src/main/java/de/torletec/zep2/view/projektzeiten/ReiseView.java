/*
 * Shows the trip details of one booking in the compact row as a LinearLayout inflated from XML.
 * The start/destination, km, passenger and vehicle texts are each produced by a ZepFormatter call
 * on an IReise.
 */
package de.torletec.zep2.view.projektzeiten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.util.ZepFormatter;

public class ReiseView extends LinearLayout {

	TextView txtStartZiel;
	TextView txtPrivat;
	TextView txtKm;
	TextView txtMitfahrer;
	TextView txtFahrzeug;
	
    /**
     * This two-argument constructor is the one layout inflation calls, which lets the view be
     * declared in XML.
     */
    public ReiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.view_projektzeiten_liste_zeitbuchung_reise, this);
		
		txtStartZiel = (TextView) rowView.findViewById(R.id.txtStartZiel);
		txtKm = (TextView) rowView.findViewById(R.id.txtKm);
		txtMitfahrer = (TextView) rowView.findViewById(R.id.txtMitfahrer);
		txtFahrzeug = (TextView) rowView.findViewById(R.id.txtFahrzeug);
    }

	/**
	 * A null trip hides the four texts with INVISIBLE, so they keep their space. A later non-null
	 * call assigns the texts but does not make them visible again.
	 */
	public void setReise(IReise reise) {
		
		if (reise != null) {
			txtStartZiel.setText(ZepFormatter.formatStartZiel(reise));
			txtKm.setText(ZepFormatter.formatKm(reise));
			txtMitfahrer.setText(ZepFormatter.formatMitfahrer(reise));
			txtFahrzeug.setText(ZepFormatter.formatFahrzeug(reise));
		} else {
			// Invisible
			txtStartZiel.setVisibility(INVISIBLE);
			txtKm.setVisibility(INVISIBLE);
			txtMitfahrer.setVisibility(INVISIBLE);
			txtFahrzeug.setVisibility(INVISIBLE);
		}
		
		
	}

}
