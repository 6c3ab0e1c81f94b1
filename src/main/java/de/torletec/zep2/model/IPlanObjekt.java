package de.torletec.zep2.model;

import java.util.Date;
import java.util.List;

/**
 * Ein Planobjekt besteht aus einem Zeitbereich und den dafuer eingeplanten Mitarbeitern.
 */
public interface IPlanObjekt {

    /**
     * liefert das Startdatum des Planobjekts
     */
    Date getStartDatum();

    /**
     * liefert das Enddatum des Planobjekts
     */
    Date getEndeDatum();

    /**
     * liefert die MitarbeiterIds fuer den Arbeitstag
     * @param arbeitstagDatum
     */
    List<String> getMitarbeiterIdsForDate(Date arbeitstagDatum);


}
