/*
 * Parses a "steuersatz" child of a belegart element and records only the text of its "steuer"
 * child. Its update hook writes nothing, so its value is read through getSteuer from the parent's
 * steuersaetze list.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseKurzName;

import java.sql.SQLException;
import java.util.Map;

public class XmlBelegartSteuersatz extends XmlBaseKurzName {

    String steuer;

    public XmlBelegartSteuersatz(Map<String, String> attributes) {
        super(attributes);
    }

    @Override
    protected void endElement(XmlParser parser, String name) {
        super.endElement(parser, name);
        // Other child tags are neither stored nor passed to elementNotHandled.
        if ("steuer".equals(name))
            this.steuer = currentStringValue();
    }

    @Override
    protected String myElementName(){
        return "steuersatz";
    }

    @Override
    protected Class<Belegart> getEntityClass() {
        // Returns the parent's entity class Belegart, even though updateDbObjekt writes nothing to
        // it.
        return Belegart.class;
    }

    @Override
    protected void updateDbObjekt ( DbBase newObject ) throws SQLException {
        if (newObject instanceof Belegart) {
            // dummy da es keine Entsprechung in der db gibt
        }
    }

    public String getSteuer() {
        return steuer;
    }

}
