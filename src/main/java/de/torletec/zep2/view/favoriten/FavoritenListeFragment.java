/*
 * Hosts the favorit list. A tap starts a favorit, or stops and saves it; the row menu and the
 * contextual action mode run the other actions through FavoritenService; a long press drags a row
 * to a new place. Each action changes the favorit through the service and then calls
 * mAdapter.refresh, which reloads the whole list. While a favorit runs, a ticker on a shared
 * Handler fires every second and redraws the list when the minute changes, which keeps running
 * durations current. The ticker is started by startFavorit or onResume, and stopped by onPause and
 * by the stop, cancel and delete actions.
 */
package de.torletec.zep2.view.favoriten;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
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

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.ProjektzeitFavorit;
import de.torletec.zep2.model.IFavorit;
import de.torletec.zep2.service.FavoritenService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.task.SynchronizeTask;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.projektzeiteditor.ProjektzeitEditorActivity;

import java.util.ArrayList;
import java.util.List;

public class FavoritenListeFragment extends Fragment implements FavoritActionListener
{
    static final boolean DEBUG = true;
    static final String TAG = "FavoritenListeFrag";

    FavoritenArrayAdapter mAdapter;
    ListView mListView;

    /**
     * The favorit whose state decides which items the action mode menu keeps. It is read only when
     * the mode is created.
     */
    IFavorit mLongClickedItem;
    /**
     * The row shown as selected. It is cleared when the action mode ends or when another activity
     * returns a result.
     */
    View mSelectedView;
    ActionMode mActionMode = null;
    MenuItem mRefreshItem = null;

    public ActionMode.Callback mActionModeCallback = new ActionMode.Callback()
    {
        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.favoritenliste_stopped_item_menu, menu);

