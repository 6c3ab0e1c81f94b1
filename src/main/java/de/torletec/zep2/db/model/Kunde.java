/*
 * A DbBase subtype that adds no persisted fields of its own.
 */
package de.torletec.zep2.db.model;

/**
 * Kunde.
 * 
 */
public class Kunde extends DbBase {

    public static void main(String[] args) {
    }
}
