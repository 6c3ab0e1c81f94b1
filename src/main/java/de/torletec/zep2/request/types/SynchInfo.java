/*
 * Caches per-day sync summaries (project time count and latest database modified value), keyed by
 * the ISO date string. The map is static and shared by every caller. forDate fills it from the
 * database service, and reset or resetDate drop entries so that the next lookup reads fresh data.
 */
package de.torletec.zep2.request.types;

import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;

import java.util.Date;
import java.util.HashMap;

public class SynchInfo {

  static HashMap<String, SynchInfo> synchInfos = new HashMap<>();

  int countProjektzeiten = 0;
  String maxDbModified = null;
  Date date;

  public static SynchInfo forDate(Date date) {
    String key = DateHelper.isoDate(date);
    // Entries are stored only when the service returns a result, so a day with no data is asked of
    // the service again on every call.
    SynchInfo result = synchInfos.containsKey(key) ?
                         synchInfos.get(key) : null;
    if (result == null) {
      result = ServiceManager.dbService().getSynchInfoForDate(date);
      if (result != null) {
        synchInfos.put(key, result);
      }
    }
    return result;
  }

  public static void reset() {
    synchInfos.clear();
  }

  public static void resetDate(Date date) {
    String key = DateHelper.isoDate(date);
    synchInfos.remove(key);
  }

  public SynchInfo(Date date) {
    this.date = date;
  }

  public Date getDate() {
    return date;
  }

  public int getCountProjektzeiten() {
    return countProjektzeiten;
  }

  public void setCountProjektzeiten(int countProjektzeiten) {
    this.countProjektzeiten = countProjektzeiten;
  }

  public String getMaxDbModified() {
    return maxDbModified;
  }

  public void setMaxDbModified(String maxDbModified) {
    this.maxDbModified = maxDbModified;
  }

  /**
   * Derives the key the same way as forDate, so getKey matches the cache key of this object's
   * date.
   */
  public String getKey() {
    return DateHelper.isoDate(getDate());
  }

}
