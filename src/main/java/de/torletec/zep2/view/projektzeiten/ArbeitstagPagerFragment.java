/*
 * Shows one working day per page in a swipeable pager and runs that day's actions from the options
 * menu. Page selection, showDate and refresh keep four things in step with the displayed day: the
 * pager position, the action bar title, the statistics footer and the date stored in
 * ZepApplication. Menu actions open dialogs or the Projektzeit editor and change the displayed
 * Arbeitstag. When sync-on-save is set, they also start a SynchronizeTask whose callbacks reset
 * the model, stop the spinning menu icon and rebuild the pager. The paths share the state in
 * mCurrentPage, mCurrentDate and mRefreshItem.
 */
package de.torletec.zep2.view.projektzeiten;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rennedor.R;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.model.arbeitstag.ArbeitszeitenModel;
import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.task.SynchronizeTask;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.Device;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.components.picker.ZepTimeIntervalPicker;
import de.torletec.zep2.view.dialogs.MahlzeitenDialog;
import de.torletec.zep2.view.dialogs.TimeIntervalPickerDialog;
import de.torletec.zep2.view.dialogs.ZepDatePickerDialog;
import de.torletec.zep2.view.projektzeiteditor.ProjektzeitEditorActivity;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

public class ArbeitstagPagerFragment extends Fragment {

    static final String TAG = "ArbeitstagPagerFragment";
    static final boolean DEBUG = false;

    StatistikFooter mFooter;

    ViewPager mViewPager;
    ArbeitstagPagerAdapter mArbeitstagPagerAdapter;

    /**
     * Mirrors the pager's selected index; onPageSelected and showDate write it, and refresh reads
     * it to find the same day again after the adapter is reattached.
     */
    int mCurrentPage = 0;
    /**
     * Only showDate writes this after construction, so swiping does not change it; onGotoDate uses
     * it to preselect the picker's day.
     */
    Date mCurrentDate = new Date();

    /**
     * Holds the most recently started task; each synchronize call replaces it.
     */
    SynchronizeTask mSynchronizeTask = null;

    /**
     * Set only while a synchronisation started from the menu is running, so
     * completeRefreshAnimation knows which item to restore.
     */
    MenuItem mRefreshItem = null;

    /**
     * @see Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called,
        // and the day menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(
                R.layout.projektzeitenliste_day_pager_fragment, container,
                false);

        mFooter = (StatistikFooter)view.findViewById(R.id.projektzeitenlisteFooter);

        // ViewPager und PagerAdapter
        mArbeitstagPagerAdapter = new ArbeitstagPagerAdapter(
                getChildFragmentManager());
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        // Keeps two pages on each side of the current one alive, so neighbouring days are already
        // built when the user swipes.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mArbeitstagPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Store the index first, because refresh later uses mCurrentPage to find the same
                // day again.
                mCurrentPage = position;

                Arbeitstag arbeitstag = getDisplayedArbeitstag();

                // aktualisieren
                ArbeitstagFragment f = mArbeitstagPagerAdapter.getArbeitstagFragment(mViewPager.getId(), position);
                if(f != null) {
                    f.refresh();
                }

                // ActionBar-TItle setzen
                Date date = getDisplayedDate();
                int kw = DateHelper.getKW(date);
                // Storing the date here and in onPause lets onResume return to the day last shown.
                ZepApplication.setDateToShow(date);

                String title = null;
                if (Device.isPortrait()) {
                    title = ZepFormatter.formatDatumShortMedium(date);
                } else {
                    // In landscape the week number is appended, so week 23 gives a title ending in
                    // " - KW23"; portrait uses the shorter date only.
                    title = ZepFormatter.formatDatumFull(date) + " - KW" + kw;
                }
                if (getActivity() != null && getActivity().getActionBar() != null) {
                    getActivity().getActionBar().setTitle(title);
                }

                // Footer refresh
                if(mFooter != null) {
                    mFooter.setArbeitstag(arbeitstag);
                }
                mFooter.setVisibility(ZepSettings.getAppShowStatus() ?
                        View.VISIBLE : View.GONE);

                // Menu aktualisieren
                Activity a = getActivity();
                if (a != null) {
                    try {
                        // Invalidating makes Android call onPrepareOptionsMenu again, so menu
                        // visibility follows the newly selected day's editability and entries.
                        a.invalidateOptionsMenu();
                    } catch (Throwable t) {
                        // Don't crash, just skip redrawing the menu items.
                    }
                }
            }
        });

        // aktuelles Datum setzen
        Date currentDate = new Date();
        // Opens the pager on today's page when the view is first created; onResume then moves it
        // to the stored date through showDate.
        mCurrentPage = mArbeitstagPagerAdapter.getIndexForDate(currentDate);
        mViewPager.setCurrentItem(mCurrentPage, true);

        // Keeps this fragment instance, and with it the adapter and fields, across configuration
        // changes such as rotation.
        setRetainInstance(true);

        return view;
    }

    /**
     * Looks the day up by the ISO date string the adapter holds for the current page; returns null
     * only before the view exists.
     */
    private Arbeitstag getDisplayedArbeitstag() {
        if (mViewPager == null) {
            return null;
        }

        int currentItem = mViewPager.getCurrentItem();
        String datum = mArbeitstagPagerAdapter.getIsoDateAt(currentItem);

        Arbeitstag arbeitstag = Arbeitstag.getByDate(datum);
        return arbeitstag;
    }

