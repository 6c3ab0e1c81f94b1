/*
 * Adapter that gives each ProjektzeitFavorit a FavoritItemView row, connects every row to the
 * shared action listener and drag listener, and reloads its whole content from FavoritenService on
 * refresh.
 */
package de.torletec.zep2.view.favoriten;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.torletec.zep2.db.model.ProjektzeitFavorit;
import de.torletec.zep2.model.IFavorit;
import de.torletec.zep2.service.FavoritenService;

import java.util.List;

public class FavoritenArrayAdapter extends ArrayAdapter<ProjektzeitFavorit>
{
    static final String TAG = "FavoritenArrayAdapter";
    static final boolean DEBUG = true;

    FavoritActionListener favoritActionListener;
    ZepDragListener dragListener = new ZepDragListener();

    public FavoritenArrayAdapter(Context context, int resource, List<ProjektzeitFavorit> objects,FavoritActionListener l)
    {
        super(context, resource, objects);
        favoritActionListener = l;
    }

    /**
     * There is a single row type, so any reused view passed to getView was made by this adapter.
     */
    @Override
    public int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        return 0;
    }

    /**
     * Row ids come from the favorit's database id, so they follow the item rather than its
     * position.
     */
    @Override
    public long getItemId(int position)
    {
        return super.getItem(position).getId().intValue();
    }

    public boolean hasStableId()
    {
        return true;
    }

    @Override
    public synchronized View getView(int position, View convertView, ViewGroup parent)
    {
        IFavorit favorit = getItem(position);
        // Only a FavoritItemView is reused and anything else is replaced. The row is rebound to
        // its favorit on every call.
        if (convertView == null || ! (convertView instanceof FavoritItemView))
        {
            convertView = new FavoritItemView(getContext());
        }

        FavoritItemView favoritItemView = (FavoritItemView) convertView;
        favoritItemView.setFavorit(favorit, favoritActionListener);
        // Every row is a drop target, so a dragged favorit can be dropped onto any visible row.
        favoritItemView.setOnDragListener(dragListener);

        return convertView;
    }

    /**
     * Replaces the full list with the service's current favorits and redraws it, which picks up
     * starts, stops, deletes and moves.
     */
    public void refresh()
    {
        List<ProjektzeitFavorit> allItems = FavoritenService.get().alleFavoriten();
        clear();
        addAll(allItems);
        notifyDataSetChanged();
    }
}
