package de.torletec.zep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.rennedor.R;

import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.main.ZepMainActivity;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zepserver.ZepServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
  ZepServer server;

  @Before
  public void setUp() throws Exception {
    ZepTestSupport.resetApp();
    server = ZepTestSupport.startServer();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** The main screen syncs on start: a booking made before it goes up without a refresh. */
  @Test
  public void mainScreenSyncsOnStart() throws Exception {
    ZepTestSupport.loginAndSync(server);
    ZepTestSupport.book(new Date(), 8 * 60, 9 * 60, "Vor dem Start gebucht");
    assertTrue(server.records("demo", "projektzeit").isEmpty());

    ZepTestSupport.startMain();
    assertEquals("Vor dem Start gebucht", server.records("demo", "projektzeit").get(0).get("bemerkung"));
  }

  /**
   * Master data arrive with the login; a booking and a meal made on the device go up on the day
   * view's refresh and come back from the server to an emptied device.
   */
  @Test
  public void syncBringsMasterDataAndBookingComesBackFromServer() throws Exception {
    ZepTestSupport.loginAndSync(server);
    BoService bo = ServiceManager.boService();
    Date today = new Date();
    assertEquals(3, bo.getProjekte(today).size());
    assertNotNull(bo.getVorgangInProjekt("1.2", "WEBSHOP"));
    assertNotNull(bo.getTaetigkeitByKurz("ENT"));

    ZepMainActivity main = ZepTestSupport.startMain();
    ZepTestSupport.book(today, 8 * 60, 10 * 60, "Warenkorb umgebaut");
    Arbeitstag.getByDate(today).setMahlzeiten(false, true, false);
    refresh(main);
    assertEquals(main.getString(R.string.msgSynchSuccessful), ShadowToast.getTextOfLatestToast());
    List<Map<String, String>> held = server.records("demo", "projektzeit");
    assertEquals(1, held.size());
    assertEquals("Warenkorb umgebaut", held.get(0).get("bemerkung"));
    assertEquals("1", server.records("demo", "mahlzeit").get(0).get("mittag"));

    // A new device state (logoff clears the database) takes the booking back from the server.
    ServiceManager.loginService().logoff();
    ZepTestSupport.loginAndSync(server);
    List<Projektzeit> back = bo.getProjektzeitenForDate(today, false);
    assertEquals(1, back.size());
    assertEquals("Warenkorb umgebaut", back.get(0).getBoBemerkung());
    assertEquals("WEBSHOP", back.get(0).getBoProjekt().getKurz());
    assertEquals(8 * 60, back.get(0).getBoVon());
    assertTrue(bo.getMahlzeitFor(today).isMittagessen());
    assertFalse(bo.getMahlzeitFor(today).isFruehstueck());
  }

  @Test
  public void refreshWithServerGoneShowsFailure() throws Exception {
    ZepTestSupport.loginAndSync(server);
    ZepMainActivity main = ZepTestSupport.startMain();
    server.stop();
    refresh(main);
    assertEquals(main.getString(R.string.msgSynchFailed), ShadowToast.getTextOfLatestToast());
  }

  /** Sync runs only over an allowed network: the WiFi-only setting without WiFi, then no network at all. */
  @Test
  public void refreshRefusedWithoutAllowedNetwork() throws Exception {
    ZepTestSupport.loginAndSync(server);
    ZepMainActivity main = ZepTestSupport.startMain();
    ZepTestSupport.book(new Date(), 8 * 60, 10 * 60, "Nur lokal");
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);

    prefs.edit().putString("keyConnection", "0").commit();
    shadowOf(main).clickMenuItem(R.id.miSynch);
    assertEquals(main.getString(R.string.error_wlan_not_available), ShadowToast.getTextOfLatestToast());

    prefs.edit().putString("keyConnection", "1").commit();
    shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    shadowOf(main).clickMenuItem(R.id.miSynch);
    assertEquals(main.getString(R.string.error_no_network), ShadowToast.getTextOfLatestToast());

    ZepTestSupport.waitFor(() -> true);
    assertTrue(server.records("demo", "projektzeit").isEmpty());
  }

  /** The day view's refresh, as the user taps it; waits for the sync's toast. */
  static void refresh(ZepMainActivity main) throws Exception {
    ShadowToast.reset();
    shadowOf(main).clickMenuItem(R.id.miSynch);
    ZepTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
  }
}