            // Starts from the stopped-item menu. A started favorit loses delete and
            // create-projektzeit, and a stopped one loses cancel and stop-and-edit. With no
            // remembered favorit the full menu stays.
            if (mLongClickedItem != null && mLongClickedItem instanceof ProjektzeitFavorit)
            {
                if (((ProjektzeitFavorit)mLongClickedItem).isStarted())
                {
                    menu.removeItem(R.id.miDeleteFavorit);
                    menu.removeItem(R.id.miProjektzeitFromFavorit);
                }
                else
                {
                    menu.removeItem(R.id.miCancelFavorit);
                    menu.removeItem(R.id.miStoppAndEditFavorit);
                }
            }

            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            // The favorit is taken from the mode's tag, so whoever starts the mode must set that
            // tag. Only delete and cancel are handled here, and both close the mode.
            ProjektzeitFavorit favorit = (ProjektzeitFavorit) mode.getTag();
            switch (item.getItemId()) {
                case R.id.miDeleteFavorit:
                    onDeleteFavorit(favorit);
                    mode.finish(); // Action picked, so close the CAB
                    return true;
                case R.id.miCancelFavorit:
                    onCancelFavorit(favorit);
                    mode.finish(); // Action picked, so close the CAB
                    return true;
                default:
                    return false;
            }
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Drops the row highlight and the mode reference, so the next tap is handled as
            // outside action mode.
            if (mSelectedView != null) {
                mSelectedView.setSelected(false);
                mSelectedView = null;
            }
            mActionMode = null;
        }
    };

    /**
     * Static, so every instance of this fragment shares one Handler and its message queue.
     */
    private static Handler mHandler = new Handler();

    /**
     * True while mTicker is posted. It prevents posting the ticker twice, which would double the
     * tick rate.
     */
    boolean mAttached = false;
    /**
     * The minute of day seen at the last tick; a change triggers a redraw.
     */
    int mLastMinutesOfDay = 0;

    /**
     * Runs onTimeChanged, then posts itself again for the next whole second of uptime. Example: at
     * uptime 12345 ms it schedules 12345 + (1000 - 345) = 13000 ms.
     */
    private final Runnable mTicker = new Runnable()
    {
        public void run()
        {
            onTimeChanged();
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            getHandler().postAtTime(mTicker, next);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.favoriten_liste_fragment,container, false);

        mListView = (ListView) rootView.findViewById(R.id.idFavoritenListe);
        mListView.setVerticalScrollBarEnabled(true);

        // The first rows come straight from the service; later refresh calls replace them in the
        // adapter.
        List<ProjektzeitFavorit> items = FavoritenService.get().alleFavoriten();
        mAdapter = new FavoritenArrayAdapter(getActivity(), R.layout.favoriten_liste_item,(ArrayList)items,this);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        setHasOptionsMenu(false);

        initOnItemClickListener();
        initOnItemLongClickListener();

        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Resumes the per-second ticker only when the service reports a running favorit; onPause
        // always stops it.
        if (FavoritenService.get().isRunning())
        {
            startTicker();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        stopTicker();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.belegliste_menu, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result from another activity clears the row highlight set by a tap.
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
            mSelectedView = null;
        }

        // After the editor saved, this synchronizes if the setting asks for it, then redraws the
        // list.
        if (requestCode == ZepActivities.ACTIVITY_PROJEKTZEIT_EDITOR && resultCode == Activity.RESULT_OK)
        {
            if (ZepSettings.isAppSynchOnSave()) {
                synchronize(ZepConstants.SYNCH_ON_SAVE);
            }
            FavoritenService.get().alleFavoriten();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initOnItemClickListener()
    {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // During action mode a tap only marks the row; outside action mode the tap toggles
                // the favorit.
                if (mActionMode != null)
                {
                    view.setSelected(true);
                }
                else
                {
                    view.setSelected(true);
                    ProjektzeitFavorit favorit = mAdapter.getItem(position);

                    mSelectedView = view;
                    mSelectedView.setSelected(true);

                    // A started favorit is stopped and saved, and a stopped one is started. Both
                    // actions already refresh the list before the refresh that follows.
                    if (favorit.isStarted())
                    {
                        stopAndSaveFavorit(favorit);
                    }
                    else
                    {
                        startFavorit(favorit);
                    }
                    mAdapter.refresh();
                }
            }
        });
    }

    private void initOnItemLongClickListener()
    {
        // A long press drags the row; ZepDragListener moves it where it is dropped.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row view itself is the drag's local state. ZepDragListener reads it on drop
                // and on drag end to move the favorit and make the row visible again, and the row
                // stays hidden meanwhile so only the shadow shows.
                view.startDrag(null, new View.DragShadowBuilder(view), view, 0);
                view.setVisibility(View.INVISIBLE);
                return true;
            }
        });
    }

    public void onCreateProjektzeitFrom(ProjektzeitFavorit favorit)
    {
        // Opens the editor in new-from-favorit mode with the favorit as an extra. Its result comes
        // back to onActivityResult under ACTIVITY_PROJEKTZEIT_EDITOR.
        Intent i = new Intent(getActivity(), ProjektzeitEditorActivity.class);
        i.putExtra("mode", ZepActivities.MODE_NEW_FROM_FAVORIT);
        i.putExtra("favorit", favorit);
        startActivityForResult(i, ZepActivities.ACTIVITY_PROJEKTZEIT_EDITOR);
    }

    public void onCancelFavorit(ProjektzeitFavorit favorit)
    {
        // A null favorit is ignored. If the service throws, the error is logged and the list is
        // not refreshed.
        if (favorit != null)
        {
            try
            {
                ServiceManager.favoritenService().cancel(favorit);
                mAdapter.refresh();
            }
            catch (Exception e)
            {
                Log.e(TAG,"Failed to cancel favorit",e);
            }
        }
    }

    public void onDeleteFavorit(ProjektzeitFavorit favorit)
    {
        // Follows the same pattern as onCancelFavorit, but deletes instead of cancelling.
        if (favorit != null)
        {
            try
            {
                ServiceManager.favoritenService().delete(favorit);
                mAdapter.refresh();
            }
            catch (Exception e)
            {
                Log.e(TAG,"Failed to delete favorit",e);
            }
        }
    }

    private void onSynchronize(MenuItem item)
    {
        // allowedToSynch returns a code. Each of the three known error codes shows its own toast,
        // and any other value starts the spinning icon and a pull-to-refresh synchronization.
        switch (ServiceManager.synchService().allowedToSynch())
        {
            case ZepConstants.ERR_HOST_NOT_REACHABLE:
                Toast.makeText(getActivity(), getText(R.string.error_host_not_reachable), Toast.LENGTH_SHORT).show();
                break;
            case ZepConstants.ERR_NO_NETWORK:
                Toast.makeText(getActivity(), getText(R.string.error_no_network), Toast.LENGTH_SHORT).show();
                break;
            case ZepConstants.ERR_WLAN_NOT_AVAILABLE:
                Toast.makeText(getActivity(), getText(R.string.error_wlan_not_available), Toast.LENGTH_SHORT).show();
                break;
            default:
                startRefreshAnimation(item);
                synchronize(ZepConstants.SYNCH_ON_PULL_TO_REFRESH);
                break;
        }
    }

    private void synchronize(final int syncType)
    {
        // SynchronizeTask calls onSuccess or onFailure back in this fragment. The toasts are shown
        // only while the fragment is still added, because getActivity and getText need an attached
        // fragment.
        new SynchronizeTask(getActivity(),syncType)
        {
            @Override
            protected void onSuccess()
            {
                Log.d(TAG,"synchronize.onSuccess");
                // Update Adapter
                completeRefreshAnimation();
                mAdapter.refresh();
                if (!FavoritenListeFragment.this.isAdded()) return;
                Toast.makeText(FavoritenListeFragment.this.getActivity(), FavoritenListeFragment.this.getText(R.string.msgSynchSuccessful), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFailure()
            {
                Log.d(TAG,"synchronize.onFailure");
                // Unlike onSuccess, when the fragment is detached this returns before stopping the
                // animation and refreshing the list.
                if (!FavoritenListeFragment.this.isAdded()) return;
                Toast.makeText(FavoritenListeFragment.this.getActivity(), FavoritenListeFragment.this.getText(R.string.msgSynchFailed), Toast.LENGTH_SHORT).show();
                completeRefreshAnimation();
                mAdapter.refresh();
            }
        }.execute();
    }

    private void startRefreshAnimation(MenuItem refreshItem)
    {
        // Stored so that completeRefreshAnimation can undo it later.
        mRefreshItem = refreshItem;

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View iv = inflater.inflate(R.layout.component_synch_view,null);
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_rotate);
        // The rotation repeats without end until completeRefreshAnimation clears it, and the
        // spinning view replaces the item's action view.
        rotation.setRepeatCount(Animation.INFINITE);
        iv.startAnimation(rotation);
        mRefreshItem.setActionView(iv);
    }

    private void completeRefreshAnimation()
    {
        // mRefreshItem is null when no animation was started, for example on a sync on save from
        // onActivityResult, and then nothing happens.
        if (mRefreshItem != null)
        {
            mRefreshItem.getActionView().clearAnimation();
            mRefreshItem.setActionView(null);
            mRefreshItem = null;
        }
    }

    @Override
    public void startFavorit(IFavorit favorit)
    {
        ServiceManager.favoritenService().start((ProjektzeitFavorit)favorit);
        // The ticker is started so the new running duration updates every minute.
        startTicker();
        mAdapter.refresh();
    }

    @Override
    public void cancelFavorit(IFavorit favorit)
    {
        // Cancel, stop and delete all stop the ticker before the list is refreshed.
        stopTicker();
        ServiceManager.favoritenService().cancel((ProjektzeitFavorit)favorit);
        mAdapter.refresh();

    }

    @Override
    public void stopAndSaveFavorit(IFavorit favorit)
    {
        stopTicker();
        ServiceManager.favoritenService().stop((ProjektzeitFavorit)favorit,true);
        mAdapter.refresh();
    }

    @Override
    public void stopAndEditFavorit(IFavorit favorit)
    {
        stopTicker();
        // Order matters here: the editor intent is built from the favorit while it is still
        // started, and only then is the favorit stopped with the save flag false.
        ProjektzeitFavorit projektzeitFavorit = (ProjektzeitFavorit)favorit;
        onCreateProjektzeitFrom(projektzeitFavorit);
        ServiceManager.favoritenService().stop(projektzeitFavorit,false);
        mAdapter.refresh();
    }

    @Override
    public void deleteFavorit(IFavorit favorit)
    {
        ServiceManager.favoritenService().delete((ProjektzeitFavorit)favorit);
        stopTicker();
        mAdapter.refresh();
    }

    @Override
    public void createProjektzeitFromFavorit(IFavorit favorit)
    {
        ProjektzeitFavorit projektzeitFavorit = (ProjektzeitFavorit)favorit;
        // Clears the start time before opening the editor, so the editor receives the favorit as
        // not started.
        projektzeitFavorit.setStarted(null);
        onCreateProjektzeitFrom(projektzeitFavorit);
    }

    private Handler getHandler()
    {
        return mHandler;
    }

    private synchronized void startTicker()
    {
        // Posting only when not yet attached keeps a single ticker chain running.
        if (! mAttached)
        {
            mAttached = true;
            getHandler().post(mTicker);
        }
    }

    private synchronized void stopTicker()
    {
        if (mAttached)
        {
            // Removing the callbacks ends the chain of self-posting ticks.
            getHandler().removeCallbacks(mTicker);
            mAttached = false;
        }
    }

    private void onTimeChanged()
    {
        int minutesOfDay = TimeHelper.nowMinutesOfDay();
        // Redraws at most once per minute of day. notifyDataSetChanged rebinds the rows, and each
        // row's updateZeitDauer recomputes its duration.
        if (minutesOfDay != mLastMinutesOfDay)
        {
            mLastMinutesOfDay = minutesOfDay;

            // Checks the list view rather than mAdapter, since onCreateView sets both together.
            if (mListView != null)
            {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setEditorRequestCode(int requestCode)
    {
    }
}
