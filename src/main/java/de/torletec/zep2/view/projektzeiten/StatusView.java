/*
 * Shows a status row for one time booking with a billable icon, a travel icon and a short
 * work-place text. updateWith reads all three from a Projektzeit and then invalidates the view.
 * The icons' visibility doubles as their state, so isFakturierbar and isReise report what was last
 * set.
 */
package de.torletec.zep2.view.projektzeiten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Projektzeit;

public class StatusView extends LinearLayout {

	ImageView imgFakturierbar;
	ImageView imgReise;

	TextView txtArbeitsort;

	public StatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_projektzeiten_liste_zeitbuchung_status_icons, this);

		imgFakturierbar = (ImageView) findViewById(R.id.imgFakturierbar);
		imgReise = (ImageView) findViewById(R.id.imgReise);
		txtArbeitsort = (TextView) findViewById(R.id.txtArbeitsort);
	}

	public boolean isFakturierbar() {
		return this.imgFakturierbar.getVisibility() == VISIBLE;
	}

	public void setFakturierbar(boolean fakt) {
		this.imgFakturierbar.setVisibility(fakt ? ImageView.VISIBLE
				: ImageView.INVISIBLE);
	}

	public boolean isReise() {
		return this.imgReise.getVisibility() == VISIBLE;
	}

	public void setReise(boolean reise) {
		this.imgReise.setVisibility(reise ? ImageView.VISIBLE
				: ImageView.INVISIBLE);
	}

	/**
	 * The work-place text is removed with GONE, freeing its space, when the booking has no work
	 * place or only the standard one; otherwise it shows the short name.
	 */
	public void setArbeitsort(Projektzeit pZeitbuchung) {
		Arbeitsort arbeitsort = pZeitbuchung.getBoArbeitsort();
		if (arbeitsort == null || arbeitsort.isStandard()) {
			// # Arbeitsort nicht relevant
			this.txtArbeitsort.setVisibility(TextView.GONE);
		} else {
			// # mehrere Arbeitsorte für Projekt vorhanden - zeige Text-Icon an
			// #
			this.txtArbeitsort.setVisibility(TextView.VISIBLE);
			setArbeitsortKurz(pZeitbuchung.getArbeitsortKurz(),
					pZeitbuchung.getBoOrtProjektrelevant());
		}
	}

	public void setArbeitsortKurz(String kurzText, boolean projektrelevant) {
		this.txtArbeitsort.setText(kurzText == null ? "" : kurzText);
		// A null short text becomes empty. The style is set on every call, bold when the place is
		// project-relevant and normal otherwise, so a reused view does not keep the previous
		// booking's style.
		this.txtArbeitsort.setTextAppearance(getContext(), projektrelevant ? R.style.boldText : R.style.normalText);
	}

	public void updateWith(Projektzeit pRead) {
		this.setFakturierbar(pRead.getBoFakturierbar());
		this.setReise(pRead.isReise());
		this.setArbeitsort(pRead);
		invalidate();
	}

}
