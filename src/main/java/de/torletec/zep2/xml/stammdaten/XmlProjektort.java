/*
 * Parses a "projektort" child of a project, reading kurz and projektId from child elements. It
 * names no entity class and its update hook is empty, so its values leave it only through getKurz
 * and getProjektId.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.util.Map;

import org.simpleframework.xml.Element;

public class XmlProjektort extends XmlBaseElementWithId {

    /**
     * Simple XML annotation, while endElement below fills the field by hand.
     */
    @Element
    String kurz;

    /**
     * Null until a projektId element closes.
     */
    Integer projektId;

    public XmlProjektort ( Map<String, String> attributes ) {
        super( attributes );
    }

    @Override
    protected void endElement ( XmlParser parser, String name ) {
        super.endElement( parser, name );

        // The element's own closing tag is excluded, and unknown children go to elementNotHandled.
        if (! myElementName().equals(name))  {
            if ("kurz".equals(name))
                this.kurz = currentStringValue();
            else if ("projektId".equals(name))
                this.projektId = currentStringValueAsInt(0);
            else
                elementNotHandled(name);
        }
    }

    @Override
    public String getKurz () {
        return kurz;
    }

    public Integer getProjektId () {
        return projektId;
    }

    @Override
    protected <T extends DbBase> Class<T> getEntityClass () {
        return null;
    }

    @Override
    protected void updateDbObjekt ( DbBase newObject ) {
        // nop
    }

    @Override
    protected String myElementName() {
        return "projektort";
    }
}
