/*
 * Accumulates minute totals for one day from its bookings, or for several days by merging
 * statistics. add(IZeitbuchung) widens the span of non-Rufbereitschaft project times and sums
 * durations by kind. Office time is that span, working time is office time minus pauses, and
 * double bookings are project time beyond working time. add(ArbeitstagStatistics) folds another
 * day's totals in and zeroes the span.
 */
package de.torletec.zep2.model.arbeitstag;

import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.buchung.IZeitbuchung;

public class ArbeitstagStatistics {

    /**
     * Starting at 1440 and 0 lets the first project time set both values; with no project time,
     * getBuerozeit returns 0.
     */
    int anfang = 1440;
    int ende = 0;

    int summeProjektzeiten;
    int summeFakturierbar;
    int summePausen;
    int summeReisen;
    int summeDoppelbuchungen;
    int summeRufbereitschaft;

    public void add(IZeitbuchung buchung) {
        int von = buchung.getBoVon();
        int bis = buchung.getBoBis();
        int dauer = bis - von;

        // Rufbereitschaft time goes only into its own sum, outside the span and the project sum;
        // trips count in summeReisen either way.
        if (buchung.isProjektzeit()) {
            Projektzeit projektbuchung = (Projektzeit) buchung;
            if (projektbuchung.isRufbereitschaft()) {
                summeRufbereitschaft += dauer;
            } else {
                if (von < anfang) {
                    anfang = von;
                }
                if (bis > ende) {
                    ende = bis;
                }

                summeProjektzeiten += dauer;
                if (projektbuchung.getBoFakturierbar()) {
                    summeFakturierbar += dauer;
                }
            }
            if (projektbuchung.isReise()) {
                summeReisen += dauer;
            }
        }
        if (buchung.isPause()) {
            summePausen += dauer;
        }
    }

    /**
     * Zeitspanne vom Anfang bis zum Ende der Projektzeiten
     *
     * @return dauer in Minuten
     */
    public int getBuerozeit() {
        return Math.max(ende - anfang, 0);
    }

    public int getArbeitszeit() {
        return Math.max(0, getBuerozeit() - summePausen);
    }


    public int getSummeDoppelbuchungen() {
        // Summed statistics (anfang and ende 0) carry the overlap of their days in summeDoppelbuchungen.
        if (anfang == 0 && ende == 0) {
            return summeDoppelbuchungen;
        }
        // Example: entries 480-720 and 690-900 with no pause give a span of 420, a project sum of
        // 450 and 30 double-booked minutes.
        return Math.max(0, summeProjektzeiten - getArbeitszeit());
    }

    /**
     * Anfang des Arbeitstages in Minuten
     *
     * @return Minuten seit 0 Uhr, Bsp: 6 * 60 = 360
     */
    public int getAnfang() {
        return anfang;
    }

    /**
     * Ende des Arbeitstages in Minuten
     *
     * @return Minuten seit 0 Uhr, Bsp: 20 * 60 = 1200
     */
    public int getEnde() {
        return ende;
    }

    public int getSummeProjektzeiten() {
        return summeProjektzeiten;
    }

    public int getSummePausen() {
        return summePausen;
    }

    public int getSummeReisen() {
        return summeReisen;
    }

    public int getSummeFakturierbar() {
        return summeFakturierbar;
    }

    public int getSummeRufbereitschaft() {
        return summeRufbereitschaft;
    }

    /**
     * updated die Summe
     *
     * @param stats
     * @return fluent
     */
    public ArbeitstagStatistics add(ArbeitstagStatistics stats) {
        // Evaluated before anfang and ende are zeroed, so this object's own overlap is captured; a
        // fresh accumulator (1440, 0) contributes 0.
        summeDoppelbuchungen = getSummeDoppelbuchungen() + stats.getSummeDoppelbuchungen();
        anfang = 0;
        ende = 0;
        summeProjektzeiten = summeProjektzeiten + stats.summeProjektzeiten;
        summeFakturierbar = summeFakturierbar + stats.summeFakturierbar;
        summePausen = summePausen + stats.summePausen;
        summeReisen = summeReisen + stats.summeReisen;

        summeRufbereitschaft = summeRufbereitschaft + stats.summeRufbereitschaft;
        return this;
    }

}