    private Date getDisplayedDate() {
        int currentItem = mViewPager.getCurrentItem();
        Date date = mArbeitstagPagerAdapter.getDateAt(currentItem);

        return date;
    }

    /**
     * A null date means today. If the adapter has no page for the date (negative index), the day
     * is marked as must-show and the adapter data is rebuilt so that a page exists. The index is
     * then looked up again.
     */
    public void showDate(Date date) {
        if (date == null) {
            date = new Date();
        }

        mCurrentPage = mArbeitstagPagerAdapter.getIndexForDate(date);
        if(mCurrentPage < 0) {
            Arbeitstag a = Arbeitstag.getByDate(date);
            a.setMustShow(true);
            mArbeitstagPagerAdapter.refresh();

            mCurrentPage = mArbeitstagPagerAdapter.getIndexForDate(date);
        }
        // Select the page before refresh(date); refresh reads the date back from mCurrentPage and
        // selects it again on the reattached adapter.
        mViewPager.setCurrentItem(mCurrentPage, true);
        mCurrentDate = date;
        setTitle(date);

        refresh(date);
    }

    /**
     * @see Fragment#onCreateOptionsMenu(Menu, MenuInflater)
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.projektzeiten_day_pager_menu, menu);
    }

    /**
     * @see Fragment#onOptionsItemSelected(MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.miAddProjekzeit:
                onAddProjektzeit();
                break;
            case R.id.miEditMahlzeiten:
                onEditMahlzeiten();
                break;
            case R.id.miInsertPause:
                onInsertPause();
                break;
            case R.id.miGotoDate:
                onGotoDate();
                break;
            case R.id.miSynch:
                onSynchronize(item);
                // Notifies the pager right after the task is started; the task's own callbacks
                // rebuild the pager again when it finishes.
                mArbeitstagPagerAdapter.notifyDataSetChanged();
                break;
            case R.id.miCopyDay:
                onCopyDay();
                break;
            case R.id.miDeleteDay:
                onDeleteDay();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Nothing is hidden or shown while no day is displayed yet.
        Arbeitstag arbeitstag = getDisplayedArbeitstag();
        if (arbeitstag == null) {
            return;
        }

        boolean editierbar = arbeitstag.isEditierbar();
        // For an editable day with no entries, only Add and, if the feature is on, Mahlzeiten stay
        // visible; Insert Pause, Copy and Delete are hidden.
        boolean hasProjektzeiten = arbeitstag.getProjektzeiten().size() > 0;

        menu.findItem(R.id.miAddProjekzeit).setVisible(editierbar);
        // Inserting a pause also needs entry by start and end time, so the item is hidden when
        // times are recorded as durations.
        menu.findItem(R.id.miInsertPause).setVisible(
                editierbar && hasProjektzeiten
                    && !ZepSettings.getZepErfassungPerDauer());

        menu.findItem(R.id.miCopyDay).setVisible(hasProjektzeiten);
        menu.findItem(R.id.miDeleteDay).setVisible(
                editierbar && hasProjektzeiten);

        menu.findItem(R.id.miEditMahlzeiten).setVisible(
                editierbar && ZepSettings.featureMahlzeiten());
    }

    /**
     * 'Projektzeit hinzufügen' - Callback & Code
     */
    private void onAddProjektzeit() {
        // The result comes back in onActivityResult under ACTIVITY_PROJEKTZEIT_EDITOR, which then
        // shows and syncs the edited day.
        Intent intent = new Intent(getActivity(),
                ProjektzeitEditorActivity.class);
        intent.putExtra("mode", ZepActivities.MODE_ADD_NEW_PROJEKTZEIT);
        Date date = getDisplayedDate();
        // Falls back to today when no day is displayed.
        intent.putExtra("date",
                date == null ? new Date() : date);
        startActivityForResult(intent, ZepActivities.ACTIVITY_PROJEKTZEIT_EDITOR);
    }

