/*
 * Reads a "beschaeftigungszeitraum" element with a start date and a remark from its child
 * elements. It names no entity class and its update hook is empty, so nothing from it is written
 * to the database here.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.util.Date;

/**
 * Declares no constructor, so the implicit one calls the base class's no-argument constructor and
 * no start-tag attributes are read.
 */
public class XmlBeschaeftigungszeitraum extends XmlBaseElementWithId {

    String bemerkung;
    Date startdatum;

    @Override
    protected void endElement ( XmlParser parser, String name ) {
        super.endElement( parser, name );

        if (! myElementName().equals(name)) {
            if ("startdatum".equals( name ))
                this.startdatum = currentStringValueAsDate();
            else if ("bemerkung".equals( name ))
                this.bemerkung = currentStringValue();
            else
                elementNotHandled( name );
        }
    }

    @Override
    protected <T extends DbBase> Class<T> getEntityClass () {
        return null;
    }

    @Override
    protected String myElementName() {
        return "beschaeftigungszeitraum";
    }

    @Override
    protected void updateDbObjekt ( DbBase newObject ) {
    }
}
