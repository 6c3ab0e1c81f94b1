package de.torletec.zep2.view.projektzeiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rennedor.R;

import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.view.components.picker.ZepTimeIntervalPicker;
import de.torletec.zep2.view.main.ZepMainActivity;
import de.torletec.zep2.view.projektzeiten.ArbeitstagFragment;
import de.torletec.zep2.view.projektzeiten.ArbeitstagPagerAdapter;

import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zepserver.ZepServer;

/**
 * The booking editor, opened from the day view: new booking with its choosers, the lookups and the
 * device calendar, validation. Also holds the steps the day view tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjektzeitEditorTest {
  ZepServer server;
  ZepMainActivity main;

  @Before
  public void setUp() throws Exception {
    ZepTestSupport.resetApp();
    server = ZepTestSupport.startServer();
    ZepTestSupport.loginAndSync(server);
    main = Robolectric.buildActivity(ZepMainActivity.class).setup().get();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Builds the activity that caller started last, as Android would. */
  public static <T extends Activity> T next(Activity caller) throws Exception {
    Intent started = shadowOf(caller).getNextStartedActivity();
    assertNotNull(started);
    Class<? extends Activity> type =
        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
    return (T) Robolectric.buildActivity(type, started).setup().get();
  }

  /** Hands the finished activity's result back to the one that started it. */
  public static void back(Activity caller, Activity started) {
    assertTrue(started.isFinishing());
    shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
        shadowOf(started).getResultIntent());
  }

  /** Opens the chooser that caller started and taps a row; returns the chooser. */
  public static Activity choose(Activity caller, int row) throws Exception {
    Activity chooser = next(caller);
    shadowOf((ListView) chooser.findViewById(R.id.listView)).performItemClick(row);
    return chooser;
  }

  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** The list of the day the day view shows. */
  public static ListView dayList(ZepMainActivity main) {
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager pager = main.findViewById(R.id.pager);
    ArbeitstagFragment day = ((ArbeitstagPagerAdapter) pager.getAdapter())
        .getArbeitstagFragment(pager.getId(), pager.getCurrentItem());
    ListView list = day.getView().findViewById(R.id.listView);
    shadowOf(list).populateItems();
    return list;
  }

  /** Waits for the sync the day view starts after a change (toasts reset before the change). */
  public static void synced(ZepMainActivity main) throws Exception {
    String ok = main.getString(R.string.msgSynchSuccessful);
    ZepTestSupport.waitFor(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
  }

  /** Sets the booking's time in the editor's time picker. */
  public static void pickTime(Activity editor, int von, int bis) {
    editor.findViewById(R.id.selZeit).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ZepTimeIntervalPicker picker = dialog.findViewById(R.id.timeIntervalPicker);
    picker.setVon(von);
    picker.setBis(bis);
    dialog.findViewById(R.id.btnFertig).performClick();
  }

  @Test
  public void newBookingShowsInDayViewAndGoesToServer() throws Exception {
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    ProjektzeitEditorActivity editor = next(main);

    editor.findViewById(R.id.selProjekt).performClick();
    Activity projekte = choose(editor, 2);          // WEBSHOP
    Activity vorgaenge = choose(projekte, 1);       // 1.2 Umsetzung
    back(projekte, vorgaenge);
    back(editor, projekte);
    editor.findViewById(R.id.selTaetigkeit).performClick();
    back(editor, choose(editor, 0));                // BER
    editor.findViewById(R.id.selArbeitsort).performClick();
    back(editor, choose(editor, 2));                // KUNDE
    pickTime(editor, 540, 630);
    ((EditText) editor.findViewById(R.id.edtBemerkung)).setText("Shop-Konzept besprochen");
    ((EditText) editor.findViewById(R.id.edtZusatz01)).setText("T-4711");
    shadowOf(editor).clickMenuItem(R.id.miDone);
    ShadowToast.reset();
    back(main, editor);

    ListView list = dayList(main);
    assertEquals(1, list.getCount());
    TextView projekt = list.getChildAt(0).findViewById(R.id.projekt);
    assertEquals("WEBSHOP (Webshop-Relaunch Müller & Söhne)", projekt.getText().toString());
    synced(main);
    assertEquals(1, server.records("demo", "projektzeit").size());
    Map<String, String> sent = server.records("demo", "projektzeit").get(0);
    assertEquals("09:00:00", sent.get("von"));
    assertEquals("10:30:00", sent.get("bis"));
    assertEquals("12", sent.get("vorgangId"));
    assertEquals("BER", sent.get("taetigkeit"));
    assertEquals("KUNDE", sent.get("arbeitsort"));
    assertEquals("Shop-Konzept besprochen", sent.get("bemerkung"));
    assertEquals("T-4711", sent.get("zusatz01"));
  }

  /** The host's calendar: one event today, 14:00 to 15:30. */
  public static class HostCalendar extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {"Kundentermin", "Abnahme", TimeHelper.makeDateFor(840).getTime(),
          TimeHelper.makeDateFor(930).getTime()});
      return cursor;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  /** A booking of yesterday, since deleted: the lookups remember it, the editor has nothing to prefill. */
  static void earlierBooking() throws Exception {
    Projektzeit pz = new Projektzeit(DateHelper.dateByAddingDays(new Date(), -1), 480, 600);
    pz.setProjektId("2");
    pz.setVorgangId("21");
    pz.setTaetigkeitKurz("SCH");
    pz.setArbeitsortKurz("BÜRO");
    pz.setBoBemerkung("Schulungsunterlagen");
    pz.setBoZusatz01("T-0815");
    pz.setBoZusatz02("KST-42");
    assertTrue(ServiceManager.boService().saveOrUpdate(pz));
    ServiceManager.boService().deleteProjektzeit(pz);
  }

  static void lookup(Activity editor, int sectionHeader) {
    editor.findViewById(sectionHeader).findViewById(R.id.btnLookup).performClick();
  }

  @Test
  public void lookupChoosersFillTheirFields() throws Exception {
    earlierBooking();
    Robolectric.setupContentProvider(HostCalendar.class, CalendarContract.AUTHORITY);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    ProjektzeitEditorActivity editor = next(main);
    assertNull(editor.getBoProjekt());

    lookup(editor, R.id.sectionHeaderProjektVorgang);
    back(editor, choose(editor, 0));
    assertEquals("SCHULUNG", editor.getBoProjekt().getKurz());
    assertEquals("Vorbereitung", editor.getBoVorgang().getKurz());
    assertEquals("SCH", editor.getBoTaetigkeit().getKurz());

    lookup(editor, R.id.sectionHeaderBemerkung);
    back(editor, choose(editor, 0));
    assertEquals("Schulungsunterlagen", text(editor, R.id.edtBemerkung));
    lookup(editor, R.id.sectionHeaderZusatz01);
    back(editor, choose(editor, 0));
    assertEquals("T-0815", text(editor, R.id.edtZusatz01));
    lookup(editor, R.id.sectionHeaderZusatz02);
    back(editor, choose(editor, 0));
    assertEquals("KST-42", text(editor, R.id.edtZusatz02));

    lookup(editor, R.id.sectionDatumZeit);
    back(editor, choose(editor, 0));
    assertEquals(840, editor.getBoVon());
    assertEquals(930, editor.getBoBis());
    assertEquals("Kundentermin", text(editor, R.id.edtBemerkung));
  }

  static String alert() {
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }

  @Test
  public void validationNamesMissingProjectAndEmptyTime() throws Exception {
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    ProjektzeitEditorActivity editor = next(main);

    shadowOf(editor).clickMenuItem(R.id.miDone);
    assertEquals(editor.getString(R.string.msgProjektIsNull), alert());

    editor.findViewById(R.id.selProjekt).performClick();
    Activity projekte = choose(editor, 0);
    back(projekte, choose(projekte, 0));
    back(editor, projekte);
    pickTime(editor, 540, 540);
    shadowOf(editor).clickMenuItem(R.id.miDone);
    assertEquals(editor.getString(R.string.msgDauerIsZero), alert());
    assertFalse(editor.isFinishing());
  }
}
