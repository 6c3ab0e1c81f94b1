/*
 * Opens each page of the main drawer by its title and checks the page's content and the intents,
 * dialogs or fragments it leads to. open looks for the drawer entry equal to the title string,
 * clicks it and returns the content frame, and fails with an AssertionError if no entry matches.
 * The tests cover the support contacts with their mail and dial intents, the about page with
 * session data and the licence list, the imprint and privacy pages, and the receipts screens,
 * which stay locked.
 */
package de.torletec.zep2.view.main;

import static de.torletec.zep2.ZepTestSupport.text;
import static de.torletec.zep2.ZepTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.view.aboutzep.LicenseViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import zepserver.ZepServer;

/** The main drawer's pages, each opened from the app's start, logged in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {
  ZepServer server;
  ZepMainActivity main;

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

  /** Taps the drawer entry with this title; returns the content shown then. */
  private View open(int title) throws Exception {
    ListView drawer = main.findViewById(R.id.left_drawer);
    String text = main.getString(title);
    for (int i = 0; i < drawer.getCount(); i++) {
      // Entries are matched with equals against the resolved string, so the title must match
      // exactly.
      if (text.equals(drawer.getItemAtPosition(i))) {
        // Clicks with a row view built fresh from the adapter for position i, and passes i as the
        // id.
        drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
        ZepTestSupport.waitFor(() -> true);
        return main.findViewById(R.id.content_frame);
      }
    }
    throw new AssertionError("no drawer entry " + text);
  }

  @Test
  public void supportShowsContactAndOpensMailAndDialer() throws Exception {
    View page = open(R.string.drawerSupport);
    TextView mail = page.findViewById(R.id.txtSupportMail);
    assertEquals(ZepConstants.SUPPORT_MAIL, mail.getText().toString());
    // The shown number comes from SUPPORT_PHONE, while the dial intent uses the separate
    // SUPPORT_PHONE_DIAL.
    assertEquals(ZepConstants.SUPPORT_PHONE, text(page, R.id.txtSupportPhone));

    mail.performClick();
    // Started intents are taken in order, so the mail intent is read before the dial intent
    // exists.
    Intent sent = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, sent.getAction());
    assertEquals("mailto:" + ZepConstants.SUPPORT_MAIL, sent.getDataString());
    page.findViewById(R.id.txtSupportPhone).performClick();
    Intent dial = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:" + ZepConstants.SUPPORT_PHONE_DIAL, dial.getDataString());
  }

  @Test
  public void aboutShowsSessionAndOpensLicenceList() throws Exception {
    View page = open(R.string.drawerAboutZEP);
    assertEquals("demo", text(page, R.id.txtBenutzer));
    // The firm name and the user demo come from the server's session data; the URL is the one this
    // server is reached at.
    assertEquals("Musterfirma GmbH", text(page, R.id.txtFirma));
    assertEquals(ZepTestSupport.url(server), text(page, R.id.txtURL));

    // The licence link is found by its tag, not by an id.
    page.findViewWithTag("txtLicenses").performClick();
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(LicenseViewActivity.class.getName(), next.getComponent().getClassName());
    // Built from the captured intent; setup takes the activity through its lifecycle to resumed.
    LicenseViewActivity licences = Robolectric.buildActivity(LicenseViewActivity.class, next).setup().get();
    String shown = texts(licences.findViewById(R.id.licenseView), 0).toString();
    // The joined text is the failure message, so a missing name shows what was displayed.
    assertTrue(shown, shown.contains("ORMLite") && shown.contains("Simple XML") && shown.contains("Apache Commons Codec"));
  }

  @Test
  public void imprintAndPrivacyShowTheirContent() throws Exception {
    View imprint = open(R.string.drawerAboutUs);
    assertTrue(texts(imprint, 0).toString().contains("Impressum"));

    View privacy = open(R.string.datenschutz);
    // The privacy page's first child is the WebView, which should have loaded the URL from
    // resources.
    WebView web = (WebView) ((android.view.ViewGroup) privacy).getChildAt(0);
    assertEquals(main.getString(R.string.datenschutzURL), shadowOf(web).getLastLoadedUrl());
  }

  /** The stand-in refuses every licence: receipts stay locked, though their screens are declared. */
  @Test
  public void receiptsStayLockedWithoutLicence() throws Exception {
    // Opening receipts shows the info alert instead of the receipt list fragment.
    View before = open(R.string.drawerBelege);
    AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(main.getString(R.string.msgKeineBelegerfassung), shadowOf(info).getMessage().toString());
    assertNull(main.getSupportFragmentManager().findFragmentByTag("belegListe"));
    // The neutral button leads back to the day pager fragment.
    info.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    assertNotNull(main.getSupportFragmentManager().findFragmentByTag("dayPager"));

    // The share target component is disabled, so an ACTION_SEND for a PDF aimed at this package
    // resolves to no activity.
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    ComponentName share = new ComponentName(main, Zep2IntentFilterActivity.class);
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(share));
    Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf").setPackage(main.getPackageName());
    assertTrue(pm.queryIntentActivities(send, 0).isEmpty());

    // Each receipt activity still resolves, so all are declared even while the feature is locked.
    for (String name : new String[] {
        "belegeditor.BelegEditorActivity", "belegeditor.chooser.BelegProjektChooserActivity",
        "belegeditor.chooser.BelegVorgangChooserActivity", "belegeditor.chooser.BelegartChooserActivity",
        "belegbetrageditor.BelegBetragEditorActivity", "belegbetragliste.BelegBetragListeActivity",
        "belegchooser.BelegChooserActivity"}) {
      Intent intent = new Intent().setClassName(main, "de.torletec.zep2.view." + name);
      assertNotNull(name, pm.resolveActivity(intent, 0));
    }
  }
}
