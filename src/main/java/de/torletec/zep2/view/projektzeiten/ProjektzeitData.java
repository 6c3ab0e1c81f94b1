/*
 * Holds one time booking as a mutable bean behind IProjektzeit, with each Bo getter returning the
 * field its matching setter last stored. The type checks return fixed answers, so the object
 * always reports itself as a plain project time and never as a pause, standby, trip, locked or
 * failed entry. getBoDauer computes the duration from von and bis instead of storing it. initWith
 * copies nothing, so callers must fill the fields through the setters.
 */
package de.torletec.zep2.view.projektzeiten;

import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.model.buchung.IProjektzeit;

import java.util.Date;

public class ProjektzeitData implements IProjektzeit {

	/**
	 * Java serialization uses this id to check that the writing and the reading side agree on the
	 * class layout.
	 */
	private static final long serialVersionUID = 4576922376599071546L;

	/**
	 * The fields are package-private, so code in this package can assign them directly without
	 * going through the setters.
	 */
	Arbeitsort arbeitsort;
	String bemerkung;
	int       bis;
	/**
	 * date and datum are independent fields with their own accessors, and setting one does not
	 * update the other.
	 */
	Date      date;
	String    datum;
	boolean   fakturierbar;
	boolean   ignorePreisfaktor;
	boolean   ortProjektrelevant;
	Projekt   projekt;
	Taetigkeit taetigkeit;
	Teilaufgabe teilaufgabe;
	Ticket    ticket;
	int       von;
	Vorgang   vorgang;
	String    zusatz01;
	String    zusatz02;

	public String getBoDatum() {
		return datum;
	}

	public Date getBoDate() {
		return date;
	}

	public int getBoVon() {
		return von;
	}

	public int getBoBis() {
		return bis;
	}

	/**
	 * Computed on every call: von 480 and bis 540 give 60. The order is not checked, so a bis
	 * below von gives a negative result, and two unset fields give 0.
	 */
	public int getBoDauer() {
		return bis - von;
	}

	public void setBoDatum(String datum) {
		this.datum = datum;
	}

	public void setBoDate(Date date) {
		this.date = date;
	}

	public void setBoVon(int von) {
		this.von = von;
	}

	public void setBoBis(int bis) {
		this.bis = bis;
	}
	public Projekt getBoProjekt() {
		return projekt;
	}

	public Vorgang getBoVorgang() {
		return vorgang;
	}

	public Taetigkeit getBoTaetigkeit() {
		return taetigkeit;
	}

	public Ticket getBoTicket() {
		return ticket;
	}

	public Teilaufgabe getBoTeilaufgabe() {
		return teilaufgabe;
	}

	public Arbeitsort getBoArbeitsort() {
		return arbeitsort;
	}

	public boolean getBoOrtProjektrelevant() {
		return ortProjektrelevant;
	}

	public boolean getBoFakturierbar() {
		return fakturierbar;
	}

	public String getBoBemerkung() {
		return bemerkung;
	}

	public String getBoZusatz01() {
		return zusatz01;
	}

	public String getBoZusatz02() {
		return zusatz02;
	}

	public void setBoProjekt(Projekt projekt) {
		this.projekt = projekt;
	}

	public void setBoVorgang(Vorgang vorgang) {
		this.vorgang = vorgang;
	}

	public void setBoTaetigkeit(Taetigkeit taetigkeit) {
		this.taetigkeit = taetigkeit;
	}

	public void setBoTicket(Ticket ticket) {
		this.ticket = ticket;
	}

	public void setBoTeilaufgabe(Teilaufgabe teilaufgabe) {
		this.teilaufgabe = teilaufgabe;
	}

	public void setBoArbeitsort(Arbeitsort arbeitsort) {
		this.arbeitsort = arbeitsort;
	}

	public void setBoOrtProjektrelevant(boolean boOrtProjektrelevant) {
		this.ortProjektrelevant = boOrtProjektrelevant;
	}

	public void setBoFakturierbar(boolean boFakturierbar) {
		this.fakturierbar = boFakturierbar;
	}

	public void setBoBemerkung(String boBemerkung) {
		this.bemerkung = boBemerkung;
	}

	public void setBoZusatz01(String boZusatz01) {
		this.zusatz01 = boZusatz01;
	}

	public void setBoZusatz02(String boZusatz02) {
		this.zusatz02 = boZusatz02;
	}

	public boolean getBoIgnorePreisfaktor() {
		return ignorePreisfaktor;
	}

	public void setBoIgnorePreisfaktor(boolean ignorePreisfaktor) {
		this.ignorePreisfaktor = ignorePreisfaktor;
	}

	/**
	 * Only isProjektzeit returns true, so row views that branch on isReise never cast this object
	 * to IReise.
	 */
	public boolean isPause() {
		return false;
	}
	public boolean isRufbereitschaft() {
		return false;
	}
	public boolean isProjektzeit() {
		return true;
	}
	public boolean isReise() {
		return false;
	}

	public boolean isGesperrt() {
		return false;
	}

	public boolean isError() {
		return false;
	}

	/**
	 * Ignores its argument and leaves every field as it was.
	 */
	public void initWith(IProjektzeit projektzeit) {
		// dummy
	}
	public static void main(String[] args) {
	}
}
