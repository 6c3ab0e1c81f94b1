/*
 * ArrayAdapter of Beleg that renders each entry with a BelegItemView and can reload itself from
 * BoService. getView reuses a recycled BelegItemView when the ListView offers one and binds the
 * entry with setBeleg.
 */
package de.torletec.zep2.view.belegliste;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.service.BoService;

import java.util.List;

public class BelegeArrayAdapter extends ArrayAdapter<Beleg>
{
    static final String TAG = "BelegeArrayAdapter";
    static final boolean DEBUG = true;
    static final int VIEW_TYPE_BELEG = 0;

    public BelegeArrayAdapter(Context context, int resource, List<Beleg> objects)
    {
        super(context, resource, objects);
    }

    @Override
    public int getItemViewType(int position)
    {
        // A single type, matching getViewTypeCount of 1, lets the ListView recycle any row into
        // any position.
        return VIEW_TYPE_BELEG;
    }


    @Override
    public int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public synchronized View getView(int position, View convertView, ViewGroup parent) {
        Beleg beleg = getItem(position);

        View belegView;

        // check if view is already initialized
        if(convertView != null && convertView instanceof BelegItemView) {
            belegView = convertView;
        }
        // initialize view since it is not yet initialized
        else {
            belegView = new BelegItemView(getContext());
        }

        if (belegView instanceof BelegItemView) {
            ((BelegItemView)belegView).setBeleg(beleg);
        }

        return belegView;
    }

    public void refresh() {
        // Replaces the whole content with a fresh query result rather than merging changes, so
        // rows deleted elsewhere disappear too.
        List<Beleg> belegListe = BoService.get().getBelegeImErfassungszeitraum();
        this.clear();
        this.addAll(belegListe);
        this.notifyDataSetChanged();
    }
}
