/*
 * Tests the day view of the main activity against a local ZepServer. setUp only logs in and syncs,
 * so each test books its times through ZepTestSupport.book first and starts the main activity
 * after, and the view shows those bookings. done bundles finishing the editor, handing its result
 * to the day view and waiting for the sync. The tests cover the list with its statistics footer,
 * paging and the date picker, editing, copying and deleting, a time confirmed twice, leaving the
 * view during a sync, and filling a pause.
 */
package de.torletec.zep2.view.projektzeiten;

import static de.torletec.zep2.ZepTestSupport.back;
import static de.torletec.zep2.ZepTestSupport.book;
import static de.torletec.zep2.ZepTestSupport.dayList;
import static de.torletec.zep2.ZepTestSupport.longPressAction;
import static de.torletec.zep2.ZepTestSupport.next;
import static de.torletec.zep2.ZepTestSupport.startMain;
import static de.torletec.zep2.ZepTestSupport.synced;
import static de.torletec.zep2.ZepTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.DatePicker;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.rennedor.R;

import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.task.SynchronizeTask;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.view.main.ZepMainActivity;
import de.torletec.zep2.view.projektzeiteditor.ProjektzeitEditorActivity;
import de.torletec.zep2.view.projektzeiteditor.ProjektzeitEditorTest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zepserver.ZepServer;

/** The day view: a day's bookings and pauses with the statistics footer, paging and the date picker. */
@RunWith(RobolectricTestRunner.class)
public class ArbeitstagViewTest {
  ZepServer server;

