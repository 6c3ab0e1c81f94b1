package de.torletec.zep2.service;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.dao.ProjektDao;
import de.torletec.zep2.db.dao.ProjektzeitDao;
import de.torletec.zep2.db.dao.TaetigkeitDao;
import de.torletec.zep2.db.dao.VorgangDao;
import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.BelegartSteuersatz;
import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.DbKurzBezeichnungBase;
import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.db.model.Feiertag;
import de.torletec.zep2.db.model.Mahlzeit;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.ProjektArbeitsort;
import de.torletec.zep2.db.model.ProjektBelegart;
import de.torletec.zep2.db.model.ProjektMitarbeiter;
import de.torletec.zep2.db.model.ProjektTaetigkeit;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.Regelarbeitszeit;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.VorgangTaetigkeit;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.model.IPlanObjekt;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.model.buchung.IZeitbuchung;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.util.ZepI18N;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import org.apache.commons.codec.binary.StringUtils;

/**
 * Diese Klasse stellt Methoden zur Verfügung, um die wichtigsten Fachanforderungen an 
 * Aktionen/Hilfsmittel/Prüfungen/Ermittlungen/Abfragen bereit.
 *
 */
public class BoService extends Service {
	private static final String TAG = "BoService";

	private static BoService sharedInstance = null;

