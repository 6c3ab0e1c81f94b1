/*
 * Carries one absence entry from a "fehlzeit" element. The key, date and reason id come from the
 * element's attributes in the constructor. The remaining values are filled from child elements as
 * they close: comment, planned flag, percent input, hours, from and to times, request text, and an
 * error code and message. Values are kept as parsed strings or numbers and exposed through
 * getters; both database hooks return null, so no entity class or lookup is given.
 */
package de.torletec.zep2.xml.fehlzeiten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElement;

import java.sql.SQLException;
import java.util.Map;

public class XmlFehlzeit extends XmlBaseElement {

    String key;
    String datum;
    String grundid;
    String comment;
    /**
     * Stays false unless a geplant child is present.
     */
    boolean geplant;
    int prozenteingabe;
    double stunden;
    String von;
    String bis;
    String antrag;
    int errorCode;
    String errorMessage;


    /**
     * Only attributes that are present are copied, so a missing key, datum or grundid leaves that
     * field null; the base class receives the same map.
     */
    public XmlFehlzeit(Map<String, String> attributes) {
        super(attributes);
        if (attributes.containsKey("key")) {
            this.key = attributes.get("key");
        }
        if (attributes.containsKey("datum")) {
            this.datum = attributes.get("datum");
        }
        if (attributes.containsKey("grundid")) {
            this.grundid = attributes.get("grundid");
        }
    }

    @Override
    protected void endElement(XmlParser parser, String localName) {
        super.endElement(parser, localName);
        // Skips the closing tag of the fehlzeit element itself; every other unknown child tag is
        // reported through elementNotHandled.
        if (!myElementName().equals(localName)) {
            if ("comment".equals(localName)) {
                this.comment = currentStringValue();
            } else if ("geplant".equals(localName)) {
                this.geplant = currentStringValueAsBoolean();
            } else if ("prozenteingabe".equals(localName)) {
                // Numeric children pass a default to the conversion helper: 0 for integers here
                // and for errorCode, 0.0 for hours.
                this.prozenteingabe = currentStringValueAsInt(0);
            } else if ("stunden".equals(localName)) {
                this.stunden = currentStringValueAsDouble(0.0);
            } else if ("von".equals(localName)) {
                this.von = currentStringValue();
            } else if ("bis".equals(localName)) {
                this.bis = currentStringValue();
            } else if ("antrag".equals(localName)) {
                this.antrag = currentStringValue();
            } else if ("errorCode".equals(localName)) {
                this.errorCode = currentStringValueAsInt(0);
            } else if ("errorMessage".equals(localName)) {
                this.errorMessage = currentStringValue();
            } else {
                elementNotHandled(localName);
            }
        }
    }

    @Override
    protected DbBase getDbObject() throws SQLException {
        return null;
    }

    @Override
    protected <T extends DbBase> Class<T> getEntityClass() {
        return null;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getDatum() {
        return datum;
    }

    public String getGrundid() {
        return grundid;
    }

    public String getComment() {
        return comment;
    }

    public boolean isGeplant() {
        return geplant;
    }

    public int getProzenteingabe() {
        return prozenteingabe;
    }

    public double getStunden() {
        return stunden;
    }

    public String getVon() {
        return von;
    }

    public String getBis() {
        return bis;
    }

    public String getAntrag() {
        return antrag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    protected String myElementName() {
        return "fehlzeit";
    }

    @Override
    protected void updateDbObjekt(DbBase dbBase) throws SQLException {
    }

    @Override
    public String toString() {
        // Prints null for a date or reason id whose attribute was absent.
        return "XmlFehlzeit " + getDatum() + " Grund:" + getGrundid();
    }
}
