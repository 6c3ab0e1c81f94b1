/*
 * Parses a "projekt" element into scalar fields and five child lists. startElement spots the
 * opening tag of each nested child type, creates its parser, appends it to the matching list and
 * hands parsing over through startParsing with this as parent. endElement stores the text of
 * scalar children as they close. After parsing, updateDbObjekt passes this object, child lists
 * included, to StammdatenSynchHelper.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XmlProjekt extends XmlBaseElementWithId {

    private String projektNr;
    private String bezeichnung;
    private String bemerkung;
    private String kundennr;
    private Date startdatum;
    private Date endedatum;
    /**
     * Read as numbers, so belegefakt, defaultFakt and buchbar stay 0 when their elements are
     * absent.
     */
    private int belegefakt;
    private int defaultFakt;
    private String defaultKurz;
    private int buchbar;
    private boolean belegerfassbar;
    private boolean belegerfassbarOhneVorgang;

    /**
     * These lists start null and are created on first use by their getters, so code should go
     * through the getters rather than read the fields directly.
     */
    private List<XmlProjektort> projektorte;
    private List<XmlProjektTaetigkeit> projektTaetigkeiten;
    private List<XmlMitarbeiterZuordnung> mitarbeiter;
    private List<XmlVorgang> vorgaenge;
    private List<XmlProjektBelegart> projektBelegarten;

    public XmlProjekt ( Map<String, String> attributes ) {
        super(attributes);
    }

    @Override
    protected void startElement ( XmlParser parser, String name, Map<String, String> attributes ) {
        super.startElement(parser, name, attributes);

        // The projekt element's own opening tag also passes through here and must not be mistaken
        // for a child.
        if (! myElementName().equals(name)) {
            // "projektort" is matched case-sensitively, while the other four child names use
            // equalsIgnoreCase. For example, "projektbelegart", as returned by
            // XmlProjektBelegart.myElementName, still matches "projektBelegart" here.
            if ("projektort".equals( name )) {
                XmlProjektort p = new XmlProjektort(attributes);
                // Adding the child before startParsing keeps document order in each list.
                getProjektorte().add( p );
                p.startParsing( parser, this );
            }
            else if ("projektTaetigkeit".equalsIgnoreCase( name )) {
                XmlProjektTaetigkeit p = new XmlProjektTaetigkeit(attributes);
                getProjektTaetigkeiten().add( p );
                p.startParsing( parser, this );
            }
            else if ("zuordnung".equalsIgnoreCase( name )) {
                XmlMitarbeiterZuordnung p = new XmlMitarbeiterZuordnung(attributes);
                getMitarbeiter().add( p );
                p.startParsing( parser, this );
            }
            else if ("vorgang".equalsIgnoreCase( name )) {
                XmlVorgang p = new XmlVorgang(attributes);
                getVorgaenge().add( p );
                p.startParsing( parser, this );
            }
            else if ("projektBelegart".equalsIgnoreCase( name )) {
                XmlProjektBelegart p = new XmlProjektBelegart(attributes);
                getProjektBelegarten().add( p );
                p.startParsing( parser, this );
            }
        }
    }

    @Override
    protected void endElement(XmlParser parser, String name) {
        super.endElement(parser, name);

        if (! myElementName().equals(name)) {
            // Matching is mixed: projektNr, bemerkung, kundennr, buchbar and the two
            // belegerfassbar flags are case-sensitive, and the rest ignore case.
            if ("projektNr".equals(name))
                this.projektNr = currentStringValue();
            else  if ("bezeichnung".equalsIgnoreCase(name))
                this.bezeichnung = currentStringValue();
            else  if ("bemerkung".equals(name))
                this.bemerkung = currentStringValue();
            else  if ("kundennr".equals(name))
                this.kundennr = currentStringValue();
            else  if ("startdatum".equalsIgnoreCase(name))
                this.startdatum = currentStringValueAsDate();
            else  if ("endedatum".equalsIgnoreCase(name))
                this.endedatum = currentStringValueAsDate();
            else  if ("belegefakt".equalsIgnoreCase(name))
                this.belegefakt = currentStringValueAsInt(0);
            else  if ("defaultFakt".equalsIgnoreCase(name))
                this.defaultFakt = currentStringValueAsInt(0);
            else  if ("buchbar".equals(name))
                this.buchbar = currentStringValueAsInt(0);
            else  if ("belegerfassbar".equals(name))
                this.belegerfassbar = currentStringValueAsBoolean();
            else  if ("belegerfassbarOhneVorgang".equals(name))
                this.belegerfassbarOhneVorgang = currentStringValueAsBoolean();
            else if ("projektorte".equals(name))
                ;
            else if ("projektTaetigkeiten".equals(name))
                ;
            else if ("vorgaenge".equals(name))
                ;
            else
                elementNotHandled(name);
        }
    }

    @Override
    protected String myElementName() {
        return "projekt";
    }


    public String getProjektNr () {
        return projektNr;
    }

    public String getBezeichnung () {
        return bezeichnung;
    }

    public String getBemerkung () {
        return bemerkung;
    }

    public String getKundennr () {
        return kundennr;
    }

    public Date getStartdatum () {
        return startdatum;
    }

    public Date getEndedatum () {
        return endedatum;
    }

    public int getBelegeFakt () {
        return belegefakt;
    }

    public int getDefaultFakt () {
        return defaultFakt;
    }

    public int getBuchbar () {
        return buchbar;
    }

    public boolean isBelegerfassbar () {
        return belegerfassbar;
    }

    public boolean isBelegerfassbarOhneVorgang () {
        return belegerfassbarOhneVorgang;
    }


    /**
     * Example: a project without projektort children gets a new empty list on the first call and
     * the same list afterwards, never null.
     */
    public List<XmlProjektort> getProjektorte () {
        if (projektorte == null)
            projektorte = new ArrayList<>(0);
        return projektorte;
    }

    public List<XmlProjektTaetigkeit> getProjektTaetigkeiten () {
        if (projektTaetigkeiten == null)
            projektTaetigkeiten = new ArrayList<>(0);
        return projektTaetigkeiten;
    }

    public List<XmlMitarbeiterZuordnung> getMitarbeiter () {
        if (mitarbeiter == null)
            mitarbeiter = new ArrayList<>(0);
        return mitarbeiter;
    }

    public List<XmlVorgang> getVorgaenge () {
        if (vorgaenge==null)
            vorgaenge = new ArrayList<>(0);
        return vorgaenge;
    }

    public List<XmlProjektBelegart> getProjektBelegarten () {
        if (projektBelegarten == null)
            projektBelegarten = new ArrayList<>(0);
        return projektBelegarten;
    }

    @Override
    public Class<Projekt> getEntityClass() {
        return Projekt.class;
    }

    @Override
    public void updateDbObjekt ( DbBase newObject ) throws SQLException {
        if (newObject instanceof Projekt)
            new StammdatenSynchHelper().updateDbProjektFrom(this);
    }

}
