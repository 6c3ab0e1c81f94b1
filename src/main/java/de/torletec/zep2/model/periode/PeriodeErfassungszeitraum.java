/*
 * A period that simply copies the start and end of the shared Erfassungszeitraum, so it cannot be
 * stepped and both step checks return false. size() counts the whole days it spans.
 */
package de.torletec.zep2.model.periode;

import java.util.Calendar;
import java.util.Date;

public class PeriodeErfassungszeitraum extends PeriodeBase implements IPeriode {
  public PeriodeErfassungszeitraum() {
    setup(new Date());
  }

  /**
   * Each setup reads Erfassungszeitraum.get(), which may first recompute the window, so the copied
   * dates follow the current day and settings.
   */
  public void setup(Date baseDate) {
    super.setup(baseDate);
    Erfassungszeitraum erfassungszeitraum = Erfassungszeitraum.get();
    startDate = erfassungszeitraum.getStartDate();
    endDate = erfassungszeitraum.getEndDate();
  }

  public int size() {
    int result = 0;
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(startDate);
    // Zone and DST offsets are added to both instants so the difference is taken in local
    // wall-clock time.
    long t1 = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    calendar.setTime(endDate);
    long t2 = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    long dif = t2 - t1;
    // Example: start Monday 00:00:00 and end Wednesday 23:59:59 differ by one second short of 3
    // days; adding 1 second gives exactly 3 days, which the integer division yields as 3.
    dif += 1000; // 1 sec correction
    long dt = 24L * 60L * 60L * 1000L;
    result = (int)(dif / dt);
    return result;
  }

  public boolean hasNext() {
    return false;
  }

  public boolean hasPrev() {
    return false;
  }

}
