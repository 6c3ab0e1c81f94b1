/*
 * The first step of a two-step choice: picking a project opens the Vorgang chooser. The projects
 * offered depend on the base class date. The follow-up intent carries a copy of the booking from
 * the "bo" extra with the chosen project set on it, so the next chooser works with the new
 * project.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import android.content.Intent;

import com.rennedor.R;

import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;
import de.torletec.zep2.view.reiseeditor.ReiseData;
import de.torletec.zep2.view.util.IntentHelper;

import java.util.List;

public class ProjektChooserActivity extends BaseChooserActivity<Projekt>
{
    @Override
    protected String getChooserTitle() {
        return (String) getText(R.string.title_chooser_projekt);
    }

    /**
     * Returned by a method rather than used directly, so a subclass can choose a different next
     * screen.
     */
    protected Class getFollowUpClass() {
        return VorgangChooserActivity.class;
    }

    @Override
    protected Intent getFollowUp()
    {
        // The incoming Vorgang is passed on so the next chooser can mark the current selection.
        Vorgang initialObject = IntentHelper.getIntentData(getIntent(), Vorgang.class);

        Intent intent = new Intent(listView.getContext(), getFollowUpClass());

        // Requires a "bo" extra that can be cast to IProjektzeit. The booking is copied into a new
        // ReiseData with the copyProjektzeit flags set to true, and then given the selected
        // project.
        IProjektzeit rd = (IProjektzeit)getIntent().getExtras().getSerializable("bo");

        ReiseData reiseData = new ReiseData();
        ZepCopy.copyProjektzeit(rd, reiseData, true, true);
        reiseData.setBoProjekt(getSelectedObject());

        intent.putExtra("bo", reiseData);
        // The selected project and the incoming Vorgang are both attached through IntentHelper.
        // The Vorgang is also stored under "initialObject", and the empty-selection setting is
        // forwarded.
        IntentHelper.putIntentData(intent, initialObject);
        IntentHelper.putIntentData(intent, getSelectedObject());
        intent.putExtra("initialObject", initialObject);
        intent.putExtra("allowEmptySelection", mAllowEmptySecondarySelection);

        return intent;
    }


    @Override
    protected List<Projekt> getSelectableObjects() {
        return ServiceManager.boService().getProjekte(getDate());
    }

    @Override
    protected boolean matchesFilter(Projekt objekt, String filter)
    {
        boolean visible = false;
        // A project matches when either its short name or its description contains the filter,
        // ignoring case.
        visible |= containsIgnoreCase(objekt.getKurz(), filter);
        visible |= containsIgnoreCase(objekt.getBezeichnung(), filter);
        return visible;
    }

    @Override
    protected boolean isSearchable()
    {
        return true;
    }

    @Override
    protected int getFollowUpRequestCode()
    {
        return ZepActivities.ACTIVITY_VORGANG_CHOOSER;
    }
}
