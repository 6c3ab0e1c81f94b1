/*
 * Fragment listing the amounts of one Beleg and opening the editor to add or change them. onCreate
 * takes the Beleg from the host activity's intent. onCreateView fills the adapter with its
 * amounts, shows the external amount column only in one billing mode, wires the tap handlers and
 * hands the Beleg to the activity. A tap or the add menu starts the editor for a result, which
 * onActivityResult merges into the adapter and the Beleg. A long tap opens an action mode whose
 * delete removes the amount. mSelectedBelegBetrag, mSelectedView and mActionMode carry the
 * selection between callbacks.
 */
package de.torletec.zep2.view.belegbetragliste;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.belegbetrageditor.BelegBetragEditorActivity;
import de.torletec.zep2.view.util.IntentHelper;

import java.util.Collection;

/**
 * Fragment zur Anzeige von zu einem Beleg gehörenden Positionen {@link BelegBetrag} .
 * <p/>
 */
public class BelegBetragListeFragment extends Fragment {

	// ======================================================================
	// FIELDS
	// ======================================================================
	ListView mListView;

	/**
	 * Holds its own list of the Beleg's amount objects, so an addition must go to both the adapter
	 * and the Beleg.
	 */
	BelegBetragArrayAdapter mAdapter;

	/**
	 * Non-null only while the contextual action mode is open; onDestroyActionMode clears it.
	 */
	ActionMode mActionMode = null;

	/**
	 * The item last opened in the editor or long-tapped; an edit result is transferred onto it.
	 */
	IBelegBetrag mSelectedBelegBetrag;

	View mSelectedView;

	TextView mLabelExtBetrag;

	/**
	 * Billing mode from the intent, passed on to the editor with every request.
	 */
	int mBelegeFakturierenMode;

	// ======================================================================
	// STATIC FIELDS
	// ======================================================================

	static final String TAG = "BelegBetragListeFragment";

	static final boolean DEBUG = true;

	Beleg mBeleg;

	// ==========================================================================
	// ACTLIFECYCLE
	// ==========================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("BelegBetragListeFragment", "onCreate");

		setHasOptionsMenu(true);

		mBeleg = IntentHelper.getIntentData(getActivity().getIntent(), Beleg.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		Log.i("BelegBetragListeFragment", "onCreateView");

		View inflate = inflater.inflate(R.layout.belegbetrag_liste_fragment, container, false);

		mListView = (ListView) inflate.findViewById(R.id.idBelegBetragListeFragment);
		mListView.setItemsCanFocus(true);
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		mLabelExtBetrag = (TextView) inflate.findViewById(R.id.idLabelExtBetrag);

		mAdapter = new BelegBetragArrayAdapter(getActivity(), R.id.txtBetrag);
		// Needs the Beleg found in onCreate; the adapter receives the same amount objects, so an
		// in-place edit shows in both.
		mAdapter.addAll(mBeleg.getBoBetraege());
		mListView.setAdapter(mAdapter);

		mBelegeFakturierenMode = getActivity().getIntent().getIntExtra("belegeFaktMode", ZepConstants.BELEG_FAKTBETRAG_DEFAULT);

		// wenn hier nicht im modus exta dann nur normalen betrag anzeigen.
		boolean showExtBetrag = mBelegeFakturierenMode == ZepConstants.BELEG_FAKTBETRAG_SELBST_EINGEBEN ? true : false;
		// The column shows only when the mode equals BELEG_FAKTBETRAG_SELBST_EINGEBEN; a missing
		// extra falls back to BELEG_FAKTBETRAG_DEFAULT, which hides the column together with its
		// header label.
		mAdapter.setShowExtBetrag(showExtBetrag);
		mLabelExtBetrag.setVisibility(showExtBetrag ? View.VISIBLE : View.GONE);

		initOnItemClickListener();

		initOnLongItemClickListener();

		// Lets the host activity build its result from the same Beleg instance this fragment
		// edits.
		if (getActivity() instanceof ISetBeleg)
			((ISetBeleg) getActivity()).setBeleg(mBeleg);

		return inflate;
	}

