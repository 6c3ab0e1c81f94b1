/*
 * Represents one optional feature announced at login. Its name comes from the name attribute, and
 * its German and English labels come from the de and en child elements. The enclosing features
 * element reads these values once parsing ends.
 */
package de.torletec.zep2.xml.login;

import de.torletec.zep2.xml.XmlElement;
import de.torletec.zep2.xml.XmlParser;

import java.util.Map;

/**
 * Eine Zusatzfunktionalität.
 */
public class XmlFeature extends XmlElement {

    public String name;

    public String de;
    public String en;


    /**
     * The attribute map is used only for the name, which stays null when the attribute is missing.
     */
    public XmlFeature(Map<String, String> attributes) {
        if (attributes.containsKey("name")) {
            this.name = attributes.get("name");
        }
    }


    @Override
    protected void endElement(XmlParser parser, String localName) {
        super.endElement(parser, localName);
        if (!localName.equals(myElementName())) {
            if ("de".equals(localName)) {
                this.de = currentStringValue();
            } else if ("en".equals(localName)) {
                this.en = currentStringValue();
            } else {
                elementNotHandled(localName);
            }
        }
    }

    @Override
    protected String myElementName() {
        return "feature";
    }

}