	public static BoService get() {
		if (sharedInstance == null) {
			sharedInstance = new BoService();
		}
		return sharedInstance;
	}

/**
 * Erzeugt eine neue Projektzeit-Instanz-Kopie mit einem neuen 
 * Zeitbuchungskorridor gleich dem übergebenen Korridor. 
 * Damit kann eine bestehende Buchung in den UI-Puffer gelesen 
 * und in der verwendeten Klasse `Projektzeit` bearbeitet werden.
 * 
 * @param sourceBuchung
 * @return  eine (voll) kopierte Projektzeit-Instanz
 */
public Projektzeit createProjektzeit(Projektzeit sourceBuchung) {
	Projektzeit neueBuchung = new Projektzeit(sourceBuchung.getBoDate(), sourceBuchung.getBoVon(), sourceBuchung.getBoBis());
	ZepCopy.copyProjektzeit(sourceBuchung, neueBuchung, true, false);
	return neueBuchung;
}

public void setNew(Projektzeit zeitbuchung) {
	// With dbId cleared the booking counts as local-only, so deleteProjektzeit would then delete
	// it physically.
	zeitbuchung.setId(null);
	zeitbuchung.setDbId(null);
}

public void setModified(Projektzeit zeitbuchung) {
	zeitbuchung.setModifed();
	zeitbuchung.resetSynchronized();
}

public void deleteObjekt(DbBase objekt) throws SQLException {
	ServiceManager.dbService().deleteObject(objekt);
	LookupService.get().deleteLookupsFor(objekt);
}

/**
 * Liefert den Arbeitsort zum übergebenen Kurzbezeichner. Gesucht wird zuerst über die
 * DB-Id, danach über das Kurzzeichen (sortiert nach Gültigkeit, der erste Treffer).
 * 
 * @param kurz -
 * 		  der Kurzbezeichner des Arbeitsortes (default=<code>null</code>)
 * @param datum - 
 *        ein <code>Date</code>-Object oder <code>null</code> (wird nicht ausgewertet)
 * @return	Wird kein Kurzbezeichner übergeben, so wird der Standardarbeitsort geliefert.
 * 			Ansonsten der gefundene Arbeitsort oder <code>null</code>.
 * @see {@link Arbeitsort}
 */
public Arbeitsort getArbeitsortByKurz(String kurz, Date datum) {
	Arbeitsort r = null;
	try {
		if (kurz == null) {
			r = getStandardArbeitsort();
		}
		else {
			// The kurz is tried as a dbId first. Only if that finds nothing is it matched as kurz,
			// taking the first row after ordering by gueltigAb. The date is not used.
			r = ServiceManager.dbService().getByDbId(kurz, Arbeitsort.class);
			if (r == null) {
				Dao<Arbeitsort, String> dao = DaoManager.get().getDao(Arbeitsort.class);
				com.j256.ormlite.stmt.Where<Arbeitsort, String> where = dao.queryBuilder().where();
				where.eq("kurz", kurz);
				
				OrderBy[] orderCols = new OrderBy[1];
				orderCols[0] = new OrderBy("gueltigAb", OrderBy.MODE_DESCENDING);
				List<Arbeitsort> orte = ServiceManager.dbService().getAll(Arbeitsort.class, where, orderCols);
				if (orte.size() > 0) {
					r = orte.get(0);
				}
			}
		}
	}
	catch (SQLException e) {
		Log.e(getClass().getSimpleName(), "getArbeitsortByKurz: " + kurz, e);
	}
	return r;
}

private Arbeitsort getStandardArbeitsort() {
	return ServiceManager.dbService().getByDbId("0", Arbeitsort.class);
}

public List<Arbeitsort> getArbeitsorteForProjekt(Projekt projekt, Date datum) {
	List<Arbeitsort> r = new ArrayList<Arbeitsort>();
	
	DbService dbService = ServiceManager.dbService();
	try {
		Dao<Arbeitsort, String> dao = DaoManager.get().getDao(Arbeitsort.class);
		// Highest list number among entries valid strictly before the date, or before today when
		// no date is given. Only that list and list 0 are offered.
		long maxList = dao.queryRawValue("select max(list) from arbeitsorte where gueltigAb<?", DateHelper.isoDate(datum == null ? new Date() : datum));

		OrderBy[] orderCols = new OrderBy[1];
		orderCols[0] = new OrderBy("kurz");
		
		Where<Arbeitsort, String> where = dao.queryBuilder().where();
		where.eq("list", maxList).or().eq("list", 0);
		
		List<Arbeitsort> alleOrte = dbService.getAll(Arbeitsort.class, where, orderCols);
		
		if (projekt != null) {
			List<ProjektArbeitsort> projektOrte = projekt.getArbeitsorte();
			// An empty project location list means no restriction; otherwise only locations whose
			// kurz appears in it remain, still ordered by kurz.
			if (projektOrte.size() > 0) {
				List<String> projektKurze = new ArrayList<String>();
				for (ProjektArbeitsort paO : projektOrte) {
					projektKurze.add(paO.getArbeitsortKurz());
				}
				// cross check
				for (Arbeitsort ao : alleOrte) {
					if (projektKurze.contains(ao.getKurz())) {
						r.add(ao);
					}
				}
			}
			else {
				r.addAll(alleOrte);
			}
		}
		else {
			r.addAll(alleOrte);
		}
	}
	catch (SQLException e) {
		// TODO inform user
		Log.e(getClass().getName(), "getArbeitsorteForProjekt", e);
	}
	return r;
}

public List<Fahrzeug> getFahrzeugeForDate(Date datum) {
	DbService dbService = ServiceManager.dbService();
	try {
		Dao<Fahrzeug, String> dao = DaoManager.get().getDao(Fahrzeug.class);
		// Same selection as for work locations, but list 0 is not added.
		long maxList = dao.queryRawValue("select max(list) from fahrzeuge where gueltigAb<?", DateHelper.isoDate(datum == null ? new Date() : datum));

		OrderBy[] orderCols = new OrderBy[1];
		orderCols[0] = new OrderBy("kurz");
		
		Where<Fahrzeug, String> where = dao.queryBuilder().where();
		where.eq("list", maxList);
		
		return dbService.getAll(Fahrzeug.class, where, orderCols);
	}
	catch (SQLException e) {
		// TODO inform user
		Log.e(getClass().getName(), "getFahrzeugeForDate", e);
	}
	return new ArrayList<Fahrzeug>(0);
}

public IProjektzeit getProjektzeitFuerVorbelegung(Date datum) {
	IProjektzeit result = null;
	// try if there is already a booking today
	List<Projektzeit> buchungenHeute = getProjektzeitenForDate(datum, false);
	if (buchungenHeute.size() > 0) {
		// The first booking of that day is preferred, then the most recent booking overall; null
		// if neither exists or the query fails.
		result = buchungenHeute.get(0);
	}
	else {
		// try for the newest booking
		try {
			result = ServiceManager.dbService().getLatestProjektzeit();
		}
		catch (SQLException e) {
			Log.e(getClass().getName(), "getProjektzeitFuerVorbelegung", e);
		}
	}
	return result;
}

public void projektzeitVorbelegen(IProjektzeit buchung, Date datum, int zeit) {
	IProjektzeit quelle = getProjektzeitFuerVorbelegung(datum);
	
	if (quelle != null) {
		ZepCopy.copyProjektzeit(quelle, buchung, false);
	}
	
	// Date, start and end are set after copying, so the prefilled booking always starts with zero
	// length at the given minute.
	buchung.setBoDate(datum);
	buchung.setBoVon(zeit);
	buchung.setBoBis(zeit);

	// Travel details are filled in only when the source booking's activity is a travel activity.
	if (quelle != null && quelle.getBoTaetigkeit() != null && quelle.getBoTaetigkeit().isReise()) {
		reisezeitVorbelegen(buchung, datum, zeit);
	}

	// Without a source booking the relevance flag is derived from the location the new booking
	// already carries.
	if (quelle == null) {
		quelle = buchung;
	}
	
	if (quelle != null && quelle.getBoArbeitsort() != null) {
		Arbeitsort ao = quelle.getBoArbeitsort();
		// The location counts as project-relevant only when it is neither the home location nor
		// the standard location, and never while the source is a reise code 2 booking.
		boolean ortP = ao.isHeimarbeitsort() == false;
		if (ao.isStandard()) {
			// keine Relevanz für Standardarbeitsort
			ortP = false;
		}
		
		boolean projektrelevant = true;
		if (quelle.isReise() && quelle instanceof IReise) {
			if (((IReise) quelle).getBoReise() == IReise.TYP_RUECKREISE) {
				// keine Relevanz während der Reise
				projektrelevant = false;
			}
		}
		buchung.setBoOrtProjektrelevant((projektrelevant ? ortP : false));
	}
}

public void reisezeitVorbelegen(IProjektzeit buchung, Date datum, int zeit) {
	// use the last known reise info
	ReiseInfo reiseInfo = getLetzteReiseBefore(datum, zeit);

	// Precondition: the booking must implement IReise, otherwise this cast throws.
	IReise reiseBuchung = (IReise) buchung;
	
	if (reiseBuchung != null && reiseInfo != null) {
		// In travel, the new booking continues the trip with code 2 and the last known details.
		// Otherwise it repeats the recorded hinreise with code 0; without one only the location is
		// set.
		if (reiseInfo.isInReise()) {
			// belege Abfahrt in Reise
			reiseBuchung.setBoReise(
					reiseInfo.start,
					reiseInfo.ziel,
					IReise.TYP_RUECKREISE,
					reiseInfo.km,
					reiseInfo.mitfahrer,
					reiseInfo.privat,
					reiseInfo.fahrzeug);
		}
		else {
			if (reiseInfo.hinreise != null) {
				reiseBuchung.setBoReise(
						reiseInfo.hinreise.getBoStart(),
						reiseInfo.hinreise.getBoZiel(),
						IReise.TYP_HINREISE,
						reiseInfo.hinreise.getBoKm(),
						reiseInfo.hinreise.getBoMitfahrer(),
						reiseInfo.hinreise.getBoPrivat(),
						reiseInfo.hinreise.getBoFahrzeug());
			}
		}
		// The location comes from the booking that last filled the details and may be null.
		buchung.setBoArbeitsort(reiseInfo.ort);
	}	
}

/**
 * Liefert die Reisezeitbuchungen vor dem Stichtag. Da es mehrere Buchungen an einem Tag geben kann ist der 
 * Korridor Datum und Start wichtig um die richtigen vorhergehenden Buchungen auszuwählen.
 * 
 * Grundsätzlich wird davon ausgegangen, dass ein Benutzer alle Reisezeiten konsistent erfasst.
 * 
 * @param datum Stichtag
 * @param von - der Start des relevanten Zeitraumes in Minuten von 00:00 Uhr
 * @return eine Liste mit Reisebuchungen (kann leer sein), <code>null</code> ohne Stichtag
 */
private List<Projektzeit> getReisebuchungenBefore(Date datum, int von) throws SQLException {
	List<Projektzeit> buchungen = null;
	if (datum != null) {
		Taetigkeit reiseTaetigkeit = getReiseTaetigkeit();
		// Without a travel Taetigkeit there are no travel bookings.
		if (reiseTaetigkeit != null) {
			buchungen = new ProjektzeitDao().getReisebuchungenBefore(datum, von, reiseTaetigkeit.getKurz());
		}
	}
	return buchungen;
}

public ReiseInfo getLetzteReiseBefore(Date datum, int von) {
	ReiseInfo info = null;
	try {
		List<Projektzeit> reiseBuchungen = getReisebuchungenBefore(datum, von);
		// No travel bookings, or no date, leave info null, and reisezeitVorbelegen then changes
		// nothing.
		if (reiseBuchungen != null && reiseBuchungen.size() > 0) {
			info = new ReiseInfo();

			// Stays true unless a code 2 booking comes before the code 0 booking; with no code 2
			// booking at all the result reports being in travel.
			info.inReise = true;
			// The loop reads the travel bookings as walking backwards in time, as the comment
			// below says. It stops at the first booking with reise code 0, which becomes hinreise
			// and supplies start. Every code 2 booking clears inReise and overwrites the details.
			// A code 1 booking fills details and ziel only while ziel is still unset, so the first
			// such booking in the list wins.
			for (IReise buchung : reiseBuchungen) {
				// rückwärts denken. Also hole erst eine Ankunft oder Abfahrt und stelle fest ob wir in Reise sind oder nicht
				// das machen wir nur bis zum Beginn der Abfahrt
				if (buchung.getBoReise() == IReise.TYP_HINREISE) {
					if (info.ziel == null) {
						// fill details
						info.fillFrom(buchung);
					}
					// Ergebnisdaten setzen
					info.start = buchung.getBoStart();
					info.hinreise = buchung;
					break;
				}
				else {
					if (buchung.getBoReise() == IReise.TYP_RUECKREISE) {
						info.inReise = false;
						// fill details
						info.fillFrom(buchung);
					}
					if (buchung.getBoReise() == IReise.TYP_WEITERREISE) {
						if (info.ziel == null) {
							// fill details
							info.fillFrom(buchung);
							info.ziel = buchung.getBoZiel();
						}
					}
				}
			}
		}
	}
	catch (SQLException e) {
		Log.e(TAG, "getLetzteReiseBefore", e);
	}
	return info;
}

public List<Projektzeit> getProjektzeitenForDate(Date datum, boolean mitGeloeschten) {
	try {
		return new ProjektzeitDao().getProjektzeitenForDay(datum, mitGeloeschten);
	}
	catch (SQLException e) {
		Log.e(getClass().getSimpleName(), "getProjektzeitenForDate", e);
	}
	return new ArrayList<Projektzeit>(0);
}

public List<IZeitbuchung> getZeitbuchungenForDate(Date datum, boolean mitGeloeschten, boolean includeZeitausgleich) {
	List<IZeitbuchung> zeitbuchungen = new ArrayList<IZeitbuchung>();
	List<Projektzeit> projektzeiten = getProjektzeitenForDate(datum, mitGeloeschten);
	for (Projektzeit buchung : projektzeiten) {
		zeitbuchungen.add(buchung);
	}
	return zeitbuchungen;
}

public void deleteProjektzeit(Projektzeit c) throws SQLException {
	if (c == null) {
		return;
	}
	if (c.getDbId() != null) {
		// existiert auf dem Server, wir können nicht physical löschen sondern nur logical
		ServiceManager.dbService().deleteLogical(c);
	}
	else {
		// existiert nur lokal, kann physical gelöscht werden
		c.setDeleted();
		ServiceManager.dbService().deleteProjektzeit(c);
	}
}

public int deleteProjektzeitenForDay(Date datum) {
	int r = 0;
	// Returns 0 for a null date and -1 on a database error, otherwise the DAO's result.
	if (datum == null) {
		return r;
	}
	try {
		return ProjektzeitDao.get().deleteProjektzeitenForDay(datum);
	}
	catch (SQLException e) {
		Log.e(getClass().getSimpleName(), "deleteProjektzeitenForDay", e);
		return -1;
	}
}

public boolean saveOrUpdate(Projektzeit c) {
	try {
		Projektzeit gespeicherteProjektzeit = ServiceManager.dbService().saveOrUpdate(c);
		LookupService.get().updateLookupsForProjektzeit(gespeicherteProjektzeit);
		// The cached Arbeitstag for the booking's date is reset so it reloads with this change.
		Arbeitstag.getByDate(c.getBoDate()).reset(); // force to reload for this day
		return true;
	}
	catch (SQLException e) {
		Log.e(getClass().getSimpleName(), "saveOrUpdate(Projektzeit)", e);
	}
	return false;
}

public List<Taetigkeit> getTaetigkeitenForProjekt(Projekt p, Vorgang v, Date datum) {
	try {
		// Precedence: activities of the Vorgang, then those of its project (p is ignored when v is
		// given), then all activities. A database error yields an empty list.
		if (v != null && v.getVorgangTaetigkeiten().size() > 0) {
			return getTaetigkeitenForVorgang(v);
		}
		List<ProjektTaetigkeit> projektTaetigkeiten = new ProjektDao().getProjektTaetigkeiten(v != null ? v.getProjekt() : p);
		if (projektTaetigkeiten.size() > 0) {
			List<Taetigkeit> r = new ArrayList<Taetigkeit>(projektTaetigkeiten.size());
			for (ProjektTaetigkeit pt : projektTaetigkeiten) {
				r.add(pt.getTaetigkeit());
			}
			return r;
		}
		else {
			return new TaetigkeitDao().getTaetigkeiten();
		}
	}
	catch (SQLException e) {
		Log.e(TAG, "getTaetigkeitenForProjekt", e);
	}
	return new ArrayList<Taetigkeit>(0);
}

/**
 * Liefert die als Reisetätigkeit markierte Tätigkeit.
 * 
 */
public Taetigkeit getReiseTaetigkeit() throws SQLException  {
	return new TaetigkeitDao().getReiseTaetigkeit();
}

public List<Taetigkeit> getTaetigkeitenForVorgang(Vorgang v) {
	try {
		if (v == null) {
			return new ArrayList<Taetigkeit>(0);
		}

		List<VorgangTaetigkeit> vorgangTaetigkeiten = new ProjektDao().getVorgangTaetigkeiten(v);
		if (vorgangTaetigkeiten.isEmpty() == false) {
			List<Taetigkeit> r = new ArrayList<Taetigkeit>(vorgangTaetigkeiten.size());
			for (VorgangTaetigkeit vt : vorgangTaetigkeiten) {
				r.add(vt.getTaetigkeit());
			}
			return r;
		}
		else {
			List<ProjektTaetigkeit> projektTaetigkeiten = new ProjektDao().getProjektTaetigkeiten(v.getProjekt());
			if (projektTaetigkeiten.size() > 0) {
				List<Taetigkeit> r = new ArrayList<Taetigkeit>(projektTaetigkeiten.size());
				for (ProjektTaetigkeit pt : projektTaetigkeiten) {
					r.add(pt.getTaetigkeit());
				}
				return r;
			}
			else {
				return new TaetigkeitDao().getTaetigkeiten();
			}
		}
	}
	catch (SQLException e) {
		Log.e(getClass().getName(), "getTaetigkeitenForProjekt", e);
	}
	return new ArrayList<Taetigkeit>(0);
}

private Projekt getProjektById(Integer id) throws SQLException {
	return ServiceManager.dbService().getById(id, Projekt.class);
}

public Projekt getProjektByDbId(String dbId) {
	return ServiceManager.dbService().getByDbId(dbId, Projekt.class);
}

public Projekt getOrCreateProjektByDbId(String dbId) throws SQLException {
	Projekt p = ServiceManager.dbService().getByDbId(dbId, Projekt.class);
	if (p == null) {
		p = new Projekt();
		p.setDbId(dbId);
	}
	return p;
}

public List<Projekt> getProjekte(Date stichtag) {
	return getProjekte(stichtag, false);
}

/**
 * Liefert alle buchbaren Projekte, die am übergebenen Stichtag noch gültig sind 
 * oder ohne Gültigkeit. Berücksichtigt wird die Gültigkeit der Mitarbeiter-Zuordnung 
 * zum Projekt, dafür ist ZepSettings.getUserId notwendig.
 * 
 * @param stichtag - zur Prüfung der Gültigkeit (Projektmitarbeiter oder Projekt)
 * @param nurMitBelegerfassungErlaubt - wenn <code>true</code> dann mit Belegerfassung erlaubt
 * @return die gefundenen Projekte
 */
public List<Projekt> getProjekte(Date stichtag, boolean nurMitBelegerfassungErlaubt) {
	ZepSettings.getUserid();
	
	List<Projekt> r = new ArrayList<Projekt>(0);

	try {
		OrderBy[] orderCols = new OrderBy[1];
		orderCols[0] = new OrderBy("kurz COLLATE NOCASE", OrderBy.MODE_RAW);
		// All projects are read and filtered in memory. A project needs at least one bookable,
		// undeleted Vorgang visible on the date. In receipt mode isBelegerfassbarOhneVorgang can
		// stand in for that Vorgang.
		List<Projekt> projekte = ServiceManager.dbService().getAll(Projekt.class, null, orderCols);
		for (Projekt p : projekte) {
			if (p.isDeleted() == false && p.isBuchbar() == true && isPlanobjektVisibleAtDate(p, stichtag)) {
				boolean vorgangGefunden = false;
				List<Vorgang> vorgaenge = p.getVorgaenge();
				for (Vorgang v : vorgaenge) {
					if (v.isDeleted() == true || v.isBuchbar() == false) {
						continue;
					}
					vorgangGefunden |= isPlanobjektVisibleAtDate(v, stichtag);
					if (vorgangGefunden) {
						break;
					}
				}
				
				if (nurMitBelegerfassungErlaubt) {
  					// Belegerfassung geht nur für Projekte mit erlaubter Belegerfassung
					if (p.isBelegerfassbar() && (vorgangGefunden || p.isBelegerfassbarOhneVorgang())) {
  						r.add(p);
  					}
				}
				else {
					if (vorgangGefunden) {
						r.add(p);
					}
				}
			}
		}
	}
	catch (SQLException e) {
		Log.e(getClass().getName(), "getProjekte", e);
	}
	return r;
}

private boolean isPlanobjektVisibleAtDate(IPlanObjekt o, Date stichtag) {
	// Without a date everything is visible and the user assignment is not checked.
	if (stichtag == null) {
		return true;
	}
	boolean visible = DateHelper.isDateInRange(stichtag, o.getStartDatum(), o.getEndeDatum());
	if (visible == false) {
		// if is not in range fast leave here
		return false;
	}
	String personId = ZepSettings.getUserid();
	// Beyond the date range, the current user must be assigned to the object on that date.
	visible = o.getMitarbeiterIdsForDate(stichtag).contains(personId);
	return visible;
}

/**
 * Saves the whole project w/ its Taetigkeiten and Vorgaenge
 * 
 * @param projekt
 */
public void saveOrUpdate(final Projekt projekt) {
	final DbService dbService = ServiceManager.dbService();
	try {
		final ConnectionSource cs = DaoManager.get().getHelper().getConnectionSource();
		// Project, activities and Vorgaenge are saved in one transaction, so a failure in any of
		// them rolls back all.
		TransactionManager.callInTransaction(cs, new Callable<Void>() {

			@Override
			public Void call() throws Exception {

				dbService.saveOrUpdate(projekt);
 
				for (ProjektTaetigkeit t : projekt.getTaetigkeiten()) {
					// Children are linked by the project's dbId, not its local id.
					t.setProjektId(projekt.getDbId());
					dbService.saveOrUpdate(t);
				}

				for (Vorgang v : projekt.getVorgaenge()) {
					v.setProjektId(projekt.getDbId());
					dbService.saveOrUpdate(v);
				}
				
				return null;
			}
		});
	}
	catch (SQLException e) {
		// TODO inform user
		Log.e(getClass().getName(), "saveOrUpdate", e);
	}
}

public Vorgang getVorgangByDbId(String dbId) {
	return ServiceManager.dbService().getByDbId(dbId, Vorgang.class);
}

static Vorgang EMPTY_VORGANG = null;

public Vorgang getEmptyVorgang() {
	// Created once and shared by all callers; the label is read from the resources on first use
	// only.
	if (EMPTY_VORGANG == null) {
		EMPTY_VORGANG = new Vorgang();
		EMPTY_VORGANG.setId(null);
		EMPTY_VORGANG.setDbId(null);
		EMPTY_VORGANG.setKurz(ZepI18N.getString(R.string.strKeinVorgang));
		EMPTY_VORGANG.setBezeichnung(null);
	}
	return EMPTY_VORGANG;
}

/**
 * Liefert eine sortierte Liste von {@link Vorgang}en, die an einem Tag gebucht werden
 * können sowie von {@link Ticket}n und {@link Teilaufgabe}n der {@link Vorgang}e.
 * 
 * @param projekt
 * @param stichtag
 * @return
 * @throws SQLException 
 */
public List<DbKurzBezeichnungBase> getVorgaengeForDisplay(Projekt projekt, Date stichtag) throws SQLException {
	ProjektDao projektDao = new ProjektDao();
	List<Vorgang> vorgaenge = projektDao.getVorgaenge(projekt);

	// fill the map for searching vs Id
	Map<String, Vorgang> vorgangMap = new HashMap<String, Vorgang>();
	for (Vorgang v : vorgaenge) {
		// A Vorgang whose parent dbId is not among this project's Vorgaenge is neither attached
		// nor taken as a root, so it is not listed.
		vorgangMap.put(v.getDbId(), v);
	}

	// create the hierarchy
	List<Vorgang> rootVorgaenge = new ArrayList<Vorgang>(vorgaenge.size());
	for (Vorgang v : vorgaenge) {
		if (v.hasParent()) {
			final String parentId = v.getParentId();
			if (vorgangMap.containsKey(parentId)) {
				vorgangMap.get(parentId).addChild(v); // finds the parent
				// TODO check that we don't have a cycle (TBD: remove any cycles 'automatically' or try to memorize the trail?)
			}
		}
		else {
			rootVorgaenge.add(v);
		}
	}

	List<DbKurzBezeichnungBase> r = new ArrayList<DbKurzBezeichnungBase>(vorgaenge.size());
	// must be sorted...
	TreeSet<Vorgang> orderedVorgaenge = new TreeSet<Vorgang>(rootVorgaenge);
	// Wandle Vorgang, Ticket und Teilaufgabe, 
	// jeweils mit DisplayText, Typ und ID zur Unterscheidung, in Liste r
	for (Vorgang v : orderedVorgaenge) {
		if (v.isSummenvorgang() && hasVisibleChildren(v, stichtag) == false) {
			// ein Summenvorgang ohne sichtbare Untervorgänge wird nicht angezeigt
			continue;
		}
		if (isVisibleForCurrentUser(v, stichtag) == false) {
			continue;
		}
		v.setLevel(0);
		r.add(v);
		// Depth-first output: each Vorgang is followed by its tickets and then its sub-Vorgaenge,
		// both one level deeper.
		addTicketsVonVorgang(v, r, 1, stichtag);
		addSubVorgaengeVon(v, r, 1, stichtag);
	}
	return r;
}

private void addSubVorgaengeVon(Vorgang p, List<DbKurzBezeichnungBase> r, int level, Date stichtag) {
	if (p.hasChildren() == false) {
		return;
	}
	for (Vorgang v : p.getChildren()) {
		if (isVisibleForCurrentUser(v, stichtag) == false) {
			continue;
		}
		v.setLevel(level);
		r.add(v);
		addTicketsVonVorgang(v, r, level + 1, stichtag);
		addSubVorgaengeVon(v, r, level + 1, stichtag);
	}
}

private void addTicketsVonVorgang(Vorgang v, List<DbKurzBezeichnungBase> r, int level, Date stichtag) {
	String currentPersonId = ZepSettings.getUserid();
	// Tickets übernehmen------------------------------------------------
	if (v.getTickets().size() > 0) {
		boolean visible = false;
		// A ticket is listed only if it is the user's own (unless tickets of others are shown),
		// has status 2 and is visible. Its Teilaufgaben follow one level deeper.
		for (Ticket t : v.getTickets()) {
			visible = true;

			if (ZepSettings.showTicketsAndererBearbeiter() == false) {
				// nur eigene Tickets
				visible = StringUtils.equals(currentPersonId, t.getBearbeiter());
			}
			if (visible) {
				visible = (2 == t.getStatus());
			}
			if (visible) {
				if (t.isVisible() == false) {
					visible = false;
				}
			}
			if (visible) {
				t.setDisplayLevel(level);
				r.add(t);
				addTeilaufgabenVonTicket(t, r, level + 1, stichtag);
			}
		}
	}
}

private void addTeilaufgabenVonTicket(Ticket t, List<DbKurzBezeichnungBase> r, int level, Date stichtag) {
	// Teilaufgaben übernehmen------------------------------------------------
	if (t.getTeilaufgaben().size() > 0) {
		for (Teilaufgabe ta : t.getTeilaufgaben()) {
			boolean visible = ta.isVisible();
			if (visible) {
				ta.setDisplayLevel(level);
				r.add(ta);
			}
		}
	}
}

private boolean isVisibleForCurrentUser(Vorgang v, Date stichtag) {
	boolean visible = true;
	
	// A Summenvorgang's own flags and dates are not checked; it is visible exactly when some child
	// is.
	if (v.isSummenvorgang()) {
		// Check if summenvorgang has any 'child' visible for current user
		// if none is visible then no sumvorgang visible
		return hasVisibleChildren(v, stichtag);
	}
	visible &= v != null;
	visible &= v.isVisible();
	visible &= v.isBuchbar();
	if (visible) {
		if (stichtag != null) {
			visible &= DateHelper.isDateInRange(stichtag, v.getStartDatum(), v.getEndeDatum());
		}
	}

	if (visible) {
		// guarantees loading mitarbeiter
		v.getMitarbeiter().size();
	}
	return visible;
}

private boolean hasVisibleChildren(Vorgang v, Date stichtag) {
	if (v.hasChildren()) {
		for (Vorgang child : v.getChildren()) {
			if (ServiceManager.boService().isVisibleForCurrentUser(child, stichtag)) {
				return true;
			}
			// A child that is itself hidden still counts when it carries a status 2 ticket the
			// user may see.
			String currentUserId = ZepSettings.getUserid();
			if (ZepSettings.featureTickets()) {
				SortedSet<Ticket> tickets = child.getTickets();
				boolean visible = true;
				for (Ticket t : tickets) {
					if (ZepSettings.showTicketsAndererBearbeiter() == false) {
						// nur eigene Tickets
						visible = currentUserId.equals(t.getBearbeiter());
					}
					if (2 == t.getStatus() && visible) {
						return true;
					}
				}
			}
		}
	}
	return false;
}

public Taetigkeit getTaetigkeitenByKurz(String kurz) {
	return ServiceManager.dbService().getByKurz(kurz, Taetigkeit.class);
}

public <T extends DbBase> T getOrCreateByKurz(Class<T> clazz, String kurz) throws SQLException {
	// A missing record is replaced by a new, unsaved instance with no fields set, or null if the
	// class cannot be instantiated.
	T record = ServiceManager.dbService().getByKurz(kurz, clazz);
	if (record == null) {
		try {
			record = clazz.newInstance();
		}
		catch (Exception e) {
			Log.e(getClass().getName(), "getOrCreateByKurz", e);
		}
	}
	return record;
}

public <T extends DbBase> T getOrCreateByDbId(Class<T> clazz, String dbId) throws SQLException {
	T record = ServiceManager.dbService().getByDbId(dbId, clazz);
	if (record == null) {
		try {
			record = clazz.newInstance();
		}
		catch (Exception e) {
			Log.e(getClass().getName(), "getOrCreateByDbId", e);
		}
	}
	return record;
}

/**
 * Liefert vom Projekt und Kurzbezeichner das ProjektTaetigkeit-Object, sollte keines vorhanden sein so wird ein
 * entsprechendes Object erzeugt.
 * 
 * @param projekt
 * @param kurz
 * @return ProjektTaetigkeit
 * @throws SQLException
 */
public ProjektTaetigkeit getOrCreateProjektTaetigkeit(Projekt projekt, String kurz)
		throws SQLException {
	Dao<ProjektTaetigkeit, Integer> dao = (Dao<ProjektTaetigkeit, Integer>) DaoManager.get().getDao(ProjektTaetigkeit.class);
	Map<String, Object> fields = new HashMap<String, Object>();
	fields.put("projektId", projekt.getDbId());
	fields.put("kurz", kurz);
	
	// Matched on project dbId and kurz; the first match is returned, otherwise a new, unsaved
	// link.
	List<ProjektTaetigkeit> l = dao.queryForFieldValues(fields);
	if (l.size() > 0) {
		return l.get(0);
	}
	ProjektTaetigkeit pt = new ProjektTaetigkeit();
	pt.setProjektId(projekt.getDbId());
	pt.setKurz(kurz);
	
	return pt;
}

public ProjektMitarbeiter getOrCreateProjektMitarbeiter(String kurz)
		throws SQLException {
	ProjektMitarbeiter pm = getOrCreateByKurz(ProjektMitarbeiter.class, kurz);
	pm.setUserid(kurz);		// The code and the userid are the same.
	return pm;
}

public Ticket getTicketByDbId(String dbId) {
	return ServiceManager.dbService().getByDbId(dbId, Ticket.class);
}

public Teilaufgabe getTeilaufgabeByDbId(String dbId) {
	return ServiceManager.dbService().getByDbId(dbId, Teilaufgabe.class);
}

public boolean saveOrUpdate(final Ticket t) {
	try {
		final DbService dbService = ServiceManager.dbService();
		final ConnectionSource cs = DaoManager.get().getHelper().getConnectionSource();
		
		TransactionManager.callInTransaction(cs, new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				dbService.saveOrUpdate(t);
 
				for (Teilaufgabe ta : t.getTeilaufgaben()) {
					// Unlike project children, Teilaufgaben are linked by the ticket's local id.
					ta.setTicketId(t.getId());
					dbService.saveOrUpdate(ta);
				}
				return null;
			}
		});
		
