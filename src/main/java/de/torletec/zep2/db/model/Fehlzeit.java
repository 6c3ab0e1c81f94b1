/*
 * Stores a dated Fehlzeit entry (the date comes via DbDatumBase) with its own key, hours,
 * percentage, planning flag, remark, request, von/bis strings and an error code and message. The
 * Fehlgrund is stored only as its kurz. setFehlgrund writes getKurz(), getFehlgrund resolves that
 * kurz back through DbService on every call without caching, and the Id accessors read and write
 * the same column directly.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;

import de.torletec.zep2.service.DbService;

/**
 * Fehlzeitbeleg.
 * 
 * 
 */
public class Fehlzeit extends DbDatumBase {

    /**
     * Own persisted key, returned by getKey in place of the key the superclass would supply.
     */
    @DatabaseField
    String key;

    /**
     * NOT NULL column holding the Fehlgrund kurz rather than its dbId, so saving without a
     * Fehlgrund set fails at the database.
     */
    @DatabaseField(canBeNull = false)
    String fehlgrund;

    @DatabaseField
    boolean geplant;

    @DatabaseField
    int prozenteingabe;

    @DatabaseField
    double stunden;

    @DatabaseField
    String bemerkung;

    @DatabaseField
    String antrag;

    @DatabaseField
    String von;

    @DatabaseField
    String bis;

    /**
     * An unset code is stored as 0, while errorMessage may stay null.
     */
    @DatabaseField
    int errorCode;

    @DatabaseField(canBeNull = true)
    String errorMessage;

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFehlgrundId() {
        return fehlgrund;
    }

    public void setFehlgrundId(String fehlgrundId) {
        this.fehlgrund = fehlgrundId;
    }

    public boolean isGeplant() {
        return geplant;
    }

    public void setGeplant(boolean geplant) {
        this.geplant = geplant;
    }

    public int getProzenteingabe() {
        return prozenteingabe;
    }

    public void setProzenteingabe(int prozenteingabe) {
        this.prozenteingabe = prozenteingabe;
    }

    public double getStunden() {
        return stunden;
    }

    public void setStunden(double stunden) {
        this.stunden = stunden;
    }

    public String getBemerkung() {
        return bemerkung;
    }

    public void setBemerkung(String bemerkung) {
        this.bemerkung = bemerkung;
    }

    public String getAntrag() {
        return antrag;
    }

    public void setAntrag(String antrag) {
        this.antrag = antrag;
    }

    public String getVon() {
        return von;
    }

    public void setVon(String von) {
        this.von = von;
    }

    public String getBis() {
        return bis;
    }

    public void setBis(String bis) {
        this.bis = bis;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Runs a fresh DbService lookup on each call, so the result reflects whatever getByKurz finds
     * for the stored kurz at that moment.
     */
    public Fehlgrund getFehlgrund() {
        return DbService.get().getByKurz(fehlgrund, Fehlgrund.class);
    }

    /**
     * A null argument throws NullPointerException. A Fehlgrund whose kurz is null leaves this NOT
     * NULL column empty.
     */
    public void setFehlgrund(Fehlgrund fehlgrund) {
        this.fehlgrund = fehlgrund.getKurz();
    }

}