	/**
	 * Beleg wird in Activity gesetzt.
	 */
	interface ISetBeleg {
		void setBeleg(Beleg beleg);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.belegbetrag_liste_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.miAdd:
			onAddBetrag();
			break;
		case R.id.miDelete:
			onDeleteBetrag();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	private void initOnItemClickListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// While the action mode is open, a tap only marks the row and does not open the
				// editor.
				if (mActionMode != null) {
					view.setSelected(true);
				} else {
					Intent intent = new Intent(getActivity(), BelegBetragEditorActivity.class);
					// Remembered so that onActivityResult knows which item to update and which row
					// to unmark.
					mSelectedBelegBetrag = mAdapter.getItem(position);
					mSelectedView = view;
					mSelectedView.setSelected(true);
					intent.putExtra("mode", ZepActivities.MODE_EDIT);
					intent.putExtra("belegeFaktMode", mBelegeFakturierenMode);
					IntentHelper.putIntentData(intent, (BelegBetrag) mSelectedBelegBetrag);
					IntentHelper.putIntentData(intent, mBeleg);
					startActivityForResult(intent, ZepActivities.ACTIVITY_BELEGBETRAG_EDITOR);
				}
			}
		});
	}

	private void initOnLongItemClickListener() {
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Returning false leaves a second long tap unhandled while the mode is already
				// open.
				if (mActionMode != null) {
					return false;
				}

				mSelectedBelegBetrag = mAdapter.getItem(i);
				mSelectedView = view;
				mSelectedView.setSelected(true);

				mActionMode = adapterView.startActionMode(mActionModeCallback);

				try {
					// The tag carries the selected item to onActionItemClicked, which reads it
					// back as a BelegBetrag.
					mActionMode.setTag(mSelectedBelegBetrag);
				} catch (Throwable t) {
					Log.e(TAG, "FEHLER", t);
				}

				mActionMode.setTitle("Betrag");
				return true;
			}
		});
	}

	/**
	 * ActionMode CallBack.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

		// Called when the action mode is created; startActionMode() was called

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			MenuInflater inflater = mode.getMenuInflater();

			inflater.inflate(R.menu.belegbetrag_liste_item_menu, menu);

			return true;
		}

		// Called each time the action mode is shown. Always called after
		// onCreateActionMode, but
		// may be called multiple times if the mode is invalidated.
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false; // Return false if nothing is done
		}

		// Called when the user selects a contextual menu item
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			BelegBetrag betrag = (BelegBetrag) mode.getTag();
			switch (item.getItemId()) {

			case R.id.miDelete: {

				// Removed from both the Beleg and the adapter's own list before the list is
				// redrawn.
				mBeleg.getBetraege().remove(betrag);

				mAdapter.remove(betrag);
				mAdapter.notifyDataSetChanged();
				// finish triggers onDestroyActionMode, which clears the selection and mActionMode.
				mode.finish(); // Action picked, so close the CAB
			}
				break;
			}
			return false;
		}

		// Called when the user exits the action mode
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Resetting mActionMode here lets the next long tap start a new mode.
			if (mSelectedView != null) {
				mSelectedView.setSelected(false);
				mSelectedView = null;
			}
			mActionMode = null;
		}

	};

	private void onAddBetrag() {

		Intent intent = new Intent(getActivity(), BelegBetragEditorActivity.class);
		// New mode passes no amount; the editor receives only the Beleg.
		intent.putExtra("mode", ZepActivities.MODE_NEW);
		intent.putExtra("belegeFaktMode", mBelegeFakturierenMode);
		IntentHelper.putIntentData(intent, mBeleg);

		startActivityForResult(intent, ZepActivities.ACTIVITY_BELEGBETRAG_EDITOR);
	}

	private void onDeleteBetrag() {

		mBeleg.getBetraege();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Runs for every result, including a cancel, so the row marked before the editor opened is
		// always unmarked.
		if (mSelectedView != null) {
			mSelectedView.setSelected(false);
			mSelectedView = null;
		}

		if (resultCode == Activity.RESULT_OK && requestCode == ZepActivities.ACTIVITY_BELEGBETRAG_EDITOR) {

			// The mode comes back from the editor; if it is missing, the result is treated as a
			// new amount.
			int mode = data.getIntExtra("mode", ZepActivities.MODE_NEW);
			BelegBetrag result = IntentHelper.getIntentData(data, BelegBetrag.class);

			if (result != null) {
				if (mode == ZepActivities.MODE_NEW) {
					// Added to both lists because the adapter does not share the Beleg's
					// collection.
					mAdapter.add(result);
					mBeleg.addBetrag(result);
					mAdapter.notifyDataSetChanged();
				} else {
					// The editor returns a separate instance, so its values are transferred onto
					// the object the list already holds instead of replacing that object.
					ZepCopy.copyBetrag(result, mSelectedBelegBetrag);
					mAdapter.notifyDataSetChanged();
				}
			}
		}

		// Clears the single-choice state left by the tap.
		mListView.clearChoices();
	}

	public Collection<IBelegBetrag> getBetraege() {
		// Returns the Beleg's live collection, not the adapter's list; the activity copies it
		// before clearing that same collection.
		return mBeleg.getBoBetraege();
	}
}
