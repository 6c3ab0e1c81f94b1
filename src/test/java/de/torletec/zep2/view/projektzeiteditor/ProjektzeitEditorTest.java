/*
 * Opens the booking editor from the main activity's add item and drives it through its choosers,
 * lookups and time picker. pickTime, which ArbeitstagViewTest also uses, sets von and bis in
 * minutes since midnight on the picker dialog. HostCalendar is registered under CalendarContract's
 * authority so the editor's calendar lookup gets one event. earlierBooking stores a booking of
 * yesterday and deletes it again to give the other lookups values to offer. Every test starts from
 * a reset app, logged in and synced against a local ZepServer.
 */
package de.torletec.zep2.view.projektzeiteditor;

import static de.torletec.zep2.ZepTestSupport.alert;
import static de.torletec.zep2.ZepTestSupport.back;
import static de.torletec.zep2.ZepTestSupport.choose;
import static de.torletec.zep2.ZepTestSupport.dayList;
import static de.torletec.zep2.ZepTestSupport.next;
import static de.torletec.zep2.ZepTestSupport.synced;
import static de.torletec.zep2.ZepTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.view.components.picker.ZepTimeIntervalPicker;
import de.torletec.zep2.view.main.ZepMainActivity;

import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zepserver.ZepServer;

/**
 * The booking editor, opened from the day view: new booking with its choosers, the lookups and the
 * device calendar, validation.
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
    main = ZepTestSupport.startMain();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Sets the booking's time in the editor's time picker. */
  public static void pickTime(Activity editor, int von, int bis) {
    // The time field opens a dialog; the latest dialog is taken as the picker, and btnFertig
    // confirms the values set on it.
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
    // The editor that the menu click started.
    ProjektzeitEditorActivity editor = next(main);

    editor.findViewById(R.id.selProjekt).performClick();
    // Project and Vorgang are chosen by their short names, in that order.
    choose(editor, "WEBSHOP", "Umsetzung");
    editor.findViewById(R.id.selTaetigkeit).performClick();
    choose(editor, "BER");
    editor.findViewById(R.id.selArbeitsort).performClick();
    choose(editor, "KUNDE");
    // 540-630 is 09:00-10:30, which the server later records as "09:00:00" and "10:30:00".
    pickTime(editor, 540, 630);
    ((EditText) editor.findViewById(R.id.edtBemerkung)).setText("Shop-Konzept besprochen");
    ((EditText) editor.findViewById(R.id.edtZusatz01)).setText("T-4711");
    shadowOf(editor).clickMenuItem(R.id.miDone);
    // Drops the save toast before handing the result back to the day view.
    ShadowToast.reset();
    back(main, editor);
    synced(main);

    ListView list = dayList(main);
    // A single booking gives one row, since no gap remains to show as a pause.
    assertEquals(1, list.getCount());
    TextView projekt = list.getChildAt(0).findViewById(R.id.projekt);
    assertEquals("WEBSHOP (Webshop-Relaunch Müller & Söhne)", projekt.getText().toString());
    assertEquals(1, server.records("demo", "projektzeit").size());
    Map<String, String> sent = server.records("demo", "projektzeit").get(0);
    assertEquals("09:00:00", sent.get("von"));
    assertEquals("10:30:00", sent.get("bis"));
    // The Vorgang is sent by its id, not by its short name.
    assertEquals("12", sent.get("vorgangId"));
    assertEquals("BER", sent.get("taetigkeit"));
    assertEquals("KUNDE", sent.get("arbeitsort"));
    assertEquals("Shop-Konzept besprochen", sent.get("bemerkung"));
    assertEquals("T-4711", sent.get("zusatz01"));
  }

  /** The host's calendar: one event today, 14:00 to 15:30. */
  public static class HostCalendar extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * Uri, selection and sort are ignored. The cursor takes the caller's projection and gets one
     * row of four values: title, description, and 14:00 and 15:30 today in epoch milliseconds.
     * MatrixCursor.addRow throws if the projection does not have exactly four columns, so the
     * editor's query must ask for four in this order.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {"Kundentermin", "Abnahme", TimeHelper.makeDateFor(840).getTime(),
          TimeHelper.makeDateFor(930).getTime()});
      return cursor;
    }
    /**
     * Only query is used; the other operations do nothing.
     */
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  /** A booking of yesterday, since deleted: the lookups remember it, the editor has nothing to prefill. */
  static void earlierBooking() throws Exception {
    // The booking lies on yesterday, 08:00-10:00, so nothing on today's date is taken from it.
    Projektzeit pz = new Projektzeit(DateHelper.dateByAddingDays(new Date(), -1), 480, 600);
    pz.setProjektId("2");
    pz.setVorgangId("21");
    pz.setTaetigkeitKurz("SCH");
    pz.setArbeitsortKurz("BÜRO");
    pz.setBoBemerkung("Schulungsunterlagen");
    pz.setBoZusatz01("T-0815");
    pz.setBoZusatz02("KST-42");
    // saveOrUpdate must succeed before the delete, or the lookups would have nothing to remember.
    assertTrue(ServiceManager.boService().saveOrUpdate(pz));
    ServiceManager.boService().deleteProjektzeit(pz);
  }

  static void lookup(Activity editor, int sectionHeader) {
    // Each section header holds its own btnLookup, so the button is searched inside the given
    // header, not in the whole activity.
    editor.findViewById(sectionHeader).findViewById(R.id.btnLookup).performClick();
  }

  @Test
  public void lookupChoosersFillTheirFields() throws Exception {
    earlierBooking();
    Robolectric.setupContentProvider(HostCalendar.class, CalendarContract.AUTHORITY);
    // Granted so the editor may query the calendar provider registered just above.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    ProjektzeitEditorActivity editor = next(main);
    // A new booking starts without a project.
    assertNull(editor.getBoProjekt());

    lookup(editor, R.id.sectionHeaderProjektVorgang);
    // Picking the project from the lookup also fills Vorgang and Taetigkeit.
    choose(editor, "SCHULUNG");
    assertEquals("SCHULUNG", editor.getBoProjekt().getKurz());
    assertEquals("Vorbereitung", editor.getBoVorgang().getKurz());
    assertEquals("SCH", editor.getBoTaetigkeit().getKurz());

    lookup(editor, R.id.sectionHeaderBemerkung);
    choose(editor, "Schulungsunterlagen");
    assertEquals("Schulungsunterlagen", text(editor, R.id.edtBemerkung));
    lookup(editor, R.id.sectionHeaderZusatz01);
    choose(editor, "T-0815");
    assertEquals("T-0815", text(editor, R.id.edtZusatz01));
    lookup(editor, R.id.sectionHeaderZusatz02);
    choose(editor, "KST-42");
    assertEquals("KST-42", text(editor, R.id.edtZusatz02));

    // The calendar lookup takes the event's times (840 and 930) and writes its title over the
    // remark set just before.
    lookup(editor, R.id.sectionDatumZeit);
    choose(editor, "Kundentermin");
    assertEquals(840, editor.getBoVon());
    assertEquals(930, editor.getBoBis());
    assertEquals("Kundentermin", text(editor, R.id.edtBemerkung));
  }

  /** With double bookings allowed and their popup off, an overlapping booking is saved beside the first. */
  @Test
  public void overlapWithoutPopupIsSavedAsDoubleBooking() throws Exception {
    ZepConfig config = ServiceManager.configService().getConfig();
    config.setDoppelbuchung(true);
    config.setDoppelbuchungPopup(false);
    // Stored before the editor opens, so the editor works with both settings.
    ServiceManager.configService().updateConfig(config);
    // The first booking is 540-600; the new one at 570-630 overlaps it from 570 to 600.
    ZepTestSupport.book(new Date(), 540, 600, "Erste Buchung");
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    ProjektzeitEditorActivity editor = next(main);

    editor.findViewById(R.id.selProjekt).performClick();
    choose(editor, "INTERN", "Verwaltung");
    pickTime(editor, 570, 630);
    shadowOf(editor).clickMenuItem(R.id.miDone);
    // A finishing editor means it saved and closed without asking.
    assertTrue(editor.isFinishing());
    assertEquals(2, ServiceManager.boService().getProjektzeitenForDate(new Date(), false).size());
  }

  @Test
  public void validationNamesMissingProjectAndEmptyTime() throws Exception {
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    ProjektzeitEditorActivity editor = next(main);

    // Saving with nothing chosen stops at the missing project.
    shadowOf(editor).clickMenuItem(R.id.miDone);
    assertEquals(editor.getString(R.string.msgProjektIsNull), alert());

    editor.findViewById(R.id.selProjekt).performClick();
    choose(editor, "INTERN", "Verwaltung");
    // With a project chosen, a 540-540 booking of zero duration gets past the first check and
    // fails on duration; the editor stays open.
    pickTime(editor, 540, 540);
    shadowOf(editor).clickMenuItem(R.id.miDone);
    assertEquals(editor.getString(R.string.msgDauerIsZero), alert());
    assertFalse(editor.isFinishing());
  }
}
