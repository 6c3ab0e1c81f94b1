/*
 * Holds two boolean flags, synchStammdaten and synchProjektzeiten, with getters and setters; both
 * are false until set.
 */
package de.torletec.zep2.service;

public class SynchAction {

    boolean synchStammdaten;
    boolean synchProjektzeiten;

    public boolean isSynchStammdaten() {
        return synchStammdaten;
    }

    public void setSynchStammdaten(boolean synchStammdaten) {
        this.synchStammdaten = synchStammdaten;
    }

    public boolean isSynchProjektzeiten() {
        return synchProjektzeiten;
    }

    public void setSynchProjektzeiten(boolean synchProjektzeiten) {
        this.synchProjektzeiten = synchProjektzeiten;
    }
}
