/*
 * Copies booking data field by field between objects that share the booking interfaces: time
 * bookings, project times with optional travel data, receipts with their amounts, and single
 * amounts. Most entry points return silently when either side is null, and only the fields named
 * in each method are touched on the target.
 */
package de.torletec.zep2.util;

import android.util.Log;

import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.model.buchung.IZeitbuchung;
import de.torletec.zep2.service.BoService;

public class ZepCopy {

	static final String TAG = "ZepCopy"; //$NON-NLS-1$

	/**
	 * Only the from and to values are copied, and there is no null guard.
	 */
	public static void copyZeitbuchung(IZeitbuchung source, IZeitbuchung target) {
		target.setBoVon(source.getBoVon());
		target.setBoBis(source.getBoBis());
	}
	
	/**
	 * This overload always copies the base fields (from, to and date).
	 */
	public static void copyProjektzeit(IProjektzeit source, IProjektzeit target, boolean copyReise) {
		copyProjektzeit(source, target, true, copyReise);
	}
	
	public static void copyProjektzeit(IProjektzeit source, IProjektzeit target, boolean copyBase, boolean copyReise) {
		if(target == null || source == null) {
			return;
		}

		// With copyBase false, the target keeps its own times and date and takes only the
		// assignment and note fields.
		if(copyBase) {
			target.setBoVon(source.getBoVon());
			target.setBoBis(source.getBoBis());
			target.setBoDate(source.getBoDate());
		}
		target.setBoProjekt(source.getBoProjekt());
		target.setBoVorgang(source.getBoVorgang());
		target.setBoTaetigkeit(source.getBoTaetigkeit());
		target.setBoTicket(source.getBoTicket());
		target.setBoTeilaufgabe(source.getBoTeilaufgabe());
		target.setBoArbeitsort(source.getBoArbeitsort());
		target.setBoOrtProjektrelevant(source.getBoOrtProjektrelevant());
		target.setBoFakturierbar(source.getBoFakturierbar());

		target.setBoBemerkung(source.getBoBemerkung());
		target.setBoZusatz01(source.getBoZusatz01());
		target.setBoZusatz02(source.getBoZusatz02());
		target.setBoIgnorePreisfaktor(source.getBoIgnorePreisfaktor());
		
		if(copyReise) {
			// When copyReise is true, both objects must also implement IReise, or the cast throws
			// ClassCastException.
			copyReise((IReise)source, (IReise)target);
		}
	}
	
	public static void copyReise(IReise source, IReise target) {
		// All seven travel values go through one setter.
		target.setBoReise(source.getBoStart(), source.getBoZiel(), source.getBoReise(),
				source.getBoKm(), source.getBoMitfahrer(), source.getBoPrivat(), source.getBoFahrzeug());
	}
	
	public static void copyBeleg(IBeleg source, IBeleg target) {
		// Amounts are always copied by this overload.
		copyBeleg(source, target, true);
	}
	
	public static void copyBeleg(IBeleg source, IBeleg target, boolean copyBetraege) {
		if(source == null || target == null) {
			return;
		}
		
		target.setBoUserid(source.getBoUserid());

		target.setBoDatum(source.getBoDatum());
		target.setBoLeistungsdatum(source.getBoLeistungsdatum());

		target.setBoBemerkung(source.getBoBemerkung());
		target.setBoZusatz01(source.getBoZusatz01());
		target.setBoZusatz02(source.getBoZusatz02());
		
		target.setBoProjekt(source.getBoProjekt());
		target.setBoVorgang(source.getBoVorgang());

		target.setBoBelegart(source.getBoBelegart());
		target.setBoZahlart(source.getBoZahlart());
		target.setBoWaehrung(source.getBoWaehrung());
		target.setBoExtWaehrung(source.getBoExtWaehrung());
		target.setBoBruttoNetto(source.getBoBruttoNetto());
		target.setBoExtBruttoNetto(source.getBoExtBruttoNetto());
		target.setBoEssen(source.getBoEssen());
		target.setBoEssen2(source.getBoEssen2());
		
		target.setBoArbeitsort(source.getBoArbeitsort());
		target.setBoDateiname(source.getBoDateiname());
		
		// The lock flag is read through isGesperrt, not a getBo getter.
		target.setBoGesperrt(source.isGesperrt());
		
		if(copyBetraege) {
			Log.i(TAG, "BelegBetraege: "+(source.getBoBetraege() != null ? source.getBoBetraege().size() : 0)); //$NON-NLS-1$
			// The target's amounts are cleared first, so the copy replaces them rather than
			// appending; with a null source list the target ends up with none. The target list
			// must not be null.
			target.getBoBetraege().clear();
			if(source.getBoBetraege() != null) {
				for (IBelegBetrag sourceBetrag : source.getBoBetraege()) {
					// Each amount is copied into a fresh BelegBetrag, so the target holds its own
					// amount objects.
					BelegBetrag targetBetrag = new BelegBetrag();
					copyBetrag(sourceBetrag, targetBetrag);
					target.addBoBetrag(targetBetrag);
				}
			}
		}
		
		// Runs even when copyBetraege is false: if the source had no Vorgang, the target gets the
		// service's empty Vorgang, which is then linked to the source project.
		if(target.getBoVorgang() == null) {
			Vorgang vorgang = BoService.get().getEmptyVorgang();
			target.setBoVorgang(vorgang);
			vorgang.setProjekt(source.getBoProjekt());
		}

	}

	public static void copyBetrag(IBelegBetrag source, IBelegBetrag target) {
		// Silently does nothing when either side is null.
		if(source == null || target == null) {
			return;
		}
		
		target.setBoMenge(source.getBoMenge());
		target.setBoSteuer(source.getBoSteuer());
		target.setBoBetrag(source.getBoBetrag());
		target.setBoExtBetrag(source.getBoExtBetrag());
		target.setBoPrivat(source.getBoPrivat());
	}

	
}
