package de.torletec.zep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.rennedor.R;

import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.login.LoginActivity;
import de.torletec.zep2.view.main.ZepMainActivity;
import de.torletec.zep2.view.projektzeiten.ArbeitstagFragment;
import de.torletec.zep2.view.projektzeiten.ArbeitstagPagerAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import zepserver.ZepServer;

/**
 * Test helpers: the server stand-in, a fresh app state for each test, waiting for the app's background work,
 * and the steps on the app's screens that several test classes take.
 */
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
    fillIn(login, url, user, password);
    return login;
  }

  /** Types URL, user and password into the login screen and taps "Anmelden". */
  public static void fillIn(LoginActivity login, String url, String user, String password) {
    ((EditText) login.findViewById(R.id.url)).setText(url);
    ((EditText) login.findViewById(R.id.userid)).setText(user);
    ((EditText) login.findViewById(R.id.password)).setText(password);
    login.findViewById(R.id.sign_in_button).performClick();
  }

  /** Logs in as the data file's user and waits for the first sync to end. */
  public static void loginAndSync(ZepServer server) throws Exception {
    LoginActivity login = login(url(server), "demo", "demo");
    waitFor(login::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
  }

  /**
   * Opens the main screen as the app's start does and, if it began its sync on start, lets that sync
   * end: it replaces the days under the day view on a background thread, so nothing may touch the
   * day view meanwhile (a user can't either: its progress dialog blocks the screen).
   */
  public static ZepMainActivity startMain() throws Exception {
    ZepMainActivity main = Robolectric.buildActivity(ZepMainActivity.class).setup().get();
    AsyncTask<?, ?, ?> sync = ReflectionHelpers.getField(main, "mSynchronizeTask");
    if (sync != null) waitFor(() -> sync.getStatus() == AsyncTask.Status.FINISHED);
    return main;
  }

  /** Waits for the sync the day view starts after a change (toasts reset before the change). */
  public static void synced(ZepMainActivity main) throws Exception {
    String ok = main.getString(R.string.msgSynchSuccessful);
    waitFor(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
  }

  /** A booking on WEBSHOP / 1.2 Umsetzung, Entwicklung in the office, saved as the booking editor saves it. */
  public static Projektzeit book(Date day, int von, int bis, String bemerkung) throws Exception {
    BoService bo = ServiceManager.boService();
    Projektzeit pz = new Projektzeit();
    pz.setClientId(bo.createClientId());
    pz.setBoDate(day);
    pz.setBoVon(von);
    pz.setBoBis(bis);
    pz.setBoProjekt(bo.getProjektByPnr("WEBSHOP"));
    pz.setBoVorgang(bo.getVorgangInProjekt("1.2", "WEBSHOP"));
    pz.setBoTaetigkeit(bo.getTaetigkeitByKurz("ENT"));
    pz.setBoArbeitsort(bo.getArbeitsortByKurz("BÜRO", day));
    pz.setBoFakturierbar(true);
    pz.setBoBemerkung(bemerkung);
    pz.setModifed();
    pz.resetSynchronized();
    pz.resetDeleted();
    Arbeitstag.getByDate(day).schaffePlatz(pz, false);
    assertTrue(bo.saveOrUpdate(pz));
    return pz;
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

  /**
   * Opens the chooser that caller started, taps the row whose text contains the first label, follows
   * a further chooser with the next label, and hands the result back.
   */
  public static void choose(Activity caller, String... labels) throws Exception {
    Activity chooser = next(caller);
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
    back(caller, chooser);
  }

  /** The day fragment the day view shows. */
  private static ArbeitstagFragment shownDay(ZepMainActivity main) {
    ViewPager pager = main.findViewById(R.id.pager);
    return ((ArbeitstagPagerAdapter) pager.getAdapter())
        .getArbeitstagFragment(pager.getId(), pager.getCurrentItem());
  }

  /** The list of the day the day view shows. */
  public static ListView dayList(ZepMainActivity main) {
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = shownDay(main).getView().findViewById(R.id.listView);
    shadowOf(list).populateItems();
    return list;
  }

  /** Long-presses a row of the day and taps an item of the action bar that opens. */
  public static void longPressAction(ZepMainActivity main, int row, int action) {
    ListView list = dayList(main);
    list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
    ActionMode mode = ReflectionHelpers.getField(shownDay(main), "mActionMode");
    assertTrue(mode.getMenu().performIdentifierAction(action, 0));
  }

  /** The text of the view with this id below parent. */
  public static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  /** The text of the view with this id on the activity's screen. */
  public static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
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

  /** The message of the alert shown last. */
  public static String alert() {
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }
}
