/*
 * Shows the trip details of one booking in the expanded row. Start and destination are shown as
 * raw strings, km, passenger and vehicle texts come from ZepFormatter, and an icon marks the trip
 * direction. Each optional part collapses with GONE when its value is absent. A null trip hides
 * every child with INVISIBLE.
 */
package de.torletec.zep2.view.projektzeiten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.util.ZepFormatter;

public class ReiseViewEx extends LinearLayout {

	TextView txtStart;
	TextView txtPrivat;
	TextView txtZiel;
	TextView txtKm;
	TextView txtMitfahrer;
	TextView txtFahrzeug;
	ImageView imgReise;
	
    /**
     * This two-argument constructor is the one layout inflation calls, so the view can be declared
     * in XML.
     */
    public ReiseViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.reise_view_ex, this);
		
		txtStart = (TextView) rowView.findViewById(R.id.txtStart);
		txtZiel  = (TextView) rowView.findViewById(R.id.txtZiel);
		txtKm    = (TextView) rowView.findViewById(R.id.txtKm);
		txtMitfahrer = (TextView) rowView.findViewById(R.id.txtMitfahrer);
		txtFahrzeug  = (TextView) rowView.findViewById(R.id.txtFahrzeug);
		imgReise     = (ImageView) rowView.findViewById(R.id.imgReise);
    }

	public void setReise(IReise reise) {
		
		if (reise != null) {
			txtStart.setText(reise.getBoStart());
			txtZiel.setText(reise.getBoZiel());

			// Each formatted part gets a trailing space. The km text is set in every case but is
			// shown only when km is above 0, so a value of 0 collapses it.
			txtKm.setText(ZepFormatter.formatKm(reise) + " ");
			txtKm.setVisibility(reise.getBoKm() > 0 ? VISIBLE : GONE);

			txtMitfahrer.setText(ZepFormatter.formatMitfahrer(reise) + " ");
			// Shown only for a passenger count above 0.
			txtMitfahrer.setVisibility(reise.getBoMitfahrer() > 0 ? VISIBLE : GONE);
			
			txtFahrzeug.setText(ZepFormatter.formatFahrzeug(reise) + " ");
			// Shown only when a vehicle is set. A null vehicle collapses the line.
			txtFahrzeug.setVisibility(reise.getBoFahrzeug() != null ? VISIBLE : GONE);
			
			
			// Reise type: 0 = Hinreise, 1 = Weiterreise, 2 = Rueckreise
			switch(reise.getBoReise()) {
			case IReise.TYP_HINREISE:
				imgReise.setImageResource(R.drawable.hinreise);
				imgReise.setVisibility(VISIBLE);
				break;
			case IReise.TYP_RUECKREISE:
				imgReise.setImageResource(R.drawable.rueckreise);
				imgReise.setVisibility(VISIBLE);
				break;
			case IReise.TYP_WEITERREISE:
				imgReise.setImageResource(R.drawable.weiterreise);
				imgReise.setVisibility(VISIBLE);
				break;
			// Any other trip code leaves the icon INVISIBLE, so it keeps its space.
			default:
				imgReise.setVisibility(INVISIBLE);
				break;
			}
			
		} else {
			// Invisible
			txtStart.setVisibility(INVISIBLE);
			// A later non-null call resets the visibility of km, passengers, vehicle and the icon,
			// but start and destination stay INVISIBLE.
			txtZiel.setVisibility(INVISIBLE);
			imgReise.setVisibility(INVISIBLE);

			txtKm.setVisibility(INVISIBLE);
			txtMitfahrer.setVisibility(INVISIBLE);
			txtFahrzeug.setVisibility(INVISIBLE);
		}
		
		
	}

}
