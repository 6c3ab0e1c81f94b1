/*
 * Opens the settings screen from the main drawer, changes several preferences through taps and
 * picker dialogs, and checks both the stored values and their effect on the day view. The drawer
 * must start ZepSettingsActivity for a result with request code 90. The test builds that activity
 * itself from the recorded intent and hands a result back to main by hand. lastSaturdayInPeriod
 * supplies a day whose presence in the pager shows whether Saturdays are shown, and tap clicks a
 * preference row by its key.
 */
package de.torletec.zep2.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.rennedor.R;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.view.components.picker.ZepTimeIntervalPicker;
import de.torletec.zep2.view.components.picker.ZepTimePicker;
import de.torletec.zep2.view.main.ZepMainActivity;
import de.torletec.zep2.view.projektzeiten.ArbeitstagPagerAdapter;

import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zepserver.ZepServer;

/** The settings screen, opened from the drawer: a user's changes reach the day view on return. */
@RunWith(RobolectricTestRunner.class)
public class ZepSettingsActivityTest {
  /**
   * A new server is started for every test and stopped in tearDown.
   */
  ZepServer server;

  @Before
  public void setUp() throws Exception {
    // loginAndSync needs the started server; this test opens the main screen itself.
    ZepTestSupport.resetApp();
    server = ZepTestSupport.startServer();
    ZepTestSupport.loginAndSync(server);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void changedSettingsReachTheDayView() throws Exception {
    ZepMainActivity main = ZepTestSupport.startMain();
    ViewPager pager = main.findViewById(R.id.pager);
    // Before the change, the Saturday is not in the pager (negative index), so the later check for
    // an index of 0 or more shows the setting's effect.
    assertTrue(((ArbeitstagPagerAdapter) pager.getAdapter()).getIndexForDate(lastSaturdayInPeriod()) < 0);
    ListView drawer = main.findViewById(R.id.left_drawer);
    // The drawer row is found by its label rather than by a fixed position.
    int pos = ((android.widget.ArrayAdapter<String>) drawer.getAdapter()).getPosition(main.getString(R.string.drawerSettings));
    drawer.performItemClick(drawer.getAdapter().getView(pos, null, drawer), pos, pos);
    // Robolectric records the started intent instead of launching it, so the settings activity is
    // built from that intent below.
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(ZepSettingsActivity.class.getName(), started.intent.getComponent().getClassName());
    assertEquals(90, started.requestCode);

    Activity settings = Robolectric.buildActivity(ZepSettingsActivity.class, started.intent).setup().get();
    ZepTestSupport.waitFor(() -> true);
    // PreferenceFragment comes from android.preference, so it lives in the framework
    // FragmentManager, not the support one.
    PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    // Passing the key as the message names whichever preference is missing.
    for (String key : new String[] {"keyShowSamstag", "keyShowSonntag", "keyShowSummary", "keyHighlightArbeitsort",
        "keyWheels", "keyDefaultAnfang", "keyPause", "keySynchOnStart", "keySynchOnSave", "keyConnection"}) {
      assertNotNull(key, screen.findPreference(key));
    }
    ListView list = settings.findViewById(android.R.id.list);

    // Taps tick "Samstag anzeigen" and untick "Tagesstatistik anzeigen".
    tap(list, "keyShowSamstag");
    // Only the Samstag flag is checked here; the effect of unticking the statistics shows later as
    // the hidden footer.
    tap(list, "keyShowSummary");
    assertTrue(ZepSettings.getAppShowSamstag());

    // Arbeitsbeginn: the time picker dialog stores its time.
    tap(list, "keyDefaultAnfang");
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((ZepTimePicker) dialog.findViewById(R.id.timePicker)).setMinutesOfDay(7 * 60 + 30);
    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ZepTestSupport.waitFor(() -> true);
    assertEquals(7 * 60 + 30, ZepSettings.getAppDefaultArbeitszeitAnfang());

    // Pause: the interval picker dialog stores its start and end.
    tap(list, "keyPause");
    dialog = ShadowDialog.getLatestDialog();
    ZepTimeIntervalPicker pause = dialog.findViewById(R.id.timeIntervalPicker);
    // The pause runs from minute 690 to minute 735, which is 11:30 to 12:15.
    pause.setVon(11 * 60 + 30);
    pause.setBis(12 * 60 + 15);
    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ZepTestSupport.waitFor(() -> true);

    // Back on the main screen the day view shows Saturdays, hides its statistics and proposes the new pause.
    shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    ZepTestSupport.waitFor(() -> true);
    assertTrue(((ArbeitstagPagerAdapter) pager.getAdapter()).getIndexForDate(lastSaturdayInPeriod()) >= 0);
    // With keyShowSummary unticked, the footer holding the day statistics is gone.
    assertEquals(android.view.View.GONE, main.findViewById(R.id.projektzeitenlisteFooter).getVisibility());
    // The option is sent straight to the fragment tagged dayPager; the pause dialog it opens must
    // propose the stored interval.
    main.getSupportFragmentManager().findFragmentByTag("dayPager").onOptionsItemSelected(new RoboMenuItem(R.id.miInsertPause));
    ZepTimeIntervalPicker proposed = ShadowDialog.getLatestDialog().findViewById(R.id.timeIntervalPicker);
    assertEquals(11 * 60 + 30, proposed.getVon());
    assertEquals(12 * 60 + 15, proposed.getBis());
  }

  /** A past Saturday of the capture period, which the day view shows only with the setting. */
  private static Date lastSaturdayInPeriod() {
    Calendar day = Calendar.getInstance();
    // Starting from yesterday excludes today. On a Monday this gives two days back, and on a
    // Saturday it gives the Saturday a week before.
    day.add(Calendar.DAY_OF_MONTH, -1);
    while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) day.add(Calendar.DAY_OF_MONTH, -1);
    // The pager check is only meaningful for a day inside the capture period, so the test fails
    // here if the Saturday lies outside it.
    assertTrue(Erfassungszeitraum.get().contains(day.getTime()));
    return day.getTime();
  }

  /** Taps the preference row with this key, as a user would. */
  private static void tap(ListView list, String key) throws Exception {
    // getCount covers every adapter item, not just the rows on screen. Items that are not
    // Preferences, or that carry another key, are skipped.
    for (int i = 0; i < list.getCount(); i++) {
      Object item = list.getItemAtPosition(i);
      if (item instanceof android.preference.Preference && key.equals(((android.preference.Preference) item).getKey())) {
        // The click passes the row view, its position and its item id, as a user's tap would.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
        ZepTestSupport.waitFor(() -> true);
        return;
      }
    }
    // Reached only when no row in the whole list has the key.
    throw new AssertionError("no preference " + key);
  }
}
