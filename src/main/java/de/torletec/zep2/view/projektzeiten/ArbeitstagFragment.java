/*
 * Shows one working day as a header, a meals view and a list of time bookings. Tapping a booking
 * opens the editor through the parent fragment, and a long press opens an action mode for copying,
 * deleting or saving as a favorite. The day comes from the arguments through initWith, which must
 * run before onCreateView builds the header from it. Saves, deletions, meal changes and
 * pull-to-refresh can start a SynchronizeTask, whose handlers reload the adapter and report the
 * outcome in a toast.
 */
package de.torletec.zep2.view.projektzeiten;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennedor.R;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.model.buchung.IZeitbuchung;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.task.SynchronizeTask;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.components.view.MahlzeitenView;
import de.torletec.zep2.view.dialogs.MahlzeitenDialog;
import de.torletec.zep2.view.projektzeiteditor.ProjektzeitEditorActivity;

import java.util.Date;

public class ArbeitstagFragment extends Fragment {

    @SuppressWarnings("unused")
    static final String TAG = "ArbeitstagFragment";

    static final boolean DEBUG = false;

    /**
     * Kept apart from mArbeitstag because it alone is written to and restored from the instance
     * state. It also fixes the date the adapter is built for.
     */
    Date mDate;
    Arbeitstag mArbeitstag;

    /**
     * Non-null while the long-press action mode is open. During that time a tap only marks its row
     * and a further long press is not handled.
     */
    ActionMode mActionMode = null;
    /**
     * Read by onCreateActionMode to decide which menu items to remove. The item handlers take the
     * entry from the mode's tag instead.
     */
    IZeitbuchung mLongClickedItem;
    View mSelectedView;

    ArbeitstagHeader header;

    SwipeRefreshLayout mSwipeRefreshLayout;

