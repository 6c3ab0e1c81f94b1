/*
 * Reads a "sperre" element whose data arrive only as the attributes datum, aktiv and belege, kept
 * as raw strings; child elements are not expected.
 */
package de.torletec.zep2.xml.projektzeiten;

import de.torletec.zep2.xml.XmlElement;
import de.torletec.zep2.xml.XmlParser;

import java.util.Map;

public class XmlSperre extends XmlElement {

  String datum;
  String aktiv;
  String belege;

  public XmlSperre(Map<String, String> attributes) {
    super(attributes);
    // A missing attribute leaves its field null.
    if (attributes.containsKey("datum")) {
      datum = attributes.get("datum");
    }
    if (attributes.containsKey("aktiv")) {
      aktiv = attributes.get("aktiv");
    }
    if (attributes.containsKey("belege")) {
      belege = attributes.get("belege");
    }
  }

  @Override
  protected void endElement(XmlParser parser, String name) {
    super.endElement(parser, name);
    // The own closing tag is accepted, and any other tag goes to elementNotHandled.
    if (myElementName().equals(name)) {
      // okay
    } else {
      elementNotHandled(name);
    }
  }

  @Override
  protected String myElementName() {
    return "sperre";
  }

  public String getDatum() {
    return datum;
  }

  public String getAktiv() {
    return aktiv;
  }

  public String getBelege() {
    return belege;
  }

}
