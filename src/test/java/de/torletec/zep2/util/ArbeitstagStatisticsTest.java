/*
 * Feeds one day's bookings and a pause into ArbeitstagStatistics, then checks each sum of the day
 * view's footer. It also checks that an empty statistics object reports zero working time.
 */
package de.torletec.zep2.util;

import static org.junit.Assert.assertEquals;

import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.model.arbeitstag.ArbeitstagStatistics;
import de.torletec.zep2.model.buchung.Pause;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sums of the day view's statistics footer. */
@RunWith(RobolectricTestRunner.class)
public class ArbeitstagStatisticsTest {
  final Date today = new Date();

  /**
   * The fakturierbar flag and the Taetigkeit's travel and standby flags decide which sums a
   * booking counts toward.
   */
  Projektzeit pz(int von, int bis, boolean fakt, Taetigkeit t) {
    Projektzeit pz = new Projektzeit(today, von, bis);
    pz.setBoFakturierbar(fakt);
    pz.setBoTaetigkeit(t);
    return pz;
  }

  static Taetigkeit taetigkeit(boolean reise, boolean ruf) {
    Taetigkeit t = new Taetigkeit();
    t.setReise(reise);
    t.setRufbereitschaft(ruf);
    return t;
  }

  @Test
  public void dayStatisticsSumBookingsPausesTravelAndStandby() {
    ArbeitstagStatistics stats = new ArbeitstagStatistics();
    stats.add(pz(480, 600, true, taetigkeit(false, false)));
    stats.add(new Pause(today, 600, 660));
    stats.add(pz(660, 780, false, taetigkeit(true, false)));
    // Overlaps the last 60 of the 660 to 780 booking.
    stats.add(pz(720, 780, true, taetigkeit(false, false)));   // double booking
    stats.add(pz(1200, 1320, false, taetigkeit(false, true))); // standby

    // 480 is the first booking's start. The end is 780, so the standby booking (1200 to 1320) does
    // not move it.
    assertEquals(480, stats.getAnfang());
    assertEquals(780, stats.getEnde());
    assertEquals(60, stats.getSummePausen());
    // 240 equals 780 minus 480 minus the 60 of the pause.
    assertEquals(240, stats.getArbeitszeit());
    // 300 is 120 + 120 + 60, so the standby 120 is not in this sum.
    assertEquals(300, stats.getSummeProjektzeiten());
    // Billable: 120 + 60.
    assertEquals(180, stats.getSummeFakturierbar());
    assertEquals(120, stats.getSummeReisen());
    assertEquals(120, stats.getSummeRufbereitschaft());
    // The overlap from 720 to 780.
    assertEquals(60, stats.getSummeDoppelbuchungen());
    assertEquals(0, new ArbeitstagStatistics().getArbeitszeit());
  }
}
