package de.torletec.zep2.service;

/**
 * Root class of all services.
 */
public class Service {
}
