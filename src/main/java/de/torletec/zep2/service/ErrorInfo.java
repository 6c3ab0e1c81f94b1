/*
 * Immutable pair of an integer code and a message, both fixed in the constructor and only read
 * afterwards; the message is not checked and may be null.
 */
package de.torletec.zep2.service;

/**
 * Fehlercode und Fehlermeldung, z.B. einer gescheiterten Anmeldung.
 */
public class ErrorInfo {

    private final int errorCode;

    private final String errorMessage;

    public ErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
