package de.torletec.zep2.view.belegeditor.chooser;

import android.util.Log;

import com.rennedor.R;

import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.service.DbService;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WaehrungChooserActivity extends BaseChooserActivity<Waehrung> {

	@Override
	protected String getChooserTitle() {
		return getString(R.string.title_chooser_steuersatz);
	}

	@Override
	protected List<Waehrung> getSelectableObjects() {
		try {
			// On a database error the chooser shows an empty list instead of failing. The error is
			// logged.
			return DbService.get().getAll(Waehrung.class);
		} catch (SQLException e) {
			Log.e("WaehrungChooserActivity", "Could not load currencies", e);
			return new ArrayList<Waehrung>();
		}
	}

}
