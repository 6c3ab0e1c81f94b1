/*
 * Offers a chooser over every Waehrung row loaded from DbService when the dialog is constructed,
 * titled R.string.strWaehrung and with nothing preselected. If loading fails with an SQLException,
 * the error is logged and the chooser gets an empty list.
 */
package de.torletec.zep2.view.dialogs;

import com.rennedor.R;

import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.service.DbService;

import android.util.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WaehrungChooserDialog extends ModelChooserDialog<Waehrung> {
  
  public WaehrungChooserDialog() {
    super.setup(R.string.strWaehrung, getWaehrungen(), null);
  }

  private List<Waehrung> getWaehrungen() {
    List<Waehrung> items;
    try {
      items = DbService.get().getAll(Waehrung.class);
    } catch (SQLException e) {
      Log.e("WaehrungChooserDialog", "Could not load currencies", e);
      items = new ArrayList<Waehrung>();
    }
    return items;
  }
}
