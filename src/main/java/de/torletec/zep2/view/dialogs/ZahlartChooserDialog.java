/*
 * Offers a chooser over every Zahlart row loaded from DbService at construction, titled
 * R.string.strZahlart with nothing preselected. If loading fails with an SQLException, the stack
 * trace is printed and the list is empty.
 */
package de.torletec.zep2.view.dialogs;

import com.rennedor.R;

import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.service.DbService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ZahlartChooserDialog extends ModelChooserDialog<Zahlart> {
  
  public ZahlartChooserDialog() {
    super.setup(R.string.strZahlart, getZahlarten(), null);
  }

  private List<Zahlart> getZahlarten() {
    List<Zahlart> items;
    try {
      items = DbService.get().getAll(Zahlart.class);
    } catch (SQLException e) {
      e.printStackTrace();
      items = new ArrayList<Zahlart>();
    }
    return items;
  }
}
