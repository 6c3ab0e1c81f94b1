/*
 * Declares an empty public class with no fields, methods or explicit superclass.
 */
package de.torletec.zep2.db.model;

public class AppConfig {
}
