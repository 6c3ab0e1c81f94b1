/*
 * Renders the rows of the chooser lists. Each call to getView inflates a fresh row and picks a
 * title and description by the runtime type of the item. The first matching branch wins, so
 * specific types are tested before the general DbKurzBezeichnungBase case. Travel and time lookups
 * return their own custom views instead of the standard row. An optional initial object is
 * highlighted so the current selection stands out.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.DbKurzBezeichnungBase;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.ProjektzeitLookup;
import de.torletec.zep2.db.model.ReiseLookup;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.service.CalendarEvent;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.projektzeiteditor.selector.ReiseModelSelector;

import java.util.List;

public class ChooserArrayAdapter<T> extends ArrayAdapter<T> {

    /**
     * A title is drawn larger when it has no description below it.
     */
    static final float TEXTSIZE_TITLE_ONLY = 18;
    static final float TEXTSIZE_TITLE = 16;
    static final float TEXTSIZE_DESCRIPTION = 16;
    /**
     * Pixels of left padding added per hierarchy level. For example, level 2 gives 80.
     */
    static final int LEVEL_INDENT = 40;

    int layoutResourceId;
    /**
     * Kept in its own field so getCount and getView read the same list passed to the constructor.
     * A null list counts as zero rows.
     */
    List<T> values;
    /**
     * Compared by equals with each row's item. The matching row gets a highlighted title.
     */
    T mInitialObject;

    public ChooserArrayAdapter(Context context, int layoutResourceId, int textViewResourceId, List<T> objects)
    {
        super(context, layoutResourceId, textViewResourceId, objects);
        values = objects;
    }

    @Override public int getCount()
    {
        return values == null ? 0 : values.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.view_chooser_base_item, parent, false);

        TextView txtTitle = rowView.findViewById(R.id.txtTitle);
        TextView txtDescription = rowView.findViewById(R.id.txtDescription);

        String title = "";
        String description = null;

        T object = values.get(position);
        // Travel and time lookups return before the shared title, highlight and size logic below,
        // so none of that applies to them.
        if (object instanceof ReiseLookup) {
            ReiseLookup reise = (ReiseLookup)object;
            ReiseModelSelector reiseModelSelector = new ReiseModelSelector(this.getContext(), null);
            ZepCopy.copyReise(reise, reiseModelSelector);
            return reiseModelSelector;
        }
        else if (object instanceof ProjektzeitLookup) {
            ProjektzeitLookup projektzeitLookup = (ProjektzeitLookup) object;
            ProjektzeitLookupItemView projektzeitLookupView = new ProjektzeitLookupItemView(this.getContext());
            projektzeitLookupView.setProjektzeit(projektzeitLookup);
            return projektzeitLookupView;
        }
        else if (object instanceof Projekt) {
            Projekt projekt = (Projekt)object;
            title = projekt.getKurz();
            description = projekt.getBezeichnung();
        }
        else if (object instanceof Vorgang) {
            Vorgang vorgang = (Vorgang)object;
            // Title and description share the same indent, so nested items line up under their
            // parent.
            txtTitle.setPadding(vorgang.getLevel() * LEVEL_INDENT, 0, 0, 0);
            txtDescription.setPadding(vorgang.getLevel() * LEVEL_INDENT, 0, 0, 0);
            title = vorgang.getKurz();
            description = vorgang.getBezeichnung();
            // Items that have children are drawn in the disabled colour.
            if (vorgang.hasChildren()) {
                int color = getContext().getResources().getColor(R.color.disabled_color);
                txtTitle.setTextColor(color);
                txtDescription.setTextColor(color);
            }
        }
        else if (object instanceof Ticket) {
            Ticket ticket = (Ticket)object;
            txtTitle.setPadding(ticket.getDisplayLevel() * LEVEL_INDENT, 0, 0, 0);
            txtDescription.setPadding(ticket.getDisplayLevel() * LEVEL_INDENT, 0, 0, 0);
            title = ZepFormatter.getDisplayTitleForTicket(ticket);
            description = ticket.getBezeichnung();
        }
        else if (object instanceof Teilaufgabe) {
            Teilaufgabe teilaufgabe = (Teilaufgabe)object;
            txtTitle.setPadding(teilaufgabe.getDisplayLevel() * LEVEL_INDENT, 0, 0, 0);
            txtDescription.setPadding(teilaufgabe.getDisplayLevel() * LEVEL_INDENT, 0, 0, 0);
            title = ZepFormatter.getDisplayTitleForTeilaufgabe(teilaufgabe);
            description = teilaufgabe.getBezeichnung();
        }
        else if (object instanceof Arbeitsort) {
            Arbeitsort arbeitsort = (Arbeitsort)object;
            // A standard location shows only its display title. The empty description then
            // triggers the larger title-only size below.
            if (arbeitsort.isStandard()) {
                title = arbeitsort.getDisplayTitle();
                description = "";
            } else {
                title = arbeitsort.getKurz();
                description = arbeitsort.getDisplayBezeichnung();
            }
        }
        else if (object instanceof DbKurzBezeichnungBase) {
            title = ((DbKurzBezeichnungBase)object).getKurz();
            description = ZepI18N.fromI18NString(((DbKurzBezeichnungBase)object).getBezeichnung());
        }
        else if (object instanceof CalendarEvent) {
            CalendarEvent event = (CalendarEvent)object;
            // The title is the time range, built from the start and end minutes of the day. A
            // non-empty event description is appended to the event title after a space.
            title = TimeHelper.formatVonBis(event.getStartMinutesOfDay(), event.getEndMinutesOfDay());
            description = event.getTitle();
            if (!TextUtils.isEmpty(event.getDescription())) {
                description += " " + event.getDescription();
            }
        }
        else if (object != null) {
            title = object.toString();
        }
        else {
            title = "-";
        }

        // Only the title colour changes. In a Vorgang row with children, the highlight replaces
        // the grey on the title but not on the description.
        if (mInitialObject != null && mInitialObject.equals(object)) {
            int color = getContext().getResources().getColor(R.color.zepgreen);
            txtTitle.setTextColor(color);
        }

        txtTitle.setText(title);

        // TextUtils.isEmpty treats both null and "" as empty, so the description row collapses in
        // either case.
        if (TextUtils.isEmpty(description)) {
            txtDescription.setVisibility(View.GONE);
            txtTitle.setTextSize(TEXTSIZE_TITLE_ONLY);
        } else {
            txtDescription.setVisibility(View.VISIBLE);
            txtDescription.setText(description);
            txtTitle.setTextSize(TEXTSIZE_TITLE);
            txtDescription.setTextSize(TEXTSIZE_DESCRIPTION);
        }

        return rowView;
    }

    public void setInitialObject(T initialObject)
    {
        mInitialObject = initialObject;
    }
}