		return true;
	}
	catch (SQLException e) {
		// TODO inform user
		Log.e(getClass().getSimpleName(), "saveOrUpdate(Ticket)", e);
	}
	return false;
}

public Fahrzeug getFahrzeugByKurz(String kurz) {
	return ServiceManager.dbService().getByKurz(kurz, Fahrzeug.class);
}

public Taetigkeit getTaetigkeitByKurz(String kurz) {
	// An unknown kurz gives an unsaved Taetigkeit carrying only that kurz, never null.
	Taetigkeit r = ServiceManager.dbService().getByKurz(kurz, Taetigkeit.class);
	if (r == null) {
		r = new Taetigkeit();
		r.setKurz(kurz);
	}
	return r;
}
/**
 * Liefert die Liste der 'erlaubten' Tätigkeiten für den Vorgang.
 * 
 * @param v Vorgang
 * @return List<VorgangTaetigkeit> Liste
 */
public List<VorgangTaetigkeit> getVorgangTaetigkeitenFor(Vorgang v) {
	try {
		return new ProjektDao().getVorgangTaetigkeiten(v);
	}
	catch (SQLException e) {
		Log.e(TAG, e.getMessage(), e);
	}
	return new ArrayList<VorgangTaetigkeit>(0);
}

/**
 * Bilde eine Client Id, eindeutig innerhalb einer Anwendungsinstanz.
 * 
 */
