/*
 * Builds the result of a project-time sync from streamed XML. The parser calls startElement for
 * each opening tag. Each recognised child tag creates a matching object from its attributes,
 * stores it in a list field or a single field, and hands the parser to that object with this
 * response as parent. Getters create empty lists on first use, so callers can iterate without null
 * checks. containsStammdaten, containsSynchDays and hasServerErrors read the fields directly, so a
 * list never created counts as empty. getSynchDayMessages turns per-day results into messages
 * keyed by date.
 */
package de.torletec.zep2.xml.projektzeiten;

import android.text.TextUtils;

import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.ZepMessage;
import de.torletec.zep2.xml.XmlConfig;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.XmlResponse;
import de.torletec.zep2.xml.XmlServerError;
import de.torletec.zep2.xml.XmlWarning;
import de.torletec.zep2.xml.belege.XmlBeleg;
import de.torletec.zep2.xml.stammdaten.XmlArbeitsort;
import de.torletec.zep2.xml.stammdaten.XmlBelegart;
import de.torletec.zep2.xml.stammdaten.XmlBeschaeftigungszeitraum;
import de.torletec.zep2.xml.stammdaten.XmlFahrzeug;
import de.torletec.zep2.xml.stammdaten.XmlFeiertag;
import de.torletec.zep2.xml.stammdaten.XmlProjekt;
import de.torletec.zep2.xml.stammdaten.XmlRegelarbeitszeit;
import de.torletec.zep2.xml.stammdaten.XmlSteuersatz;
import de.torletec.zep2.xml.stammdaten.XmlTaetigkeit;
import de.torletec.zep2.xml.stammdaten.XmlTicket;
import de.torletec.zep2.xml.stammdaten.XmlWaehrung;
import de.torletec.zep2.xml.stammdaten.XmlZahlart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XmlSynchProjektzeitenResponse extends XmlResponse {

	// stammdaten ===================================================
	List<XmlArbeitsort>				arbeitsorte;
	List<XmlTaetigkeit>				taetigkeiten;
	List<XmlFahrzeug>				fahrzeuge;
	List<XmlBeschaeftigungszeitraum>	beschaeftigungszeitraeume;
	List<XmlProjekt>				projekte;
	List<XmlFeiertag>				feiertage;
	List<XmlTicket>					tickets;
	List<XmlSteuersatz>				steuersaetze;
	List<XmlBelegart>				belegarten;
	List<XmlZahlart>				zahlarten;
	List<XmlWaehrung>				waehrungen;
	/**
	 * Replaced by a new list each time a regelarbeitszeiten element opens, so only entries after
	 * the last wrapper remain.
	 */
	List<XmlRegelarbeitszeit>		regelarbeitszeiten;

	/** Liste der Mahlzeiten */
	List<XmlMahlzeit>				mahlzeiten;
	/**
	 * Set only from the aktiv attribute of a mahlzeiten element; stays false if the response has
	 * none.
	 */
	boolean							showMahlzeiten	= false;


	// for each day
	List<XmlSynchDay>				synchDays;

	// server errors
	List<XmlServerError>			errors;

	// config
	XmlConfig						config;

	// Sperre
	XmlSperre						sperre			= null;

	/** Belege */
	List<XmlBeleg>					belege;
	/** Warnings  */
	List<XmlWarning>				warnings;

	@Override
	protected void startElement(XmlParser parser, String name,
			Map<String, String> attrs) {
		// The superclass sees every element first, including this response's own root tag, which
		// the check below then excludes so it is not handled as a child.
		super.startElement(parser, name, attrs);
		if (!myElementName().equals(name)) {
			if ("config".equals(name)) {
				config = new XmlConfig(attrs);
				// Config is a single object, so a second config element replaces the first instead
				// of adding to a list.
				config.startParsing(parser, this);

			} else if ("arbeitsort".equals(name)) {

				XmlArbeitsort arbeitsort = new XmlArbeitsort(attrs);
				// The branches below share one pattern: build the object from the tag's
				// attributes, append it through the lazy getter (which creates the list on first
				// use), then let the child parse its own content with this response as parent.
				getArbeitsorte().add(arbeitsort);
				arbeitsort.startParsing(parser, this);

			} else if ("taetigkeit".equals(name)) {

				XmlTaetigkeit taetigkeit = new XmlTaetigkeit(attrs);
				getTaetigkeiten().add(taetigkeit);
				taetigkeit.startParsing(parser, this);

			} else if ("fahrzeug".equals(name)) {

				XmlFahrzeug fahrzeug = new XmlFahrzeug(attrs);
				getFahrzeuge().add(fahrzeug);
				fahrzeug.startParsing(parser, this);

			} else if ("beschaeftigungszeitraum".equals(name)) {

				// Unlike its siblings, this object is created without the tag's attributes, so
				// none of them are read here.
				XmlBeschaeftigungszeitraum beschaeftigungszeitraum = new XmlBeschaeftigungszeitraum();
				getBeschaeftigungszeitraeume().add(beschaeftigungszeitraum);
				beschaeftigungszeitraum.startParsing(parser, this);

			} else if ("projekt".equals(name)) {

				XmlProjekt projekt = new XmlProjekt(attrs);
				getProjekte().add(projekt);
				projekt.startParsing(parser, this);

			} else if ("ticket".equals(name)) {

				XmlTicket ticket = new XmlTicket(attrs);
				getTickets().add(ticket);
				ticket.startParsing(parser, this);

			} else if ("feiertag".equals(name)) {

				XmlFeiertag feiertag = new XmlFeiertag(attrs);
				getFeiertage().add(feiertag);
				feiertag.startParsing(parser, this);

			} else if ("belegart".equals(name)) {
				XmlBelegart belegart = new XmlBelegart(attrs);
				getBelegarten().add(belegart);
				belegart.startParsing(parser, this);
			} else if ("steuersatz".equals(name)) {
				XmlSteuersatz steuersatz = new XmlSteuersatz(attrs);
				getSteuersaetze().add(steuersatz);
				steuersatz.startParsing(parser, this);
			} else if ("waehrung".equals(name)) {
				XmlWaehrung waehrung = new XmlWaehrung(attrs);
				getWaehrungen().add(waehrung);
				waehrung.startParsing(parser, this);
			} else if ("zahlart".equals(name)) {
				XmlZahlart zahlart = new XmlZahlart(attrs);
				getZahlarten().add(zahlart);
				zahlart.startParsing(parser, this);
			} else if ("beleg".equals(name)) {
				XmlBeleg beleg = new XmlBeleg(attrs);
				getBelege().add(beleg);
				beleg.startParsing(parser, this);
			} else if ("synchDay".equals(name)) {

				XmlSynchDay sd = new XmlSynchDay(attrs);
				getSynchDays().add(sd);
				sd.startParsing(parser, this);
				
			} else if ("mahlzeiten".equals(name)) {
				// Only the aktiv flag is taken; the object is neither kept nor given the parser,
				// so the mahlzeit elements inside it reach this method and are handled by the next
				// branch.
				XmlMahlzeiten mahlzeiten = new XmlMahlzeiten(attrs);
				showMahlzeiten = mahlzeiten.isAktiv();
			} else if ("mahlzeit".equals(name)) {
				XmlMahlzeit mahlzeit = new XmlMahlzeit(attrs);
				getMahlzeiten().add(mahlzeit);
				mahlzeit.startParsing(parser, this);
			} else if ("fehlzeiten".equals(name)) {
				/** Wir nutzen keine Fehlzeiten :) */
			} else if ("fehlzeit".equals(name)) {
				/** Wir nutzen keine Fehlzeiten :) */
			} else if ("fehlgrund".equals(name)) {
				/** Wir nutzen keine Fehlgründe :) */
			} else if ("sperre".equals(name)) {
				// A later sperre element overwrites an earlier one; the field stays null when the
				// response has none.
				sperre = new XmlSperre(attrs);
				sperre.startParsing(parser, this);
			} else if ("warning".equals(name)) {
				XmlWarning warning = new XmlWarning(attrs);
				getWarnings().add(warning);
				warning.startParsing(parser, this);
			} else if ("regelarbeitszeiten".equals(name)) {
				// Opening the wrapper starts a fresh list with room for ten entries and drops
				// entries from any earlier wrapper.
				regelarbeitszeiten = new ArrayList<XmlRegelarbeitszeit>(10);
			} else if ("regelarbeitszeit".equals(name)) {
				XmlRegelarbeitszeit regelarbeitszeit = new XmlRegelarbeitszeit(
						attrs);
				// Uses the field directly rather than a lazy getter, so each regelarbeitszeit
				// element depends on its regelarbeitszeiten wrapper having opened before it.
				regelarbeitszeiten.add(regelarbeitszeit);
				regelarbeitszeit.startParsing(parser, this);
			} else {
				// Every other tag that reaches this method goes to the base class's
				// unhandled-element path.
				elementNotHandled(name);
			}
		}
	}


	/**
	 * The result is true if any checked list holds at least one entry, with warnings counted
	 * alongside the master-data lists. Null fields count as empty, and the check never creates
	 * lists. waehrungen and mahlzeiten are not among the lists checked.
	 */
	public boolean containsStammdaten() {
		boolean rc = false;

		if (arbeitsorte != null && arbeitsorte.size() > 0)
			rc = true;

		if (taetigkeiten != null && taetigkeiten.size() > 0)
			rc = true;

		if (fahrzeuge != null && fahrzeuge.size() > 0)
			rc = true;

		if (beschaeftigungszeitraeume != null
				&& beschaeftigungszeitraeume.size() > 0)
			rc = true;

		if (projekte != null && projekte.size() > 0)
			rc = true;

		if (tickets != null && tickets.size() > 0)
			rc = true;

		if (feiertage != null && feiertage.size() > 0)
			rc = true;
		if (steuersaetze != null && steuersaetze.size() > 0)
			rc = true;
		if (belegarten != null && belegarten.size() > 0)
			rc = true;
		if (zahlarten != null && zahlarten.size() > 0)
			rc = true;
		if (belegarten != null && belegarten.size() > 0)
			rc = true;
		if (regelarbeitszeiten != null && regelarbeitszeiten.size() > 0)
			rc = true;
		if (warnings != null && warnings.size() > 0)
			rc = true;
		return rc;
	}

	public XmlConfig getConfig() {
		return config;
	}

	public boolean containsSynchDays() {
		// Reads the field instead of calling getSynchDays, so asking does not allocate an empty
		// list.
		return (synchDays != null && synchDays.size() > 0);
	}

	/**
	 * The lazy getters below create an empty list in the field on first call and return that same
	 * instance afterwards, so anything a caller adds stays in this response.
	 */
	public List<XmlArbeitsort> getArbeitsorte() {
		if (arbeitsorte == null)
			arbeitsorte = new ArrayList<XmlArbeitsort>(0);
		return arbeitsorte;
	}

	public List<XmlTaetigkeit> getTaetigkeiten() {
		if (taetigkeiten == null)
			taetigkeiten = new ArrayList<XmlTaetigkeit>(0);
		return taetigkeiten;
	}

	public List<XmlFahrzeug> getFahrzeuge() {
		if (fahrzeuge == null)
			fahrzeuge = new ArrayList<XmlFahrzeug>(0);
		return fahrzeuge;
	}

	public List<XmlBeschaeftigungszeitraum> getBeschaeftigungszeitraeume() {
		if (beschaeftigungszeitraeume == null)
			beschaeftigungszeitraeume = new ArrayList<XmlBeschaeftigungszeitraum>(
					0);
		return beschaeftigungszeitraeume;
	}

	public List<XmlProjekt> getProjekte() {
		if (projekte == null)
			projekte = new ArrayList<XmlProjekt>(0);
		return projekte;
	}

	public List<XmlTicket> getTickets() {
		if (tickets == null)
			tickets = new ArrayList<XmlTicket>(0);
		return tickets;
	}

	public List<XmlFeiertag> getFeiertage() {
		if (feiertage == null)
			feiertage = new ArrayList<XmlFeiertag>(0);
		return feiertage;
	}

	public List<XmlServerError> getErrors() {
		if (errors == null)
			errors = new ArrayList<XmlServerError>(0);
		return errors;
	}

	public List<XmlSynchDay> getSynchDays() {
		if (synchDays == null)
			synchDays = new ArrayList<XmlSynchDay>(0);
		return synchDays;
	}

	/**
	 * @return the sperre
	 */
	public XmlSperre getSperre() {
		// Null unless a sperre element was parsed.
		return sperre;
	}

	/**
	 * @return the belege
	 */
	public List<XmlBeleg> getBelege() {
		if (belege == null)
			belege = new ArrayList<XmlBeleg>();
		return belege;
	}

	/**
	 * @return the belegarten
	 */
	public List<XmlBelegart> getBelegarten() {
		if (belegarten == null)
			belegarten = new ArrayList<XmlBelegart>();
		return belegarten;
	}

	/**
	 * @return the steuersaetze
	 */
	public List<XmlSteuersatz> getSteuersaetze() {
		if (steuersaetze == null)
			steuersaetze = new ArrayList<XmlSteuersatz>();
		return steuersaetze;
	}

	/**
	 * @return the waehrungen
	 */
	public List<XmlWaehrung> getWaehrungen() {
		if (waehrungen == null)
			waehrungen = new ArrayList<XmlWaehrung>();
		return waehrungen;
	}

	/**
	 * @return the zahlarten
	 */
	public List<XmlZahlart> getZahlarten() {
		if (zahlarten == null)
			zahlarten = new ArrayList<XmlZahlart>();
		return zahlarten;
	}

	/**
	 * @return the mahlzeiten
	 */
	public List<XmlMahlzeit> getMahlzeiten() {
		if (mahlzeiten == null)
			mahlzeiten = new ArrayList<XmlMahlzeit>();
		return mahlzeiten;
	}

	/**
	 * @return the warnings
	 */
	public List<XmlWarning> getWarnings() {
		if (warnings == null)
			warnings = new ArrayList<XmlWarning>();
		return warnings;
	}

	/**
	 * @return the regelarbeitszeiten
	 */
	public List<XmlRegelarbeitszeit> getRegelarbeitszeiten() {
		// Unlike the other getters, a missing list yields a new empty list that is not stored, so
		// items added to it are lost.
		return regelarbeitszeiten != null ? regelarbeitszeiten
				: new ArrayList<XmlRegelarbeitszeit>();
	}

	public boolean showMahlzeiten() {
		return showMahlzeiten;
	}

	@Override
	public boolean hasError() {
		// Only delegates to the base class; entries in the errors list are reported separately by
		// hasServerErrors.
		return super.hasError();
	}

	public boolean hasServerErrors() {
		// False when the list was never created or is empty; unlike getErrors, this does not
		// create the list.
		return errors != null && errors.size() > 0;
	}
	
	public Map<String, ZepMessage> getSynchDayMessages(){
		// A TreeMap keyed by ISO date strings keeps entries in date order, because such strings
		// sort the same way as the dates they encode.
		Map<String, ZepMessage> messages = new TreeMap<String,ZepMessage>();
		// getSynchDays never returns null, so the first test always passes; with no days the map
		// comes back empty.
		if (getSynchDays() != null && getSynchDays().size() > 0) {

			for (XmlSynchDay day : getSynchDays()) {
				// Days without a message title produce no entry, even when they carry a detail.
				if(!TextUtils.isEmpty(day.getMessageTitle())) {
					
					ZepMessage message = new ZepMessage(day.getDatum(), day.getMessageTitle(), day.getMessageDetail());
					// Two days with the same date map to one key, so the later day's message
					// replaces the earlier one.
					messages.put(DateHelper.isoDate(day.getDatum()), message);
				}
			}

		}
		return messages;
	}
}