    /**
     * 'Pause einfügen' - Callback & Code
     */
    private void onInsertPause() {
        TimeIntervalPickerDialog dlg = new TimeIntervalPickerDialog(
                getActivity());
        int defaultPauseVon = ZepSettings.getAppDefaultPauseStart();
        int defaultPauseBis = ZepSettings.getAppDefaultPauseEnde();
        int raster = ZepSettings.getZepRaster();
        int numberOfWheels = ZepSettings.getAppNumberOfWheels();
        // The dialog opens on the default pause start and end from the settings, in minutes, using
        // the configured raster and wheel count.
        dlg.setVonBis(defaultPauseVon, defaultPauseBis);
        dlg.setRaster(raster);
        dlg.setWheels(numberOfWheels);
        dlg.setOnTimeIntervalSetListener(new TimeIntervalPickerDialog.OnTimeIntervalSetListener() {
            @Override
            public void onTimeIntervalSet(ZepTimeIntervalPicker picker,
                    int vonMinutes, int bisMinutes, int dauerMinutes) {
                try {
                    Arbeitstag arbeitstag = getDisplayedArbeitstag();

                    // Uses the day displayed when the user confirms the dialog, not the day when
                    // it was opened.
                    arbeitstag.insertPause(vonMinutes, bisMinutes);

                    if (ZepSettings.isAppSynchOnSave()) {
                        // Only the changed day is synchronised; this path does not start the menu
                        // animation.
                        synchronize(arbeitstag.getDate());
                    }
                } catch (SQLException e) {
                    // A failed insert is logged and shown to the user.
                    Log.e(TAG, e.getMessage(), e);
                    Toast.makeText(getActivity(), e.toString(),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        dlg.setTitle(R.string.dialogTitleInsertPause);
        dlg.show();
    }

    /**
     * 'zu Datum gehen' - Callback & Code
     */
    private void onGotoDate() {
        Calendar calendar = Calendar.getInstance();
        if (mCurrentDate != null) {
            calendar.setTime(mCurrentDate);
        }

        ZepDatePickerDialog dlg = new ZepDatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                            int monthOfYear, int dayOfMonth) {
                        // DatePicker reports the month zero-based, as Android does.
                        Date date = DateHelper.makeDate(year, monthOfYear,
                                dayOfMonth);
                        // showDate also adds a page for the chosen day if the pager had none for
                        // it.
                        showDate(date);
                    }
                }, calendar.getTime());

        DatePicker datePicker = dlg.getDatePicker();
        datePicker.setCalendarViewShown(false);
        // The picker is limited to the recording period; the start date is taken with false here
        // and with true in onCopyDay.
        datePicker.setMinDate(Erfassungszeitraum.get().getStartDate(false)
                .getTime());
        datePicker.setMaxDate(Erfassungszeitraum.get().getEndDate().getTime());

        dlg.show();
    }

    /**
     * 'Synchronisieren'-Callback & Code
     */
    private void onSynchronize(MenuItem item) {
        // No host, no network and no WLAN each show their own error toast. Any other value starts
        // the full synchronisation and the spinning menu icon.
        int result = ServiceManager.synchService().allowedToSynch();
        if (result == ZepConstants.ERR_HOST_NOT_REACHABLE) {
            Toast.makeText(getActivity(),
                    getText(R.string.error_host_not_reachable),
                    Toast.LENGTH_SHORT).show();
        } else if (result == ZepConstants.ERR_NO_NETWORK) {
            Toast.makeText(getActivity(), getText(R.string.error_no_network),
                    Toast.LENGTH_SHORT).show();
        } else if (result == ZepConstants.ERR_WLAN_NOT_AVAILABLE) {
            Toast.makeText(getActivity(),
                    getText(R.string.error_wlan_not_available),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The animation starts before the task, so the task's completion callbacks have a
            // stored menu item to restore.
            startRefreshAnimation(item);
            // Runs the same full synchronisation type as pull-to-refresh instead of syncing a
            // single day.
            synchronize(ZepConstants.SYNCH_ON_PULL_TO_REFRESH);
        }
    }

    private void onDeleteDay() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
        Date date = getDisplayedDate();
        String datum = ZepFormatter.formatDatumShort(date);
        // The formatted short date is inserted into the confirmation text.
        String msg = getString(R.string.msgConfirmDeleteDay, datum);

        dlg.setTitle(R.string.msgAreYouSure);
        dlg.setMessage(msg);
        dlg.setPositiveButton(R.string.strJa,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Arbeitstag arbeitstag = getDisplayedArbeitstag();
                            // Removes every entry of the day and clears all three meal flags, so
                            // the day ends up empty.
                            arbeitstag.deleteAlleProjektzeiten();
                            arbeitstag.setMahlzeiten(false, false, false);

                            if (ZepSettings.isAppSynchOnSave()) {
                                synchronize(arbeitstag.getDate());
                            }
                        } catch (Exception e) {
                            // Any failure is only logged; the user sees no message.
                            Log.e(TAG, "onDeleteDay failed", e);
                        }
                    }
                });
        dlg.setNegativeButton(R.string.strNein,
                new DialogInterface.OnClickListener() {
                    // The "no" button only dismisses the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        dlg.create().show();
    }

    private void onCopyDay() {
        // The picker opens on today, not on the displayed day.
        Calendar calendar = Calendar.getInstance();
        ZepDatePickerDialog dlg = new ZepDatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    // Counts deliveries to this listener; only the first onDateSet call per dialog
                    // acts, and later calls return at once.
                    int mCalled = 0;

                    @Override
                    public void onDateSet(DatePicker view, int year,
                            int monthOfYear, int dayOfMonth) {
                        if (mCalled >= 1) {
                            // Workaround bugFix
                            return;
                        } else {
                            mCalled++;
                        }

                        Calendar calendar = Calendar.getInstance();
                        // Calendar.set(year, month, day) leaves the current time-of-day fields
                        // unchanged, so the target date carries the current clock time.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        Date date = calendar.getTime();

                        try {
                            // The displayed day is the source; its entries are copied to the
                            // chosen date.
                            boolean success = getDisplayedArbeitstag()
                                    .copyAlleProjektzeitenAufDatum(date);
                            if (success) {
                                Arbeitstag a = Arbeitstag.getByDate(date);
                                if (a != null) {
                                    Arbeitstag arbeitstag = getDisplayedArbeitstag();
                                    // After a successful copy the target day also takes over the
                                    // source day's breakfast, lunch and dinner flags.
                                    a.setMahlzeiten(
                                            arbeitstag.hasFruehstueck(),
                                            arbeitstag.hasMittagessen(),
                                            arbeitstag.hasAbendessen());
                                }
                                if (ZepSettings.isAppSynchOnSave()) {
                                    synchronize(date);
                                }
                            }
                            // The target day is shown whether or not the copy succeeded.
                            showDate(date);
                        } catch (Exception e) {
                            Log.e(TAG, "onCopyDay failed", e);
                        }
                    }
                }, calendar.getTime());
        dlg.setTitle(R.string.dialogTitleCopyDay);