    ListView mListView;
    ZeitbuchungArrayAdapter mZeitbuchungAdapter;
    MahlzeitenView mMahlzeitenView;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (DEBUG) {
            Log.d(TAG, "setArguments");
            Log.d(TAG, args.toString());
        }
        if (args.containsKey("date")) {
            Date date = (Date) args.getSerializable("date");
            initWith(date);
        }
        if (args.containsKey("isoDate")) {
            String isoDate = args.getString("isoDate");
            initWith(isoDate);
        }
    }

    public void initWith(String isoDate) {
        Arbeitstag arbeitstag = Arbeitstag.getByDate(isoDate);
        initWith(arbeitstag);
    }

    private void initWith(Date date) {
        Arbeitstag arbeitstag = Arbeitstag.getByDate(date);
        initWith(arbeitstag);
    }

    /**
     * arbeitstag must not be null, because its date is read here right away.
     */
    public void initWith(Arbeitstag arbeitstag) {
        if (DEBUG) Log.d(TAG, "initWith: " + arbeitstag);
        this.mArbeitstag = arbeitstag;
        mDate = mArbeitstag.getDate();
    }

    public Arbeitstag getArbeitstag() {
        return mArbeitstag;
    }

    public Date getDate() {
        return mArbeitstag == null ? null : mArbeitstag.getDate();
    }

    /**
     * Creates the adapter on first use and falls back to the application context when no activity
     * is attached, so refresh also works before onCreateView.
     */
    private ZeitbuchungArrayAdapter getAdapter() {
        if (mZeitbuchungAdapter == null) {
            Context activity = getActivity();
            Context context = activity == null ? ZepApplication.getContext() : activity;
            mZeitbuchungAdapter = new ZeitbuchungArrayAdapter(context, R.layout.projektzeiten_liste_zeitbuchung_item, mDate);
        }
        return mZeitbuchungAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreate: " + (savedInstanceState != null ? savedInstanceState.toString() : "-"));
        super.onCreate(savedInstanceState);
        // Only the date is restored here. mArbeitstag is set again only through initWith.
        if (savedInstanceState != null) {
            mDate = (Date) savedInstanceState.getSerializable("date");
        }
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.projektzeitenliste_day_fragment, container, false);
        header = (ArbeitstagHeader) v.findViewById(R.id.projektzeitenlisteHeader);
        header.setVisibility(View.VISIBLE);
        header.initForArbeitstag(getArbeitstag());
        mMahlzeitenView = (MahlzeitenView) v.findViewById(R.id.mahlzeitenView);
        mMahlzeitenView.setArbeitstag(mArbeitstag);
        mMahlzeitenView.setClickable(true);
        mMahlzeitenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditMahlzeiten();
            }
        });
        // Always builds a fresh adapter for mDate, replacing one made earlier by getAdapter.
        mZeitbuchungAdapter = new ZeitbuchungArrayAdapter(getActivity(), R.layout.projektzeiten_liste_zeitbuchung_item, mDate);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        // The layout may lack the swipe container. stopRefreshing checks for null for the same
        // reason.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onPullToRefresh();
                }
            });
            mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_control_orange, R.color.swipe_refresh_control_green, R.color.swipe_refresh_control_blue);
        }
        mListView = (ListView) v.findViewById(R.id.listView);
        mListView.setItemsCanFocus(true);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setFastScrollEnabled(false);
        mListView.setAdapter(mZeitbuchungAdapter);
        initOnItemClickListener();
        initOnLongItemClickListener();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Loads the list once the activity exists.
        if (mZeitbuchungAdapter != null) mZeitbuchungAdapter.refresh();
    }

    private void initOnItemClickListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // While the action mode is open, a tap only highlights the row and opens no
                // editor.
                if (mActionMode != null) {
                    itemView.setSelected(true);
                } else {
                    // A missing or read-only day ignores taps.
                    if (getArbeitstag() == null) return;
                    if (!getArbeitstag().isEditierbar()) return;
                    Intent intent = new Intent(getActivity(), ProjektzeitEditorActivity.class);
                    // mode stays at -1 when the entry is neither a pause nor a project time, and
                    // the editor is still started with that value.
                    int mode = -1;
                    // The position is used as an index into the day's display list, not into the
                    // adapter.
                    IZeitbuchung zeitbuchung = getArbeitstag().getDisplayZeitbuchungen().get(position);
                    if (zeitbuchung.isPause()) {
                        mode = ZepActivities.MODE_NEW_FROM_PAUSE;
                        intent.putExtra("pause", zeitbuchung);
                    }
                    if (zeitbuchung.isProjektzeit()) {
                        intent.putExtra("projektzeit", zeitbuchung);
                        Projektzeit pz = (Projektzeit) zeitbuchung;
                        // A locked entry still opens while it is not synchronized. Once it is
                        // locked and synchronized, the tap does nothing.
                        if (pz.isGesperrt()) {
                            if (pz.isSynchronized()) {
                                return;
                            }
                        }
                        mode = ZepActivities.MODE_EDIT_PROJEKTZEIT;
                    }
                    // Remembered so that onActivityResult can remove the highlight again.
                    mSelectedView = itemView;
                    mSelectedView.setSelected(true);
                    intent.putExtra("mode", mode);
                    // The request goes through the parent fragment, so this fragment must be
                    // nested inside one.
                    getParentFragment().startActivityForResult(intent, ZepActivities.ACTIVITY_PROJEKTZEIT_EDITOR);
                }
            }
        });
    }

    private void initOnLongItemClickListener() {
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Returns false, leaving the event unconsumed, while an action mode is already
                // open.
                if (mActionMode != null) {
                    return false;
                }
                IZeitbuchung clickedItem = mZeitbuchungAdapter.getItem(position);
                // A pause consumes the long press but opens no action mode.
                if (clickedItem.isPause()) { return true; }
                mSelectedView = itemView;
                mSelectedView.setSelected(true);
                mLongClickedItem = clickedItem;
                // startActionMode calls onCreateActionMode, which reads mLongClickedItem, so that
                // field has to be set before this line.
                mActionMode = parent.startActionMode(mActionModeCallback);
                try {
                    // The tag carries the entry to onActionItemClicked. A failure here is only
                    // logged, so the title is still set.
                    mActionMode.setTag(clickedItem);
                } catch (Throwable t) {
                    Log.e(TAG, "FEHLER", t);
                }
                mActionMode.setTitle(TimeHelper.formatVonBis(clickedItem.getBoVon(), clickedItem.getBoBis()));
                return true;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate.
        outState.putSerializable("date", mDate);
    }

    /**
     * Opens the editor in copy mode and passes the current date as the "date" extra. Entries that
     * are not project times are ignored.
     */
    public void onCopyProjekzteit(IZeitbuchung item) {
        if (item != null && item.isProjektzeit()) {
            Intent intent = new Intent(getActivity(), ProjektzeitEditorActivity.class);
            intent.putExtra("mode", ZepActivities.MODE_EDIT_KOPIE);
            intent.putExtra("projektzeit", item);
            intent.putExtra("date", new Date());
            getParentFragment().startActivityForResult(intent, ZepActivities.ACTIVITY_PROJEKTZEIT_EDITOR);
        }
    }

    public void onDeleteProjekzteit(IZeitbuchung item) {
        if (item != null && item.isProjektzeit()) {
            try {
                ServiceManager.boService().deleteProjektzeit((Projektzeit) item);
                // The stored day for mDate is reset after the delete. The list is then reloaded
                // either by a sync, whose success and failure handlers both refresh the adapter,
                // or directly.
                Arbeitstag.reset(mDate);
                if (ZepSettings.isAppSynchOnSave()) {
                    synchronize();
                } else {
                    mZeitbuchungAdapter.refresh();
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to delete projektzeit", e);
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                mZeitbuchungAdapter.refresh();
            }
        }
    }

    public void onSaveAsFavorite(IZeitbuchung item) {
        if (item != null && item.isProjektzeit()) {
            try {
                ServiceManager.favoritenService().createFavoritFrom((Projektzeit) item);
                Toast.makeText(getActivity(), R.string.msgSavedAsFavorite, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.e(TAG, "Failed to save projektzeit as favorite", e);
            }
        }
    }

    /**
     * Prunes the menu before it is shown. Delete is removed for a day that is not editable, or for
     * a project time that is locked (isGesperrtEx) and already synchronized. Save-as-favorite is
     * removed when the favorites feature is off.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.projektzeitenliste_item_menu, menu);
            Arbeitstag currentAT = getArbeitstag();
            if (currentAT != null) {
                if (!currentAT.isEditierbar()) {
                    menu.removeItem(R.id.miDeleteProjektzeit);
                }
            }
            if (mLongClickedItem != null) {
                if (mLongClickedItem instanceof Projektzeit) {
                    Projektzeit pz = (Projektzeit) mLongClickedItem;
                    if (pz.isGesperrtEx()) {
                        if (pz.isSynchronized()) {
                            menu.removeItem(R.id.miDeleteProjektzeit);
                        }
                    }
                }
            }
            if (!ZepSettings.featureFavoriten()) {
                menu.removeItem(R.id.miSaveAsFavorite);
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // not needed
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Each handled item finishes the mode, which leads to onDestroyActionMode. Any other
            // item returns false and leaves the mode open.
            IZeitbuchung lastClickedItem = (IZeitbuchung) mode.getTag();
            int itemId = item.getItemId();
            if (itemId == R.id.miCopyProjektzeit) {
                onCopyProjekzteit(lastClickedItem);
                mode.finish();
                return true;
            } else if (itemId == R.id.miDeleteProjektzeit) {
                onDeleteProjekzteit(lastClickedItem);
                mode.finish();
                return true;
            } else if (itemId == R.id.miSaveAsFavorite) {
                onSaveAsFavorite(lastClickedItem);
                mode.finish();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (mSelectedView != null) {
                mSelectedView.setBackgroundColor(Color.WHITE);
                mSelectedView = null;
            }
            mActionMode = null;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
            mSelectedView = null;
        }
        if (resultCode == Activity.RESULT_OK) {
            // mDate may still be null here, so it falls back to the day's own date.
            if (mDate == null) mDate = mArbeitstag.getDate();
            // A RESULT_OK result must carry the saved entry in the "projektzeit" extra.
            Projektzeit item = (Projektzeit) data.getSerializableExtra("projektzeit");
            Date date = item.getBoDate();
            String newDate = DateHelper.isoDate(date);
            // If the entry was saved on another day, that day is reset too. For example, moving an
            // entry to the next day resets the next day, and the sync below then runs for that
            // date instead of mDate.
            if (!newDate.equals(DateHelper.isoDate(mDate))) {
                Arbeitstag.reset(date);
            }
            if (ZepSettings.isAppSynchOnSave()) synchronize(date, false);
            // A requested date to display is handed on to the application and is not acted on
            // here.
            Date dateToShow = (Date) data.getExtras().getSerializable("dateToShow");
            if (dateToShow != null) {
                ZepApplication.setDateToShow(dateToShow);
            }
        }
        // Clears the single-choice selection in the list for every result.
        mListView.clearChoices();
    }

    private void onPullToRefresh() {
        if (DEBUG) Log.d(TAG, "onPullToRefresh");
        synchronizePullToRefresh();
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void synchronize() {
        synchronize(mDate, false);
    }

    private void synchronizePullToRefresh() {
        synchronize(mDate, true);
    }

    /**
     * Holds the most recently started task. Each synchronize call replaces it.
     */
    SynchronizeTask mSynchronizeTask = null;

    private void synchronize(Date date, boolean pullToRefresh) {
        // A pull-to-refresh runs the task with SYNCH_ON_PULL_TO_REFRESH. Every other call passes
        // SYNCH_ON_SAVE.
        mSynchronizeTask = new SynchronizeTask(getActivity(), date,
                pullToRefresh ? ZepConstants.SYNCH_ON_PULL_TO_REFRESH : ZepConstants.SYNCH_ON_SAVE) {
            // The adapter refresh and spinner stop happen even when detached. The toast needs an
            // attached fragment because getText and getActivity depend on it.
            @Override
            protected void onSuccess() {
                mZeitbuchungAdapter.refresh();
                stopRefreshing();
                if (!ArbeitstagFragment.this.isAdded()) return;
                Toast.makeText(ArbeitstagFragment.this.getActivity(), getText(R.string.msgSynchSuccessful), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFailure() {
                mZeitbuchungAdapter.refresh();
                stopRefreshing();
                if (!ArbeitstagFragment.this.isAdded()) return;
                String errorMsg = getErrorMessage();
                // Uses the generic failure text when the task reports no message.
                if (TextUtils.isEmpty(errorMsg)) errorMsg = getText(R.string.msgSynchFailed).toString();
                Toast.makeText(ArbeitstagFragment.this.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        mSynchronizeTask.execute();
    }

    /**
     * Any part whose view is not built yet is skipped. The meals view is shown only when the day
     * has meals, and the adapter is created on demand if needed.
     */
    public void refresh() {
        if (DEBUG) Log.d(TAG, "refresh()");
        Arbeitstag arbeitstag = this.getArbeitstag();
        if (arbeitstag != null) {
            if (header != null) {
                header.initForArbeitstag(arbeitstag);
            }
        }
        if (mMahlzeitenView != null) {
            if (arbeitstag != null) {
                if (arbeitstag.hasMahlzeiten()) {
                    mMahlzeitenView.setArbeitstag(arbeitstag);
                    mMahlzeitenView.setVisibility(arbeitstag.hasMahlzeiten() ? View.VISIBLE : View.GONE);
                } else {
                    mMahlzeitenView.setVisibility(View.GONE);
                }
            } else {
                mMahlzeitenView.setVisibility(View.GONE);
            }
        }
        if (getAdapter() != null) getAdapter().refresh();
    }

    /**
     * The page's key is the ISO string of mDate, so two pages for the same date share a key.
     */
    public String getKey() {
        return DateHelper.isoDate(mDate);
    }

    /**
     * The dialog starts from the day's current meals. A selection is stored on the day, optionally
     * synced for that date, and then refresh shows or hides the meals view to match.
     */
    public void onEditMahlzeiten() {
        MahlzeitenDialog dlg = new MahlzeitenDialog(getActivity());
        dlg.setMahlzeiten(getArbeitstag());
        dlg.setOnMahlzeitenSelectedListener(new MahlzeitenDialog.OnMahlzeitenSelectedListener() {
            @Override
            public void onMahlzeitenSelected(boolean frueh, boolean mittag, boolean abend) {
                getArbeitstag().setMahlzeiten(frueh, mittag, abend);
                if (ZepSettings.isAppSynchOnSave()) synchronize(getDate(), false);
                refresh();
            }
        });
        dlg.show();
    }

}
