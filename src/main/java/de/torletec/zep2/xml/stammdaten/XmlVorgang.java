/*
 * Parses a vorgang element: scalar values come from the text of child elements and are captured on
 * each end tag. Each zuordnung or vorgangtaetigkeit start tag creates a child object, which is
 * added to its list and handed the parser with this Vorgang as its parent. The projekt field is
 * not read from XML and is set only through setProjekt. updateDbObjekt leaves any entity
 * unchanged, so no database object is updated from here.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XmlVorgang extends XmlBaseElementWithId {

	private String pspNr;
	private String bezeichnung;
	private String projektId;
	private Date startDatum;
	private Date endeDatum;
	private int defaultFakt;
	private String parentId;
	private int order;
	/**
	 * Starts as true and stays true unless a belegerfassbar element is parsed.
	 */
	private boolean belegerfassbar = true;
	private String defaultKurz;
	/**
	 * Boxed so that a missing buchbar element stays null; isBuchbar treats null as false.
	 */
	private Integer buchbar;

	Projekt projekt;

	private List<XmlMitarbeiterZuordnung> mitarbeiter;
	private List<XmlVorgangTaetigkeit> vorgangTaetigkeiten;

	public XmlVorgang(Map<String, String> attributes) {
		super(attributes);
	}

	@Override
	protected void startElement(XmlParser parser, String localName, Map<String, String> attr) {
		super.startElement(parser, localName, attr);
		if ("zuordnung".equals(localName)) {
			XmlMitarbeiterZuordnung ma = new XmlMitarbeiterZuordnung(attr);
			getMitarbeiter().add(ma);
			ma.startParsing(parser, this);
		} else if ("vorgangtaetigkeit".equals(localName)) {
			XmlVorgangTaetigkeit vt = new XmlVorgangTaetigkeit(attr);
			getVorgangTaetigkeiten().add(vt);
			vt.startParsing(parser,this);
		}
	}

	@Override
	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);
		// Names are matched case-sensitively in camelCase, so pspNr matches and pspnr does not.
		// Every unmatched child name goes to elementNotHandled.
		if (!myElementName().equals(name)) {
			if ("pspNr".equals(name)) {
				pspNr = currentStringValue();
			} else if ("bezeichnung".equals(name)) {
				bezeichnung = currentStringValue();
			} else if ("projektId".equals(name)) {
				projektId = currentStringValue();
			} else if ("startDatum".equals(name)) {
				startDatum = currentStringValueAsDate();
			} else if ("endeDatum".equals(name)) {
				endeDatum = currentStringValueAsDate();
			} else if ("defaultFakt".equals(name)) {
				// defaultFakt, order and buchbar pass 0 as the fallback.
				defaultFakt = currentStringValueAsInt(0);
			} else if ("parentId".equals(name)) {
				parentId = currentStringValue();
			} else if ("order".equals(name)) {
				order = currentStringValueAsInt(0);
			} else if ("buchbar".equals(name)) {
				buchbar = currentStringValueAsInt(0);
			} else if ("belegerfassbar".equals(name)) {
				belegerfassbar = currentStringValueAsBoolean();
			} else if ("defaultKurz".equals(name)) {
				defaultKurz = currentStringValue();
			} else
				elementNotHandled(name);
		}
	}

	public String getPspNr() {
		return pspNr;
	}

	public String getBezeichnung() {
		return bezeichnung;
	}

	public String getProjektId() {
		return projektId;
	}

	public Date getStartDatum() {
		return startDatum;
	}

	public Date getEndeDatum() {
		return endeDatum;
	}

	public int getDefaultFakt() {
		return defaultFakt;
	}

	public String getParentId() {
		return parentId;
	}

	public int getOrder() {
		return order;
	}

	public boolean isBuchbar() {
		// Returns true only for a positive value: buchbar 1 gives true, while 0, a negative number
		// or an absent element give false.
		return buchbar != null && buchbar > 0;
	}

	public boolean isBelegerfassbar() {
		return belegerfassbar;
	}

	public String  getDefaultKurz() {
		return defaultKurz;
	}

	public List<XmlMitarbeiterZuordnung> getMitarbeiter() {
		// Both lists are created lazily, so callers get an empty list instead of null when no
		// children were parsed.
		if (mitarbeiter == null) {
			mitarbeiter = new ArrayList<>();
		}
		return mitarbeiter;
	}

	public List<XmlVorgangTaetigkeit> getVorgangTaetigkeiten() {
		if (vorgangTaetigkeiten == null) {
			vorgangTaetigkeiten = new ArrayList<>();
		}
		return vorgangTaetigkeiten;
	}

	public Projekt getProjekt() {
		return projekt;
	}

	public void setProjekt(Projekt projekt) {
		this.projekt = projekt;
	}

	@Override
	public Class<Vorgang> getEntityClass() {
		return Vorgang.class;
	}

	@Override
	protected String myElementName() {
		return "vorgang";
	}

	@Override
	public void updateDbObjekt(DbBase dbObj) throws SQLException {
		// intentionally empty
	}
}
