package de.torletec.zep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.rennedor.R;

import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.login.LoginActivity;
import de.torletec.zep2.view.main.ZepMainActivity;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import zepserver.ZepServer;

@RunWith(RobolectricTestRunner.class)
public class LogoffTest {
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

  /**
   * The drawer's last entry, confirmed: session and local data are gone, the login screen shows; logging in
   * there again brings back the day view with the server's bookings and the drawer as before.
   */
  @Test
  public void logoffFromDrawerClearsDataAndLoginShowsDayAgain() throws Exception {
    // The first sync brings the master data that book needs to find its project, task and
    // activity.
    ZepTestSupport.loginAndSync(server);
    Date today = new Date();
    ZepTestSupport.book(today, 8 * 60, 10 * 60, "Vor dem Abmelden");
    // The main screen syncs on start, which sends the booking up before the logoff.
    ZepMainActivity main = ZepTestSupport.startMain();
    BoService bo = ServiceManager.boService();
    // A non-empty project list here makes the empty list after the logoff show that the local data
    // were cleared.
    assertFalse(bo.getProjekte(today).isEmpty());

    ListView drawer = main.findViewById(R.id.left_drawer);
    // The index of the last drawer entry. It is kept so the entry count can be compared after the
    // new login.
    int last = drawer.getAdapter().getCount() - 1;
    assertEquals(main.getString(R.string.drawerLogoff), drawer.getAdapter().getItem(last));
    drawer.performItemClick(drawer.getAdapter().getView(last, null, drawer), last, last);
    // Logoff asks first, and only the positive button goes on.
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(main.getString(R.string.msgConfirmLogoff), shadowOf(confirm).getMessage().toString());
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the work that the confirmation posted to the main looper.
    ShadowLooper.idleMainLooper();

    assertFalse(ServiceManager.loginService().isLoggedIn());
    // The login ID outlives the logoff, while the session does not.
    assertEquals("demo", ZepSettings.getLoginId());
    assertTrue(bo.getProjekte(today).isEmpty());
    assertTrue(bo.getProjektzeitenForDate(today, true).isEmpty());
    ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    // The main activity asks the login for a result with request code 5.
    assertEquals(5, login.requestCode);

    LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
    ZepTestSupport.fillIn(again, ZepTestSupport.url(server), "demo", "demo");
    ZepTestSupport.waitFor(again::isFinishing);
    // Hands the finished login's result to the main activity, which then shows the day view again.
    ZepTestSupport.back(main, again);
    assertEquals(main.getString(R.string.drawerProjektzeiten), main.getActionBar().getTitle());
    // Only the booking made before the logoff shows. It can only have come back from the server,
    // since the device was emptied.
    assertEquals(List.of("Vor dem Abmelden"),
        ZepTestSupport.texts(ZepTestSupport.dayList(main), R.id.bemerkung));
    drawer = main.findViewById(R.id.left_drawer);
    assertEquals(last + 1, drawer.getAdapter().getCount());
    assertEquals(main.getString(R.string.drawerLogoff), drawer.getAdapter().getItem(last));
  }
}
