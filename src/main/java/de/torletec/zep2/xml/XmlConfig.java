/*
 * Collects account and booking settings from the config section of a server response. Each child
 * tag's text is copied into a field when the tag closes, converted to a string, an int, a date or
 * a flag. Fields keep their declared defaults when a tag is absent. Settings are then read through
 * the getters. The database hooks are empty or return null, so the parsed values live only in this
 * object.
 */
package de.torletec.zep2.xml;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.xml.base.XmlBaseElement;

import java.sql.SQLException;
import java.util.Date;
import java.util.Map;

import org.simpleframework.xml.Element;

public class XmlConfig extends XmlBaseElement {
    
    String produkt;
    String basismodul;
    String module;
    String firma;
    int users;
    int raster;
    int internNf;
    int doppelbuchung;
    /**
     * The default is 1, not 0, and the parser also uses 1 as the fallback for this tag, so the
     * value is 1 unless the server sends another integer.
     */
    int doppelbuchungPopup = 1;
    int erfassungPerDauer;
    int bemerkungErzwingen;
    int bemerkungVorbelegen = 0;
    int mitarbeiterZeitenZurueck = 0;
    int mitarbeiterBelegeZurueck = 0;
    int urlaubsanspruch;
    int regelarbeitszeit;
    int dauer;
    String zepVersion;
    String zepVersionFull;
    String letzterMonatsabschluss;
    /**
     * This stays null until a mitarbeiterZurueckGueltigBis tag is parsed.
     */
    Date mitarbeiterZurueckGueltigBis = null;
    /**
     * These defaults of true, false and true stay in place when the server omits the matching
     * tags.
     */
    boolean montagsErfassungFuerVorwoche = true;
    boolean preisfaktorFrage = false;
    boolean erfassungNichtArbeitstage = true;
    /**
     * These are marked optional for Simple XML serialization; the values themselves are filled in
     * by endElement.
     */
    @Element(required = false)
    int pastDays;
    @Element(required = false)
    int pastDaysBezug;
    @Element(required = false)
    int pastDaysBelege;
    @Element(required = false)
    int plusDays;
    @Element(required = false)
    int plusMinutes;

    /**
     * The config tag's attributes go to the base class; this class reads nothing from them itself.
     */
    public XmlConfig(Map<String, String> attributes) {
        super(attributes);
    }

    /**
     * The config has no entity to update, so the hook is empty, and getDbObject and getEntityClass
     * both return null.
     */
    @Override
    protected void updateDbObjekt(DbBase dbObjekt) {
        // NOP
    }

    @Override
    protected DbBase getDbObject() throws SQLException {
        return null;
    }

    @Override
    protected <T extends DbBase> Class<T> getEntityClass() {
        return null;
    }

    /**
     * Values are taken only when tags close, so the start hook just delegates.
     */
    @Override
    protected void startElement(XmlParser parser, String element, Map<String, String> attributes ) {
        super.startElement(parser, element, attributes);
    }

