/*
 * Groups a day's project time entries for sync. The record carries the ISO day, a count and a
 * modified value as attributes, with one inline projektzeit element per entry that still needs
 * sending.
 */
package de.torletec.zep2.request.types;

import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class SynchDay {

  static final boolean DEBUG = false;

  @Attribute
  String datum;

  @Attribute(required=false)
  Integer count = null;

  @Attribute(required=false)
  Integer countToSynch = null;

  @ElementList(inline=true, required=false, name="projektzeit")
  ArrayList<SynchProjektzeit> projektzeiten;

  @Attribute(name="modified", required=false)
  String modified = null;

  public SynchDay(Date date, int count, String modified) {
    this.datum = DateHelper.isoDate(date);
    this.count = count;
    this.modified = modified;
  }

  public void addProjektzeit(Projektzeit pz) {
    // Entries already synchronized are skipped, so they neither join the list nor change the
    // counts.
    if (pz.isSynchronized()) return;
    if (this.projektzeiten == null) {
      this.projektzeiten = new ArrayList<SynchProjektzeit>();
    }
    // A deleted entry gives delete; otherwise an entry new in the database gives insert, and any
    // other entry gives update.
    String action = (pz.isDeleted()) ? SynchBase.ACTION_DELETE :
                        ((pz.isDbNew()) ? SynchBase.ACTION_INSERT : SynchBase.ACTION_UPDATE);
    this.projektzeiten.add(new SynchProjektzeit(pz, action));
    // After each added entry, countToSynch equals the list size and count is cleared, so the XML
    // then carries countToSynch instead of count. For example, three added entries give
    // countToSynch 3 and no count attribute.
    this.countToSynch = this.projektzeiten.size();
    this.count = null;
  }


}
