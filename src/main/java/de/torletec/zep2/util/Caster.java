/*
 * Copies a list of Projektzeit into a new list typed as IZeitbuchung; a null argument throws.
 */
package de.torletec.zep2.util;

import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.buchung.IZeitbuchung;

import java.util.ArrayList;
import java.util.List;

public class Caster {

	public static List<IZeitbuchung> asZeitbuchungen(List<Projektzeit> projektzeiten) {
		List< IZeitbuchung> result = new ArrayList<>(projektzeiten.size());
		for (Projektzeit projektzeit : projektzeiten) {
			 result.add(projektzeit);
		}
		return result;
	}

}
