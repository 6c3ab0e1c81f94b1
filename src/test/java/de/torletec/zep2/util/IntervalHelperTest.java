/*
 * Tests IntervalHelper on bookings that all fall on the current date. The pz helper gives each
 * Projektzeit a fresh id from a counter. schaffePlatz takes a new booking and the day's list and
 * fills three caller-supplied lists (changed, removed, added), which times turns into "von-bis"
 * strings for comparison. checkIntersectWithAny and ueberdecktGesperrteZeiten return booleans for
 * the overlap and locked-time checks. The result lists are reused across calls, so each step
 * clears the lists it checks next.
 */
package de.torletec.zep2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.torletec.zep2.ZepTestSupport;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.model.buchung.IZeitbuchung;
import de.torletec.zep2.model.buchung.Pause;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Making room for a booking and the overlap checks the editor's validation rests on. */
@RunWith(RobolectricTestRunner.class)
public class IntervalHelperTest {
  /**
   * One date shared by every booking, so they all count as the same day.
   */
  final Date today = new Date();
  /**
   * JUnit 4 builds a new instance for each test method, so the counter starts at zero in every
   * test.
   */
  int ids;

  @Before
  public void setUp() throws Exception {
    ZepTestSupport.resetApp();
  }

  Projektzeit pz(int von, int bis) {
    Projektzeit pz = new Projektzeit(today, von, bis);
    // Pre-increment means the first booking of a test gets id 1 and no two bookings share an id.
    pz.setId(++ids);
    return pz;
  }

  /**
   * Joins each booking as "von-bis" separated by spaces in list order and trims the trailing
   * space; an empty list gives "".
   */
  static String times(List<IZeitbuchung> list) {
    StringBuilder s = new StringBuilder();
    for (IZeitbuchung b : list) s.append(b.getBoVon()).append('-').append(b.getBoBis()).append(' ');
    return s.toString().trim();
  }

  @Test
  public void roomIsMadeByTrimmingRemovingAndSplitting() {
    // The new booking is 540-750. early (480-600) sticks out in front and is trimmed to 480-540.
    // inside (600-720) lies wholly within and is removed. late (720-780) sticks out behind and is
    // trimmed to 750-780.
    Projektzeit early = pz(480, 600), inside = pz(600, 720), late = pz(720, 780);
    List<IZeitbuchung> changed = new ArrayList<>(), removed = new ArrayList<>(), added = new ArrayList<>();
    IntervalHelper.schaffePlatz(pz(540, 750), Arrays.asList(early, inside, late), changed, removed, added);
    assertEquals("480-540 750-780", times(changed));
    assertEquals("600-720", times(removed));
    assertTrue(added.isEmpty());

    // around (480-720) encloses 540-600, so it is removed and replaced by its two outer pieces,
    // 480-540 and 600-720.
    Projektzeit around = pz(480, 720);
    changed.clear();
    removed.clear();
    IntervalHelper.schaffePlatz(pz(540, 600), Arrays.asList(around), changed, removed, added);
    assertEquals("480-720", times(removed));
    assertEquals("480-540 600-720", times(added));

    // A booking at the start of another leaves only the rest of it; the empty piece goes.
    removed.clear();
    added.clear();
    // changed is not cleared and is not checked in this step.
    IntervalHelper.schaffePlatz(pz(480, 540), Arrays.asList(pz(480, 600)), changed, removed, added);
    // The original 480-600 comes first, then the zero-length left piece 480-480.
    assertEquals("480-600 480-480", times(removed));
    assertEquals("540-600", times(added));
  }

  @Test
  public void overlapChecksSkipTouchingDeletedStandbyAndExcluded() {
    Projektzeit booked = pz(480, 600);
    List<IZeitbuchung> day = new ArrayList<>(Arrays.asList(booked));
    // 600-660 only touches the booking's end at 600, which does not count as an overlap.
    assertFalse(IntervalHelper.checkIntersectWithAny(new Pause(today, 600, 660), day));
    assertTrue(IntervalHelper.checkIntersectWithAny(new Pause(today, 570, 630), day));
    // The third argument is left out of the comparison, so the overlap of 570-600 with booked is
    // ignored.
    assertFalse(IntervalHelper.checkIntersectWithAny(new Pause(today, 570, 630), day, booked));

    Taetigkeit ruf = new Taetigkeit();
    ruf.setRufbereitschaft(true);
    booked.setBoTaetigkeit(ruf);
    assertFalse(IntervalHelper.checkIntersectWithAny(new Pause(today, 570, 630), day));
    // The activity is cleared first, so deletion alone accounts for the next false result.
    booked.setBoTaetigkeit(null);
    booked.setDeleted();
    assertFalse(IntervalHelper.checkIntersectWithAny(new Pause(today, 570, 630), day));
  }

  @Test
  public void lockedBookingsBlockUnlessInError() {
    Projektzeit locked = pz(480, 600);
    locked.setGesperrt(true);
    List<IZeitbuchung> day = Arrays.asList(locked);
    // 570-630 covers 570-600 of the locked 480-600.
    assertTrue(IntervalHelper.ueberdecktGesperrteZeiten(pz(570, 630), day));
    assertFalse(IntervalHelper.ueberdecktGesperrteZeiten(pz(600, 630), day));
    // Once an error code is set, the same overlap no longer blocks.
    locked.setErrorCode(3);
    assertFalse(IntervalHelper.ueberdecktGesperrteZeiten(pz(570, 630), day));
  }
}
