/*
 * Stores a reusable booking template in the "favoriten" table. It implements the same booking and
 * travel interfaces as Projektzeit plus IFavorit, so it can be filled from a booking via initWith
 * and run as a timer. Related objects are kept as keys and resolved lazily through
 * ServiceManager.boService(), except the vehicle. The Bo setters keep each key and its cached
 * object aligned. Day and time members of IProjektzeit are fixed: their getters return 0, null or
 * false and their setters do nothing. start, stop and cancel delegate to FavoritenService, and the
 * started column alone decides whether the favorite counts as running.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.model.IFavorit;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.service.FavoritenService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.ZepCopy;

import java.util.Date;

@DatabaseTable(tableName = "favoriten")
public class ProjektzeitFavorit extends DbBase implements IProjektzeit, IReise, IFavorit {

	@DatabaseField private Integer dbId;
	@DatabaseField private Date dbModified;
		
    /**
     * Static, non-final int codes: TYP_ARBEITSPAKET is 1 and TYP_PROJEKTZEIT is 0.
     */
    public static int TYP_ARBEITSPAKET = 1;
    public static int TYP_PROJEKTZEIT = 0;

	/**
	 * Returned by getKey as the favorite's key for IFavorit.
	 */
	@DatabaseField private String key;

	@DatabaseField private int order;

	/**
	 * Not a column and marked transient, so it starts false on every load and is not serialized.
	 */
	transient boolean useGPS;
	
	@DatabaseField int arbeitspaketId;
	@DatabaseField private String projektId;
	@DatabaseField private String vorgangId;
	@DatabaseField private String ticketId;
	@DatabaseField private String teilaufgabeId;
	@DatabaseField String titel;
	@DatabaseField private String taetigkeitKurz;
	@DatabaseField private String arbeitsortKurz;
    @DatabaseField private int reiseType; // reise
    @DatabaseField(canBeNull = true) private String start; // reise
    @DatabaseField(canBeNull = true) private String ziel; // reise
    @DatabaseField private int km; // reise
    @DatabaseField private int mitfahrer; // reise
    @DatabaseField private boolean privat; // reise
	@DatabaseField private String fahrzeugKurz; // reise
	@DatabaseField private boolean ortProjektrelevant;
	@DatabaseField private boolean fakturierbar;	
	@DatabaseField(canBeNull = true) private String bemerkung;
	@DatabaseField(canBeNull = true) private String zusatz01;
	@DatabaseField(canBeNull = true) private String zusatz02;
		
	@DatabaseField int status;
	
	/**
	 * isStarted and isStopped both test this for null, so they always give opposite answers. Only
	 * setStarted in this class writes it.
	 */
	@DatabaseField private Date started;
	
	@DatabaseField private int typ;

	/**
	 * Transient caches for resolved objects. They are filled either by the lazy getters or by the
	 * Bo setters.
	 */
	transient private Projekt projekt;
	transient private Vorgang vorgang;
	transient private Ticket ticket;
	transient private Teilaufgabe teilaufgabe;
	transient private Arbeitsort arbeitsort;
	transient private Taetigkeit taetigkeit;
    transient private Fahrzeug fahrzeug; 
	
	@Override
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	@Override
	public boolean isStarted() {
		return getStarted() != null;
	}
	@Override
	public Date getStarted() {
		return started;
	}
	public void setStarted(Date started) {
		this.started = started;
	}
	public int getTyp() {
		return typ;
	}
	public void setTyp(int typ) {
		this.typ = typ;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public Integer getDbId() {
		return dbId;
	}
	public void setDbId(Integer dbId) {
		this.dbId = dbId;
	}
	
	@Override
	public boolean isArbeitspaket() {
		return false;
	}
	
	@Override
	public Projekt getBoProjekt() {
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
			// A favorite has no date of its own, since getBoDate returns null, so the current date
			// is used. Whatever is found on the first call stays cached, even on later days.
			arbeitsort = ServiceManager.boService().getArbeitsortByKurz(arbeitsortKurz, new Date());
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
		this.projekt = projekt;
		// Each Bo setter stores the object and derives its key. A null object clears the key.
		this.projektId = projekt != null ? projekt.getDbId() : null;
	}
	@Override
	public void setBoVorgang(Vorgang vorgang) {
		this.vorgang = vorgang;
		this.vorgangId = vorgang != null ? vorgang.getDbId() : null;
	}
	@Override
	public void setBoTaetigkeit(Taetigkeit taetigkeit) {
		this.taetigkeit = taetigkeit;
		this.taetigkeitKurz = taetigkeit != null ? taetigkeit.getKurz() : null;
	}
	@Override
	public void setBoTicket(Ticket ticket) {
		this.ticket = ticket;
		this.ticketId = ticket != null ? ticket.getDbId() : null;
	}
	@Override
	public void setBoTeilaufgabe(Teilaufgabe teilaufgabe) {
		this.teilaufgabe = teilaufgabe;
		this.teilaufgabeId = teilaufgabe != null ? teilaufgabe.getDbId() : null;
	}
	@Override
	public void setBoArbeitsort(Arbeitsort arbeitsort) {
		this.arbeitsort = arbeitsort;
		this.arbeitsortKurz = arbeitsort != null ? arbeitsort.getKurz() : null;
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
	public boolean isRufbereitschaft() {
		return getBoTaetigkeit() != null && getBoTaetigkeit().isRufbereitschaft();
	}
	@Override
	public boolean isProjektzeit() {
		// Returns false so that callers can tell a favorite from a stored booking.
		return false;
	}
	@Override
	public void initWith(IProjektzeit projektzeit) {
		// Copies through the same ZepCopy routine as Projektzeit, but with an extra false
		// argument.
		ZepCopy.copyProjektzeit(projektzeit, this, true, false);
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
		// Unlike the other related objects, there is no lookup by fahrzeugKurz. This returns only
		// what setBoFahrzeug stored in this instance, so after loading from the table it is null
		// even when fahrzeugKurz is set.
		return fahrzeug;
	}
	@Override
	public boolean getBoPrivat() {
		return privat;
	}
	@Override
	public void setBoReise(String start, String ziel, int reiseType, int km, int mitfahrer, boolean privat,
			Fahrzeug fahrzeug) {
		// Sets the travel type first, then the remaining fields. setBoFahrzeug updates
		// fahrzeugKurz from the passed vehicle or clears it.
		this.reiseType = reiseType;
		setBoStart(start);
		setBoZiel(ziel);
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
	public void start() {
		// Running state is managed by FavoritenService.get(), which receives this instance.
		FavoritenService.get().start(this);
	}
	@Override
	public void stop() {
		// Passes true as the second argument to FavoritenService.stop.
		FavoritenService.get().stop(this, true);
	}
	@Override
	public void cancel() {
		FavoritenService.get().cancel(this);
	}
	@Override
	public boolean isStopped() {
		return this.started == null;
	}
	@Override
	public boolean useGPS() {
		return useGPS;
	}
	@Override
	public void setUseGPS(boolean useGPS) {
		this.useGPS = useGPS;
	}
	@Override
	public boolean canStartWithGPS() {
		// Starting with GPS is allowed when no Taetigkeit resolves or when the resolved one is not
		// Rufbereitschaft.
		Taetigkeit boTaetigkeit = this.getBoTaetigkeit();
		return boTaetigkeit == null || !boTaetigkeit.isRufbereitschaft();
	}
	@Override
	public boolean canBeDeleted() {
		return true;
	}
	@Override
	public boolean canStopAndSave() {
		return true;
	}

	/**
	 * The time, date and state members from IProjektzeit return constants: 0 for times and
	 * duration, null for dates, false for flags.
	 */
	@Override
	public int getBoBis() {
		return 0;
	}


	@Override
	public Date getBoDate() {
		return null;
	}


	@Override
	public String getBoDatum() {
		return null;
	}


	@Override
	public int getBoDauer() {
		return 0;
	}


	@Override
	public boolean getBoIgnorePreisfaktor() {
		return false;
	}


	@Override
	public int getBoVon() {
		return 0;
	}


	@Override
	public boolean isError() {
		return false;
	}


	@Override
	public boolean isGesperrt() {
		return false;
	}


	@Override
	public boolean isPause() {
		return false;
	}


	@Override
	public boolean isReise() {
		return false;
	}


	/**
	 * The time and date setters are empty, so any value written here is discarded. Reading it back
	 * gives the constants above.
	 */
	@Override
	public void setBoBis(int bis) {
		
	}


	@Override
	public void setBoDate(Date date) {
		
	}


	@Override
	public void setBoDatum(String datum) {
		
	}


	@Override
	public void setBoIgnorePreisfaktor(boolean ignore) {
		
	}


	@Override
	public void setBoVon(int von) {
		
	}
	@Override
	public boolean canUseInEditor() {
		return true;
	}
	/**
	 * Always true. Nothing in the shown fields is checked.
	 */
	public boolean isValid() {
		return true;
	}
}
