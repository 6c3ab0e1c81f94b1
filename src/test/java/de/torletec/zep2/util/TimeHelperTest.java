/*
 * Checks TimeHelper's conversions between clock times and minutes since midnight: rounding a Date
 * to a minute raster, parsing "HH:mm" and formatting ranges and durations.
 */
package de.torletec.zep2.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** Times of day in minutes: rounding to the raster, parsing and formatting. */
public class TimeHelperTest {

  /**
   * Seconds and milliseconds keep the values of the moment of the call.
   */
  static Date at(int hour, int minute) {
    Calendar c = Calendar.getInstance();
    c.set(Calendar.HOUR_OF_DAY, hour);
    c.set(Calendar.MINUTE, minute);
    return c.getTime();
  }

  @Test
  public void clockTimeIsRoundedToTheRaster() {
    // 8:52 is 532 minutes, 7 minutes into the 525-540 slot, and rounds down to 525; 8:56 is 536,
    // 11 minutes in, and rounds up to 540.
    assertEquals(525, TimeHelper.minutesOfDay(at(8, 52), 15, 0.6666667F));
    assertEquals(540, TimeHelper.minutesOfDay(at(8, 56), 15, 0.6666667F));
  }

  @Test
  public void timesAreParsedAndFormatted() {
    assertEquals(510, TimeHelper.minutesOfDay("08:30"));
    // A dot as separator is not parsed and yields 0, not 510.
    assertEquals(0, TimeHelper.minutesOfDay("8.30"));
    assertEquals("08:30 - 10:05", TimeHelper.formatVonBis(510, 605));
    assertEquals("10:05", TimeHelper.formatDauer(605));
    // A negative duration is shown as "0:00".
    assertEquals("0:00", TimeHelper.formatDauer(-30));
  }
}
