/*
 * Shows the Beleg entries from BoService.getBelegeImErfassungszeitraum in a ListView and sends
 * user actions either to BelegEditorActivity or to synchronization. A tap opens an unlocked entry
 * for editing. A long press starts a contextual action mode with copy and delete. The options menu
 * adds a new entry or synchronizes. Pull-to-refresh and the synch menu item both go through
 * onSynchronize, which checks connectivity before running a SynchronizeTask. mSelectedView,
 * mActionMode and mLongClickedItem are shared by the click listeners, the action mode callback and
 * onActivityResult, and finished actions reload the adapter from BoService.
 */
package de.torletec.zep2.view.belegliste;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.task.SynchronizeTask;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.belegeditor.BelegEditorActivity;

import java.util.Date;
import java.util.List;

public class BelegListeFragment extends Fragment
{

    //////////////////////////////////////////////////
    // debugging
    static final String TAG = "BelegeFragment";
    /**
     * DEBUG is a compile-time constant set to true, so the Log.d calls in synchronize always run.
     */
    static final boolean DEBUG = true;

    //////////////////////////////////////////////////
    int mEditorRequestCode = ZepActivities.ACTIVITY_BELEG_EDITOR;

    //////////////////////////////////////////////////
    //////////////////////////////////////////////////
    // listview and adapter
    ListView mListView;
    /**
     * Created in onCreateView, so the menu, click and result handlers rely on the view having been
     * created first.
     */
    BelegeArrayAdapter mAdapter;

    ///////////////////////////////////////////////////////////////////
    // fields for pullToRefresh
    SwipeRefreshLayout mSwipeRefreshLayout;

    public BelegListeFragment()
    {

    }

    public void setPdfUri(String pUri)
    {
        // Sent to the editor as the pdfUri extra only when a tap opens an existing entry; the add
        // and copy paths do not forward it.
        this.mPdfUri = pUri;
    }

