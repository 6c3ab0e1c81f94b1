/*
 * Feeds a list with the displayed bookings of one date, mixing two row kinds: pause rows and
 * project-time rows. The ArrayAdapter base is built without items, and getCount, getItem,
 * getItemViewType and getView all read the list from an Arbeitstag. That Arbeitstag is loaded
 * lazily for the date and cached in mArbeitstag. refresh asks the list to redraw from the cached
 * day, and resetData passes the date to Arbeitstag.reset.
 */
package de.torletec.zep2.view.projektzeiten;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.model.buchung.IZeitbuchung;
import de.torletec.zep2.model.buchung.Pause;
import de.torletec.zep2.util.DateHelper;

import java.util.Date;
import java.util.List;

public class ZeitbuchungArrayAdapter extends ArrayAdapter<IZeitbuchung> {
	static final int VIEW_TYPE_PROJEKTZEIT = 0;
	static final int VIEW_TYPE_PAUSE = 1;
	static final boolean DEBUG = true;
	Context context;
	int layoutResourceId = 0;
	Date date;
	/**
	 * Loaded on first use by getArbeitstag and then kept; nothing in this class sets it back to
	 * null.
	 */
	Arbeitstag mArbeitstag = null;

	public ZeitbuchungArrayAdapter(Context ctx, int layoutResourceId, Date date) {
		super(ctx, layoutResourceId);
		this.context = ctx;
		this.layoutResourceId = layoutResourceId;
		this.date = date;
	}

	private Arbeitstag getArbeitstag() {
		if (mArbeitstag == null) {
			mArbeitstag = Arbeitstag.getByDate(date);
		}
		return mArbeitstag;
	}

	private List<IZeitbuchung> getDisplayZeitbuchungen() {
		return getArbeitstag().getDisplayZeitbuchungen();
	}

	@Override
	public int getItemViewType(int position) {
		// Any exception while reading the list, such as a position past its end, falls back to the
		// project-time type.
		try {
			IZeitbuchung buchung = getDisplayZeitbuchungen().get(position);
			boolean isProjektzeit = buchung.isProjektzeit();
			if (isProjektzeit) {
				return VIEW_TYPE_PROJEKTZEIT;
			} else {
				return VIEW_TYPE_PAUSE;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return VIEW_TYPE_PROJEKTZEIT;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two view type constants, so the list keeps separate recycling pools for
		// pause rows and project rows.
		return 2;
	}

	public int getCount() {
		// A null list or any exception counts as zero rows.
		try {
			if (getDisplayZeitbuchungen() != null) {
				return getDisplayZeitbuchungen().size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public IZeitbuchung getItem(int pos) {
		return getDisplayZeitbuchungen().get(pos);
	}

	@Override
	public synchronized View getView(int pos, View view, ViewGroup parent) {
		if (DEBUG) {
			List<IZeitbuchung> data = getDisplayZeitbuchungen();
			Log.d("ZeitbuchungArrayAdapter", "Having " + data.size()
					+ " Zeitbuchungen (" + DateHelper.isoDate(date)
					+ "), querying view for pos " + pos);
			// With DEBUG on, a position past the end of the list returns null instead of a row.
			if (pos >= data.size()) {
				Log.e("ZeitbuchungArrayAdapter",
						"Invalid position, returning NULL View");
				return null;
			}

		}
		IZeitbuchung buchung = getDisplayZeitbuchungen().get(pos);
		if (DEBUG) {
			Log.d("ZeitbuchungArrayAdapter", "---> #" + pos + " : " + buchung);
		}

		// A recycled view is reused only if it has the matching row class; otherwise a new one is
		// built. A booking that is neither a pause nor a project time returns the passed view
		// unchanged.
		if (buchung.isPause()) {
			if (view == null || !(view instanceof PauseItemView)) {
				view = new PauseItemView(getContext());

			}
			((PauseItemView) view).setPause((Pause) buchung);
		}
		if (buchung.isProjektzeit()) {
			if (view == null || !(view instanceof ProjektzeitItemExView)) {
				view = new ProjektzeitItemExView(getContext());
			}
			((ProjektzeitItemExView) view).setProjektzeit((Projektzeit) buchung);
		}
		return view;
	}

	public void resetData() {
		Log.d("ZeitbuchungArrayAdapter", "resetData");
		Arbeitstag.reset(date);
	}

	/**
	 * Die Daten sollen für den zugrunde liegenden Arbeitstag neu angezeigt werden.
	 */
	public void refresh() {
		Log.d("ZeitbuchungArrayAdapter", "refresh");
		Log.i("ZeitbuchungArrayAdapter",
				"refresh() - Date "
						+ DateHelper.isoDate(getArbeitstag().getDate())
						+ ", DisplayBuchungen: "
						+ getDisplayZeitbuchungen().size());
		// Makes the list query getCount and getView again, which read from the cached Arbeitstag.
		notifyDataSetChanged();
	}
}
