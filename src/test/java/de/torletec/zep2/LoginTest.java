package de.torletec.zep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.rennedor.R;

import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.ZepURLHelper;
import de.torletec.zep2.view.login.LoginActivity;
import de.torletec.zep2.view.main.ZepMainActivity;
import de.torletec.zep2.view.projektzeiten.ArbeitstagPagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import zepserver.ZepServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  ZepServer server;

  @Before
  public void setUp() throws Exception {
    // The reset comes before the server start, so every test begins on a new database with no
    // session.
    ZepTestSupport.resetApp();
    server = ZepTestSupport.startServer();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void loginFromMainScreenOpensDayView() throws Exception {
    ZepMainActivity main = Robolectric.buildActivity(ZepMainActivity.class).setup().get();
    // With no session, the main activity starts the login for a result. This intent is reused
    // below, both to build the login activity and to return its result.
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());

    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
    ZepTestSupport.fillIn(login, ZepTestSupport.url(server), "demo", "demo");
    // Login runs on a background thread; waitFor keeps idling the main looper until the activity
    // finishes itself.
    ZepTestSupport.waitFor(login::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    assertTrue(ServiceManager.loginService().isLoggedIn());
    assertEquals("demo", ZepSettings.getLoginId());

    // Delivers the login's result to the main activity, as Android would. The empty waitFor then
    // idles the looper once, so the day view fragment gets attached.
    shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    ZepTestSupport.waitFor(() -> true);
    Fragment day = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    assertTrue(day instanceof ArbeitstagPagerFragment);
    assertTrue(day.isVisible());
  }

  @Test
  public void wrongPasswordShowsServerMessage() throws Exception {
    // The server's own message text is what the alert must show.
    LoginActivity login = ZepTestSupport.login(ZepTestSupport.url(server), "demo", "falsch");
    ZepTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertEquals("Das Passwort ist falsch.", ZepTestSupport.alert());
    assertFalse(login.isFinishing());
    assertFalse(ServiceManager.loginService().isLoggedIn());
  }

  @Test
  public void unreachableHostShowsItsError() throws Exception {
    // The URL is taken while the server still runs, so it names a port that no longer answers once
    // the server stops.
    String url = ZepTestSupport.url(server);
    server.stop();
    LoginActivity login = ZepTestSupport.login(url, "demo", "demo");
    ZepTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertEquals(login.getString(R.string.error_host_not_reachable),
        ZepTestSupport.alert());
    assertFalse(login.isFinishing());
  }

  /** An empty field or an unusable URL is marked at its field; nothing is sent. */
  @Test
  public void emptyFieldOrUnusableUrlIsRefusedByTheApp() throws Exception {
    // An empty password is flagged on its field at once, without waiting for any background work.
    LoginActivity login = ZepTestSupport.login(ZepTestSupport.url(server), "demo", "");
    assertEquals(login.getString(R.string.error_field_required),
        ((EditText) login.findViewById(R.id.password)).getError().toString());

    ZepTestSupport.fillIn(login, "http://", "demo", "demo");
    assertEquals(login.getString(R.string.error_invalid_url),
        ((EditText) login.findViewById(R.id.url)).getError().toString());

    // After idling, there is still no alert, so neither attempt reached the network.
    ZepTestSupport.waitFor(() -> true);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertFalse(ServiceManager.loginService().isLoggedIn());
  }

  /** The forms of URL a user may type, as login and sync address the server. */
  @Test
  public void urlFormsTheUserMayType() {
    assertEquals("http://zep.firma.de/zep", ZepURLHelper.makeZepUrl(" zep.firma.de/zep/ "));
    assertEquals("https://zep.firma.de", ZepURLHelper.makeZepUrl("https://zep.firma.de/"));
    // A single word is taken as a name under the default hosted address, over https.
    assertEquals("https://www.worktime.example/firma", ZepURLHelper.makeZepUrl("firma"));
    // The sync address drops the trailing slash and appends /sync/app.php. Empty input gives null.
    assertEquals("http://127.0.0.1:8080/zep/sync/app.php", ZepURLHelper.makeZepSyncUrl("127.0.0.1:8080/zep/"));
    assertNull(ZepURLHelper.makeZepSyncUrl(""));
  }
}
