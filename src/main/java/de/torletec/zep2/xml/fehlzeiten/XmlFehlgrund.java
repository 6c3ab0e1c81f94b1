/*
 * Holds one absence reason parsed from a "fehlgrund" element. The short-name handling comes from
 * the base class. This class collects the reason's type, its approval and self-entry flags and its
 * colour text from child elements as each one closes. The matching database row is looked up as a
 * Fehlgrund through the database service by that short name.
 */
package de.torletec.zep2.xml.fehlzeiten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Fehlgrund;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseKurzName;

import java.sql.SQLException;
import java.util.Map;

public class XmlFehlgrund extends XmlBaseKurzName {

    int fehlgrundart;
    boolean genehmigungspflichtig;
    boolean selbsterfassen;
    String rgb;


    public XmlFehlgrund(Map<String, String> attributes) {
        super(attributes);
    }

    @Override
    protected void endElement(XmlParser parser, String localName) {
        super.endElement(parser, localName);
        // The element's own closing tag also passes through here; it is skipped so that it does
        // not reach elementNotHandled.
        if (!myElementName().equals(localName)) {
            if ("fehlgrundart".equals(localName)) {
                // The 0 is the default handed to the conversion helper.
                this.fehlgrundart = currentStringValueAsInt(0);
            } else if ("genehmigungspflichtig".equals(localName)) {
                this.genehmigungspflichtig = currentStringValueAsBoolean();
            } else if ("selbsterfassen".equals(localName)) {
                this.selbsterfassen = currentStringValueAsBoolean();
            } else if ("rgb".equals(localName)) {
                this.rgb = currentStringValue();
            } else {
                elementNotHandled(localName);
            }
        }
    }

    @Override
    protected DbBase getDbObject() throws SQLException {
        // The lookup is keyed on the short name held by the base class, not on an id.
        return ServiceManager.dbService().getByKurz(getKurz(), Fehlgrund.class);
    }

    @Override
    protected Class<Fehlgrund> getEntityClass() {
        return Fehlgrund.class;
    }

    @Override
    protected void updateDbObjekt(DbBase dbBase) throws SQLException {
    }

    public int getFehlgrundart() {
        return fehlgrundart;
    }

    public boolean isGenehmigungspflichtig() {
        return genehmigungspflichtig;
    }

    public boolean isSelbsterfassen() {
        return selbsterfassen;
    }

    public String getRgb() {
        return rgb;
    }


    @Override
    protected String myElementName() {
        return "fehlgrund";
    }

}
