/*
 * Collects a teilaufgabe element from its child elements: the text of each end tag is stored in
 * the field of the same name, with status and ticketid read as integers. The fields are exposed
 * through getters, and updateDbObjekt passes a Teilaufgabe entity with this element to
 * StammdatenSynchHelper.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.Map;

public class XmlTeilaufgabe extends XmlBaseElementWithId {

	/**
	 * The date values are kept as the raw text of their elements and are not parsed.
	 */
	String kurz, refnr, betreff, datum, eingangsdatum, inbearbeitungdatum;
	int status;
	Integer ticketid;

	public XmlTeilaufgabe(Map<String, String> attributes) {
		super(attributes);
	}

	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);
		// The element's own end tag is skipped, and a teilaufgaben end tag is ignored silently,
		// while any other unknown name goes to elementNotHandled.
		if (!myElementName().equals(name)) {
			if ("kurz".equals(name)) {
				kurz = currentStringValue();
			} else if ("refnr".equals(name)) {
				refnr = currentStringValue();
			} else if ("betreff".equals(name)) {
				betreff = currentStringValue();
			} else if ("datum".equals(name)) {
				datum = currentStringValue();
			} else if ("eingangsdatum".equals(name)) {
				eingangsdatum = currentStringValue();
			} else if ("inbearbeitungdatum".equals(name)) {
				inbearbeitungdatum = currentStringValue();
			} else if ("status".equals(name)) {
				// Both integer fields pass 0 as the fallback; ticketid stays null until a ticketid
				// element ends, while status starts at 0.
				status = currentStringValueAsInt(0);
			} else if ("ticketid".equals(name)) {
				ticketid = currentStringValueAsInt(0);
			} else if (! "teilaufgaben".equals(name)) {
				elementNotHandled(name);
			}
		}
	}

	public String getKurz() {
		return kurz;
	}

	public int getStatus() {
		return status;
	}

	public String getRefnr() {
		return refnr;
	}

	public String getBetreff() {
		return betreff;
	}

	public String getDatum() {
		return datum;
	}

	public String getEingangsdatum() {
		return eingangsdatum;
	}

	public String getInbearbeitungdatum() {
		return inbearbeitungdatum;
	}

	public Integer getTicketid() {
		return ticketid;
	}

	@Override
	protected <T extends DbBase> Class<T> getEntityClass() {
		return (Class<T>) Teilaufgabe.class;
	}

	@Override
	protected String myElementName() {
		return "teilaufgabe";
	}

	@Override
	public void updateDbObjekt(DbBase obj) throws SQLException {
		if (obj instanceof Teilaufgabe) {
			new StammdatenSynchHelper().updateDbTeilaufgabeFrom((Teilaufgabe) obj, this);
		}
	}
}
