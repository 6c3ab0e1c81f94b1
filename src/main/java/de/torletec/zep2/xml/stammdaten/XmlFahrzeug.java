/*
 * Parses a "fahrzeug" element, taking the short name, name, list value and valid-from date from
 * child elements as they close. updateDbObjekt then updates a Fahrzeug entity from these values
 * through StammdatenSynchHelper.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.Date;
import java.util.Map;

public class XmlFahrzeug extends XmlBaseElementWithId {

    String    name;
    String    kurz;
    int       list;
    /**
     * Stored as a Date, whereas XmlArbeitsort keeps its gueltigAb as a String.
     */
    Date      gueltigAb;


    public XmlFahrzeug ( Map<String,String> attributes ) {
        super(attributes);
    }

    @Override
    protected void endElement ( XmlParser parser, String name ) {
        super.endElement(parser, name);

        // The element's own closing tag is excluded, so only children reach the branches below.
        if (! myElementName().equals(name)) {
            if ("kurz".equals(name))
                this.kurz = currentStringValue();
            else if ("name".equals(name))
                this.name = currentStringValue();
            else if ("list".equals(name))
                this.list = currentStringValueAsInt(0);
            else if ("gueltigAb".equals(name))
                this.gueltigAb = currentStringValueAsDate();
            else
                elementNotHandled(name);
        }
    }


    @Override
    public String getKurz () {
        return kurz;
    }

    public String getName () {
        return name;
    }

    public int getList () {
        return list;
    }

    public Date getGueltigAb () {
        return gueltigAb;
    }


    @Override
    public Class<Fahrzeug> getEntityClass() {
        return Fahrzeug.class;
    }

    @Override
    protected String myElementName() {
        return "fahrzeug";
    }

    @Override
    protected void updateDbObjekt ( DbBase newObject ) throws SQLException {
        // Any other entity type is ignored without error.
        if (newObject instanceof Fahrzeug)
            new StammdatenSynchHelper().updateDbFahrzeugFrom((Fahrzeug) newObject, this);

    }
}
