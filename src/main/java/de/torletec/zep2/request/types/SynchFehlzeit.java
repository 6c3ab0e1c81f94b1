/*
 * Turns an absence record into the fehlzeit XML record used for sync. The constructor always sets
 * the action, date and modified timestamp when a record is given. It copies the content fields
 * only for insert and update. The id attribute is filled only through setDbId.
 */
package de.torletec.zep2.request.types;

import de.torletec.zep2.db.model.Fehlzeit;
import de.torletec.zep2.util.DateHelper;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="fehlzeit")
public class SynchFehlzeit extends SynchBase {

  @Attribute(name="id", required=false)
  String dbId;

  @Attribute(name="datum")
  String datum;

  @Attribute(name="grundid", required=false)
  String fehlgrund;

  @Element(data=true, required=false)
  String antrag;

  @Element(required=false)
  String bis;

  /**
   * Primitive fields always hold a value, so geplant, prozenteingabe and stunden are written as
   * false or 0 even for actions that copy no content.
   */
  @Element(required=false)
  boolean geplant;

  /**
   * Has no XML annotation, so the key is held on the object but not written.
   */
  String key;

  @Element(data=true, required=false)
  String bemerkung;

  @Element(required=false)
  int prozenteingabe;

  @Element(required=false)
  double stunden;

  @Element(required=false)
  String von;

  public SynchFehlzeit(Fehlzeit fehlzeit, String action) {
    setAction(action);
    if (fehlzeit != null) {
      setDatum(fehlzeit.getDatum());
      // Status uses the database modified time. A record not yet synchronized sends its local
      // modified time as a UTC timestamp. A synchronized record sends the database modified time
      // again as an ISO timestamp.
      if (SynchBase.ACTION_STATUS.equals(action)) {
        setModified(DateHelper.isoTimestamp(fehlzeit.getDbModified()));
      }
      else if ( ! fehlzeit.isSynchronized()) {
        setModified(DateHelper.utcTimestamp(fehlzeit.getModified()));
      }
      else {
        setModified(DateHelper.isoTimestamp(fehlzeit.getDbModified()));
      }
      // Only insert and update carry content; for delete and status the fields beyond datum and
      // modified stay null or zero.
      if (SynchBase.ACTION_INSERT.equals(action) || SynchBase.ACTION_UPDATE.equals(action)) {
        setKey(fehlzeit.getKey());
        setDatum(fehlzeit.getDatum());
        setBemerkung(fehlzeit.getBemerkung());
        setGeplant(fehlzeit.isGeplant());
        setProzenteingabe(fehlzeit.getProzenteingabe());
        setStunden(fehlzeit.getStunden());
        setFehlgrund(fehlzeit.getFehlgrundId());
        setAntrag(fehlzeit.getAntrag());
        setVon(fehlzeit.getVon());
        setBis(fehlzeit.getBis());
      }
    }
  }

  public void setDbId(String dbId){
    this.dbId = dbId;
  }

  public void setDatum(String datum){
    this.datum = datum;
  }

  public void setFehlgrund(String fehlgrund){
    this.fehlgrund = fehlgrund;
  }

  public void setKey(String key){
    this.key = key;
  }

  public void setGeplant(boolean geplant){
    this.geplant = geplant;
  }

  public void setProzenteingabe(int prozenteingabe){
    this.prozenteingabe = prozenteingabe;
  }

  public void setStunden(double stunden){
    this.stunden = stunden;
  }

  public void setBemerkung(String bemerkung){
    this.bemerkung = bemerkung;
  }

  public void setAntrag(String antrag){
    this.antrag = antrag;
  }

  public void setVon(String von){
    this.von = von;
  }

  public void setBis(String bis){
    this.bis = bis;
  }

}
