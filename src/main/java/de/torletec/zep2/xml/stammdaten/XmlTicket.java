/*
 * Builds a ticket from XML: scalar values arrive as the text of child elements and are captured on
 * each end tag. Each teilaufgabe start tag creates an XmlTeilaufgabe, which is added to this
 * ticket's list and given the parser with this ticket as its parent. Dates other than termin stay
 * raw text, while termin, prio and status are converted. updateDbObjekt passes a Ticket entity and
 * this element to StammdatenSynchHelper.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XmlTicket extends XmlBaseElementWithId {

	String refnr, ersteller, betreff, bearbeiter, projektid, pspid, datum, eingangsdatum, inbearbeitungdatum;
	/**
	 * displayLevel is never read from XML here; only setDisplayLevel changes it.
	 */
	int prio, status, displayLevel;
	Date termin;
	List<XmlTeilaufgabe> teilaufgaben;

	public XmlTicket(Map<String, String> attributes) {
		super(attributes);
	}

	@Override
	protected void startElement(XmlParser parser, String localName, Map<String, String> attr) {
		super.startElement(parser, localName, attr);
		// The child is added to the list before its parsing starts, so it is already in
		// getTeilaufgaben while its own elements are still being read.
		if ("teilaufgabe".equals(localName)) {
			XmlTeilaufgabe t = new XmlTeilaufgabe(attr);
			getTeilaufgaben().add(t);
			t.startParsing(parser, this);

		}
	}

	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);

		// A wrapping teilaufgaben end tag is ignored, and any other name not matched below goes to
		// elementNotHandled. prio and status pass 0 as the fallback.
		if (!myElementName().equals(name)) {
			if ("refnr".equals(name)) {
				refnr = currentStringValue();
			} else if ("ersteller".equals(name)) {
				ersteller = currentStringValue();
			} else if ("betreff".equals(name)) {
				betreff = currentStringValue();
			} else if ("bearbeiter".equals(name)) {
				bearbeiter = currentStringValue();
			} else if ("projektid".equals(name)) {
				projektid = currentStringValue();
			} else if ("pspid".equals(name)) {
				pspid = currentStringValue();
			} else if ("prio".equals(name)) {
				prio = currentStringValueAsInt(0);
			} else if ("status".equals(name)) {
				status = currentStringValueAsInt(0);
			} else if ("datum".equals(name)) {
				datum = currentStringValue();
			} else if ("eingangsdatum".equals(name)) {
				eingangsdatum = currentStringValue();
			} else if ("inbearbeitungdatum".equals(name)) {
				inbearbeitungdatum = currentStringValue();
			} else if ("termin".equals(name)) {
				termin = currentStringValueAsDate();
			} else if (! "teilaufgaben".equals(name)) {
				elementNotHandled(name);
			}
		}
	}

	public Date getTermin() {
		return termin;
	}

	public void setTermin(Date termin) {
		this.termin = termin;
	}

	public String getRefnr() {
		return refnr;
	}

	public String getErsteller() {
		return ersteller;
	}

	public String getBetreff() {
		return betreff;
	}

	public String getBearbeiter() {
		return bearbeiter;
	}

	public String getProjektid() {
		return projektid;
	}

	public String getPspid() {
		return pspid;
	}

	public int getPrio() {
		return prio;
	}

	public int getStatus() {
		return status;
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

	public List<XmlTeilaufgabe> getTeilaufgaben() {
		// The list is created lazily, so a ticket without teilaufgabe children still returns an
		// empty list rather than null.
		if (teilaufgaben == null) {
			teilaufgaben = new ArrayList<>();
		}
		return teilaufgaben;
	}

	@Override
	public Class<Ticket> getEntityClass() {
		return Ticket.class;
	}

	@Override
	protected String myElementName() {
		return "ticket";
	}

	@Override
	protected void updateDbObjekt(DbBase obj) throws SQLException {
		if (obj instanceof Ticket) {
			Ticket ticket = (Ticket) obj;
			new StammdatenSynchHelper().updateDbTicketFrom(ticket, this);
		}
	}

	public int getDisplayLevel() {
		return displayLevel;
	}

	public void setDisplayLevel(int displayLevel) {
		this.displayLevel = displayLevel;
	}
}
