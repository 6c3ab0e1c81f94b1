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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

  /** The drawer's last entry, confirmed: session and local data are gone, the login screen shows. */
  @Test
  public void logoffFromDrawerClearsDataAndShowsLogin() throws Exception {
    ZepTestSupport.loginAndSync(server);
    ZepMainActivity main = ZepTestSupport.startMain();
    Date today = new Date();
    ZepTestSupport.book(today, 8 * 60, 10 * 60, "Vor dem Abmelden");
    BoService bo = ServiceManager.boService();
    assertFalse(bo.getProjekte(today).isEmpty());

    ListView drawer = main.findViewById(R.id.left_drawer);
    int last = drawer.getAdapter().getCount() - 1;
    assertEquals(main.getString(R.string.drawerLogoff), drawer.getAdapter().getItem(last));
    drawer.performItemClick(drawer.getAdapter().getView(last, null, drawer), last, last);
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(main.getString(R.string.msgConfirmLogoff), shadowOf(confirm).getMessage().toString());
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();

    assertFalse(ServiceManager.loginService().isLoggedIn());
    assertEquals("demo", ZepSettings.getLoginId());
    assertTrue(bo.getProjekte(today).isEmpty());
    assertTrue(bo.getProjektzeitenForDate(today, true).isEmpty());
    ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    assertEquals(5, login.requestCode);
  }
}
