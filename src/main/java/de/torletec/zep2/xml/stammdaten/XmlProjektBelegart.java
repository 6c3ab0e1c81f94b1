/*
 * Parses a "projektbelegart" child of a project, reading belegart, projektId and a "fakt" value
 * from child elements. It has no update logic of its own, so its values are read through its
 * getters.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.ProjektBelegart;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.util.Map;

import org.simpleframework.xml.Element;

public class XmlProjektBelegart extends XmlBaseElementWithId {

    /**
     * Simple XML annotation marking belegart as an element for that library, while the parsing in
     * this class fills the field through endElement.
     */
    @Element
    String belegart;
    /**
     * Boxed, so an absent element leaves null rather than 0.
     */
    Integer projektId;
    Integer weiterfakturierung;

    public XmlProjektBelegart ( Map<String, String> attributes ) {
        super( attributes );
    }

    @Override
    protected void endElement ( XmlParser parser, String name ) {
        super.endElement( parser, name );

        if (! myElementName().equals(name)) {
            if ("belegart".equals(name))
                this.belegart = currentStringValue();
            else if ("projektId".equals(name))
                this.projektId = currentStringValueAsInt(0);
            else if ("fakt".equals(name))
                this.weiterfakturierung = currentStringValueAsInt(0);
            else
                elementNotHandled(name);
        }
    }

    @Override
    protected Class<ProjektBelegart> getEntityClass () {
        // Names ProjektBelegart as the entity class, although updateDbObjekt writes nothing to it.
        return ProjektBelegart.class;
    }

    @Override
    protected void updateDbObjekt ( DbBase newObject ) {
        //nop
    }

    public Integer getProjektId () {
        return projektId;
    }

    public String getBelegart () {
        return belegart;
    }

    public Integer getWeiterfakturierung () {
        return weiterfakturierung;
    }

    @Override
    protected String myElementName() {
        return "projektbelegart";
    }
}
