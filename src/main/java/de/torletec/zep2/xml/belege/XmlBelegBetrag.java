/*
 * Holds one amount line of a receipt, parsed as a child of the receipt element. steuer, menge,
 * betrag, extbetrag and privat are kept as raw text from their nested elements, and the closing
 * belegbetrag tag ends this child's parsing. Values are read-only through the amount interface.
 * Setters, the calculation methods and the link back to the receipt are stubs that ignore their
 * input or return null.
 */
package de.torletec.zep2.xml.belege;

import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.xml.XmlElement;
import de.torletec.zep2.xml.XmlParser;

import java.math.BigDecimal;

public class XmlBelegBetrag extends XmlElement implements IBelegBetrag {

	String betrag;
	String extBetrag;
	String menge;
	String privat;
	String steuer;
	
	@Override
	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);
		// Reaching its own closing tag calls endParsing, ending this object's part of the parse.
		if (myElementName().equals(name)) {
			endParsing();
		} else if ("steuer".equals(name)) {
			this.steuer = currentStringValue();
		} else if ("menge".equals(name)) {
			this.menge = currentStringValue();
		} else if ("betrag".equals(name)) {
			this.betrag = currentStringValue();
		} else if ("extbetrag".equals(name)) {
			this.extBetrag = currentStringValue();
		} else if ("privat".equals(name)) {
			this.privat = currentStringValue();
		} else {
			elementNotHandled(name);
		}
	}
	
	@Override
	public String getBoSteuer() {
		return steuer;
	}

	@Override
	public String getBoMenge() {
		return menge;
	}

	@Override
	public String getBoBetrag() {
		return betrag;
	}

	@Override
	public String getBoExtBetrag() {
		return extBetrag;
	}

	@Override
	public String getBoPrivat() {
		return privat;
	}

	@Override
	public void setBoSteuer(String s) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoMenge(String s) {
		// 	XML unterstützt das Ändern nicht
	}

	@Override
	public void setBoBetrag(String s) {
		// Keine Änderung durch das Backend
	}

	@Override
	public void setBoExtBetrag(String s) {
		// Keine Änderung durch das Backend
	}

	@Override
	public void setBoPrivat(String s) {
		// Keine Änderung durch das Backend
	}
	
	/**
	 * No calculation is done here; both calc methods return null whatever flags are passed.
	 */
	@Override
	public BigDecimal calcBetrag(boolean brutto, boolean original, boolean netto) {
		return null;
	}
	
	@Override
	public BigDecimal calcPrivat(boolean brutto, boolean netto) {
		return null;
	}

	@Override
	protected String myElementName() {
		return "belegbetrag";
	}

	/**
	 * Returns null because setBeleg does not store the parent.
	 */
	public IBeleg getBeleg() {
		return null;
	}

	@Override
	public void setBeleg(IBeleg b) {
		// 	XML unterstützt das Ändern nicht		
	}

	@Override
	public void updateFaktBetragFor(int privatAnteil) {
	}
}
