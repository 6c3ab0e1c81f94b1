package de.torletec.zep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.rennedor.R;

import de.torletec.zep2.view.login.LoginActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import zepserver.ZepServer;

/** Test helpers: the server stand-in, a fresh app state for each test, waiting for the app's background work. */
public final class ZepTestSupport {

  /** The app's singletons and caches, which outlive one test's Application. */
  private static final String[] SINGLETONS = {
    "db.DaoManager", "db.dao.BelegDao", "db.dao.MahlzeitDao", "db.dao.ProjektzeitFavoritDao",
    "db.dao.ProjektzeitDao", "db.dao.FehlzeitDao", "service.BoService", "service.ConfigService",
    "service.DbService", "service.FavoritenService", "service.LoginService", "service.LookupService",
    "service.NetworkService", "service.SynchService", "service.ProjektzeitenCache",
    "service.CalendarService", "service.UploadService", "model.arbeitstag.ArbeitszeitenModel",
    "model.arbeitstag.Arbeitstag", "model.periode.Erfassungszeitraum", "request.types.SynchInfo",
  };

  private ZepTestSupport() {}

  /** Forgets every singleton and cache of the app, so that a test starts on a new database. */
  public static void resetApp() throws Exception {
    for (String name : SINGLETONS) {
      Class<?> type = Class.forName("de.torletec.zep2." + name);
      for (Field field : type.getDeclaredFields()) {
        int mod = field.getModifiers();
        if (!Modifier.isStatic(mod)) continue;
        field.setAccessible(true);
        if (field.getType() == type && !Modifier.isFinal(mod)) field.set(null, null);
        else if (Map.class.isAssignableFrom(field.getType())) ((Map<?, ?>) field.get(null)).clear();
      }
    }
    OpenHelperManager.setHelper(null);
  }

  /** Starts the server stand-in on a free port of this machine, with its own data file. */
  public static ZepServer startServer() throws Exception {
    return ZepServer.start(0, new File("stubs/zepserver/data.xml"));
  }

  public static String url(ZepServer server) {
    return "http://127.0.0.1:" + server.getPort() + "/zep";
  }

  /** Runs the main looper until the condition holds: the app's tasks run on background threads. */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 30_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(20);
    }
  }

  /** Signs in on the login screen as a user would; returns the finished login activity. */
  public static LoginActivity login(String url, String user, String password) throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.url)).setText(url);
    ((EditText) login.findViewById(R.id.userid)).setText(user);
    ((EditText) login.findViewById(R.id.password)).setText(password);
    login.findViewById(R.id.sign_in_button).performClick();
    return login;
  }

  /** Logs in as the data file's user and waits for the first sync to end. */
  public static void loginAndSync(ZepServer server) throws Exception {
    LoginActivity login = login(url(server), "demo", "demo");
    waitFor(login::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
  }
}
