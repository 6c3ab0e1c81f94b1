/*
 * Holds the action and modified attributes shared by the sync records that extend it, together
 * with the four action values those records compare against.
 */
package de.torletec.zep2.request.types;

import org.simpleframework.xml.Attribute;

public class SynchBase {

  public static final String ACTION_INSERT = "insert";
  public static final String ACTION_UPDATE = "update";
  public static final String ACTION_DELETE = "delete";
  public static final String ACTION_STATUS = "status";

  @Attribute(required=false)
  String action;

  @Attribute(required=false)
  String modified;

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getModified() {
    return modified;
  }

  public void setModified(String modified) {
    this.modified = modified;
  }

}
