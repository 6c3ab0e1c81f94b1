/*
 * Persists a reusable project-time template, optionally with travel data, as flat columns. Every
 * referenced business object is reduced to its short code (pnr, pspnr, taetigkeitKurz,
 * arbeitsortKurz, reiseFahrzeug), and names are kept beside some of them for display. The
 * IProjektzeit and IReise getters turn those codes back into objects through the BoService
 * singleton on every call, so results follow the current master data rather than what existed when
 * the template was saved. Date, times, ticket and sub-task are not kept: their setters do nothing
 * and their getters return null, 0 or false. initWith fills the template from an existing
 * IProjektzeit via ZepCopy.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.util.ZepCopy;

import java.util.Date;

@DatabaseTable
public class ProjektzeitLookup extends BaseLookup implements IProjektzeit, IReise
{
    private static final long serialVersionUID = -313365562270732021L;

    @DatabaseField
    String pnr;

    @DatabaseField
    String projektBezeichnung;

    @DatabaseField
    String pspnr;

    @DatabaseField
    String psptext;

    @DatabaseField
    String taetigkeitBezeichnung;

    @DatabaseField
    String taetigkeitKurz;

    /**
     * Must be filled through setBoArbeitsort before the row is written, because the column rejects
     * null.
     */
    @DatabaseField(canBeNull = false)
    String arbeitsortKurz;

    @DatabaseField
    String fahrzeugKurz;

    @DatabaseField
    boolean ortProjektrelevant;

    @DatabaseField
    boolean fakturierbar;

    @DatabaseField(canBeNull = true)
    Integer teilaufgabeId, ticketId;

    @DatabaseField(canBeNull = true)
    String bemerkung;

    @DatabaseField(canBeNull = true)
    String zusatz01;

    @DatabaseField(canBeNull = true)
    String zusatz02;

    /**
     * Reisefelder
     **/
    @DatabaseField(canBeNull = true)
    String reiseStart, reiseZiel;
    /**
     * These nullable wrappers are read back by getBoReise, getBoKm and getBoMitfahrer with a
     * missing value mapped to 0, while getReiseType, getReiseKm and getReiseMitfahrer return the
     * raw null.
     */
    @DatabaseField(canBeNull = true)
    Integer reiseType;
    @DatabaseField(canBeNull = true)
    Integer reiseKm;
    @DatabaseField(canBeNull = true)
    Integer reiseMitfahrer;
    @DatabaseField(canBeNull = true)
    boolean reisePrivat;
    /**
     * Holds only the vehicle's short code; setBoFahrzeug writes it and getBoFahrzeug resolves it
     * again.
     */
    @DatabaseField(canBeNull = true)
    String reiseFahrzeug;

    public String getDisplayTitle()
    {
        return "";
    }

    @Override
    public Projekt getBoProjekt()
    {
        BoService bo = BoService.get();
        // Resolved by project number on each call; nothing is cached here, so repeated calls
        // repeat the lookup.
        return bo.getProjektByPnr(pnr);
    }

    @Override
    public Vorgang getBoVorgang()
    {
        BoService bo = BoService.get();
        // The Vorgang is looked up by its code together with the project number, so the result
        // depends on both stored codes.
        return bo.getVorgangInProjekt(pspnr, pnr);
    }

    @Override
    public Taetigkeit getBoTaetigkeit()
    {
        BoService bo = BoService.get();
        return bo.getTaetigkeitenByKurz(taetigkeitKurz);
    }

    @Override
    public Arbeitsort getBoArbeitsort()
    {
        BoService bo = BoService.get();
        // Passes the current date because no booking date is stored in the template, so the same
        // code is resolved as of the moment of the call.
        return bo.getArbeitsortByKurz(arbeitsortKurz, new Date());
    }

    @Override
    public boolean getBoOrtProjektrelevant()
    {
        return ortProjektrelevant;
    }

    @Override
    public boolean getBoFakturierbar()
    {
        return fakturierbar;
    }

    @Override
    public String getBoBemerkung()
    {
        return bemerkung;
    }

    @Override
    public String getBoZusatz01()
    {
        return zusatz01;
    }

    @Override
    public String getBoZusatz02()
    {
        return zusatz02;
    }

    @Override
    public Ticket getBoTicket()
    {
        return null;
    }

    @Override
    public Teilaufgabe getBoTeilaufgabe()
    {
        return null;
    }

    @Override
    public Date getBoDate()
    {
        return null;
    }

    @Override
    public String getBoDatum()
    {
        return null;
    }

    @Override
    public int getBoVon()
    {
        return 0;
    }

    @Override
    public int getBoBis()
    {
        return 0;
    }

    @Override
    public int getBoDauer()
    {
        return 0;
    }

    @Override
    public boolean getBoIgnorePreisfaktor()
    {
        return false;
    }

    @Override
    public boolean isPause()
    {
        return false;
    }

    @Override
    public boolean isRufbereitschaft()
    {
        return false;
    }

    @Override
    public boolean isGesperrt()
    {
        return false;
    }

    @Override
    public boolean isError()
    {
        return false;
    }

    @Override
    public boolean isProjektzeit()
    {
        return false;
    }

    @Override
    public void setBoProjekt(Projekt projekt)
    {
        // Keeps the code for later lookup and the name for display without a lookup; a null
        // projekt throws NullPointerException, as in the other object setters below.
        this.pnr = projekt.getKurz();
        this.projektBezeichnung = projekt.getBezeichnung();
    }

    @Override
    public void setBoVorgang(Vorgang vorgang)
    {
        this.pspnr = vorgang.getKurz();
        this.psptext = vorgang.getBezeichnung();
    }

    @Override
    public void setBoTaetigkeit(Taetigkeit taetigkeit)
    {
        this.taetigkeitKurz = taetigkeit.getKurz();
        this.taetigkeitBezeichnung = taetigkeit.getBezeichnung();
    }

    @Override
    public void setBoArbeitsort(Arbeitsort arbeitsort)
    {
        // Only the code is stored; unlike the setters above, there is no name column for the place
        // of work.
        this.arbeitsortKurz = arbeitsort.getKurz();
    }

    @Override
    public void setBoOrtProjektrelevant(boolean ortProjektrelevant)
    {
        this.ortProjektrelevant = ortProjektrelevant;
    }

    @Override
    public void setBoFakturierbar(boolean fakturierbar)
    {
        this.fakturierbar = fakturierbar;
    }

    @Override
    public void setBoBemerkung(String bemerkung)
    {
        this.bemerkung = bemerkung;
    }

    @Override
    public void setBoZusatz01(String zusatz01)
    {
        this.zusatz01 = zusatz01;
    }

    @Override
    public void setBoZusatz02(String zusatz02)
    {
        this.zusatz02 = zusatz02;
    }

    @Override
    public void setBoTicket(Ticket ticket)
    {
        // nix
    }

    @Override
    public void setBoTeilaufgabe(Teilaufgabe teilaufgabe)
    {
        // nix
    }

    @Override
    public void setBoDate(Date date)
    {
        // nix
    }

    @Override
    public void setBoDatum(String datum)
    {
        // nix
    }

    @Override
    public void setBoVon(int von)
    {
        // nix
    }

    @Override
    public void setBoBis(int bis)
    {
        // nix
    }

    @Override
    public void setBoIgnorePreisfaktor(boolean ignorePreisfaktor)
    {
        // nix
    }

    @Override
    public boolean isReise()
    {
        // Derived, not stored: the answer is the travel flag of whatever Taetigkeit taetigkeitKurz
        // resolves to at the time of the call.
        return getBoTaetigkeit().isReise();
    }

    @Override
    public void initWith(IProjektzeit projektzeit)
    {
        // Copying goes through ZepCopy; whatever it hands to the no-op setters above, such as date
        // or times, is discarded.
        ZepCopy.copyProjektzeit(projektzeit, this, false);
    }

    @Override
    public int getBoReise()
    {
        // Example: a row saved before any travel data was set has reiseType null and reports 0.
        return reiseType != null ? reiseType : 0;
    }

    @Override
    public String getBoStart()
    {
        return reiseStart;
    }

    @Override
    public String getBoZiel()
    {
        return reiseZiel;
    }

    @Override
    public int getBoKm()
    {
        return reiseKm != null ? reiseKm : 0;
    }

    @Override
    public int getBoMitfahrer()
    {
        return reiseMitfahrer != null ? reiseMitfahrer : 0;
    }

    @Override
    public Fahrzeug getBoFahrzeug()
    {
        // Only a null code means no vehicle; any non-null code, even an empty one, is passed on to
        // BoService.
        if (reiseFahrzeug != null)
        {
            return BoService.get().getFahrzeugByKurz(reiseFahrzeug);
        }
        return null;
    }

    @Override
    public boolean getBoPrivat()
    {
        return reisePrivat;
    }

    @Override
    public void setBoReise(String start, String ziel, int reiseType, int km, int mitfahrer, boolean privat, Fahrzeug fahrzeug)
    {
        // Start, goal and vehicle go through their setters so the vehicle is reduced to its code.
        // The int arguments are boxed, so after this call the travel Integer fields are never
        // null.
        setBoStart(start);
        setBoZiel(ziel);
        this.reiseType = reiseType;
        this.reiseKm = km;
        this.reiseMitfahrer = mitfahrer;
        this.reisePrivat = privat;
        setBoFahrzeug(fahrzeug);
    }

    @Override
    public void setBoStart(String start)
    {
        this.reiseStart = start;
    }

    @Override
    public void setBoZiel(String ziel)
    {
        this.reiseZiel = ziel;
    }

    @Override
    public void setBoFahrzeug(Fahrzeug fahrzeug)
    {
        // A null vehicle clears the stored code, so getBoFahrzeug returns null again afterwards.
        this.reiseFahrzeug = (fahrzeug != null ? fahrzeug.getKurz() : null);
    }

    public String getPnr()
    {
        return pnr;
    }

    public String getProjektBezeichnung()
    {
        return projektBezeichnung;
    }

    public String getPspnr()
    {
        return pspnr;
    }

    public String getPsptext()
    {
        return psptext;
    }

    public String getTaetigkeitBezeichnung()
    {
        return taetigkeitBezeichnung;
    }

    public String getTaetigkeitKurz()
    {
        return taetigkeitKurz;
    }

    public String getArbeitsortKurz()
    {
        return arbeitsortKurz;
    }

    public boolean isFakturierbar()
    {
        return fakturierbar;
    }

    public String getBemerkung()
    {
        return bemerkung;
    }

    public String getFahrzeugKurz()
    {
        return fahrzeugKurz;
    }

    public String getReiseFahrzeug()
    {
        return reiseFahrzeug;
    }

    /**
     * Raw column value, null when travel data was never set, unlike getBoKm, which reports 0.
     */
    public Integer getReiseKm()
    {
        return reiseKm;
    }

    public Integer getReiseMitfahrer()
    {
        return reiseMitfahrer;
    }

    public boolean isReisePrivat()
    {
        return reisePrivat;
    }

    public Integer getReiseType()
    {
        return reiseType;
    }

    public String getReiseStart()
    {
        return reiseStart;
    }

    public String getReiseZiel()
    {
        return reiseZiel;
    }

    public Integer getTicketId()
    {
        return ticketId;
    }

    public Integer getTeilaufgabeId()
    {
        return teilaufgabeId;
    }


}
