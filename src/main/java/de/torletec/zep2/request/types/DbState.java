/*
 * Builds the optional-attribute state record for a table row: the constructor stores the type,
 * puts the key value into exactly one of id, kurz or datum according to the key constant, and
 * writes the modified date as an ISO timestamp.
 */
package de.torletec.zep2.request.types;

import de.torletec.zep2.util.DateHelper;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class DbState {

  public static final int KEY_ID = 0;
  public static final int KEY_KURZ = 1;
  public static final int KEY_DATUM = 2;

  @Attribute(required=false)
  String id = null;
  @Attribute(required=false)
  String kurz = null;
  @Attribute(required=false)
  String datum = null;
  @Attribute(required=false)
  String modified = "";
  @Attribute
  String type;

  public DbState(String type, int keyType, String keyValue, Date modified) {
    this.type = type;
    // Selects the attribute that carries the key value; any key type other than the three
    // constants leaves all of them null, so only type and modified are written.
    switch (keyType){
      case KEY_ID:
        this.id = keyValue;
        break;
      case KEY_KURZ:
        this.kurz = keyValue;
        break;
      case KEY_DATUM:
        this.datum = keyValue;
        break;
    }
    this.modified = DateHelper.isoTimestamp(modified);
  }
}
