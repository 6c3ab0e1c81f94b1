/*
 * Checks a cold start under Robolectric: the manifest's Application is the app's own class, its
 * database opens for writing, and the main activity, with no session, starts the login activity
 * next.
 */
package de.torletec.zep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.view.login.LoginActivity;
import de.torletec.zep2.view.main.ZepMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest: the Application opens its database, the launcher asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void startWithoutSessionOpensLogin() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof ZepApplication);
    // Getting a writable database shows that the Application set up the DAO layer before any
    // activity ran.
    assertNotNull(DaoManager.get().getHelper().getWritableDatabase());

    ZepMainActivity main = Robolectric.buildActivity(ZepMainActivity.class).setup().get();

    // Robolectric records started activities instead of running them, so the test reads the
    // intent's target class.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
  }
}
