/*
 * Screen that hosts the amount list for one Beleg and returns the edited Beleg to its caller. It
 * reads the Beleg and the billing mode from the starting intent and can receive the fragment's
 * Beleg through setBeleg. On back or on the home button it writes the fragment's amounts into the
 * Beleg and finishes with RESULT_OK.
 */
package de.torletec.zep2.view.belegbetragliste;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.view.util.IntentHelper;

public class BelegBetragListeActivity extends FragmentActivity implements BelegBetragListeFragment.ISetBeleg {

	Beleg mBeleg;
	private BelegBetragListeFragment mBelegBetragListeFragment;
	private int mBelegeFakturierenMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.belegbetrag_liste_activity);
		mBelegBetragListeFragment = (BelegBetragListeFragment) getFragmentManager().findFragmentById(R.id.idBelegBetragListeFragment);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		mBeleg = IntentHelper.getIntentData(getIntent(), Beleg.class);
		mBelegeFakturierenMode = getIntent().getIntExtra("belegeFaktMode", ZepConstants.BELEG_FAKTBETRAG_DEFAULT);
	}

	@Override
	public void onBackPressed() {
		Intent resultIntent = new Intent();

		if (mBeleg != null) {
			// Copied before clearing because getBetraege returns the Beleg's own collection; when
			// both refer to the same Beleg, clearing first would empty the list the loop reads.
			List<IBelegBetrag> betraege = new ArrayList<IBelegBetrag>(mBelegBetragListeFragment.getBetraege());
			mBeleg.getBoBetraege().clear();
			for (IBelegBetrag betrag : betraege) {
				mBeleg.addBetrag((BelegBetrag) betrag);
			}
		}
		IntentHelper.putIntentData(resultIntent, mBeleg);
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public void setBeleg(Beleg beleg) {
		mBeleg = beleg;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation takes the same path as back, so the Beleg is returned either way.
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
