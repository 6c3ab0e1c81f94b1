/*
 * A DbBase subtype that adds no persisted fields of its own.
 */
package de.torletec.zep2.db.model;

/**
 * Termin.
 * 
 */
public class Event extends DbBase {

    public static void main(String[] args) {
    }

}
