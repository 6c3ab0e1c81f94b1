/*
 * Drives the favourites page end to end against a local ZepServer. bookInEditor makes bookings
 * through the editor and saveAsFavourite turns day rows into favourites. The page is then opened
 * as drawer entry 1 and its rows are reordered by drag, started and stopped as a timer, and
 * deleted. shownList finds the page's list by walking the visible view tree for the first ListView
 * that has rows, so it relies on the list being filled. shownListAfterRestart replaces the main
 * field, so later lookups read from the new activity.
 */
package de.torletec.zep2.view.favoriten;

import static de.torletec.zep2.ZepTestSupport.back;
import static de.torletec.zep2.ZepTestSupport.choose;
import static de.torletec.zep2.ZepTestSupport.longPressAction;
import static de.torletec.zep2.ZepTestSupport.next;
import static de.torletec.zep2.ZepTestSupport.synced;
import static de.torletec.zep2.ZepTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.rennedor.R;

import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.db.model.ProjektzeitFavorit;
import de.torletec.zep2.service.FavoritenService;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.view.main.ZepMainActivity;
import de.torletec.zep2.view.projektzeiteditor.ProjektzeitEditorActivity;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import zepserver.ZepServer;

@RunWith(RobolectricTestRunner.class)
public class FavoritenTest {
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

  @Test
  public void favouritesFromBookingsReorderStartStopDelete() throws Exception {
    bookInEditor("WEBSHOP", "Umsetzung");
    bookInEditor("SCHULUNG", "Vorbereitung");
    // Rows are positions in the day list as shown after both bookings.
    saveAsFavourite(0);
    saveAsFavourite(1);

    // Drawer position 1 opens the favourites page; idling the main looper runs the pending work
    // that fills its list.
    shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(1);
    shadowOf(Looper.getMainLooper()).idle();
    ListView favoriten = shownList();
    assertEquals(2, favoriten.getCount());
    // The first row's Vorgang text is used to follow that row through the reorder.
    String first = texts(favoriten.getChildAt(0), R.id.txtVorgang).get(0);

    // drag the second row onto the first
    View dragged = favoriten.getChildAt(1);
    // The long click starts the drag; the three events follow in the order started, drop, ended,
    // each carrying the dragged view as local state and dropping at (10, 10).
    favoriten.getOnItemLongClickListener().onItemLongClick(favoriten, dragged, 1, 0);
    for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
      favoriten.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged).setX(10).setY(10).build());
    }
    shadowOf(Looper.getMainLooper()).idle();
    // The former first row is now at position 1.
    assertEquals(first, texts(favoriten.getChildAt(1), R.id.txtVorgang).get(0));
    // The new order survives a fresh start of the main activity.
    assertEquals(first, texts(shownListAfterRestart(), R.id.txtVorgang).get(1));
    // Fetched again because main was replaced by the restart.
    favoriten = shownList();

    // start, an hour goes by, stop: the hour is booked and sent to the server
    shadowOf(favoriten).performItemClick(0);
    // The list's items are the favourites themselves, so their started state can be read and set
    // directly.
    ProjektzeitFavorit favorit = (ProjektzeitFavorit) favoriten.getItemAtPosition(0);
    assertTrue(favorit.isStarted());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, favoriten.getChildAt(0).findViewById(R.id.txtDauer).getVisibility());
    // Moves the start back one hour (3,600,000 ms) instead of waiting, so the stop books an hour.
    Date start = new Date(System.currentTimeMillis() - 3600_000);
    favorit.setStarted(start);
    shadowOf(favoriten).performItemClick(0);
    assertFalse(FavoritenService.get().isRunning());
    // (an hour that began yesterday is booked from midnight on today)
    String von = TimeHelper.getHHMMSS(DateHelper.isoDate(start).equals(DateHelper.isoDate(new Date()))
        ? TimeHelper.minutesOfDayRaster(start) : 0);
    // Both times are in "HH:MM:SS", the form the server records them in; the end is the current
    // time on the raster.
    String bis = TimeHelper.getHHMMSS(TimeHelper.nowMinutesOfDayRaster());
    // Waits for a record whose von, bis and vorgangId all match the favourite that was just
    // stopped.
    ZepTestSupport.waitFor(() -> server.records("demo", "projektzeit").stream().anyMatch(r ->
        von.equals(r.get("von")) && bis.equals(r.get("bis")) && favorit.getBoVorgang().getDbId().equals(r.get("vorgangId"))));

    // delete from the row's menu
    favoriten.getChildAt(0).findViewById(R.id.idMoreMenu).performClick();
    // The popup opened by the click on the row's more-menu button.
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.miDeleteFavorit));
    // Only one favourite remains, both in the shown list and in FavoritenService.
    assertEquals(1, favoriten.getCount());
    assertEquals(1, FavoritenService.get().alleFavoriten().size());
  }

  /** Books project and Vorgang through the booking editor, hands the result to the day view and waits for its sync. */
  void bookInEditor(String... projektVorgang) throws Exception {
    // The server's record count is taken first, and the wait at the end requires it to grow, so
    // each call adds one synced booking. The names are passed on to choose as project and then
    // Vorgang.
    int count = server.records("demo", "projektzeit").size();
    shadowOf(main).clickMenuItem(R.id.miAddProjekzeit);
    ProjektzeitEditorActivity editor = next(main);
    editor.findViewById(R.id.selProjekt).performClick();
    choose(editor, projektVorgang);
    shadowOf(editor).clickMenuItem(R.id.miDone);
    // Clears the toast from saving, so the toast check in saveAsFavourite sees only its own
    // message.
    ShadowToast.reset();
    back(main, editor);
    synced(main);
    ZepTestSupport.waitFor(() -> server.records("demo", "projektzeit").size() > count);
  }

  /** Long-presses the day's row and picks "als Favorit speichern" in the action mode. */
  void saveAsFavourite(int row) {
    longPressAction(main, row, R.id.miSaveAsFavorite);
    // Success is judged only by the toast text.
    assertEquals(main.getString(R.string.msgSavedAsFavorite), ShadowToast.getTextOfLatestToast());
  }

  /** The favourites list as a new start of the app shows it. */
  View shownListAfterRestart() throws Exception {
    // Replaces the field, so shownList afterwards searches the new activity.
    main = ZepTestSupport.startMain();
    shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(1);
    shadowOf(Looper.getMainLooper()).idle();
    return shownList();
  }

  ListView shownList() {
    return shownList(main.getWindow().getDecorView());
  }

  /** The first shown list below root that holds rows. */
  static ListView shownList(View root) {
    // A view that is not visible ends the search of its whole subtree.
    if (root.getVisibility() != View.VISIBLE) return null;
    // A ListView without rows is not returned, but as a ViewGroup its children are still searched.
    if (root instanceof ListView && ((ListView) root).getCount() > 0) return (ListView) root;
    if (root instanceof ViewGroup) {
      // Depth-first in child order; the first match wins, and null comes back if the subtree has
      // none.
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        ListView found = shownList(((ViewGroup) root).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }
}
