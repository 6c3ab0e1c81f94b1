/*
 * Shows a row of three status icons for a time booking or a receipt: error, locked and not yet
 * synchronized. Each setter toggles one icon between VISIBLE and INVISIBLE, so the icons keep
 * their positions. The two updateWith overloads read the same three flags from a Projektzeit or a
 * Beleg.
 */
package de.torletec.zep2.view.projektzeiten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennedor.R;

import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.Projektzeit;

public class Status2View extends LinearLayout {

	ImageView imgError;
	ImageView imgLocked;
	ImageView imgSynch;

	public Status2View(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(
				R.layout.view_projektzeiten_liste_zeitbuchung_status2_icons,
				this);

		imgError = (ImageView) findViewById(R.id.img_error);
		imgLocked = (ImageView) findViewById(R.id.imgLocked);
		imgSynch = (ImageView) findViewById(R.id.imgSynch);

	}

	public void setError(boolean err) {
		imgError.setVisibility(err ? ImageView.VISIBLE : ImageView.INVISIBLE);
	}

	public void setLocked(boolean locked) {
		imgLocked
				.setVisibility(locked ? ImageView.VISIBLE : ImageView.INVISIBLE);
	}

	public void setSynch(boolean synch) {
		imgSynch.setVisibility(synch ? ImageView.VISIBLE : ImageView.INVISIBLE);
	}

	public void updateWith(Projektzeit pRead) {
		this.setError(pRead.isError());
		this.setLocked(pRead.isGesperrtEx());
		// The sync icon is shown when the item is not synchronized, the inverse of the flag.
		this.setSynch(!pRead.isSynchronized());
	}

	public void updateWith(Beleg pRead) {
		this.setError(pRead.isError());
		this.setLocked(pRead.isGesperrtEx());
		this.setSynch(!pRead.isSynchronized());
	}

}