static long lastClientId;
public String createClientId() {
	/*
	 * Basis sind die Millisekunden; ist die Id nicht größer als die letzte, wird hochgezählt.
	 */
	long clientId = (System.currentTimeMillis() % 1000000000); // <= 999.999.999
	// The id is the millisecond clock modulo 1,000,000,000, so it has at most nine digits; e.g. a
	// clock of 5,000,000,042 gives "42". An id not above the last one is replaced by the last id
	// plus one, so a second call in the same millisecond yields "43". The values start again from
	// 0 every 1,000,000,000 ms.
	if (clientId <= lastClientId) {
		clientId = (lastClientId + 1) % 1000000000;
	}
	lastClientId = clientId;
	return String.valueOf(clientId);
}

public int getFakturierbarkeitFor(Projekt p, Vorgang v, Taetigkeit t) {
	// Precedence: the activity (given project and Vorgang), then the Vorgang, then the project
	// default; 0 without any of them.
	if (t != null) {
		return t.getFakturierbarkeit(p, v);
	}
	if (v != null) {
		return v.getFakturierbarkeit();
	}
	return (p != null ? p.getDefaultFakt() : 0);
}

public Projekt getProjektByPnr(String pnr) {
	ProjektDao dao = new ProjektDao();
	try {
		return dao.getByPnr(pnr);
	}
	catch (SQLException e) {
		Log.e(TAG, e.getMessage(), e);
	}
	return null;
}

