/*
 * Drives the booking editor and the travel editor through Robolectric against a local ZepServer
 * that each test starts fresh in setUp and stops in tearDown. The first test enters a trip, checks
 * that it shows in the booking, reaches the server and appears in the day view, and then checks
 * that a follow-on booking carries the trip as a return. The second test checks that leaving with
 * back discards the entry, that a missing start or missing km on a vehicle blocks saving, and that
 * choosing no vehicle hides the km row. The helpers must be called in order: newTravelBooking
 * first, then openTrip on the editor it returns.
 */
package de.torletec.zep2.view.reiseeditor;

import static de.torletec.zep2.ZepTestSupport.alert;
import static de.torletec.zep2.ZepTestSupport.back;
import static de.torletec.zep2.ZepTestSupport.choose;
import static de.torletec.zep2.ZepTestSupport.next;
import static de.torletec.zep2.ZepTestSupport.synced;
import static de.torletec.zep2.ZepTestSupport.text;
import static de.torletec.zep2.ZepTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.rennedor.R;

import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.view.main.ZepMainActivity;
import de.torletec.zep2.view.projektzeiteditor.ProjektzeitEditorActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zepserver.ZepServer;

/**
 * Activities, menus and dialogs run on the JVM under Robolectric, so the tests drive them through
 * shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReiseEditorTest {
  /**
   * Both fields are replaced for every test in setUp.
   */
  ZepServer server;
  ZepMainActivity main;

  @Before
  public void setUp() throws Exception {
    // The order matters: loginAndSync needs the started server, and the main screen opens only
    // after that.
    ZepTestSupport.resetApp();
    server = ZepTestSupport.startServer();
    ZepTestSupport.loginAndSync(server);
    main = ZepTestSupport.startMain();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** A new booking from the day view with the travel Tätigkeit at the customer's. */
  ProjektzeitEditorActivity newTravelBooking() throws Exception {
    // The new-booking menu item starts the booking editor, which next picks up.
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    ProjektzeitEditorActivity editor = next(main);
    editor.findViewById(R.id.selProjekt).performClick();
    choose(editor, "WEBSHOP", "Konzeption");
    editor.findViewById(R.id.selTaetigkeit).performClick();
    // The first test later expects this "REI" to reach the server as the booking's taetigkeit.
    choose(editor, "REI");
    editor.findViewById(R.id.selArbeitsort).performClick();
    choose(editor, "KUNDE");
    return editor;
  }

  /** Taps the booking's trip: the travel editor opens. */
  ReiseEditorActivity openTrip(ProjektzeitEditorActivity editor) throws Exception {
    editor.findViewById(R.id.selReise).performClick();
    return next(editor);
  }

  @Test
  public void tripIsBookedWithItsBooking() throws Exception {
    ProjektzeitEditorActivity editor = newTravelBooking();
    ReiseEditorActivity reise = openTrip(editor);
    // Choosing the vehicle PRIVAT shows the km row, unlike the second test, where the row stays
    // GONE without a vehicle.
    reise.findViewById(R.id.selFahrzeug).performClick();
    choose(reise, "PRIVAT");
    assertEquals(View.VISIBLE, reise.findViewById(R.id.viewKm).getVisibility());
    reise.findViewById(R.id.txtKm).performClick();
    // The keypad is a dialog fragment whose transaction runs on the main looper, so without idling
    // findFragmentByTag would not find it yet.
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment keypad = (DialogFragment) reise.getSupportFragmentManager().findFragmentByTag("km");
    // Pressing 4 and then 2 enters 42, which the server record must later hold as the string "42".
    keypad.getView().findViewById(R.id.button4).performClick();
    keypad.getView().findViewById(R.id.button2).performClick();
    keypad.getView().findViewById(R.id.btnFertig).performClick();
    ((EditText) reise.findViewById(R.id.editStart)).setText("München");
    ((EditText) reise.findViewById(R.id.editZiel)).setText("Augsburg");
    // Done closes the travel editor, and back hands its result to the booking editor.
    shadowOf(reise).clickMenuItem(R.id.miDone);
    back(editor, reise);
    // The booking shows start and destination joined with " - ".
    assertEquals("München - Augsburg", text(editor, R.id.txtStartZiel));
    shadowOf(editor).clickMenuItem(R.id.miDone);
    ShadowToast.reset();
    back(main, editor);
    // The upload does not finish at once, so the test waits until the server holds a projektzeit
    // record before reading the first one.
    synced(main);
    ZepTestSupport.waitFor(() -> !server.records("demo", "projektzeit").isEmpty());
    Map<String, String> sent = server.records("demo", "projektzeit").get(0);
    assertEquals("REI", sent.get("taetigkeit"));
    assertEquals("München", sent.get("start"));
    assertEquals("42", sent.get("km"));
    assertEquals("PRIVAT", sent.get("fahrzeug"));
    // texts gathers the text of every view with that id in the day view, so contains passes when
    // any row shows the place.
    assertTrue(texts(main.getWindow().getDecorView(), R.id.txtStart).contains("München"));
    assertTrue(texts(main.getWindow().getDecorView(), R.id.txtZiel).contains("Augsburg"));

    // the next booking continues the trip (return); an earlier trip and places come from the lookups
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    editor = next(main);
    // 2 is the value this test sees for a return trip, and it reads 2 again after rbRueckreise is
    // ticked.
    assertEquals(2, editor.getBoReise());
    assertEquals("München - Augsburg", text(editor, R.id.txtStartZiel));
    // The lookup button sits inside the trip section header; choosing an earlier trip resets the
    // trip value to 0 and fills in its start (checked below).
    editor.findViewById(R.id.sectionHeaderReise).findViewById(R.id.btnLookup).performClick();
    choose(editor, "München");
    assertEquals(0, editor.getBoReise());
    reise = openTrip(editor);
    assertEquals("München", text(reise, R.id.editStart));
    // Start and destination are picked from their lookups, swapped relative to the first trip.
    reise.findViewById(R.id.btnStart).performClick();
    choose(reise, "Augsburg");
    reise.findViewById(R.id.btnZiel).performClick();
    choose(reise, "München");
    reise.findViewById(R.id.rbRueckreise).performClick();
    shadowOf(reise).clickMenuItem(R.id.miDone);
    back(editor, reise);
    assertEquals("Augsburg - München", text(editor, R.id.txtStartZiel));
    assertEquals(2, editor.getBoReise());
  }

  /**
   * Checks the travel editor's validation and its cancel path.
   */
  @Test
  public void tripEditorChecksStartAndVehicleAndCancels() throws Exception {
    ProjektzeitEditorActivity editor = newTravelBooking();
    ReiseEditorActivity reise = openTrip(editor);
    ((EditText) reise.findViewById(R.id.editStart)).setText("München");
    // Back without done cancels, so the typed start never reaches the booking and getBoStart stays
    // null.
    reise.onBackPressed();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(reise).getResultCode());
    back(editor, reise);
    assertEquals(null, editor.getBoStart());

    reise = openTrip(editor);
    assertEquals(View.GONE, reise.findViewById(R.id.viewKm).getVisibility());
    ((EditText) reise.findViewById(R.id.editZiel)).setText("Augsburg");
    // Done with a destination but no start is refused with the msgReiseNoStart alert.
    shadowOf(reise).clickMenuItem(R.id.miDone);
    assertEquals(reise.getString(R.string.msgReiseNoStart), alert());
    ((EditText) reise.findViewById(R.id.editStart)).setText("München");
    reise.findViewById(R.id.selFahrzeug).performClick();
    // A vehicle needs km, so done is refused with msgKmEmpty and the editor stays open.
    choose(reise, "M-ZE 100");
    shadowOf(reise).clickMenuItem(R.id.miDone);
    assertEquals(reise.getString(R.string.msgKmEmpty), alert());
    assertFalse(reise.isFinishing());

    reise.findViewById(R.id.selFahrzeug).performClick();
    // Choosing strKeinFahrzeug hides the km row again, so done succeeds and the booking keeps no
    // vehicle.
    choose(reise, reise.getString(R.string.strKeinFahrzeug));
    assertEquals(View.GONE, reise.findViewById(R.id.viewKm).getVisibility());
    shadowOf(reise).clickMenuItem(R.id.miDone);
    back(editor, reise);
    assertEquals("München - Augsburg", text(editor, R.id.txtStartZiel));
    assertEquals(null, editor.getBoFahrzeug());
  }
}
