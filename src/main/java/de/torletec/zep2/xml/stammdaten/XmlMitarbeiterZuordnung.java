/*
 * Captures a "zuordnung" entry from its start-tag attributes userid, von and bis. It overrides no
 * element callback, has no entity class and has a no-op update hook. It serves as a value holder,
 * for example in XmlProjekt's mitarbeiter list.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.util.AttributeHelper;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.util.Map;

public class XmlMitarbeiterZuordnung extends XmlBaseElementWithId {

    String userid;
    String von;
    String bis;

    public XmlMitarbeiterZuordnung ( Map<String, String> attributes ) {
        super( attributes );

        // An absent attribute leaves the field null, because the fallback passed to getAttribute
        // applies only when the key is present.
        if (attributes.containsKey("userid"))
            userid = AttributeHelper.getAttribute(attributes,"userid","");
        if (attributes.containsKey("von"))
            von = AttributeHelper.getAttribute(attributes,"von","");
        if (attributes.containsKey("bis"))
            bis = AttributeHelper.getAttribute(attributes,"bis","");
    }

    public String getUserid () {
        return userid;
    }

    public String getVon () {
        return von;
    }

    public String getBis () {
        return bis;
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
        return "zuordnung";
    }
}
