package de.torletec.zep2.view.reiseeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import android.widget.ListView;

import com.rennedor.R;

import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.view.main.ZepMainActivity;
import de.torletec.zep2.view.projektzeiteditor.ProjektzeitEditorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import zepserver.ZepServer;

@RunWith(RobolectricTestRunner.class)
public class ReiseEditorTest {
  ZepServer server;
  ZepMainActivity main;
  Intent intent;
  Intent reiseIntent;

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

  /** Opens what caller started, taps the row whose text contains label, follows a follow-up chooser, hands the result back. */
  public static void choose(Activity caller, String... labels) throws Exception {
    Intent started = shadowOf(caller).getNextStartedActivity();
    assertNotNull(started);
    Activity chooser = (Activity) Robolectric.buildActivity(
        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    ListView list = chooser.findViewById(R.id.listView);
    int row = -1;
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (texts(list.getAdapter().getView(i, null, list), 0).toString().contains(labels[0])) row = i;
    }
    assertTrue(labels[0], row >= 0);
    shadowOf(list).performItemClick(row);
    if (labels.length > 1) {
      String[] rest = new String[labels.length - 1];
      System.arraycopy(labels, 1, rest, 0, rest.length);
      choose(chooser, rest);
    }
    assertTrue(chooser.isFinishing());
    shadowOf(caller).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
  }

  /** A new booking from the day view with the travel Tätigkeit at the customer's. */
  ProjektzeitEditorActivity newTravelBooking() throws Exception {
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    intent = shadowOf(main).getNextStartedActivity();
    ProjektzeitEditorActivity editor = Robolectric.buildActivity(ProjektzeitEditorActivity.class, intent).setup().get();
    editor.findViewById(R.id.selProjekt).performClick();
    choose(editor, "WEBSHOP", "Konzeption");
    editor.findViewById(R.id.selTaetigkeit).performClick();
    choose(editor, "REI");
    editor.findViewById(R.id.selArbeitsort).performClick();
    choose(editor, "KUNDE");
    return editor;
  }

  /** Taps the booking's trip: the travel editor opens. */
  ReiseEditorActivity openTrip(ProjektzeitEditorActivity editor) {
    editor.findViewById(R.id.selReise).performClick();
    reiseIntent = shadowOf(editor).getNextStartedActivity();
    return Robolectric.buildActivity(ReiseEditorActivity.class, reiseIntent).setup().get();
  }

  static String alert() {
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }

  @Test
  public void tripIsBookedWithItsBooking() throws Exception {
    ProjektzeitEditorActivity editor = newTravelBooking();
    ReiseEditorActivity reise = openTrip(editor);
    reise.findViewById(R.id.selFahrzeug).performClick();
    choose(reise, "PRIVAT");
    assertEquals(View.VISIBLE, reise.findViewById(R.id.viewKm).getVisibility());
    reise.findViewById(R.id.txtKm).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment keypad = (DialogFragment) reise.getSupportFragmentManager().findFragmentByTag("km");
    keypad.getView().findViewById(R.id.button4).performClick();
    keypad.getView().findViewById(R.id.button2).performClick();
    keypad.getView().findViewById(R.id.btnFertig).performClick();
    ((EditText) reise.findViewById(R.id.editStart)).setText("München");
    ((EditText) reise.findViewById(R.id.editZiel)).setText("Augsburg");
    shadowOf(reise).clickMenuItem(R.id.miDone);
    assertTrue(reise.isFinishing());
    shadowOf(editor).receiveResult(reiseIntent, shadowOf(reise).getResultCode(), shadowOf(reise).getResultIntent());
    assertEquals("München - Augsburg", ((TextView) editor.findViewById(R.id.txtStartZiel)).getText().toString());
    shadowOf(editor).clickMenuItem(R.id.miDone);
    assertTrue(editor.isFinishing());
    shadowOf(main).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    ZepTestSupport.waitFor(() -> !server.records("demo", "projektzeit").isEmpty());
    Map<String, String> sent = server.records("demo", "projektzeit").get(0);
    assertEquals("REI", sent.get("taetigkeit"));
    assertEquals("München", sent.get("start"));
    assertEquals("42", sent.get("km"));
    assertEquals("PRIVAT", sent.get("fahrzeug"));
    assertTrue(texts(main.getWindow().getDecorView(), R.id.txtStart).contains("München"));
    assertTrue(texts(main.getWindow().getDecorView(), R.id.txtZiel).contains("Augsburg"));

    // the next booking continues the trip (return); an earlier trip and places come from the lookups
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    intent = shadowOf(main).getNextStartedActivity();
    editor = Robolectric.buildActivity(ProjektzeitEditorActivity.class, intent).setup().get();
    assertEquals(2, editor.getBoReise());
    assertEquals("München - Augsburg", ((TextView) editor.findViewById(R.id.txtStartZiel)).getText().toString());
    editor.findViewById(R.id.sectionHeaderReise).findViewById(R.id.btnLookup).performClick();
    choose(editor, "München");
    assertEquals(0, editor.getBoReise());
    reise = openTrip(editor);
    assertEquals("München", ((EditText) reise.findViewById(R.id.editStart)).getText().toString());
    reise.findViewById(R.id.btnStart).performClick();
    choose(reise, "Augsburg");
    reise.findViewById(R.id.btnZiel).performClick();
    choose(reise, "München");
    reise.findViewById(R.id.rbRueckreise).performClick();
    shadowOf(reise).clickMenuItem(R.id.miDone);
    shadowOf(editor).receiveResult(reiseIntent, shadowOf(reise).getResultCode(), shadowOf(reise).getResultIntent());
    assertEquals("Augsburg - München", ((TextView) editor.findViewById(R.id.txtStartZiel)).getText().toString());
    assertEquals(2, editor.getBoReise());
  }

  @Test
  public void tripEditorChecksStartAndVehicleAndCancels() throws Exception {
    ProjektzeitEditorActivity editor = newTravelBooking();
    ReiseEditorActivity reise = openTrip(editor);
    ((EditText) reise.findViewById(R.id.editStart)).setText("München");
    reise.onBackPressed();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(reise).getResultCode());
    shadowOf(editor).receiveResult(reiseIntent, shadowOf(reise).getResultCode(), shadowOf(reise).getResultIntent());
    assertEquals(null, editor.getBoStart());

    reise = openTrip(editor);
    assertEquals(View.GONE, reise.findViewById(R.id.viewKm).getVisibility());
    ((EditText) reise.findViewById(R.id.editZiel)).setText("Augsburg");
    shadowOf(reise).clickMenuItem(R.id.miDone);
    assertEquals(reise.getString(R.string.msgReiseNoStart), alert());
    ((EditText) reise.findViewById(R.id.editStart)).setText("München");
    reise.findViewById(R.id.selFahrzeug).performClick();
    choose(reise, "M-ZE 100");
    shadowOf(reise).clickMenuItem(R.id.miDone);
    assertEquals(reise.getString(R.string.msgKmEmpty), alert());
    assertFalse(reise.isFinishing());

    reise.findViewById(R.id.selFahrzeug).performClick();
    choose(reise, reise.getString(R.string.strKeinFahrzeug));
    assertEquals(View.GONE, reise.findViewById(R.id.viewKm).getVisibility());
    shadowOf(reise).clickMenuItem(R.id.miDone);
    assertTrue(reise.isFinishing());
    shadowOf(editor).receiveResult(reiseIntent, shadowOf(reise).getResultCode(), shadowOf(reise).getResultIntent());
    assertEquals("München - Augsburg", ((TextView) editor.findViewById(R.id.txtStartZiel)).getText().toString());
    assertEquals(null, editor.getBoFahrzeug());
  }

  /** The texts of the shown views with this id (0: any) below root. */
  public static List<String> texts(View root, int id) {
    List<String> found = new ArrayList<>();
    if (root.getVisibility() != View.VISIBLE) return found;
    if ((id == 0 || root.getId() == id) && root instanceof TextView) found.add(((TextView) root).getText().toString());
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
    }
    return found;
  }
}