public Vorgang getVorgangInProjekt(String pspnr, String projektPnr) {
	Projekt p = getProjektByPnr(projektPnr);
	VorgangDao vDao = new VorgangDao();
	return vDao.getByPspnrInProjekt(pspnr, p);
}

public Belegart getBelegartByKurz(String kurz) {
	return ServiceManager.dbService().getByKurz(kurz, Belegart.class);
}

public List<Belegart> getBelegartenForProjekt(Projekt p, Date datum) {
	try {
		OrderBy[] orderCols = new OrderBy[1];
		orderCols[0] = new OrderBy("kurz");

		List<Belegart> periodLimitedBelegarten = ServiceManager.dbService().getAll(Belegart.class, null, orderCols);
		// TODO DATUM prüfen gültig ab
		
		if (p == null) {
			return periodLimitedBelegarten;
		}

		// Liefert "die" Belegarten des Projektes
		Map<String, Belegart> limitedBelegarten = new TreeMap<>();
		for (Belegart periodLimitedBelegart : periodLimitedBelegarten) {
			limitedBelegarten.put(periodLimitedBelegart.getKurz(), periodLimitedBelegart);
		}
		List<ProjektBelegart> belegarten = p.getBelegarten();
		if (belegarten != null && belegarten.size() > 0) {
			for (ProjektBelegart pb : belegarten) {
				if (pb.getBelegartKurz() != null && pb.getWeiterfakturierung() == ZepConstants.BELEG_KEINE_BELEGERFASSUNG) {
					limitedBelegarten.remove(pb.getBelegartKurz());
				}
			}
			List<Belegart> r = new ArrayList<Belegart>(limitedBelegarten.size());
			r.addAll(limitedBelegarten.values());
			return r;
		}
		else {
			return periodLimitedBelegarten;
		}
	}
	catch (SQLException e) {
		return new ArrayList<Belegart>(0);
	}
}

