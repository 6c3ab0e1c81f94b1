/*
 * Parses a "feiertag" element with two names and a date handled by XmlBaseElementWithDatum. It
 * overrides getDbObject so that the matching Feiertag row is found by the value of its datum
 * field. updateDbObjekt then lets StammdatenSynchHelper update that row from this object.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Feiertag;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithDatum;

import java.sql.SQLException;
import java.util.Map;

public class XmlFeiertag extends XmlBaseElementWithDatum {

    String    name;
    String    name2;

    public XmlFeiertag ( Map<String, String> attributes ) {
        super(attributes);
    }

    @Override
    protected void endElement ( XmlParser parser, String name ) {
        super.endElement( parser, name );

        if (! myElementName().equals(name)) {
            if ("name".equals( name ))
                this.name = currentStringValue();
            else if ("name2".equals( name ))
                this.name2 = currentStringValue();
            else
                elementNotHandled(name);
        }
    }


    @Override
    protected Class<Feiertag> getEntityClass() {
        return Feiertag.class;
    }

    @Override
    protected DbBase getDbObject() throws SQLException {
        // The date from getDatum is the lookup key, so the date decides which row gets updated.
        return ServiceManager.dbService().getByField("datum", getDatum(), Feiertag.class);
    }

    @Override
    protected void updateDbObjekt ( DbBase newObject ) throws SQLException {
        // Only null is filtered here, so a non-null object that is not a Feiertag would make the
        // cast throw ClassCastException.
        if (newObject != null)
            new StammdatenSynchHelper().updateDbFeiertagFrom((Feiertag) newObject, this);
    }


    public String getName () {
        return name;
    }

    public String getName2 () {
        return name2;
    }


    @Override
    protected String myElementName(){
        return "feiertag";
    }
}
