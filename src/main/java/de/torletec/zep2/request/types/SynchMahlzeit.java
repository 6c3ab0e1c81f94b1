/*
 * Turns a meal record into the mahlzeit XML record used for sync. The constructor always sets the
 * action, id, date and modified timestamp when a record is given. Breakfast, lunch and dinner are
 * written as attributes with the values 1 or 0.
 */
package de.torletec.zep2.request.types;

import de.torletec.zep2.db.model.Mahlzeit;
import de.torletec.zep2.util.DateHelper;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="mahlzeit")
public class SynchMahlzeit extends SynchBase {

  @Attribute(name="id", required=false)
  String dbId;

  @Attribute(name="datum")
  String datum;

  @Element(data=true, required=false)
  String userid;

  /**
   * Boxed, so the three meal attributes stay null and are left out unless the action is insert or
   * update.
   */
  @Attribute(required=false)
  Integer frueh;

  @Attribute(required=false)
  Integer mittag;

  @Attribute(required=false)
  Integer abend;

  public SynchMahlzeit(Mahlzeit mahlzeit, String action) {
    setAction(action);
    if (mahlzeit != null) {
      setDbId(mahlzeit.getDbId());
      setDatum(mahlzeit.getDatum());
      // The timestamp follows the same rule as for absences: status and synchronized records use
      // the database time as an ISO timestamp, and unsynchronized ones use the local modified time
      // as a UTC timestamp.
      if (SynchBase.ACTION_STATUS.equals(action)) {
        setModified(DateHelper.isoTimestamp(mahlzeit.getDbModified()));
      }
      else if ( ! mahlzeit.isSynchronized()) {
        setModified(DateHelper.utcTimestamp(mahlzeit.getModified()));
      }
      else {
        setModified(DateHelper.isoTimestamp(mahlzeit.getDbModified()));
      }
      if (SynchBase.ACTION_INSERT.equals(action) || SynchBase.ACTION_UPDATE.equals(action)) {
        // Each boolean meal flag becomes 1 when true and 0 when false; for example, breakfast only
        // gives frueh 1, mittag 0, abend 0.
        setFrueh(mahlzeit.isFruehstueck() ? 1 : 0);
        setMittag(mahlzeit.isMittagessen() ? 1 : 0);
        setAbend(mahlzeit.isAbendessen() ? 1 : 0);
      }
    }
  }


  public String getDbId() {
    return dbId;
  }

  public void setDbId(String dbId) {
    this.dbId = dbId;
  }

  public void setDatum(String datum) {
    this.datum = datum;
  }

  public void setFrueh(Integer value) {
    this.frueh = value;
  }

  public void setMittag(Integer value) {
    this.mittag = value;
  }

  public void setAbend(Integer value) {
    this.abend = value;
  }


}