    public void setEditorRequestCode(int requestCode)
    {
        this.mEditorRequestCode = requestCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // create view from xml
        View view = inflater.inflate(R.layout.belegliste_fragment, container, false);

        // initialize pull-to-refresh
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        if (mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    onPullToRefresh();
                }
            });
            mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_control_orange, R.color.swipe_refresh_control_green, R.color.swipe_refresh_control_blue);
        }

        mListView = (ListView) view.findViewById(R.id.listView);
        // Initial load; onActivityResult and BelegeArrayAdapter.refresh reload the list with this
        // same query.
        List<Beleg> belegListe = BoService.get().getBelegeImErfassungszeitraum();
        mAdapter = new BelegeArrayAdapter(getActivity(), R.layout.belegliste_beleg_item_view, belegListe);

        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Without this call onCreateOptionsMenu is not invoked for the fragment, and the add and
        // synch items would not appear.
        setHasOptionsMenu(true);

        // set the click listener
        initOnItemClickListener();
        initOnLongItemClickListener();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.belegliste_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.miAddBeleg:
                onAddBeleg();
                return true;

            case R.id.miSynch:
                onSynchronize(item);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Clears the highlight left by the tap that opened the editor, whatever result comes back.
        if (mSelectedView != null)
        {
            mSelectedView.setSelected(false);
            mSelectedView = null;
        }

        // Only an OK result with the ACTIVITY_BELEG_EDITOR code reloads the list; a cancelled
        // editor or another request code leaves the adapter as it is. With synch-on-save enabled,
        // the task is started first and reloads the list again when it ends.
        if (requestCode == ZepActivities.ACTIVITY_BELEG_EDITOR && resultCode == Activity.RESULT_OK)
        {

            if (ZepSettings.isAppSynchOnSave())
            {
                synchronize(ZepConstants.SYNCH_ON_SAVE);
            }
            List<Beleg> belegListe = BoService.get().getBelegeImErfassungszeitraum();
            mAdapter.clear();
            mAdapter.addAll(belegListe);
            mAdapter.notifyDataSetChanged();
        }

        // Drops the ListView's checked state in every case, not only after a save.
        mListView.clearChoices();
    }

    /**
     * Row currently highlighted, set by a tap that opens the editor or by a long press, and
     * cleared when the editor returns or the action mode ends.
     */
    View mSelectedView;

    private void initOnItemClickListener()
    {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // check if action mode is activated
                if (mActionMode != null)
                {
                    view.setSelected(true);
                    return;
                }
                view.setSelected(true);

                Intent intent = new Intent(getActivity(), BelegEditorActivity.class);

                Beleg beleg = mAdapter.getItem(position);
                intent.putExtra("beleg", beleg);

                // locked entries are not opened in the editor
                if (beleg.isGesperrtEx() || beleg.isGesperrt())
                {
                    return;
                }
                mSelectedView = view;
                mSelectedView.setSelected(true);

                intent.putExtra("mode", ZepActivities.MODE_EDIT_BELEG);
                if (mPdfUri != null)
                {
                    intent.putExtra("pdfUri", mPdfUri);
                }
                // The result comes back to onActivityResult with mEditorRequestCode.
                startActivityForResult(intent, mEditorRequestCode);
            }
        });
    }

    /**
     * Entry under the last long press; onCreateActionMode reads it to decide whether delete is
     * offered.
     */
    IBeleg mLongClickedItem;
    String mPdfUri;

    /**
     * Non-null while the contextual action bar is shown; reset in onDestroyActionMode.
     */
    ActionMode mActionMode = null;

    /**
     * initialize contextual action bar
     */
    private void initOnLongItemClickListener()
    {
        // implement long click for deletion
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Returning false leaves the long press unconsumed, so a second action mode is not
                // started on top of the first.
                if (mActionMode != null)
                {
                    return false;
                }

                Beleg beleg = mAdapter.getItem(position);
                mLongClickedItem = beleg;
                mSelectedView = view;
                mSelectedView.setSelected(true);

                // mLongClickedItem is assigned above so that onCreateActionMode can read it when
                // the mode is created.
                mActionMode = parent.startActionMode(mActionModeCallback);
                try
                {
                    // The tag carries the Beleg to onActionItemClicked, which reads it back with
                    // getTag.
                    mActionMode.setTag(beleg);
                }
                catch (Throwable th)
                {
                    Log.e(TAG, "FEHLER", th);
                }
                // Empty title so the bar shows only the menu items.
                mActionMode.setTitle("");
                return true;
            }
        });
    }

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback()
    {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.belegliste_item_menu, menu);
            if (mLongClickedItem != null && mLongClickedItem instanceof Beleg)
            {
                Beleg beleg = (Beleg) mLongClickedItem;
                // && binds tighter than ||, so delete is removed when the entry is locked and
                // already synchronized, or whenever isGesperrtEx is true; a locked entry that is
                // not yet synchronized keeps delete.
                if (beleg.isGesperrt() && beleg.isSynchronized() || beleg.isGesperrtEx())
                {
                    menu.removeItem(R.id.miDeleteBeleg);
                }
            }

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            // false tells the framework the menu was not changed, so the items from
            // onCreateActionMode stay as built.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            // Entry stored with setTag when the long press started this mode.
            Beleg beleg = (Beleg) mode.getTag();

            switch (item.getItemId())
            {
                case R.id.miCopyBeleg:
                    onCopyBeleg(beleg);
                    mode.finish(); // Action picked, so close the CAB
                    return true;

                case R.id.miDeleteBeleg:
                    onDeleteBeleg(beleg);
                    mode.finish(); // Action picked, so close the CAB
                    return true;

                default:
                    // Unknown items return false and leave the mode open.
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode)
        {
            // Runs after finish from copy or delete and when the user dismisses the bar; clearing
            // mActionMode lets the next long press start a new mode.
            if (mSelectedView != null)
            {
                mSelectedView.setSelected(false);
                mSelectedView = null;
            }
            mActionMode = null;
        }
    };


    //////////////////////////////////////////////////////////////
    // menu actions
    public void onAddBeleg()
    {
        Intent intent = new Intent(getActivity(), BelegEditorActivity.class);
        // No beleg extra is added, so the editor receives only the add mode.
        intent.putExtra("mode", ZepActivities.MODE_ADD_NEW_BELEG);

        startActivityForResult(intent, mEditorRequestCode);
    }

    public void onCopyBeleg(Beleg beleg)
    {
        if (beleg != null)
        {

            Intent intent = new Intent(this.getActivity(), BelegEditorActivity.class);
            intent.putExtra("mode", ZepActivities.MODE_EDIT_BELEGCOPY);
            intent.putExtra("beleg", beleg);
            // The copy carries the current date, and its result uses ACTIVITY_BELEG_EDITOR, so an
            // OK result reloads the list in onActivityResult.
            intent.putExtra("date", new Date());

            startActivityForResult(intent, ZepActivities.ACTIVITY_BELEG_EDITOR);
        }
    }

    public void onDeleteBeleg(Beleg beleg)
    {
        if (beleg != null)
        {
            try
            {
                ServiceManager.boService().deleteBeleg(beleg);
                // Reloaded right after deletion so the removed row disappears before any
                // synchronization finishes.
                mAdapter.refresh();
                // With synch-on-save a SynchronizeTask runs and reloads the adapter again when it
                // ends.
                if (ZepSettings.isAppSynchOnSave())
                {
                    synchronize(ZepConstants.SYNCH_ON_SAVE);
                }
                else
                {
                    mAdapter.refresh();
                }
            }
            catch (Exception ex)
            {
                // Any exception from the delete or the reload is only logged; no message is shown
                // to the user.
                Log.e("ProjektzeitenDayFrag", "Failed to delete projektzeit", ex);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    // swipe refresh control

    private void onPullToRefresh()
    {
        // The pull gesture goes through the same connectivity check and synchronization as the
        // synch menu item.
        onSynchronize(null);
    }

    /**
     * stop refreshing
     */
    private void stopRefreshing()
    {
        // Does nothing when the layout is missing or no spinner is showing, as when
        // synchronization came from the menu item.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
        {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /////////////////////////////////////////////////////////
    // synchronization
    /**
     * perform synchronization
     */
    private void onSynchronize(MenuItem mItem_synchronize)
    {
        // The three error codes each show a toast and stop the spinner without synchronizing; any
        // other value starts a synchronization with SYNCH_ON_PULL_TO_REFRESH, also when called
        // from the menu item.
        int synchAllowedCode = ServiceManager.synchService().allowedToSynch();
        switch (synchAllowedCode)
        {
            case ZepConstants.ERR_NO_NETWORK:
                // no network connection available
                Toast.makeText(getActivity(), getText(R.string.error_no_network), Toast.LENGTH_SHORT).show();
                stopRefreshing();
                break;
            case ZepConstants.ERR_WLAN_NOT_AVAILABLE:
                Toast.makeText(getActivity(), getText(R.string.error_wlan_not_available), Toast.LENGTH_SHORT).show();
                stopRefreshing();
                break;
            case ZepConstants.ERR_HOST_NOT_REACHABLE:
                // host not reachable
                Toast.makeText(getActivity(), getText(R.string.error_host_not_reachable), Toast.LENGTH_SHORT).show();
                stopRefreshing();
                break;
            default:
                // synch
                synchronize(ZepConstants.SYNCH_ON_PULL_TO_REFRESH);
        }
    }

    /**
     * force is passed to SynchronizeTask; callers pass SYNCH_ON_SAVE after a save or delete and
     * SYNCH_ON_PULL_TO_REFRESH from onSynchronize.
     */
    private void synchronize(int force)
    {
        SynchronizeTask synchTask = new SynchronizeTask(getActivity(), force)
        {
            @Override
            protected void onSuccess()
            {
                if (DEBUG)
                {
                    Log.d(TAG, "synchronize.onSuccess");
                }
                // Animation, spinner and reload happen before the isAdded check; a detached
                // fragment skips only the toast, which needs getActivity and getText.
                completeRefreshAnimation();
                stopRefreshing();
                mAdapter.refresh();
                if (!BelegListeFragment.this.isAdded()) return;
                Toast.makeText(getActivity(), getText(R.string.msgSynchSuccessful), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFailure()
            {
                if (DEBUG)
                {
                    Log.d(TAG, "synchronize.onFailure");
                }
                stopRefreshing();
                // On failure a detached fragment returns right after stopping the spinner, so the
                // animation and reload are skipped; an attached one shows the toast, then ends the
                // animation and reloads.
                if (!BelegListeFragment.this.isAdded()) return;
                Toast.makeText(getActivity(), getText(R.string.msgSynchFailed), Toast.LENGTH_SHORT).show();
                completeRefreshAnimation();
                mAdapter.refresh();
            }
        };
        synchTask.execute();
    }

    /////////////////////////////////////////////////////////
    // refresh animation
    MenuItem mRefreshItem = null;

    private void startRefreshAnimation(MenuItem item)
    {
        mRefreshItem = item;

        // Set an ImageView as the refresh action icon
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because it is attached as the menu item's action view below.
        View iconView = inflater.inflate(R.layout.component_synch_view, null);

        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_rotate);
        // INFINITE repeat keeps the icon rotating until completeRefreshAnimation clears it.
        rotation.setRepeatCount(Animation.INFINITE);
        iconView.startAnimation(rotation);

        mRefreshItem.setActionView(iconView);
    }

    private void completeRefreshAnimation()
    {
        // animation
        if (mRefreshItem != null)
        {
            // The animation is cleared before the action view is removed so the item goes back to
            // its normal icon; nothing happens when no animation was started.
            mRefreshItem.getActionView().clearAnimation();
            mRefreshItem.setActionView(null);
            mRefreshItem = null;
        }

    }

}
