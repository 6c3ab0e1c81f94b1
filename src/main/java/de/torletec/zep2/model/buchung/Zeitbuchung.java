/*
 * Base time booking with ORMLite-mapped fields for the day as Date and ISO string and for von, bis
 * and dauer. The constructor fills all five fields; the setters change only the string date and
 * the von and bis values. All three type flags return false, so subclasses such as Pause override
 * the one that applies.
 */
package de.torletec.zep2.model.buchung;

import com.j256.ormlite.field.DatabaseField;

import de.torletec.zep2.util.DateHelper;

import java.util.Date;

public class Zeitbuchung implements IZeitbuchung {
  private static final long serialVersionUID = 6875220059194994876L;

  @DatabaseField
  Date date;
  @DatabaseField
  String datum;

  @DatabaseField
  int von;
  @DatabaseField
  int bis;
  @DatabaseField
  int dauer;

  public Zeitbuchung (Date date, int von, int bis) {
    this.date = date;
    this.datum = DateHelper.isoDate(date);
    this.von = von;
    this.bis = bis;
    // Stored once here; setBoVon and setBoBis do not update it, while getBoDauer computes its
    // value from the current von and bis.
    this.dauer = bis - von;
  }

  // ---------------------------------
  // simples getter/setter
  // ---------------------------------

  @Override
  public String getBoDatum() {
    return datum;
  }

  @Override
  public Date getBoDate() {
    // Parses the ISO string rather than returning the date field, so the result follows setBoDate
    // and setBoDatum.
    Date result = DateHelper.dateFromString(getBoDatum());
    return result;
  }

  @Override
  public int getBoVon() {
    return von;
  }

  @Override
  public int getBoBis() {
    return bis;
  }

  @Override
  public int getBoDauer() {
    // Never negative: von 600 and bis 540 give 0, not -60.
    int result = Math.max(bis - von, 0);
    return result;
  }

  @Override
  public void setBoDatum(String datum) {
    this.datum = datum;
  }

  @Override
  public void setBoDate(Date date) {
    // Updates only the ISO string; the date field set in the constructor stays as it was.
    setBoDatum(DateHelper.isoDate(date));
  }

  @Override
  public void setBoVon(int boVon) {
    this.von = boVon;
  }

  @Override
  public void setBoBis(int boBis) {
    this.bis = boBis;
  }

  // ---------------------------------
  // class specific functionality
  // ---------------------------------

  @Override
  public String toString() {
    // Prints the date field from the constructor, not the current datum string.
    return date + " - " +  von + "-" + bis;
  }

  @Override
  public boolean isPause() {
    return false;
  }

  @Override
  public boolean isProjektzeit() {
    return false;
  }

  @Override
  public boolean isReise() {
    return false;
  }


}