    @Override
    protected void endElement(XmlParser parser, String element ) {
        super.endElement(parser, element);
        // The closing config tag carries no value of its own; only child tags reach the chain
        // below.
        if (myElementName().equals(element))
            return;

        // Each known child tag stores its collected text. Number tags fall back to 0 (1 for
        // doppelbuchungPopup) when the text is not an integer, so "15" gives 15 and "" or "x"
        // gives 0. Flags are true only for an integer above 0: "1" is true, while "0" or "yes" is
        // false. Tags such as urlaubsanspruch, plusMinutes, land or luecken are recognised and
        // their text is discarded, which keeps them out of the not-handled log. Only tags missing
        // from the whole chain reach elementNotHandled.
        if ("users".equals(element))
            users = currentStringValueAsInt(0);
            
        else if ("produkt".equals(element))
            produkt = currentStringValue();

        else if ("basismodul".equals(element))
            basismodul = currentStringValue();

        else if ("module".equals(element))
            module = currentStringValue();

        else if ("firma".equals(element))
            firma = currentStringValue();

        else if ("users".equals(element))
            users = currentStringValueAsInt(0);
            
        else if ("raster".equals(element))
            raster = currentStringValueAsInt(0);
        
        else if ("pastDays".equals(element))
            pastDays = currentStringValueAsInt(0);
        
        else if ("pastDaysBezug".equals(element))
            pastDaysBezug = currentStringValueAsInt(0);
        
        else if ("pastDaysBelege".equals(element))
            pastDaysBelege = currentStringValueAsInt(0);
        
        else if ("plusDays".equals(element))
            plusDays = currentStringValueAsInt(0);
        
        else if ("zepVersion".equals(element))
            zepVersion = currentStringValue();

        else if ("zepVersionFull".equals(element))
            zepVersionFull = currentStringValue();
        
        else if ("erfassungPerDauer".equals(element))
            erfassungPerDauer = currentStringValueAsInt(0);
        
        else if ("doppelbuchung".equals(element))
            doppelbuchung = currentStringValueAsInt(0);
        
        else if ("doppelbuchungPopup".equals(element))
            doppelbuchungPopup = currentStringValueAsInt(1);
        
        else if ("internNf".equals(element))
            internNf = currentStringValueAsInt(0);
        
        else if ("bemerkungErzwingen".equals(element))
            bemerkungErzwingen = currentStringValueAsInt(0);
            
        else if ("bemerkungVorbelegen".equals(element))
            bemerkungVorbelegen = currentStringValueAsInt(0);
            
        else if ("mitarbeiterZeitenZurueck".equals(element))
            mitarbeiterZeitenZurueck = currentStringValueAsInt(0);
            
        else if ("mitarbeiterBelegeZurueck".equals(element))
            mitarbeiterBelegeZurueck = currentStringValueAsInt(0);
            
        else if ("mitarbeiterZurueckGueltigBis".equals(element))
            mitarbeiterZurueckGueltigBis = currentStringValueAsDate();

        else if ("montagsErfassungFuerVorwoche".equals(element))
            montagsErfassungFuerVorwoche = currentStringValueAsBoolean();
            
        else if ("preisfaktorFrage".equals(element))
            preisfaktorFrage = currentStringValueAsBoolean();
            
        else if ("erfassungNichtArbeitstage".equals(element))
            erfassungNichtArbeitstage = currentStringValueAsBoolean();
            
        else if ("urlaubsanspruch".equals(element)) { }

        else if ("regelarbeitszeit".equals(element)) { }

        else if ("plusMinutes".equals(element)) { }

        else if ("land".equals(element)) { }

        else if ("region".equals(element)) { }

        else if ("dauer".equals(element)) { }

        else if ("locale".equals(element)) { }

        else if ("luecken".equals(element)) { }
        
        else if ("zeilenProjektzeitBemerkung".equals(element)) { }

        else if ("zeiterfassungAufGanzenFehltag".equals(element)) { }

        else if ("ticketsBerechtigungNurFuerProjektmitarbeiter".equals(element)) { }

        else if ("freigabeDatumBeachten".equals(element)) { }

        else
            elementNotHandled(element);
    }

    /**
     * This tag name tells the parsing code which end tag closes the config section.
     */
    @Override
    protected String myElementName() {
        return "config";
    }

    public int getUsers() {
        return users;
    }
    
    public String getFirma() {
        return firma;
    }
    
    public String getZepVersion() {
        return zepVersion;
    }

    public String getZepVersionFull() {
        return zepVersionFull;
    }

    public String getProdukt() {
        return produkt;
    }
    
    public String getBasismodul() {
        return basismodul;
    }
    
    public String getModule() {
        return module;
    }
    
    /**
     * This is 0 when the pastDays tag is missing or not numeric.
     */
    public int getPastDays() {
        return pastDays;
    }
    
    public int getPastDaysBezug() {
        return pastDaysBezug;
    }
    
    public int getPastDaysBelege() {
        return pastDaysBelege;
    }
    
    public int getPlusDays() {
        return plusDays;
    }
    
    public int getRaster() {
        return raster;
    }
    
    public int getInternNf() {
        return internNf;
    }
    
    public int getDoppelbuchung() {
        return doppelbuchung;
    }
    
    /**
     * The result is 1 unless the server sent another integer for doppelbuchungPopup.
     */
    public int getDoppelbuchungPopup() {
        return doppelbuchungPopup;
    }
    
    public int getErfassungPerDauer() {
        return erfassungPerDauer;
    }
    
    public int getBemerkungErzwingen() {
        return bemerkungErzwingen;
    }
    
    public int getBemerkungVorbelegen() {
        return bemerkungVorbelegen;
    }
    
    public int getMitarbeiterZeitenZurueck() {
        return mitarbeiterZeitenZurueck;
    }
    
    public int getMitarbeiterBelegeZurueck() {
        return mitarbeiterBelegeZurueck;
    }
    
    /**
     * This may be null when the response had no mitarbeiterZurueckGueltigBis tag.
     */
    public Date getMitarbeiterZurueckGueltigBis() {
        return mitarbeiterZurueckGueltigBis;
    }

    /**
     * This is true by default; it changes only when the tag holds a non-positive or non-numeric
     * value.
     */
    public boolean getMontagsErfassungFuerVorwoche() {
        return montagsErfassungFuerVorwoche;
    }
    
    public boolean isPreisfaktorFrage() {
        return preisfaktorFrage;
    }
    
    public boolean isErfassungNichtArbeitstage() {
        return erfassungNichtArbeitstage;
    }
}
