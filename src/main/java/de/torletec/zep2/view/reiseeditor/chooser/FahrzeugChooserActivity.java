package de.torletec.zep2.view.reiseeditor.chooser;

import com.rennedor.R;

import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooser for vehicles valid on the "date" extra (today without it). The first entry, with id -1,
 * stands for "no vehicle"; the travel editor clears the vehicle when it gets that entry.
 */
public class FahrzeugChooserActivity extends BaseChooserActivity<Fahrzeug>
{
    @Override protected String getChooserTitle() {
        return (String) getText(R.string.title_chooser_fahrzeug);
    }

    @Override
    protected List<Fahrzeug> getSelectableObjects() {
        Fahrzeug keinFahrzeug = new Fahrzeug();
        keinFahrzeug.setId(-1);
        keinFahrzeug.setKurz(getString(R.string.strKeinFahrzeug));
        List<Fahrzeug> fahrzeuge = new ArrayList<>();
        fahrzeuge.add(keinFahrzeug);
        fahrzeuge.addAll(ServiceManager.boService().getFahrzeugeForDate(getDate()));
        return fahrzeuge;
    }
}
