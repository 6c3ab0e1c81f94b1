/*
 * Maps the steuersatz element onto the Steuersatz entity, with parsing left to the XmlBaseKurzName
 * base.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.base.XmlBaseKurzName;

import java.sql.SQLException;
import java.util.Map;

public class XmlSteuersatz extends XmlBaseKurzName {

	public XmlSteuersatz(Map<String, String> attributes) {
		super(attributes);
	}

	@Override
	protected Class<Steuersatz> getEntityClass() {
		return Steuersatz.class;
	}

	@Override
	protected void updateDbObjekt(DbBase entity) throws SQLException {
		// Entities of other types are ignored; a Steuersatz is passed together with this element
		// to StammdatenSynchHelper.
		if (entity instanceof Steuersatz) {
			new StammdatenSynchHelper().updateDbSteuerFrom((Steuersatz) entity, this);
		}
	}

	@Override
	protected String myElementName() {
		return "steuersatz";
	}
}
