/*
 * Describes a "projektTaetigkeit" entry whose defaultFakt comes from a start-tag attribute.
 * updateDbObjekt copies exactly four values, namely kurz, defaultFakt, checksum and modification
 * time, straight onto a ProjektTaetigkeit entity without a helper class.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.ProjektTaetigkeit;
import de.torletec.zep2.util.AttributeHelper;
import de.torletec.zep2.xml.base.XmlBaseKurzName;

import java.util.Map;

public class XmlProjektTaetigkeit extends XmlBaseKurzName {

    int defaultFakt;

    public XmlProjektTaetigkeit ( Map<String, String> attributes ) {
        super(attributes);
        // Without the attribute, defaultFakt keeps its default of 0.
        if (attributes.containsKey("defaultFakt"))
            this.defaultFakt = AttributeHelper.getAttribute(attributes,"defaultFakt",0);
    }

    public int getDefaultFakt () {
        return defaultFakt;
    }

    @Override
    public Class<ProjektTaetigkeit> getEntityClass() {
        return ProjektTaetigkeit.class;
    }

    @Override
    public void updateDbObjekt ( DbBase newObject ) {
        // Other entity types are skipped and left unchanged.
        if (newObject instanceof ProjektTaetigkeit) {
            ProjektTaetigkeit pt = (ProjektTaetigkeit) newObject;
            pt.setKurz(getKurz());
            pt.setDefaultFakt(getDefaultFakt());
            pt.setChecksum(getChecksum());
            pt.setModifed(getModified());
        }
    }

    @Override
    protected String myElementName() {
        return "projektTaetigkeit";
    }
}