public Zahlart getZahlartByKurz(String kurz) {
	return ServiceManager.dbService().getByKurz(kurz, Zahlart.class);
}

public Waehrung getWaehrungByKurz(String kurz) {
	return ServiceManager.dbService().getByKurz(kurz, Waehrung.class);
}

public boolean saveOrUpdate(Beleg beleg) {
	return saveOrUpdate(beleg, true);
}

public boolean saveOrUpdate(Beleg beleg, boolean touch) {
	try {
		DbService dbService = DbService.get();
		// All stored amounts of an existing receipt are deleted first and the current ones saved
		// again, so amounts removed from the receipt do not remain.
		if (beleg != null && beleg.getId() != null) {
			Dao<BelegBetrag, String> dao = DaoManager.get().getDao(BelegBetrag.class);
			List<BelegBetrag> l = dao.queryForEq("belegId", beleg.getId());
			for (BelegBetrag betrag : l) {
				deleteObjekt(betrag);
			}
		}

		dbService.saveOrUpdate(beleg, touch);
		for (IBelegBetrag betrag : beleg.getBetraege()) {
			betrag.setBeleg(beleg);
			BelegBetrag bb = (BelegBetrag) betrag;
			dbService.saveOrUpdate(bb);
		}
		return true;
	}
	catch (SQLException e) {
		// TODO inform user
		Log.e(getClass().getSimpleName(), "saveOrUpdate(Beleg)", e);
	}
	return false;
}

