/*
 * A travel row that holds the trip fields itself and implements IReise, so code that fills or
 * reads a booking's trip can treat it like a booking. setBoReise stores all fields and redraws the
 * icon, the route text and the optional km, passenger, private and vehicle labels. The click
 * handler packs the current fields into a ReiseData and starts the given activity for a result
 * with the given request code.
 */
package de.torletec.zep2.view.projektzeiteditor.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.reiseeditor.ReiseData;

public class ReiseModelSelector extends LinearLayout implements IReise
{
	int reiseTyp;
	String start;
	String ziel;
	int km;
	int mitfahrer;
	Fahrzeug fahrzeug;
	boolean privat;
	/**
	 * Raised by setBoReise and cleared only through setModified; the single-field setters leave it
	 * unchanged.
	 */
	boolean modified;

	ImageView imgReiseTyp;
	TextView txtStartZiel;
	TextView txtMitfahrer;
	TextView txtKm;
	TextView txtPrivat;
	TextView txtFahrzeug;

	public ReiseModelSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflate(context, R.layout.component_selector_reise, this);
		imgReiseTyp = (ImageView) findViewById(R.id.imgReiseTyp);
		txtStartZiel = (TextView) findViewById(R.id.txtStartZiel);
		txtKm = (TextView) findViewById(R.id.txtKm);
		txtMitfahrer = (TextView) findViewById(R.id.txtMitfahrer);
		txtFahrzeug = (TextView) findViewById(R.id.txtFahrzeug);
		txtPrivat = (TextView) findViewById(R.id.txtPrivat);
	}

	public void setOnClickListener(final Activity parent, final Class<?> activityClass, final int requestCode)
	{
		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Fields are read at click time, so the started activity receives the values from
				// the latest setBoReise call or single-field setter.
				Intent intent = new Intent(parent.getApplicationContext(), activityClass);
				ReiseData data = new ReiseData();

				data.setBoReise(start, ziel, reiseTyp, km, mitfahrer, privat, fahrzeug);
				intent.putExtra("reise", data);

				parent.startActivityForResult(intent, requestCode);
			}
		});
	}

	@Override
	public int getBoReise()
	{
		return reiseTyp;
	}

	@Override
	public String getBoStart()
	{
		return start;
	}

	@Override
	public String getBoZiel()
	{
		return ziel;
	}

	@Override
	public int getBoKm()
	{
		return km;
	}

	@Override
	public int getBoMitfahrer()
	{
		return mitfahrer;
	}

	@Override
	public Fahrzeug getBoFahrzeug()
	{
		return fahrzeug;
	}

	@Override
	public boolean getBoPrivat()
	{
		return privat;
	}

	@Override
	public void setBoReise(String start, String ziel, int reiseTyp, int km, int mitfahrer, boolean privat, Fahrzeug fahrzeug)
	{
		this.start = start;
		this.ziel = ziel;
		this.reiseTyp = reiseTyp;
		this.km = km;
		this.mitfahrer = mitfahrer;
		this.privat = privat;
		this.fahrzeug = fahrzeug;

		// A type other than the three listed keeps whichever icon was shown before.
		switch (reiseTyp)
		{
			case IReise.TYP_HINREISE: // Hinreise
				imgReiseTyp.setImageResource(R.drawable.hinreise_horiz);
				break;
			case IReise.TYP_RUECKREISE: // Rueckreise
				imgReiseTyp.setImageResource(R.drawable.rueckreise_horiz);
				break;
			case IReise.TYP_WEITERREISE: // Weiterreise
				imgReiseTyp.setImageResource(R.drawable.weiterreise_horiz);
				break;
		}

		// If either start or destination is empty, a hint string replaces the route; for example,
		// start "Berlin" with an empty destination shows the hint.
		String strStartZiel = (TextUtils.isEmpty(start) || TextUtils.isEmpty(ziel)) ? ZepI18N
				.getString(R.string.strSelectReiseHint) : ZepFormatter.formatStartZiel(start, ziel);
		txtStartZiel.setText(strStartZiel);
		txtKm.setText(km + " km");
		txtMitfahrer.setText(mitfahrer + "");
		txtPrivat.setText(privat ? "P" : "");
		txtFahrzeug.setText(fahrzeug == null ? "" : fahrzeug.getKurz());

		// Zero or negative km and passenger counts hide their labels, as do a false private flag
		// and a null vehicle.
		txtKm.setVisibility(km > 0 ? View.VISIBLE : View.GONE);
		txtMitfahrer.setVisibility(mitfahrer > 0 ? View.VISIBLE : View.GONE);
		txtPrivat.setVisibility(privat ? View.VISIBLE : View.GONE);
		txtFahrzeug.setVisibility(fahrzeug == null ? View.GONE : View.VISIBLE);

		// Set on every call, even when the values equal the current ones.
		modified = true;
	}

	@Override
	public void setBoStart(String start)
	{
		this.start = start;
		// Unlike setBoReise, this joins start and destination with " - " directly instead of using
		// the formatter or the hint.
		txtStartZiel.setText(start + " - " + ziel);
	}

	@Override
	public void setBoZiel(String ziel)
	{
		this.ziel = ziel;
		txtStartZiel.setText(start + " - " + ziel);
	}

	@Override
	public void setBoFahrzeug(Fahrzeug fahrzeug)
	{
		this.fahrzeug = fahrzeug;
		txtFahrzeug.setText(fahrzeug == null ? "" : fahrzeug.getKurz());
		txtFahrzeug.setVisibility(fahrzeug == null ? View.GONE : View.VISIBLE);
	}
	
	public boolean isModified()
	{
		return modified;
	}
	
	public void setModified(boolean modified)
	{
		this.modified = modified;
	}
}