  @Before
  public void setUp() throws Exception {
    ZepTestSupport.resetApp();
    server = ZepTestSupport.startServer();
    ZepTestSupport.loginAndSync(server);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void dayShowsBookingsPauseAndStatistics() throws Exception {
    // 480-600 and 660-780 leave a gap from 600 to 660 that the list shows as a pause row.
    book(new Date(), 480, 600, "Konzept");
    book(new Date(), 660, 780, "Workshop");
    ZepMainActivity main = startMain();

    ListView list = dayList(main);
    // Two bookings and the pause make three rows; the latest booking comes first.
    assertEquals(3, list.getCount());
    assertEquals("Workshop", text(list.getChildAt(0), R.id.bemerkung));
    assertEquals("Pause", text(list.getChildAt(1), R.id.txtPause));
    assertEquals("Konzept", text(list.getChildAt(2), R.id.bemerkung));

    View footer = main.findViewById(R.id.projektzeitenlisteFooter);
    // Beginn is the first start (480 = 08:00) and Ende the last end (780 = 13:00). The pause is
    // the 60-minute gap, and 4:00 is 120 + 120 minutes. Gesamt is zero-padded as "04:00", unlike
    // txtFakt's "4:00".
    assertEquals("08:00", text(footer, R.id.txtBeginn));
    assertEquals("13:00", text(footer, R.id.txtEnde));
    assertEquals("1:00", text(footer, R.id.txtPause));
    assertEquals("4:00", text(footer, R.id.txtFakt));
    assertEquals("04:00", text(footer, R.id.txtGesamt));
  }

  @Test
  public void pagingAndDatePickerChangeTheDay() throws Exception {
    ZepMainActivity main = startMain();
    ViewPager pager = main.findViewById(R.id.pager);
    ArbeitstagPagerAdapter days = (ArbeitstagPagerAdapter) pager.getAdapter();
    String today = DateHelper.isoDate(new Date());
    // The pager opens on today.
    assertEquals(today, days.getIsoDateAt(pager.getCurrentItem()));

    int page = pager.getCurrentItem();
    pager.setCurrentItem(page + 1);
    dayList(main);
    // ISO dates compare as strings in date order, so a greater string means a later day.
    assertTrue(days.getIsoDateAt(pager.getCurrentItem()).compareTo(today) > 0);
    pager.setCurrentItem(page - 1);
    dayList(main);
    assertTrue(days.getIsoDateAt(pager.getCurrentItem()).compareTo(today) < 0);

    // Three days back; Calendar.MONTH counts from zero, which matches DatePicker.updateDate.
    Date target = DateHelper.dateByAddingDays(new Date(), -3);
    Calendar c = Calendar.getInstance();
    c.setTime(target);
    shadowOf(main).clickMenuItem(R.id.miGotoDate);
    Dialog picker = ShadowDialog.getLatestDialog();
    ((DatePicker) picker.findViewById(R.id.datePicker))
        .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    picker.findViewById(R.id.btnDone).performClick();
    dayList(main);
    assertEquals(DateHelper.isoDate(target), days.getIsoDateAt(pager.getCurrentItem()));
    // The action bar title carries the chosen day in dd.MM. form.
    assertTrue(main.getActionBar().getTitle().toString()
        .contains(new SimpleDateFormat("dd.MM.").format(target)));
  }

  /** Finishes the editor with "Fertig", hands its result to the day view and waits for its sync. */
  static void done(ZepMainActivity main, ProjektzeitEditorActivity editor) throws Exception {
    shadowOf(editor).clickMenuItem(R.id.miDone);
    ShadowToast.reset();
    back(main, editor);
    synced(main);
  }

  @Test
  public void bookingIsEditedCopiedAndDeletedFromTheDay() throws Exception {
    book(new Date(), 480, 540, "Konzept");
    ZepMainActivity main = startMain();

    // Tapping a booking row opens the editor on that booking.
    shadowOf(dayList(main)).performItemClick(0);
    ProjektzeitEditorActivity editor = next(main);
    ((EditText) editor.findViewById(R.id.edtBemerkung)).setText("Konzept fertig");
    done(main, editor);
    ListView list = dayList(main);
    assertEquals(1, list.getCount());
    assertEquals("Konzept fertig", text(list.getChildAt(0), R.id.bemerkung));

    // The copy starts where the original ends: the original is 480-540, so the copy begins at 540.
    longPressAction(main, 0, R.id.miCopyProjektzeit);
    editor = next(main);
    assertEquals(540, editor.getBoVon());
    done(main, editor);
    list = dayList(main);
    assertEquals(2, list.getCount());
    // Row 0 is now the copy, which keeps the edited remark.
    assertEquals("Konzept fertig", text(list.getChildAt(0), R.id.bemerkung));

    ShadowToast.reset();
    // Deletes row 0, the copy, so the 08:00 original remains both in the list and as the one
    // record on the server.
    longPressAction(main, 0, R.id.miDeleteProjektzeit);
    synced(main);
    list = dayList(main);
    assertEquals(1, list.getCount());
    assertEquals("08:00", text(list.getChildAt(0), R.id.txtVon));
    assertEquals(1, server.records("demo", "projektzeit").size());
  }

  /** A new time for a stored booking, picked and then confirmed again, is still saved. */
  @Test
  public void timeConfirmedTwiceIsSaved() throws Exception {
    book(new Date(), 480, 540, "Konzept");
    ZepMainActivity main = startMain();

    shadowOf(dayList(main)).performItemClick(0);
    ProjektzeitEditorActivity editor = next(main);
    // The same 600-660 is confirmed twice; the row then starts at 10:00.
    ProjektzeitEditorTest.pickTime(editor, 600, 660);
    ProjektzeitEditorTest.pickTime(editor, 600, 660);
    done(main, editor);
    assertEquals("10:00", text(dayList(main).getChildAt(0), R.id.txtVon));
  }

  /** The day view is left for the favourites page while its sync runs; the sync then ends quietly. */
  @Test
  public void dayViewLeftDuringItsSync() throws Exception {
    ZepMainActivity main = startMain();
    ArbeitstagPagerFragment pager = null;
    // The last ArbeitstagPagerFragment among the fragments is kept.
    for (Object f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof ArbeitstagPagerFragment) pager = (ArbeitstagPagerFragment) f;
    }
    // The sync is started first; drawer entry 1 then replaces the day view, and
    // executePendingTransactions applies the replacement at once.
    shadowOf(main).clickMenuItem(R.id.miSynch);
    shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(1);
    main.getSupportFragmentManager().executePendingTransactions();
    // The task is read after the switch, from the fragment that is being removed.
    SynchronizeTask sync = pager.mSynchronizeTask;
    ZepTestSupport.waitFor(() -> sync.getStatus() == AsyncTask.Status.FINISHED);
    // The sync ended without error while its fragment was already detached.
    assertFalse(pager.isAdded());
  }

  @Test
  public void pauseIsFilledWithABooking() throws Exception {
    book(new Date(), 480, 540, "Konzept");
    book(new Date(), 600, 660, "Workshop");
    ZepMainActivity main = startMain();

    // Row 1 is the pause between 540 and 600; tapping it opens the editor prefilled with the gap's
    // times.
    shadowOf(dayList(main)).performItemClick(1);
    ProjektzeitEditorActivity editor = next(main);
    assertEquals(540, editor.getBoVon());
    assertEquals(600, editor.getBoBis());
    assertEquals("WEBSHOP", editor.getBoProjekt().getKurz());
    done(main, editor);

    ListView list = dayList(main);
    // The pause is filled, so the list holds the three bookings with the new one in the middle at
    // 09:00-10:00.
    assertEquals(3, list.getCount());
    assertEquals("09:00", text(list.getChildAt(1), R.id.txtVon));
    assertEquals("10:00", text(list.getChildAt(1), R.id.txtBis));
  }
}
