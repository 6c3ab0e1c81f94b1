/*
 * Shows the receipt list fragment tagged "belegListe" and hands it the "pdfUri" extra and the
 * editor request code. Any returned result closes this activity.
 */
package de.torletec.zep2.view.belegchooser;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.rennedor.R;

import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.belegliste.BelegListeFragment;

public class BelegChooserActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String pdfUri = getIntent().getStringExtra("pdfUri");

		setContentView(R.layout.beleg_chooser_activity);

		BelegListeFragment belegListeFragment = (BelegListeFragment) getSupportFragmentManager()
				.findFragmentByTag("belegListe");
		// The lookup follows setContentView, which creates the fragment. Without it the URI is
		// dropped.
		if (belegListeFragment != null) {
			belegListeFragment.setPdfUri(pdfUri);
			belegListeFragment.setEditorRequestCode(ZepActivities.ACTIVITY_BELEG_EDITOR_FROM_INTENT);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every request code is treated alike. Only the result code is passed on, not the returned
		// Intent.
		setResult(resultCode);
		finish();
	}
}
