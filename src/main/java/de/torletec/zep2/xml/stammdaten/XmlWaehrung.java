/*
 * Extends the XmlBaseKurzName parsing of a waehrung element with one extra child, gueltigBis, and
 * passes a Waehrung entity with this element to StammdatenSynchHelper.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseKurzName;

import java.sql.SQLException;
import java.util.Map;

public class XmlWaehrung extends XmlBaseKurzName {

	/**
	 * Held as the raw element text and not converted to a date.
	 */
	String gueltigBis;

	public XmlWaehrung(Map<String, String> attributes) {
		super(attributes);
	}

	@Override
	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);
		// Only gueltigBis is recognised; every other nested end tag goes to elementNotHandled.
		if (!myElementName().equals(name)) {
			if ("gueltigBis".equals(name)) {
				gueltigBis = currentStringValue();
			} else {
				elementNotHandled(name);
			}
		}
	}

	@Override
	public Class<Waehrung> getEntityClass() {
		return Waehrung.class;
	}

	@Override
	public void updateDbObjekt(DbBase entity) throws SQLException {
		if (entity instanceof Waehrung) {
			new StammdatenSynchHelper().updateDbWaehrungFrom((Waehrung) entity, this);
		}
	}

	public String getGueltigBis() {
		return gueltigBis;
	}

	@Override
	protected String myElementName() {
		return "waehrung";
	}
}
