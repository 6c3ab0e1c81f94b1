/*
 * Represents one day of a synchronisation response: a date attribute, optional messageTitle and
 * messageDetail texts, and a list of projektzeit children. On each projektzeit start tag,
 * startElement creates an XmlProjektzeit, appends it to the list and hands parsing over to it with
 * this element as parent. endElement picks up the message texts before delegating to the
 * superclass.
 */
package de.torletec.zep2.xml.projektzeiten;

import de.torletec.zep2.util.AttributeHelper;
import de.torletec.zep2.xml.XmlElement;
import de.torletec.zep2.xml.XmlParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XmlSynchDay extends XmlElement {

  Date datum;
  String messageTitle;
  String messageDetail;

  List<XmlProjektzeit> projektzeiten;

  public XmlSynchDay(Map<String, String> attributes) {
    super(attributes);
    if (attributes.containsKey("datum")) {
      // The date is parsed by AttributeHelper with null as fallback, so an unparseable value may
      // leave datum null.
      datum = AttributeHelper.getAttribute(attributes, "datum", (Date) null);
    }
  }

  @Override
  protected void startElement(XmlParser parser, String name, Map<String, String> attributes) {
    super.startElement(parser, name, attributes);
    if ("projektzeit".equals(name)) {
      XmlProjektzeit z = new XmlProjektzeit(attributes);
      // The record is added before parsing starts, so the list follows document order.
      this.getProjektzeiten().add(z);
      z.startParsing(parser, this);
    } else {
      // Any other nested start tag, including messageTitle and messageDetail, goes to
      // elementNotHandled.
      elementNotHandled(name);
    }
  }

  @Override
  public void endElement(XmlParser parser, String name) {
    // Only messageTitle and messageDetail are captured here, and other names are ignored. The text
    // is read before super.endElement runs.
    if (!name.equals(myElementName())) {
      if (name.equals("messageTitle")) {
        this.messageTitle = currentStringValue();
      } else if (name.equals("messageDetail")) {
        this.messageDetail = currentStringValue();
      }
    }
    super.endElement(parser, name);
  }

  @Override
  protected String myElementName() {
    return "synchDay";
  }

  public Date getDatum() {
    return datum;
  }

  public String getMessageTitle() {
    return messageTitle;
  }

  public String getMessageDetail() {
    return messageDetail;
  }

  public List<XmlProjektzeit> getProjektzeiten() {
    // The list is created lazily, so callers never get null, only an empty list when no
    // projektzeit children were seen.
    if (projektzeiten == null) {
      projektzeiten = new ArrayList<>();
    }
    return projektzeiten;
  }

}
