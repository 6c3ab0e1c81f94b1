/*
 * Holds the single list of OrmLite entity classes the database stores. ZepDatabaseHelper walks it
 * to create all tables on a fresh install, to create any missing tables during the version 13
 * upgrade and to clear every table in deleteDatabase. A class left out of this array therefore
 * gets no table on new installs and is never cleared.
 */
package de.torletec.zep2.db;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Attachment;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.BelegartSteuersatz;
import de.torletec.zep2.db.model.BemerkungLookup;
import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.db.model.Fehlgrund;
import de.torletec.zep2.db.model.Fehlzeit;
import de.torletec.zep2.db.model.Feiertag;
import de.torletec.zep2.db.model.Mahlzeit;
import de.torletec.zep2.db.model.OrtLookup;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.ProjektArbeitsort;
import de.torletec.zep2.db.model.ProjektBelegart;
import de.torletec.zep2.db.model.ProjektMitarbeiter;
import de.torletec.zep2.db.model.ProjektTaetigkeit;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.ProjektzeitFavorit;
import de.torletec.zep2.db.model.ProjektzeitLookup;
import de.torletec.zep2.db.model.Regelarbeitszeit;
import de.torletec.zep2.db.model.ReiseLookup;
import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.VorgangMitarbeiter;
import de.torletec.zep2.db.model.VorgangTaetigkeit;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.db.model.Zusatz01Lookup;
import de.torletec.zep2.db.model.Zusatz02Lookup;

public class Models {
	/**
	 * Adding a class here creates its table only on fresh installs and on upgrades from below
	 * version 13; databases already at version 13 or later need a new upgrade step that creates
	 * it.
	 */
	public static final Class<?>[] CLASSES = new Class[] {
		Arbeitsort.class, Fahrzeug.class, Projekt.class, ProjektArbeitsort.class,
		ProjektTaetigkeit.class, ProjektMitarbeiter.class, Projektzeit.class,
		Taetigkeit.class, Teilaufgabe.class, Ticket.class, Vorgang.class,
		VorgangMitarbeiter.class, ZepConfig.class,
		/* Lookups */
		BemerkungLookup.class, OrtLookup.class, ProjektzeitLookup.class,
		ReiseLookup.class, Zusatz01Lookup.class, Zusatz02Lookup.class,
		Feiertag.class, Mahlzeit.class, ProjektBelegart.class, Beleg.class,
		Belegart.class, BelegartSteuersatz.class, BelegBetrag.class,
		Steuersatz.class, Waehrung.class, Zahlart.class, Attachment.class,
		ProjektzeitFavorit.class, VorgangTaetigkeit.class, Fehlzeit.class,
		Fehlgrund.class, Regelarbeitszeit.class
	};
}