        DatePicker datePicker = dlg.getDatePicker();
        datePicker.setMinDate(Erfassungszeitraum.get().getStartDate(true)
                .getTime());
        datePicker.setMaxDate(Erfassungszeitraum.get().getEndDate().getTime());

        dlg.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any other request that returns RESULT_OK triggers a full synchronisation.
            if(requestCode != ZepActivities.ACTIVITY_PROJEKTZEIT_EDITOR) {
                synchronize(ZepConstants.SYNCH_ON_PULL_TO_REFRESH);
            } else  {
                // Data retrieved from projectzeitEditor
                Projektzeit pz = (Projektzeit)data.getSerializableExtra("projektzeit");
                Date date = pz.getBoDate();
                showDate(date);

                if (ZepSettings.isAppSynchOnSave()) {
                    synchronize(date);
                }

                // Reset Arbeitstag instance to apply new projectzeit
                Arbeitstag.reset(date);
            }
        }
    }

    /**
     * Full synchronisation by type. On success, the model is reset and the spinner stopped before
     * the pager is rebuilt. The toast is skipped once the fragment is detached.
     */
    private void synchronize(int synchTyp) {
        mSynchronizeTask = new SynchronizeTask(getActivity(), synchTyp) {
            @Override
            protected void onSuccess() {
                resetData();
                completeRefreshAnimation();
                ArbeitstagPagerFragment.this.refresh();

                if (!ArbeitstagPagerFragment.this.isAdded()) return;
                Toast.makeText(ArbeitstagPagerFragment.this.getActivity(),
                        getText(R.string.msgSynchSuccessful), Toast.LENGTH_SHORT)
                .show();
            }

            @Override
            protected void onFailure() {
                if (!ArbeitstagPagerFragment.this.isAdded()) return;
                // Uses the task's own error text and falls back to the generic failure string when
                // that is empty.
                String strError = getErrorMessage();
                if (TextUtils.isEmpty(strError)) {
                    strError = getText(R.string.msgSynchFailed).toString();
                }
                Toast.makeText(ArbeitstagPagerFragment.this.getActivity(), strError, Toast.LENGTH_SHORT)
                        .show();
                completeRefreshAnimation();
                ArbeitstagPagerFragment.this.refresh();
            }
        };
        mSynchronizeTask.execute();
    }

    /**
     * Synchronises one day. Both callbacks rebuild through refresh(date), which marks that day as
     * must-show so its page stays in the pager.
     */
    private void synchronize(final Date date) {
        mSynchronizeTask = new SynchronizeTask(getActivity(), date) {
            @Override
            protected void onSuccess() {
                // The toast needs an attached activity, so it is guarded, but the model reset and
                // refresh below still run.
                if (ArbeitstagPagerFragment.this.isAdded()) {
                    Toast.makeText(ArbeitstagPagerFragment.this.getActivity(),
                            getText(R.string.msgSynchSuccessful), Toast.LENGTH_SHORT)
                            .show();
                }

                resetData();
                completeRefreshAnimation();
                ArbeitstagPagerFragment.this.refresh(date);
            }

            @Override
            protected void onFailure() {
                if (!ArbeitstagPagerFragment.this.isAdded()) return;
                String strError = getErrorMessage();
                if (TextUtils.isEmpty(strError)) {
                    strError = getText(R.string.msgSynchFailed).toString();
                }
                Toast.makeText(ArbeitstagPagerFragment.this.getActivity(), strError, Toast.LENGTH_SHORT)
                        .show();
                completeRefreshAnimation();
                ArbeitstagPagerFragment.this.refresh(date);
            }
        };
        mSynchronizeTask.execute();

    }

    private void startRefreshAnimation(MenuItem item) {
        mRefreshItem = item;

        // The view is inflated without a parent because the menu item takes it as its action view.
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater
                .inflate(R.layout.component_synch_view, null);
        Animation rotation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.animation_rotate);
        // The rotation repeats until completeRefreshAnimation clears it.
        rotation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotation);
        mRefreshItem.setActionView(view);
    }

    private void completeRefreshAnimation() {
        if(mRefreshItem != null) {
            View v = mRefreshItem.getActionView();
            // Clearing the animation and the action view brings back the item's normal icon;
            // nulling the field makes a second call a no-op.
            v.clearAnimation();
            mRefreshItem.setActionView(null);
            mRefreshItem = null;
        }
    }

    /**
     * Reattaching the adapter rebuilds the pages. The ISO date at the old index is then looked up
     * again because the day may have moved. For example, if a day is inserted before it, index 5
     * becomes 6. If the day is gone, the pager falls back to today's page.
     */
    public void refresh() {
        String current = null;

        mViewPager.setAdapter(mArbeitstagPagerAdapter);
        current = mArbeitstagPagerAdapter.getIsoDateAt(mCurrentPage);
        mFooter.refresh();

        int newCurrent = mArbeitstagPagerAdapter.getIndexForDate(current);
        if(newCurrent < 0) {
            newCurrent = mArbeitstagPagerAdapter.getIndexForDate(new Date());
        }
        mViewPager.setCurrentItem(newCurrent, true);
        int i = mViewPager.getCurrentItem();

        // Refreshes only the child fragment at the selected index, if one exists.
        ArbeitstagFragment f = mArbeitstagPagerAdapter.getArbeitstagFragment(mViewPager.getId(), i);
        if(f != null) {
            f.refresh();
        }

    }

    /**
     * Marking the day as must-show before refresh keeps a page for it even if it has no entries.
     */
    protected void refresh(Date date) {
        if(date != null) {
            Arbeitstag a = Arbeitstag.getByDate(date);
            a.setMustShow(true);
        }
        refresh();
    }

    /**
     * Clears the cached working-time model and rebuilds the adapter's list of days; only the
     * synchronisation success callbacks call this.
     */
    public void resetData() {
        Log.d(TAG, "resetData");
        ArbeitszeitenModel.get().reset();
        mArbeitstagPagerAdapter.refresh();
    }

    /**
     * Builds the same title as onPageSelected: a short date in portrait, and the full date with
     * the week number in landscape.
     */
    private void setTitle(Date date) {
        String title = null;
        int kw = DateHelper.getKW(date);

        if (Device.isPortrait()) {
            title = ZepFormatter.formatDatumShortMedium(date);
        } else {
            title = ZepFormatter.formatDatumFull(date) + " - KW" + kw;
        }
        if (getActivity() != null && getActivity().getActionBar() != null) {
            getActivity().getActionBar().setTitle(title);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Returns to the day stored by onPause or onPageSelected; a null stored date shows today.
        showDate(ZepApplication.getDateToShow());
    }

    @Override
    public void onPause() {
        super.onPause();
        ZepApplication.setDateToShow(getDisplayedDate());
    }

    @Override
    public void onSaveInstanceState(Bundle c) {
    }

    /**
     * Handles user input when the "Edit Mahlzeiten" menu button is pressed.
     */
    public void onEditMahlzeiten() {
        MahlzeitenDialog dlg = new MahlzeitenDialog(getActivity());
        // The dialog is prefilled with the displayed day's current meal flags.
        Arbeitstag arbeitstag = getDisplayedArbeitstag();
        dlg.setMahlzeiten(arbeitstag.hasFruehstueck(),
                arbeitstag.hasMittagessen(), arbeitstag.hasAbendessen());
        dlg.setOnMahlzeitenSelectedListener(new MahlzeitenDialog.OnMahlzeitenSelectedListener() {

                @Override
            public void onMahlzeitenSelected(boolean hasFruehstueck,
                    boolean hasMittagessen, boolean hasAbendessen) {
                // Looks the day up again when the user confirms, so the flags go to the page shown
                // at that moment.
                Arbeitstag arbeitstag = getDisplayedArbeitstag();
                Date date = arbeitstag.getDate();

                arbeitstag.setMahlzeiten(hasFruehstueck, hasMittagessen,
                        hasAbendessen);

                if (ZepSettings.isAppSynchOnSave()) {
                    synchronize(date);
                }

                // Refresh view and show same page
                int i = mViewPager.getCurrentItem();
                ArbeitstagFragment f = mArbeitstagPagerAdapter.getArbeitstagFragment(mViewPager.getId(), i);
                if(f != null) {
                    f.refresh();
                }
            }

        });
        dlg.show();
    }
}
