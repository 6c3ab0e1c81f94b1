/*
 * Drives the main activity's meals dialog against a ZepServer started locally. Each test begins
 * logged in and synced. One test ticks lunch in the dialog, confirms it, and checks the record the
 * server received, the stored Arbeitstag and the meals view on the main screen. The other restarts
 * the server from a copy of its data file in which the mahlzeiten attribute is switched from "1"
 * to "0", and checks that both the menu item and the meals view are hidden.
 */
package de.torletec.zep2.view.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.rennedor.R;

import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.view.main.ZepMainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zepserver.ZepServer;

@RunWith(RobolectricTestRunner.class)
public class MahlzeitenTest {
  /**
   * Replaced inside serverWithoutMealsHidesTheDialog, so tearDown stops whichever server is
   * current.
   */
  ZepServer server;
  ZepMainActivity main;
  /**
   * The JUnit rule deletes the folder and the modified data file after each test.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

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

  @Test
  public void mealsDialogSetsTheDaysMeals() throws Exception {
    assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.miEditMahlzeiten).isVisible());
    shadowOf(main).clickMenuItem(R.id.miEditMahlzeiten);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    ((CheckBox) dialog.findViewById(R.id.cbMittagessen)).setChecked(true);
    // Drops earlier toasts so any toast seen afterwards comes from this confirm.
    ShadowToast.reset();
    dialog.findViewById(R.id.btnFertig).performClick();
    ZepTestSupport.synced(main);
    // The upload is not finished when synced returns, so the test waits until user demo has a
    // mahlzeit record on the server.
    ZepTestSupport.waitFor(() -> !server.records("demo", "mahlzeit").isEmpty());
    // The server holds flags as strings: "1" for the ticked lunch and "0" for the untouched
    // breakfast.
    assertEquals("1", server.records("demo", "mahlzeit").get(0).get("mittag"));
    assertEquals("0", server.records("demo", "mahlzeit").get(0).get("frueh"));
    Arbeitstag tag = Arbeitstag.getByDate(new Date());
    assertTrue(tag.hasMittagessen());
    View view = main.findViewById(R.id.mahlzeitenView);
    assertEquals(View.VISIBLE, view.getVisibility());
  }

  @Test
  public void serverWithoutMealsHidesTheDialog() throws Exception {
    // setUp's server and session are discarded, so login and sync run again against the server
    // started from the changed file.
    server.stop();
    ZepTestSupport.resetApp();
    File data = tmp.newFile("data.xml");
    // The stub data is read as UTF-8, every mahlzeiten="1" becomes mahlzeiten="0", and the result
    // is written back as UTF-8 into the temporary file.
    Files.write(data.toPath(), new String(Files.readAllBytes(Paths.get("stubs/zepserver/data.xml")), StandardCharsets.UTF_8)
        .replace("mahlzeiten=\"1\"", "mahlzeiten=\"0\"").getBytes(StandardCharsets.UTF_8));
    server = ZepServer.start(0, data);
    ZepTestSupport.loginAndSync(server);
    main = ZepTestSupport.startMain();
    assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.miEditMahlzeiten).isVisible());
    assertEquals(View.GONE, main.findViewById(R.id.mahlzeitenView).getVisibility());
  }
}