public void deleteBeleg(Beleg beleg) throws SQLException {
	if (beleg == null) {
		return;
	}
	if (beleg.getDbId() != null) {
		ServiceManager.dbService().deleteLogical(beleg);
	}
	else {
		// local only, no server stuff - will be deleted physically 
		beleg.setDeleted();
		ServiceManager.dbService().deleteObject(beleg);
	}
}

public void deleteBelegart(Belegart belegart) throws SQLException {
	if (belegart == null) {
		return;
	}
	// Tax rates are removed before the receipt type itself.
	deleteBelegartSteuersaetze(belegart); // deletes if available otherwise nothing will happen
	ServiceManager.dbService().deleteObject(belegart); // belegart is deleted physically
}

public Feiertag getFeiertagFor(Date datum) {
	return ServiceManager.dbService().getByField("datum", DateHelper.isoDate(datum), Feiertag.class);
}

public Mahlzeit getMahlzeitFor(Date datum) {
	return ServiceManager.dbService().getByField("datum", DateHelper.isoDate(datum), Mahlzeit.class);
}

public Mahlzeit saveOrUpdate(Mahlzeit mz) {
	try {
		return DbService.get().saveOrUpdate(mz);
	}
	catch (SQLException e) {
		Log.e(TAG, e.getMessage(), e);
	}
	return null;
}

public List<Beleg> getBelegeImErfassungszeitraum() {
	try {
		Dao<Beleg, String> dao = DaoManager.get().getDao(Beleg.class);
		Where<Beleg, String> where = dao.queryBuilder().where();
		where.isNull("deleted");
		// Only receipts not marked deleted, ordered by date and then dbId.
		OrderBy[] orderCols = new OrderBy[2];
		orderCols[0] = new OrderBy("datum", OrderBy.MODE_DESCENDING);
		orderCols[1] = new OrderBy("dbId", OrderBy.MODE_DESCENDING);
		return DbService.get().getAll(Beleg.class, where, orderCols);
	}
	catch (SQLException e) {
		e.printStackTrace();
	}
	return new ArrayList<Beleg>(0);
}

public List<BelegBetrag> getBelegBetraege(Beleg beleg) {
	// A receipt without an id has no stored amounts.
	if (beleg == null || beleg.getId() == null) {
		return new ArrayList<BelegBetrag>(0);
	}
	try {
		Dao<BelegBetrag, String> dao = DaoManager.get().getDao(BelegBetrag.class);
		return dao.queryForEq("belegId", beleg.getId());
	}
	catch (SQLException e) {
		Log.e(TAG, e.getMessage(), e);
	}
	return new ArrayList<BelegBetrag>(0);
}

@SuppressWarnings("unused")
private void deleteBelegBetraege(Beleg beleg) throws SQLException {
	for (IBelegBetrag betrag : beleg.getBetraege()) {
		DbService.get().deleteObject((BelegBetrag) betrag);
	}
}

