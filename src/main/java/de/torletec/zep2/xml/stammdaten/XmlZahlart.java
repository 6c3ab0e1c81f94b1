/*
 * Maps the zahlart element onto the Zahlart entity, leaving parsing to the XmlBaseKurzName base.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.base.XmlBaseKurzName;

import java.sql.SQLException;
import java.util.Map;

public class XmlZahlart extends XmlBaseKurzName {

	public XmlZahlart(Map<String, String> attributes) {
		super(attributes);
	}

	@Override
	protected Class<Zahlart> getEntityClass() {
		return Zahlart.class;
	}

	@Override
	protected void updateDbObjekt(DbBase entity) throws SQLException {
		// Entities other than Zahlart are ignored; a Zahlart goes to StammdatenSynchHelper
		// together with this element.
		if (entity instanceof Zahlart) {
			new StammdatenSynchHelper().updateDbZahlartFrom((Zahlart) entity, this);
		}
	}

	@Override
	protected String myElementName() {
		return "zahlart";
	}
}
