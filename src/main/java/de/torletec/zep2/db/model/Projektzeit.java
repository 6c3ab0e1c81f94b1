/*
 * Represents one persisted time booking in the "projektzeiten" table, with travel data stored in
 * the same row. Related business objects are stored only as key columns. Each is resolved on first
 * access through ServiceManager.boService() and then cached in a field without @DatabaseField. The
 * Bo setters write the object and its key together. The day is kept twice, as the string datum and
 * as the Date date, and setBoDatum and setBoDate always set both. isGesperrtEx adds a per-day lock
 * check to the row's own gesperrt flag.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepBOHelper;
import de.torletec.zep2.util.ZepCopy;

import java.util.Date;

@DatabaseTable(tableName = "projektzeiten")
public class Projektzeit extends DbBase implements IProjektzeit, IReise {

	private static final long serialVersionUID = 5752875911620159539L;
	
	// server-id
	@DatabaseField Integer dbId;	

	// modified in db
	@DatabaseField Date dbModified;
	
	/**
	 * von and bis are plain ints. getBoDauer subtracts them, and toString formats them through
	 * TimeHelper.formatVonBis.
	 */
	@DatabaseField int bis;
	@DatabaseField int von;
	/**
	 * String form of the booking day. It is stored alongside the Date column date, and the two are
	 * kept in step by setBoDatum and setBoDate.
	 */
	@DatabaseField String datum;
	@DatabaseField String projektId;
	@DatabaseField String vorgangId;
	@DatabaseField String ticketId;
	@DatabaseField String teilaufgabeId;
	@DatabaseField String arbeitsortKurz;
	@DatabaseField String taetigkeitKurz;
    /**
     * The travel columns are only read and written here. isReise decides from the Taetigkeit, not
     * from these values.
     */
    @DatabaseField int reiseType; // reise
    @DatabaseField(canBeNull = true) String start; // reise
    @DatabaseField(canBeNull = true) String ziel; // reise
    @DatabaseField int km; // reise
    @DatabaseField int mitfahrer; // reise
    @DatabaseField boolean privat; // reise
	@DatabaseField String fahrzeugKurz; // reise
	@DatabaseField boolean ortProjektrelevant;
	@DatabaseField boolean fakturierbar;	
	@DatabaseField boolean preisfaktorrestrict;
	@DatabaseField(canBeNull = true) String bemerkung;
	@DatabaseField(canBeNull = true) String zusatz01;
	@DatabaseField(canBeNull = true) String zusatz02;
	@DatabaseField boolean gesperrt; 
		
	@DatabaseField(canBeNull = true) String clientId;

	/**
	 * isError treats only an errorCode above 0 as an error, so 0 or a negative code means no
	 * error, whatever errorMessage holds.
	 */
	@DatabaseField(canBeNull = true) String errorMessage; 
	@DatabaseField int errorCode;

	@DatabaseField Date date;

	// lazily resolved business objects
	Projekt projekt;
	Vorgang vorgang;
	Ticket ticket;
	Teilaufgabe teilaufgabe;
	Arbeitsort arbeitsort;
	Taetigkeit taetigkeit;
    Fahrzeug fahrzeug;


	public Projektzeit() {
		super();
	}
	
	/**
	 * Goes through setBoDate rather than assigning the field, so datum is derived from date as
	 * well.
	 */
	public Projektzeit(Date date, int von, int bis) {
		setBoDate(date);
		setBoVon(von);
		setBoBis(bis);
	}
	
	public Integer getDbId() {
		return dbId;
	}

	public void setDbId(Integer dbId) {
		this.dbId = dbId;
	}

	/**
	 * A null dbId marks a row that has no server id yet.
	 */
	public boolean isDbNew() {
		return this.getDbId() == null;
	}
	
	public Date getDbModified() {
		return dbModified;
	}

	public void setDbModified(Date dbModified) {
		this.dbModified = dbModified;
	}
	
	/**
	 * Parses the timestamp text through DateHelper.timestampFromString.
	 */
	public void setDbModified(String timestamp) {
		this.dbModified = DateHelper.timestampFromString(timestamp);
	}
	
	@Override
	public int getBoDauer() {
		// Negative spans are clamped to zero. With von 480 and bis 540 the result is 60. With von
		// 480 and bis 400 the difference of -80 becomes 0.
		int dauer = getBoBis() - getBoVon();
		return dauer < 0 ? 0 : dauer;
	}

	@Override
	public boolean isGesperrt() {
		return gesperrt;
	}

	public void setGesperrt(boolean gesperrt) {
		this.gesperrt = gesperrt;
	}

	@Override
	public boolean isError() {
		return getErrorCode() > 0;
	}

	@Override
	public boolean isRufbereitschaft() {
		// The null check covers a taetigkeitKurz that resolves to nothing. When the first call
		// returns an object, the second call hits the cache.
		return getBoTaetigkeit() != null && getBoTaetigkeit().isRufbereitschaft();
	}

	@Override
	public boolean isReise() {
		return getBoTaetigkeit() != null && getBoTaetigkeit().isReise();
	}

	public String getProjektId() {
		return projektId;
	}

	public void setProjektId(String projektId) {
		this.projektId = projektId;
	}

	public String getVorgangId() {
		return vorgangId;
	}

	public void setVorgangId(String vorgangId) {
		this.vorgangId = vorgangId;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getTeilaufgabeId() {
		return teilaufgabeId;
	}

	public void setTeilaufgabeId(String teilaufgabeId) {
		this.teilaufgabeId = teilaufgabeId;
	}

	public String getTaetigkeitKurz() {
		return taetigkeitKurz;
	}

	public void setTaetigkeitKurz(String taetigkeitKurz) {
		this.taetigkeitKurz = taetigkeitKurz;
	}

	public String getFahrzeugKurz() {
		return fahrzeugKurz;
	}

	public void setFahrzeugKurz(String fahrzeugKurz) {
		this.fahrzeugKurz = fahrzeugKurz;
	}

	public String getArbeitsortKurz() {
		return arbeitsortKurz;
	}

	public void setArbeitsortKurz(String arbeitsortKurz) {
		this.arbeitsortKurz = arbeitsortKurz;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	@Override
	public Projekt getBoProjekt() {
		// Only a null field triggers the lookup. A lookup that finds nothing is repeated on every
		// call. setProjektId changes only the key, so a Projekt already cached here is still
		// returned.
		if(projekt == null) {
			projekt = ServiceManager.boService().getProjektByDbId(projektId);
		}
		return projekt;
	}

	@Override
	public Vorgang getBoVorgang() {
		if(vorgang == null) {
			vorgang = ServiceManager.boService().getVorgangByDbId(vorgangId);
		}
		return vorgang;
	}

	@Override
	public Taetigkeit getBoTaetigkeit() {
		if(taetigkeit == null) {
			taetigkeit = ServiceManager.boService().getTaetigkeitByKurz(taetigkeitKurz);
		}
		return taetigkeit;
	}

	@Override
	public Ticket getBoTicket() {
		if(ticket == null) {
			ticket = ServiceManager.boService().getTicketByDbId(ticketId);
		}
		return ticket;
	}

	@Override
	public Teilaufgabe getBoTeilaufgabe() {
		if(teilaufgabe == null) {
			teilaufgabe = ServiceManager.boService().getTeilaufgabeByDbId(teilaufgabeId);
		}
		return teilaufgabe;
	}

	@Override
	public Arbeitsort getBoArbeitsort() {
		if(arbeitsort == null) {
			// The lookup is keyed by both the short code and getBoDate(), so the date should be
			// set before the first call. A cached Arbeitsort is not re-resolved when the date
			// changes later.
			arbeitsort = ServiceManager.boService().getArbeitsortByKurz(arbeitsortKurz, getBoDate());
		}
		return arbeitsort;
	}
	
	@Override
	public boolean getBoOrtProjektrelevant() {
		return ortProjektrelevant;
	}

	@Override
	public boolean getBoFakturierbar() {
		return fakturierbar;
	}

	@Override
	public String getBoBemerkung() {
		return bemerkung;
	}

	@Override
	public String getBoZusatz01() {
		return zusatz01;
	}

	@Override
	public String getBoZusatz02() {
		return zusatz02;
	}

	@Override
	public void setBoProjekt(Projekt projekt) {
		// Keeps the cached object and the stored key aligned. Passing null clears both, so the
		// next getBoProjekt looks up with a null key.
		this.projekt = projekt;
		if(projekt != null) {
			this.projektId = projekt.getDbId();
		} else {
			this.projektId = null;
		}
	}

	@Override
	public void setBoVorgang(Vorgang vorgang) {
		this.vorgang = vorgang;		
		if(vorgang != null) {
			this.vorgangId = vorgang.getDbId();
		} else {
			this.vorgangId = null;
		}
	}

	@Override
	public void setBoTaetigkeit(Taetigkeit taetigkeit) {
		this.taetigkeit = taetigkeit;
		if(taetigkeit != null) {
			this.taetigkeitKurz = taetigkeit.getKurz();
		} else {
			this.taetigkeitKurz = null;
		}
	}

	@Override
	public void setBoTicket(Ticket ticket) {
		this.ticket = ticket;
		if(ticket != null) {
			this.ticketId = ticket.getDbId();
		} else {
			this.ticketId = null;
		}
	}

	@Override
	public void setBoTeilaufgabe(Teilaufgabe teilaufgabe) {
		this.teilaufgabe = teilaufgabe;
		if(teilaufgabe != null) {
			this.teilaufgabeId = teilaufgabe.getDbId();
		} else {
			this.teilaufgabeId = null;
		}
	}

	@Override
	public void setBoArbeitsort(Arbeitsort arbeitsort) {
		this.arbeitsort = arbeitsort;
		if(arbeitsort != null) {
			this.arbeitsortKurz = arbeitsort.getKurz();
		} else {
			this.arbeitsortKurz = null;
		}
		
	}

	@Override
	public void setBoOrtProjektrelevant(boolean ortProjektrelevant) {
		this.ortProjektrelevant = ortProjektrelevant;
	}

	@Override
	public void setBoFakturierbar(boolean fakturierbar) {
		this.fakturierbar = fakturierbar;
	}

	@Override
	public void setBoBemerkung(String bemerkung) {
		this.bemerkung = bemerkung;
	}

	@Override
	public void setBoZusatz01(String zusatz01) {
		this.zusatz01 = zusatz01;
	}

	@Override
	public void setBoZusatz02(String zusatz02) {
		this.zusatz02 = zusatz02;
	}
	
	@Override
	public void initWith(IProjektzeit projektzeit) {
		// Copies the fields of another booking into this one through ZepCopy.copyProjektzeit.
		// ProjektzeitFavorit calls a four-argument variant instead.
		ZepCopy.copyProjektzeit(projektzeit, this, true);
	}
	
	@Override
	public int getBoReise() {
		return reiseType;
	}
	@Override
	public String getBoStart() {
		return start;
	}
	@Override
	public String getBoZiel() {
		return ziel;
	}
	@Override
	public int getBoKm() {
		return km;
	}
	@Override
	public int getBoMitfahrer() {
		return mitfahrer;
	}
	@Override
	public Fahrzeug getBoFahrzeug() {
		// Resolved lazily by its short code, like the other related objects.
		if(fahrzeug == null) {
			fahrzeug = ServiceManager.boService().getFahrzeugByKurz(fahrzeugKurz);
		}
		return fahrzeug;
	}
	@Override
	public boolean getBoPrivat() {
		return privat;
	}
	/**
	 * Start, destination and vehicle go through their setters, so fahrzeugKurz follows the passed
	 * Fahrzeug or becomes null.
	 */
	@Override
	public void setBoReise(String start, String ziel, int reiseType, int km, int mitfahrer, boolean privat,
			Fahrzeug fahrzeug) {
		setBoStart(start);
		setBoZiel(ziel);
		this.reiseType = reiseType;
		this.km = km;
		this.mitfahrer = mitfahrer;
		this.privat = privat;
		setBoFahrzeug(fahrzeug);
	}
	@Override
	public void setBoStart(String start) {
		this.start = start;
	}
	@Override
	public void setBoZiel(String ziel) {
		this.ziel = ziel;
	}
	@Override
	public void setBoFahrzeug(Fahrzeug fahrzeug) {
		this.fahrzeug = fahrzeug;
		if(fahrzeug != null) {
			this.fahrzeugKurz = fahrzeug.getKurz();
		} else {
			this.fahrzeugKurz = null;
		}
	}

	@Override
	public String getBoDatum() {
		return datum;
	}

	@Override
	public Date getBoDate() {
		return date;
	}

	@Override
	public int getBoVon() {
		return von;
	}

	@Override
	public int getBoBis() {
		return bis;
	}

	@Override
	public void setBoDatum(String datum) {
		this.datum = datum;
		// Also parses the string into date, so getBoDate matches the new datum.
		this.date = DateHelper.dateFromString(datum);
	}

	@Override
	public void setBoDate(Date date) {
		this.date = date;
		// Also derives the ISO string, so getBoDatum matches the new date.
		this.datum = DateHelper.isoDate(date);
	}

	@Override
	public void setBoVon(int von) {
		this.von = von;
	}

	@Override
	public void setBoBis(int bis) {
		this.bis = bis;
	}

	@Override
	public boolean isPause() {
		return false;
	}

	// Error
	
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Takes a Projektzeit rather than Object, so it overloads and does not override Object.equals.
	 * Collections keep using identity. Two rows are equal only when their DbBase id is non-null
	 * and equal. A null argument throws NullPointerException.
	 */
	public boolean equals(Projektzeit projektzeit) {
        return id != null && id.equals(projektzeit.id);
    }

	public boolean isGesperrtEx() {
		// True when either the row's own flag is set or ZepBOHelper reports the booking's day as
		// locked.
		return this.isGesperrt() || ZepBOHelper.isTagGesperrt(this.getBoDate());
	}
	
	@Override
	public String toString() {
		return "Projektzeit: " + DateHelper.isoDate(date) + " :: " + TimeHelper.formatVonBis(von, bis);
	}


	@Override
	public boolean getBoIgnorePreisfaktor() {
		// The preisfaktorrestrict column backs the IgnorePreisfaktor property in both directions.
		return preisfaktorrestrict;
	}


	@Override
	public void setBoIgnorePreisfaktor(boolean ignore) {
		preisfaktorrestrict = ignore;
	}

	@Override
	public boolean isProjektzeit() {
		// ProjektzeitFavorit returns false here, which lets callers holding an IProjektzeit tell a
		// real booking from a favorite.
		return true;
	}
	
}
