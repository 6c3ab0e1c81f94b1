/*
 * Records whether meal entry is active, read from the aktiv attribute of a mahlzeiten element. The
 * attributes are also passed to the id-based base class.
 */
package de.torletec.zep2.xml.projektzeiten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.Map;

public class XmlMahlzeiten extends XmlBaseElementWithId {

    boolean aktiv;


    public XmlMahlzeiten(Map<String, String> attributes) {
        super(attributes);
        if (attributes.containsKey("aktiv")) {
            // Only "1" counts as active; any other value or a missing attribute gives false.
            this.aktiv = "1".equals(attributes.get("aktiv"));
        }
    }

    public boolean isAktiv() {
        return aktiv;
    }

    @Override
    public String toString() {
        return "XmlMahlzeiten - aktiv " + isAktiv();
    }

    @Override
    protected DbBase getDbObject() throws SQLException {
        return null;
    }

    @Override
    protected <T extends DbBase> Class<T> getEntityClass() {
        return null;
    }

    @Override
    protected String myElementName() {
        return "mahlzeiten";
    }

    @Override
    protected void updateDbObjekt(DbBase dbBase) throws SQLException {
    }

}