/**
 * 
 * @param belegart
 * @return List<BelegartSteuersatz>
 */
public List<BelegartSteuersatz> getBelegartSteuersaetze(Belegart belegart) {
	if (belegart == null || belegart.getId() == null) {
		return new ArrayList<BelegartSteuersatz>(0);
	}
	try {
		Dao<BelegartSteuersatz, String> dao = DaoManager.get().getDao(BelegartSteuersatz.class);
		return dao.queryForEq("belegartId", belegart.getId());
	}
	catch (SQLException e) {
		Log.e(TAG, e.getMessage(), e);
	}
	return new ArrayList<BelegartSteuersatz>(0);
}

private void deleteBelegartSteuersaetze(Belegart belegart) throws SQLException {
	for (BelegartSteuersatz satz : belegart.getSteuersaetze()) {
		DbService.get().deleteObject(satz);
	}
}

/**
 * Liefert das für ZepClock vorkonfigurierte Default-Projekt.
 * 
 * @return Projekt
 */
public Projekt getZepClockDefaultProjekt() {
	return getProjektByDbId("1");
}

public Vorgang getZepClockDefaultVorgang() {
	return getVorgangByDbId("1");
}

public Taetigkeit getZepClockDefaultTaetigkeit() {
	return getTaetigkeitByKurz("ar");
}

public Arbeitsort getZepClockDefaultArbeitsort() {
	return getStandardArbeitsort();
}

public boolean isBelegerfassungErlaubtForProjekt(Projekt p, Vorgang v, Belegart b) {
	boolean result = true;
	
	// Lookup of Projekt -> Projektbelegart
	result &= (p != null ? p.isBelegerfassbar() : true);
	// All three must hold: the project allows receipts, and so does the Vorgang (or the project
	// when no Vorgang is given), and the effective invoicing value is not 3.
	result &= (v == null) ? (p != null ? p.isBelegerfassbarOhneVorgang() : true) : v.isBelegerfassbar();
	result &= getBelegeFakturierbarForProjekt(p, v, b) != ZepConstants.BELEG_KEINE_BELEGERFASSUNG;
	return result;
}

/**
 * Be sure that p and b are loaded with appropriated links
 * @param p		projekt
 * @param v		vorgang
 * @param b		belegart
 * @return int
 */
public int getBelegeFakturierbarForProjekt(Projekt p, Vorgang v, Belegart b) {
	// Without a project 1 is returned. Otherwise the project default applies, overridden by the
	// first project receipt type whose kurz matches case-insensitively. A database error keeps the
	// default.
	if (p == null) {
		return 1;
	}

	int r = p.getBelegeFakt();
	// Lookup of Projekt -> Projektbelegart
	if (b != null) {
		try {
			List<ProjektBelegart> belegarten = p.getBelegarten();
			for (ProjektBelegart bA : belegarten) {
				if (bA.getBelegartKurz().equalsIgnoreCase(b.getKurz())) {
					r = bA.getWeiterfakturierung();
					break;
				}
			}
		}
		catch (SQLException e) {
			// silently
		}
	}
	return r;
}

/**
 * Prüft, ob am übergebenen Datum das erfassen von Zeitbuchungen (und Belegen)
 * zulässig ist.
 * 
 * @param datum - 
 * 		  ein Datum
 * @return	boolean -
 * 			<code>true</code>, wenn eine Erfassung am übergebenen Tag erlaubt ist, 
 * 			ansonsten <code>false</code>.
 */
public boolean erfassungErlaubt(Date datum) {
	// When the configuration allows recording on non-working days, or no date is given, the result
	// is always true.
	boolean result = ServiceManager.configService().getConfig().isErfassungNichtArbeitstage();
	
	if (result == false && datum != null) {
		/*
		 * Prüft und 
		 * lehnt die Erfassung von Zeitbuchungen bzw. Beleg ab, wenn es eine Regelarbeitszeit
		 * gibt, diese aber für den Wochentag des übergebenen Datums deaktiviert ist oder
		 * wenn es für das Datum einen Feiertag gibt.
		 */
		result = true;
		// A database error keeps the result reached so far, so a failed lookup leaves recording
		// allowed unless the weekday already blocked it.
		try {
			Regelarbeitszeit ra = ServiceManager.dbService().getRegelarbeitszeitFuer(datum);
			if (ra != null) {
				// Date.getDay() numbers Sunday 0 through Saturday 6. A weekday whose
				// Regelarbeitszeit entry is null blocks recording; without any Regelarbeitszeit
				// only a holiday can block.
				switch (datum.getDay()) {
					case 0: 
						if (ra.getSonntag() == null) {
							result = false;
						}
						break;
					case 1: 
						if (ra.getMontag() == null) {
							result = false;
						}
						break;
					case 2: 
						if (ra.getDienstag() == null) {
							result = false;
						}
						break;
					case 3: 
						if (ra.getMittwoch() == null) {
							result = false;
						}
						break;
					case 4: 
						if (ra.getDonnerstag() == null) {
							result = false;
						}
						break;
					case 5: 
						if (ra.getFreitag() == null) {
							result = false;
						}
						break;
					case 6: 
						if (ra.getSamstag() == null) {
							result = false;
						}
						break;
					default:
						break;
				}
			}
			
			Feiertag feiertag = getFeiertagFor(datum);
			if (result && feiertag != null) {
				result = false;
			}
		}
		catch (SQLException e) {
		}
	}
	else {
		result = true;
	}
	return result;
}

public class ReiseInfo {
	boolean inReise;
	String start;
	String ziel;
	Arbeitsort ort;
	int km;
	int mitfahrer;
	boolean privat;
	Fahrzeug fahrzeug;
	int typ;
	IReise hinreise;

	/**
	 * Every booking passed here must also be an IProjektzeit, or the cast below throws.
	 */
	public void fillFrom(IReise buchung) {
		start = buchung.getBoStart();
		ziel = buchung.getBoZiel();
		km = buchung.getBoKm();
		mitfahrer = buchung.getBoMitfahrer();
		privat = buchung.getBoPrivat();
		fahrzeug = buchung.getBoFahrzeug();
		ort = ((IProjektzeit) buchung).getBoArbeitsort();
	}

	public boolean isInReise() {
		return inReise;
	}
}

}
