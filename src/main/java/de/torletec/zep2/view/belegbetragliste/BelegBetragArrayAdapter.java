/*
 * Adapter that shows a Beleg's amounts as list rows, each one a BelegBetragItemView. getView binds
 * the item and applies one adapter-wide flag that decides whether the external amount field is
 * visible. setShowExtBetrag changes that flag for the rows bound after the change.
 */
package de.torletec.zep2.view.belegbetragliste;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.torletec.zep2.model.buchung.IBelegBetrag;

/**
 * Adapter um die Beträge eines Belegs in einer Liste anzuzeigen.
 * <p/>
 */
public class BelegBetragArrayAdapter extends ArrayAdapter<IBelegBetrag> {

    // ======================================================================
    // FIELDS
    // ======================================================================
    boolean mShowExtBetrag = false;

    // ======================================================================
    // CONSTRUCTORS
    // ======================================================================

    public BelegBetragArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getViewTypeCount() {
        // With a single view type, a recycled convertView can only come from this getView, so it
        // can be cast to an item view below.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IBelegBetrag betrag = getItem(position);
        BelegBetragItemView itemView = (BelegBetragItemView) convertView;
        if (convertView == null) {
            itemView = new BelegBetragItemView(getContext());
        }
        itemView.setBelegBetrag(betrag);
        // Applied on every bind because a recycled row keeps the visibility set for its previous
        // item.
        itemView.setShowExtBetrag(mShowExtBetrag);
        return itemView;
    }

    public void setShowExtBetrag(boolean showExtBetrag) {
        this.mShowExtBetrag = showExtBetrag;
    }
}
