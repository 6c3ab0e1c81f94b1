/*
 * Parses a "belegart" element. Scalar child elements are stored as they close. Each "steuersatz"
 * child gets its own XmlBelegartSteuersatz parser, which is appended to steuersaetze and then
 * takes over parsing. updateDbObjekt passes the finished object to StammdatenSynchHelper to update
 * a Belegart entity.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseKurzName;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XmlBelegart extends XmlBaseKurzName {

    String steuer;
    String betrag;
    String extbetrag;
    String waehrung;
    String zahlungsart;
    boolean inklusivrechnung;
    boolean abweichendesLeistungsdatum;
    /**
     * Created empty in the constructor, so getSteuersaetze never returns null, and entries keep
     * document order.
     */
    List<XmlBelegartSteuersatz> steuersaetze;

    public XmlBelegart(Map<String, String> attributes) {
        super(attributes);
        steuersaetze = new ArrayList<>();
    }

    @Override
    protected void startElement ( XmlParser parser, String name, Map<String, String> attributes ) {
        super.startElement(parser, name, attributes);

        // The opening tag of the belegart element itself also reaches this method and must not be
        // treated as a child.
        if (! name.equals(myElementName())) {
            if ("steuersatz".equals(name))  {
                // The child is added before startParsing, so it is already in the list while it
                // reads its own content, and it receives this object as its parent.
                XmlBelegartSteuersatz p = new XmlBelegartSteuersatz(attributes);
                steuersaetze.add(p);
                p.startParsing(parser, this);
            }
        }
    }

    @Override
    protected void endElement(XmlParser parser, String name) {
        super.endElement(parser, name);

        // Unlike the other element classes here, the field checks come before the own-name test.
        // The own closing tag matches none of the field names, so it falls through to the last
        // branch and is skipped there.
        if ("steuer".equals(name))
            this.steuer = currentStringValue();
        else  if ("betrag".equals(name))
            this.betrag = currentStringValue();
        else  if ("extbetrag".equals(name))
            this.extbetrag = currentStringValue();
        else  if ("waehrung".equals(name))
            this.waehrung = currentStringValue();
        else  if ("zahlungsart".equals(name))
            this.zahlungsart = currentStringValue();
        else  if ("inklusivrechnung".equals(name))
            this.inklusivrechnung = currentStringValueAsBoolean();
        else  if ("abweichendesLeistungsdatum".equals(name))
            this.abweichendesLeistungsdatum = currentStringValueAsBoolean();
        else  if (! name.equals(myElementName()))
            elementNotHandled(name);
    }


    @Override
    protected String myElementName(){
        return "belegart";
    }

    @Override
    protected Class<Belegart> getEntityClass() {
        return Belegart.class;
    }

    @Override
    protected void updateDbObjekt(DbBase newObject) throws SQLException {
        // Any other entity type is ignored.
        if (newObject instanceof Belegart)
            new StammdatenSynchHelper().updateDbBelegartFrom((Belegart) newObject, this);
    }

    public String getSteuer() {
        return steuer;
    }

    public String getBetrag() {
        return betrag;
    }

    public String getExtBetrag() {
        return extbetrag;
    }

    public String getWaehrung() {
        return waehrung;
    }

    public String getZahlungsart() {
        return zahlungsart;
    }

    public boolean isInklusivrechnung() {
        return inklusivrechnung;
    }

    public boolean isAbweichendesLeistungsdatum() {
        return abweichendesLeistungsdatum;
    }

    public List<XmlBelegartSteuersatz> getSteuersaetze() {return steuersaetze;}

}
