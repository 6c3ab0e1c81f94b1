/*
 * Holds one "arbeitsort" record read from XML. Two flags come from the start tag's attributes in
 * the constructor, and the other values come from child elements as each one closes in endElement.
 * After parsing, updateDbObjekt hands the object to StammdatenSynchHelper, which updates an
 * Arbeitsort entity from it.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.util.AttributeHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.Map;

public class XmlArbeitsort extends XmlBaseElementWithId {

    String name;
    String kurz;
    String bezeichnung;
    /**
     * Kept as the raw attribute number, and isStandard reads any positive value as true.
     */
    int    standard;

    /**
     * Filled from the "heim" attribute, not from a child element.
     */
    int    heimarbeitsort;

    int       list;
    String    gueltigAb;

    @Override
    public String getKurz () {
        return kurz;
    }

    public void setKurz ( String kurz ) {
        this.kurz = kurz;
    }

    public String getName () {
        return name;
    }

    public void setName ( String name ) {
        this.name = name;
    }

    public int getList () {
        return list;
    }

    public String getBezeichnung () {
        return bezeichnung;
    }

    /**
     * Example: standard="2" gives true, while "0", a negative value or a missing attribute gives
     * false.
     */
    public boolean isStandard () {
        return  standard>0 ;
    }

    public boolean isHeimarbeitsort () {
        return heimarbeitsort > 0;
    }

    public void setHeimarbeitsort ( int heimarbeitsort ) {
        this.heimarbeitsort = heimarbeitsort;
    }

    public String getGueltigAb () {
        return gueltigAb;
    }

    public void setGueltigAb ( String gueltigAb ) {
        this.gueltigAb = gueltigAb;
    }

    public

    XmlArbeitsort ( Map<String,String> attributes ) {
        super(attributes);

        // A missing attribute falls back to 0, so the flag then reads false.
        if (attributes.containsKey("standard"))
            standard = AttributeHelper.getAttribute(attributes, "standard", 0);
        else
            standard = 0;

        if (attributes.containsKey("heim"))
            heimarbeitsort = AttributeHelper.getAttribute(attributes, "heim", 0);
        else
            heimarbeitsort = 0;
    }

    @Override
    protected void endElement ( XmlParser parser, String name ) {
        super.endElement(parser, name);

        // The closing tag of the arbeitsort element itself also arrives here and is skipped, so
        // only child tags are matched below.
        if (! myElementName().equals(name)) {
            if ("list".equals(name)) {
                this.list = currentStringValueAsInt(0);
            }
            else if ("kurz".equals(name)) {
                this.kurz = currentStringValue();
            }
            else if ("name".equals(name)) {
                this.name = currentStringValue();
            }
            else if ("bezeichnung".equals(name)) {
                this.bezeichnung = currentStringValue();
            }
            else if ("gueltigAb".equals(name)) {
                this.gueltigAb = currentStringValue();
            }
            else
                elementNotHandled(name);
        }
    }


    @Override
    public Class<Arbeitsort> getEntityClass() {
        return Arbeitsort.class;
    }

    @Override
    protected String myElementName() {
        return "arbeitsort";
    }

    @Override
    public void updateDbObjekt ( DbBase newObject ) throws SQLException {
        // An entity of any other type is ignored without error.
        if (newObject instanceof Arbeitsort)
            new StammdatenSynchHelper().updateDbArbeitsortFrom((Arbeitsort)newObject, this);
    }

}
