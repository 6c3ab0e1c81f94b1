/*
 * Header view above a day's project-time list that inflates its layout into itself and starts with
 * all four text lines hidden. initForArbeitstag builds the holiday name from the day's holiday and
 * shows or hides the first holiday line accordingly.
 */
package de.torletec.zep2.view.projektzeiten;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.Feiertag;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.util.ZepI18N;

public class ArbeitstagHeader extends LinearLayout {

	TextView txtFeiertag1, txtFeiertag2;
	TextView txtFehlzeit1, txtFehlzeit2;
	
	public ArbeitstagHeader(Context context, AttributeSet ats) {
		super(context, ats);


		LayoutInflater inflater = (LayoutInflater) 	context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// With root this, the layout is attached to this LinearLayout, so the lookups below find
		// its child views.
		View v = inflater.inflate(R.layout.view_projektzeiten_liste_header, this);

		txtFeiertag1 = (TextView) v.findViewById(R.id.txtFeiertag1);
		txtFeiertag2 = (TextView) v.findViewById(R.id.txtFeiertag2);
		txtFehlzeit1 = (TextView) v.findViewById(R.id.txtFehlzeit1);
		txtFehlzeit2 = (TextView) v.findViewById(R.id.txtFehlzeit2);

		// The lines stay hidden until setFeiertag1 or setFeiertag2 receives non-null text.
		txtFeiertag1.setVisibility(View.GONE);
		txtFeiertag2.setVisibility(View.GONE);
		txtFehlzeit1.setVisibility(View.GONE);
		txtFehlzeit2.setVisibility(View.GONE);
	}
	
	/**
	 * Setzt die eventuellen feiertags-konstanten in die zeile(n)
	 * darueber.
	 * 
	 * @param arbeitstag der anzuzeigende Tag, darf null sein
	 */
	public void initForArbeitstag(Arbeitstag arbeitstag) {
		
		if (arbeitstag != null && arbeitstag.hasFeiertag()) {
			Feiertag f = arbeitstag.getFeiertag();

			// Both names are joined with a space, then trimmed. For example, name1 "Ostern" with
			// an empty name2 gives "Ostern". Two empty names give "", which hides the line.
			String name = "";
			if (!TextUtils.isEmpty(f.getName1())){
				name += f.getName1() +" ";
			}
			if (!TextUtils.isEmpty(f.getName2())){
				name += f.getName2();
			}
			name = name.trim();

			if (name.length() > 0) {
				setFeiertag1(name);
			} else {
				setFeiertag1(null);
			}
			
		} else {
			setFeiertag1(null);
		}
	}

	public void setFeiertag1(String txt) {
		if (txt != null) {
			txtFeiertag1.setText(ZepI18N.fromI18NString(txt));
		}
		// Null hides the line but leaves the old text in place. Any non-null string, even an empty
		// one, shows it.
		txtFeiertag1.setVisibility(txt == null ? View.GONE : View.VISIBLE);
	}

	public void setFeiertag2(String txt) {
		if (txt != null) {
			txtFeiertag2.setText(ZepI18N.fromI18NString(txt));
		}
		txtFeiertag2.setVisibility(txt == null ? View.GONE : View.VISIBLE);
	}
}
