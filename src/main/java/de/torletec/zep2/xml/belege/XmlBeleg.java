/*
 * Reads a receipt element from the server into an object that answers the receipt interface.
 * Scalar fields are captured from nested elements as each one closes, and each opening belegbetrag
 * element creates a child amount object that is appended to the amounts list and parses its own
 * subtree. Reference fields stay as raw keys until a getter resolves them through the business
 * service, and dates are parsed from text on each call. Every interface setter does nothing, and
 * the entity-class and update hooks are left empty.
 */
package de.torletec.zep2.xml.belege;

import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.util.BelegHelper;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XmlBeleg extends XmlBaseElementWithId implements IBeleg {

	/**
	 * Raw text of each child element; projektId, belegart, zahlart, waehrung and arbeitsort are
	 * kept as keys and resolved only when the matching getter is called.
	 */
	String userid;
	String datum;
	String leistungsdatum;
	String text;
	String vorgangId;
	String belegart;
	String waehrung;
	String extWaehrung;
	int essen;
	int essen2;
	String projektId;
	String arbeitsort;
	String bruttoNetto;
	String extBruttoNetto;
	String zahlart;
	String dateiname;
	boolean gesperrt;
	String zusatz01;
	String zusatz02;
	/**
	 * Filled from errorCode and errorMessage elements in the server reply, and also changeable
	 * through the setters below.
	 */
	int errorCode;
	String errorMessage;

	/**
	 * Created with the object and appended to by startElement, so amounts keep the order in which
	 * they appear in the document.
	 */
	List<IBelegBetrag> belegbetraege=new ArrayList<IBelegBetrag>();
	
	String dbModified;
	/**
	 * Taken only from the clientId attribute of the opening tag; no nested element sets it.
	 */
	String clientId;
	
	public XmlBeleg(Map<String,String> attr) {
		super(attr);
		if (attr.containsKey("clientId")) {
			this.clientId=attr.get("clientId");
		}
	}
	
	@Override
	protected void startElement(XmlParser parser, String name,
			Map<String, String> attr) {
		super.startElement(parser, name, attr);
		// startParsing passes this receipt as parent, and the child's endElement calls endParsing
		// at its own closing tag.
		if ("belegbetrag".equals(name)) {
			XmlBelegBetrag betrag= new XmlBelegBetrag();
			// The amount is added to the list before its fields are parsed, so it is present even
			// while still being filled.
			belegbetraege.add(betrag);
			betrag.startParsing(parser, this);
		}
	}
	
	@Override
	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);
		// The closing beleg tag carries no value; id elements were already stored by the
		// superclass call above.
		if (!myElementName().equals(name)) {
			if ("userid".equals(name)) {
				this.userid = currentStringValue();
			} else if ("datum".equals(name)) {
				this.datum = currentStringValue();
			} else if ("leistungsdatum".equals(name)) {
				this.leistungsdatum = currentStringValue();
			} else if ("text".equals(name)) {
				this.text = currentStringValue();
			} else if ("zusatz01".equals(name)) {
				this.zusatz01 = currentStringValue();
			} else if ("zusatz02".equals(name)) {
				this.zusatz02 = currentStringValue();
			} else if ("projektId".equals(name)) {
				this.projektId = currentStringValue();
			} else if ("vorgangId".equals(name)) {
				this.vorgangId = currentStringValue();
			} else if ("belegart".equals(name)) {
				this.belegart = currentStringValue();
			} else if ("zahlart".equals(name)) {
				this.zahlart = currentStringValue();
			} else if ("waehrung".equals(name)) {
				this.waehrung = currentStringValue();
			} else if ("extWaehrung".equals(name)) {
				this.extWaehrung = currentStringValue();
			} else if ("essen".equals(name)) {
				// Numeric fields are read with a default argument of 0.
				this.essen = currentStringValueAsInt(0);
			} else if ("essen2".equals(name)) {
				this.essen2 = currentStringValueAsInt(0);
			} else if ("arbeitsort".equals(name)) {
				this.arbeitsort = currentStringValue();
			} else if ("bruttoNetto".equals(name)) {
				this.bruttoNetto = currentStringValue();
			} else if ("extBruttoNetto".equals(name)) {
				this.extBruttoNetto = currentStringValue();
			} else if ("dateiname".equals(name)) {
				this.dateiname = currentStringValue();
			} else if ("gesperrt".equals(name)) {
				this.gesperrt = currentStringValueAsBoolean();
			} else if ("errorCode".equals(name)) {
				this.errorCode = currentStringValueAsInt(0);
			} else if ("errorMessage".equals(name)) {
				this.errorMessage = currentStringValue();
			} else {
				elementNotHandled(name);
			}
		}
	}
	
	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}
	
	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String getBoUserid() {
		return userid;
	}

	@Override
	public Date getBoDatum() {
		// Parsed from the stored text on every call rather than once at parse time.
		return DateHelper.dateFromString(datum);
	}

	@Override
	public Date getBoLeistungsdatum() {
		return DateHelper.dateFromString(leistungsdatum);
	}

	@Override
	public String getBoBemerkung() {
		return text;
	}

	@Override
	public String getBoZusatz01() {
		return zusatz01;
	}

	@Override
	public String getBoZusatz02() {
		return zusatz02;
	}

	@Override
	public Projekt getBoProjekt() {
		// Resolved by database id through the business service on each call.
		return BoService.get().getProjektByDbId(projektId);
	}
	
	@Override
	public de.torletec.zep2.db.model.Vorgang getBoVorgang() {
		// A receipt without a vorgangId returns null without querying the service.
		if (vorgangId!=null){
			return BoService.get().getVorgangByDbId(vorgangId);
		}
		return null;
	}

	@Override
	public Belegart getBoBelegart() {
		// Belegart, Zahlart and both Waehrung getters look their records up by short name.
		return BoService.get().getBelegartByKurz(belegart);
	}

	@Override
	public Zahlart getBoZahlart() {
		return BoService.get().getZahlartByKurz(zahlart);
	}

	@Override
	public Waehrung getBoWaehrung() {
		return BoService.get().getWaehrungByKurz(waehrung);
	}

	@Override
	public Waehrung getBoExtWaehrung() {
		return BoService.get().getWaehrungByKurz(extWaehrung);
	}

	@Override
	public int getBoEssen() {
		return essen;
	}

	@Override
	public int getBoEssen2() {
		return essen2;
	}

	@Override
	public de.torletec.zep2.db.model.Arbeitsort getBoArbeitsort() {
		// Passes the parsed receipt date along with the short name, so the lookup depends on the
		// date.
		return BoService.get().getArbeitsortByKurz(arbeitsort, getBoDatum());
	}

	@Override
	public String getBoBruttoNetto() {
		return bruttoNetto;
	}

	@Override
	public String getBoExtBruttoNetto() {
		return extBruttoNetto;
	}

	@Override
	public String getBoDateiname() {
		return dateiname;
	}

	@Override
	public String getBoNr() {
		// The receipt number is the id stored by the superclass.
		return getDbId();
	}

	@Override
	public boolean isGesperrt() {
		return gesperrt;
	}
	
	@Override
	public List<IBelegBetrag> getBoBetraege() {
		// Recreates the list if it has been set to null; normally it exists from construction.
		if(belegbetraege == null){
			belegbetraege = new ArrayList<IBelegBetrag>();
		}
		return belegbetraege;
	}


	@Override
	public void addBoBetrag(IBelegBetrag betrag) {
		// Appends through getBoBetraege so that a null list is replaced first.
		getBoBetraege().add(betrag);
	}



	@Override
	public boolean getBoAbweichendesLeistungsdatum() {
		// Compares the two raw strings, so the same day written in two different formats counts as
		// differing; a missing leistungsdatum always gives false.
		return this.leistungsdatum != null && !this.leistungsdatum.equals(this.datum);
	}


	@Override
	public boolean isBoBrutto() {
		// The brutto and netto flags come from the bruttoNetto text via BelegHelper; the ext
		// variants use extBruttoNetto.
		return BelegHelper.isBrutto(getBoBruttoNetto());
	}





	@Override
	public boolean isBoNetto() {
		return BelegHelper.isNetto(getBoBruttoNetto());
	}




	@Override
	public boolean isBoExtBrutto() {
		return BelegHelper.isBrutto(getBoExtBruttoNetto());
	}




	@Override
	public boolean isBoExtNetto() {
		return BelegHelper.isNetto(getBoExtBruttoNetto());
	}




	/**
	 * Setters are empty: values come only from the parsed XML, and calls are ignored without
	 * error.
	 */
	@Override
	public void setBoUserid(String user) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoDatum(Date d) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoLeistungsdatum(Date d) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoBemerkung(String s) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoZusatz01(String s) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoZusatz02(String s) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoProjekt(Projekt p) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoVorgang(de.torletec.zep2.db.model.Vorgang v) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoBelegart(Belegart ba) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoZahlart(Zahlart za) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoWaehrung(Waehrung w) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoExtWaehrung(Waehrung w) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoEssen(int e) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoEssen2(int e) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoArbeitsort(de.torletec.zep2.db.model.Arbeitsort a) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoBruttoNetto(String s) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoExtBruttoNetto(String s) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoDateiname(String s) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoGesperrt(boolean b) {
		// 	XML unterstützt das Ändern nicht
	}
	
	@Override
	public void setBoAbweichendesLeistungsdatum(boolean bAbweichend) {
		// 	XML unterstützt das Ändern nicht
	}


	/**
	 * Returns null, so this class names no entity type.
	 */
	@Override
	protected <T extends DbBase> Class<T> getEntityClass() {
		// Handling für Belege nicht relevant
		return null;
	}

	
	@Override
	protected String myElementName() {
		// Name of the receipt's own closing tag, which endElement skips.
		return "beleg";
	}

	/**
	 * Left empty, so no receipt fields are copied into a record.
	 */
	@Override
	protected void updateDbObjekt(DbBase modell) throws SQLException {
		// Handling für Belege nicht relevant		
	}

}
