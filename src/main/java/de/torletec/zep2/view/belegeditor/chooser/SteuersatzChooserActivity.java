package de.torletec.zep2.view.belegeditor.chooser;

import com.rennedor.R;

import android.util.Log;

import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.service.DbService;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SteuersatzChooserActivity extends BaseChooserActivity<Steuersatz> {

	@Override
	protected String getChooserTitle() {
		return getString(R.string.title_chooser_steuersatz);
	}

	@Override
	protected List<Steuersatz> getSelectableObjects() {
		try {
			// On a database error the chooser shows an empty list instead of failing. The error is
			// logged.
			return DbService.get().getAll(Steuersatz.class);
		} catch (SQLException e) {
			Log.e("SteuersatzChooserActivity", "Could not load tax rates", e);
			return new ArrayList<Steuersatz>();
		}
	}

}
