/*
 * Copies master data from a synchronisation response into the local database, keeping server ids,
 * checksums and modification stamps on every row it writes. updateStammdatenDb is the entry point:
 * when the response carries master data, it first applies the server configuration, then hands
 * every XML element of each list to that element's own performDbAction, list by list in a fixed
 * order, with some lists gated by API level or feature switches. The public updateDb…From methods
 * come in pairs: one finds or creates the local row for an XML element, and the other copies the
 * fields and usually saves. Projects, Vorgänge, tickets and Belegarten also reconcile their child
 * collections, either by replacing them outright or by matching on a key and deleting rows the
 * response no longer lists.
 */
package de.torletec.zep2.service.synch;

import android.text.TextUtils;
import android.util.Log;

import de.torletec.zep2.ZepDebug;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.BelegartSteuersatz;
import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.db.model.Feiertag;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.ProjektArbeitsort;
import de.torletec.zep2.db.model.ProjektBelegart;
import de.torletec.zep2.db.model.ProjektMitarbeiter;
import de.torletec.zep2.db.model.ProjektTaetigkeit;
import de.torletec.zep2.db.model.Regelarbeitszeit;
import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.VorgangMitarbeiter;
import de.torletec.zep2.db.model.VorgangTaetigkeit;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.ConfigService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.xml.XmlConfig;
import de.torletec.zep2.xml.base.XmlBaseElement;
import de.torletec.zep2.xml.projektzeiten.XmlSynchProjektzeitenResponse;
import de.torletec.zep2.xml.stammdaten.XmlArbeitsort;
import de.torletec.zep2.xml.stammdaten.XmlBelegart;
import de.torletec.zep2.xml.stammdaten.XmlBelegartSteuersatz;
import de.torletec.zep2.xml.stammdaten.XmlFahrzeug;
import de.torletec.zep2.xml.stammdaten.XmlFeiertag;
import de.torletec.zep2.xml.stammdaten.XmlMitarbeiterZuordnung;
import de.torletec.zep2.xml.stammdaten.XmlProjekt;
import de.torletec.zep2.xml.stammdaten.XmlProjektBelegart;
import de.torletec.zep2.xml.stammdaten.XmlProjektTaetigkeit;
import de.torletec.zep2.xml.stammdaten.XmlProjektort;
import de.torletec.zep2.xml.stammdaten.XmlRegelarbeitszeit;
import de.torletec.zep2.xml.stammdaten.XmlSteuersatz;
import de.torletec.zep2.xml.stammdaten.XmlTaetigkeit;
import de.torletec.zep2.xml.stammdaten.XmlTeilaufgabe;
import de.torletec.zep2.xml.stammdaten.XmlTicket;
import de.torletec.zep2.xml.stammdaten.XmlVorgang;
import de.torletec.zep2.xml.stammdaten.XmlVorgangTaetigkeit;
import de.torletec.zep2.xml.stammdaten.XmlWaehrung;
import de.torletec.zep2.xml.stammdaten.XmlZahlart;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Updates object information from XML data
 *
 */
public class StammdatenSynchHelper {
    /**
     * Updates all stammdaten in zep2 db from the given webservice response.
     * This method updates:<br>
     * - taetigkeiten<br>
     * - arbeitsorte<br>
     * - projekte and related data<br>
     * - fahrzeuge<br>
     * - belegarten, zahlarten, steuersaetze, waehrungen (if features active)<br>
     *
     * @param response XMl-Webservice response
     */
    public void updateStammdatenDb(XmlSynchProjektzeitenResponse response) {
        // When the response carries no master data, the method returns before anything is written,
        // including the configuration. Only the "finished" line is logged in that case.
        if (response.containsStammdaten() == false) {
            Log.d("StammdatenSynchHelper", "Update Stammdaten finished.");
            return;
        }

        Log.d("StammdatenSynchHelper", "Update Stammdaten started.");

        // The configuration is applied only when the response contains one; otherwise the stored
        // configuration stays as it is.
        if (response.getConfig() != null) {
            updateConfig(response.getConfig());
        }

        if (ZepDebug.DEBUG) {
            Log.d(getClass().getSimpleName(), "... Arbeitsorte: " + response.getArbeitsorte().size());
        }
        // Each list getter must return a non-null list, or the size checks throw. An empty list
        // just skips its type, so local rows of that type are kept untouched.
        if (response.getArbeitsorte().size() > 0) {
            performDbAction(response.getArbeitsorte());
        }

        if (ZepDebug.DEBUG) {
            Log.d(getClass().getSimpleName(), "... Fahrzeuge: " + response.getFahrzeuge().size());
        }
        if (response.getFahrzeuge().size() > 0) {
            performDbAction(response.getFahrzeuge());
        }

        if (ZepDebug.DEBUG) {
            Log.d(getClass().getSimpleName(), "... Taetigkeiten: " + response.getTaetigkeiten().size());
        }
        if (response.getTaetigkeiten().size() > 0) {
            performDbAction(response.getTaetigkeiten());
        }

        if (ZepDebug.DEBUG) {
            Log.d(getClass().getSimpleName(), "... Projekte: " + response.getProjekte().size());
        }
        if (response.getProjekte().size() > 0) {
            performDbAction(response.getProjekte());
        }

        if (ZepDebug.DEBUG) {
            Log.d(getClass().getSimpleName(), "... Tickets: " + response.getTickets().size());
        }
        // Tickets are handled after Projekte because updateTicketData resolves the ticket's
        // project and Vorgang from the database, so those rows need to be stored already.
        if (response.getTickets().size() > 0) {
            performDbAction(response.getTickets());
        }

        // Holidays are applied only when the server API level is at least 4. Below that level, any
        // list the response holds is ignored.
        if (ZepSettings.getZepApiLevel() >= 4 && response.getFeiertage().size() > 0) {
            performDbAction(response.getFeiertage());
        }

        if (ZepSettings.featureMahlzeiten()) {
        }
        // Regular working times need API level 10 or higher.
        if (ZepSettings.getZepApiLevel() >= 10 && response.getRegelarbeitszeiten().size() > 0) {
            performDbAction(response.getRegelarbeitszeiten());
        }
        // With receipts enabled, tax rates, currencies and payment types are written before
        // Belegarten, whose tax rate children refer to tax rates by short code.
        if (ZepSettings.featureBelege()) {
            if (response.getSteuersaetze().size() > 0) {
                performDbAction(response.getSteuersaetze());
            }
            if (response.getWaehrungen().size() > 0) {
                performDbAction(response.getWaehrungen());
            }
            if (response.getZahlarten().size() > 0) {
                performDbAction(response.getZahlarten());
            }
            if (response.getBelegarten().size() > 0) {
                performDbAction(response.getBelegarten());
            }
        }

        if (ZepSettings.featureFehlzeiten()) {
        }
        Log.d("StammdatenSynchHelper", "Update Stammdaten finished.");
    }

    /**
     * Processes the elements in list order. An exception from one element ends the loop, so the
     * remaining elements and all later lists in updateStammdatenDb are skipped.
     */
    private <T extends XmlBaseElement> void performDbAction(List<T> elements) {
        for (T element : elements) {
            element.performDbAction();
        }
    }

    /**
     * Loads the stored configuration, overwrites the fields listed below with the server values,
     * and writes it back through the config service. Any field not set here keeps its stored
     * value.
     */
    public void updateConfig(XmlConfig xmlConfig) {
        ConfigService cs = ServiceManager.configService();
        ZepConfig config = cs.getConfig();
        config.setRaster(xmlConfig.getRaster());
        config.setFirma(xmlConfig.getFirma());
        config.setUsers(xmlConfig.getUsers());
        config.setProdukt(xmlConfig.getProdukt());
        config.setBasismodul(xmlConfig.getBasismodul());
        config.setModule(xmlConfig.getModule());
        config.setPastDays(xmlConfig.getPastDays());
        config.setPastDaysBezug(xmlConfig.getPastDaysBezug());
        config.setPastDaysBelege(xmlConfig.getPastDaysBelege());
        config.setPlusDays(xmlConfig.getPlusDays());
        config.setZepVersion(xmlConfig.getZepVersion());
        config.setZepVersionFull(xmlConfig.getZepVersionFull());
        // The server sends these flags as integers. Any value greater than zero becomes true, so 1
        // or 2 gives true, while 0 or -1 gives false.
        config.setBemerkungErzwingen(xmlConfig.getBemerkungErzwingen() > 0);
        config.setBemerkungVorbelegen(xmlConfig.getBemerkungVorbelegen() > 0);
        config.setErfassungPerDauer(xmlConfig.getErfassungPerDauer() > 0);
        config.setDoppelbuchung(xmlConfig.getDoppelbuchung() > 0);
        config.setDoppelbuchungPopup(xmlConfig.getDoppelbuchungPopup() > 0);
        config.setInternNichtFakt(xmlConfig.getInternNf() > 0);
        config.setMitarbeiterZeitenZurueck(xmlConfig.getMitarbeiterZeitenZurueck());
        config.setMitarbeiterBelegeZurueck(xmlConfig.getMitarbeiterBelegeZurueck());
        config.setMitarbeiterZurueckGueltigBis(xmlConfig.getMitarbeiterZurueckGueltigBis());
        config.setMontagsErfassungFuerVorwoche(xmlConfig.getMontagsErfassungFuerVorwoche());
        config.setPreisfaktorFrage(xmlConfig.isPreisfaktorFrage());
        config.setErfassungNichtArbeitstage(xmlConfig.isErfassungNichtArbeitstage());
        cs.updateConfig(config);
    }

    //********* Arbeitsort **********

    public void updateDbArbeitsortFrom(XmlArbeitsort xmlObject) throws SQLException {
        // The local row is found by its server id, or created when absent. The two-argument
        // overload then copies the fields and saves it.
        BoService bos = ServiceManager.boService();
        Arbeitsort dbObjekt;
        dbObjekt = bos.getOrCreateByDbId(Arbeitsort.class, xmlObject.getDbId());
        updateDbArbeitsortFrom(dbObjekt, xmlObject);
    }

    /**
     * Copies every field from the XML element and saves the row. It can also be called directly
     * for a row the caller already holds.
     */
    public void updateDbArbeitsortFrom(Arbeitsort dbObjekt, XmlArbeitsort xmlObject) throws SQLException {
        dbObjekt.setDbId(xmlObject.getDbId());
        // The modification stamp is stored twice: parsed as a timestamp in dbModified, and as the
        // raw string through setModifed.
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setKurz(xmlObject.getKurz());
        dbObjekt.setBezeichnung(xmlObject.getBezeichnung());
        dbObjekt.setList(xmlObject.getList());
        dbObjekt.setStandard(xmlObject.isStandard());
        dbObjekt.setHeimarbeitsort(xmlObject.isHeimarbeitsort());
        // GueltigAb arrives as a string and is parsed into a date here. Fahrzeug, by contrast,
        // takes its GueltigAb value as it comes.
        dbObjekt.setGueltigAb(DateHelper.dateFromString(xmlObject.getGueltigAb()));
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());

        ServiceManager.dbService().saveOrUpdate(dbObjekt);
    }

    //********* Fahrzeug **********

    public void updateDbFahrzeugFrom(XmlFahrzeug xmlObject) throws SQLException {
        BoService bos = ServiceManager.boService();
        Fahrzeug dbObjekt;
        dbObjekt = bos.getOrCreateByDbId(Fahrzeug.class, xmlObject.getDbId());
        updateDbFahrzeugFrom(dbObjekt, xmlObject);
    }

    /**
     * The XML name becomes the Bezeichnung. As with Arbeitsort, the row is saved at the end.
     */
    public void updateDbFahrzeugFrom(Fahrzeug dbObjekt, XmlFahrzeug xmlObject) throws SQLException {
        dbObjekt.setKurz(xmlObject.getKurz());
        dbObjekt.setDbId(xmlObject.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setBezeichnung(xmlObject.getName());
        dbObjekt.setList(xmlObject.getList());
        dbObjekt.setGueltigAb(xmlObject.getGueltigAb());
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());

        ServiceManager.dbService().saveOrUpdate(dbObjekt);
    }

    //********* Taetigkeit **********

    public void updateDbTaetigkeitFrom(XmlTaetigkeit xmlObject) throws SQLException {
        BoService bos = ServiceManager.boService();
        Taetigkeit dbObjekt;
        // Activities are matched by their short code, not by a server id. The update method never
        // sets a dbId, so the Kurz is the only key linking a local activity to the server.
        dbObjekt = bos.getOrCreateByKurz(Taetigkeit.class, xmlObject.getKurz());
        updateDbTaetigkeitFrom(dbObjekt, xmlObject);
    }

    public void updateDbTaetigkeitFrom(Taetigkeit dbObjekt, XmlTaetigkeit xmlObject) throws SQLException {
        dbObjekt.setKurz(xmlObject.getKurz());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setBezeichnung(xmlObject.getName());
        dbObjekt.setFakturierbar(xmlObject.isFakturierbar());
        dbObjekt.setReise(xmlObject.isReise());
        dbObjekt.setRufbereitschaft(xmlObject.isRufbereitschaft());
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
        ServiceManager.dbService().saveOrUpdate(dbObjekt);
    }

    //********* Projekt **********

    public void updateDbProjektFrom(XmlProjekt xmlObject) throws SQLException {
        Projekt dbObjekt;
        dbObjekt = ServiceManager.boService().getOrCreateProjektByDbId(xmlObject.getDbId());
        updateDbProjektFrom(dbObjekt, xmlObject);
    }

    /**
     * A null project is silently ignored. The order of the steps matters: updateProjektData runs
     * first so that dbObjekt.getDbId() already holds the server id, which every child update below
     * writes as the child's project id.
     */
    public void updateDbProjektFrom(Projekt dbObjekt, XmlProjekt xmlObject) throws SQLException {
        if (dbObjekt != null) {
            updateProjektData(dbObjekt, xmlObject);
            updateProjektTaetigkeiten(dbObjekt, xmlObject);
            updateProjektMitarbeiter(dbObjekt, xmlObject);
            updateProjektArbeitsorte(dbObjekt, xmlObject);
            updateProjektVorgaenge(dbObjekt, xmlObject);
            updateProjektBelegarten(dbObjekt, xmlObject);

            // The project is saved through the business service only after all child collections
            // have been reconciled.
            ServiceManager.boService().saveOrUpdate(dbObjekt);
        }
    }

    private void updateProjektData(Projekt dbObjekt, XmlProjekt xmlObject) {
        dbObjekt.setDbId(xmlObject.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        // The project number from the server becomes the local Kurz.
        dbObjekt.setKurz(xmlObject.getProjektNr());
        dbObjekt.setBezeichnung(xmlObject.getBezeichnung());
        dbObjekt.setBemerkung(xmlObject.getBemerkung());
        dbObjekt.setKundennr(xmlObject.getKundennr());
        dbObjekt.setStartDatum(xmlObject.getStartdatum());
        dbObjekt.setEndeDatum(xmlObject.getEndedatum());
        dbObjekt.setDefaultFakt(xmlObject.getDefaultFakt());
        dbObjekt.setBelegeFakt(xmlObject.getBelegeFakt());
        // The server sends Buchbar as a number. Any positive value marks the project as bookable.
        dbObjekt.setBuchbar(xmlObject.getBuchbar() > 0);
        dbObjekt.setBelegerfassbar(xmlObject.isBelegerfassbar());
        dbObjekt.setBelegerfassbarOhneVorgang(xmlObject.isBelegerfassbarOhneVorgang());
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
    }

    /**
     * Reconciles project activities by short code. Existing rows are indexed by Kurz, the
     * collection is cleared and rebuilt from the response, and each match is removed from the map.
     * Whatever is left in the map is deleted. Example: local A, B, C and response B, D gives B
     * updated, D created, and A and C deleted.
     */
    private void updateProjektTaetigkeiten(Projekt dbObjekt, XmlProjekt xmlObject) throws SQLException {
        BoService boService = ServiceManager.boService();
        Map<String, ProjektTaetigkeit> ptMap = new HashMap<String, ProjektTaetigkeit>();
        for (ProjektTaetigkeit pt : dbObjekt.getTaetigkeiten()) {
            ptMap.put(pt.getKurz(), pt);
        }
        dbObjekt.getTaetigkeiten().clear();
        for (XmlProjektTaetigkeit ptObj : xmlObject.getProjektTaetigkeiten()) {
            ProjektTaetigkeit ptDataObj = boService.getOrCreateProjektTaetigkeit(dbObjekt, ptObj.getKurz());
            // If the service returns no row for a code, that activity is skipped. Any old row with
            // the same code then stays in the map and is deleted below.
            if (ptDataObj != null) {
                ptDataObj.setProjektId(dbObjekt.getDbId());
                updateProjektTaetigkeit(ptDataObj, ptObj);
                ptMap.remove(ptDataObj.getKurz());
                dbObjekt.getTaetigkeiten().add(ptDataObj);
            }
        }
        for (ProjektTaetigkeit ptObj : ptMap.values()) {
            ServiceManager.boService().deleteObjekt(ptObj);
        }
    }

    /**
     * Only the short code, default billing flag, checksum and modification string are copied. The
     * row itself is not saved here.
     */
    private void updateProjektTaetigkeit(ProjektTaetigkeit dbObjekt, XmlProjektTaetigkeit xmlObject) throws SQLException {
        dbObjekt.setKurz(xmlObject.getKurz());
        dbObjekt.setDefaultFakt(xmlObject.getDefaultFakt());
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
    }

    /**
     * Reconciles project work locations by Arbeitsort short code. Rows whose code is still in the
     * response are kept exactly as they are, codes not yet present get a new row, and the rest are
     * deleted. Example: local X, Y and response Y, Z keeps Y, creates Z and deletes X.
     */
    private void updateProjektArbeitsorte(Projekt dbObjekt, XmlProjekt xmlObject) throws SQLException {
        Map<String, ProjektArbeitsort> paoMap = new HashMap<String, ProjektArbeitsort>();
        for (ProjektArbeitsort pao : dbObjekt.getArbeitsorte()) {
            paoMap.put(pao.getArbeitsortKurz(), pao);
        }
        for (XmlProjektort xmlPO : xmlObject.getProjektorte()) {
            if (paoMap.containsKey(xmlPO.getKurz()) == false) {
                ProjektArbeitsort pao = new ProjektArbeitsort();
                pao.setDbId(xmlPO.getDbId());
                pao.setProjektId(dbObjekt.getDbId());
                pao.setArbeitsortKurz(xmlPO.getKurz());
                dbObjekt.getArbeitsorte().add(pao);
            }
            else {
                paoMap.remove(xmlPO.getKurz());
            }
        }
        // Obsolete rows are taken out of the collection before the save loop, so only surviving
        // and new rows are saved. The deletes run afterwards.
        List<ProjektArbeitsort> paos = new ArrayList<ProjektArbeitsort>();
        Set<String> keys = paoMap.keySet();
        for (String key : keys) {
            ProjektArbeitsort pao = paoMap.get(key);
            dbObjekt.getArbeitsorte().remove(pao);
            paos.add(pao);
        }
        for (ProjektArbeitsort pao : dbObjekt.getArbeitsorte()) {
            ServiceManager.dbService().saveOrUpdate(pao);
        }
        for (ProjektArbeitsort pao : paos) {
            ServiceManager.dbService().deleteObject(pao);
        }
    }

    /**
     * Works like updateProjektArbeitsorte, matching on the Belegart short code. Matching rows are
     * left unchanged, so only newly created rows receive dbId and Weiterfakturierung from the
     * response.
     */
    private void updateProjektBelegarten(Projekt dataObject, XmlProjekt xmlObject) throws SQLException {
        Map<String, ProjektBelegart> docMap = new HashMap<String, ProjektBelegart>();
        for (ProjektBelegart doc : dataObject.getBelegarten()) {
            docMap.put(doc.getBelegartKurz(), doc);
        }
        for (XmlProjektBelegart xmlDoc : xmlObject.getProjektBelegarten()) {
            if (docMap.containsKey(xmlDoc.getBelegart()) == false) {
                ProjektBelegart doc = new ProjektBelegart();
                doc.setDbId(xmlDoc.getDbId());
                doc.setProjektId(dataObject.getDbId());
                doc.setBelegartKurz(xmlDoc.getBelegart());
                doc.setWeiterfakturierung(xmlDoc.getWeiterfakturierung());
                dataObject.getBelegarten().add(doc);
            }
            else {
                docMap.remove(xmlDoc.getBelegart());
            }
        }
        List<ProjektBelegart> docs = new ArrayList<ProjektBelegart>();
        Set<String> keys = docMap.keySet();
        for (String key : keys) {
            ProjektBelegart doc = docMap.get(key);
            dataObject.getBelegarten().remove(doc);
            docs.add(doc);
        }
        for (ProjektBelegart doc : dataObject.getBelegarten()) {
            ServiceManager.dbService().saveOrUpdate(doc);
        }
        for (ProjektBelegart doc : docs) {
            ServiceManager.dbService().deleteObject(doc);
        }
    }

    /**
     * Replaces employee assignments outright instead of matching them. Every existing row is
     * deleted, the collection is cleared, and one new row per XML assignment is built and saved.
     * With three old and two new assignments, three rows are deleted and two are inserted.
     */
    private void updateProjektMitarbeiter(Projekt dbObjekt, XmlProjekt xmlObject) throws SQLException {
        for (ProjektMitarbeiter pm : dbObjekt.getMitarbeiter()) {
            ServiceManager.boService().deleteObjekt(pm);
        }
        dbObjekt.getMitarbeiter().clear();
        for (XmlMitarbeiterZuordnung zOrdnung : xmlObject.getMitarbeiter()) {
            ProjektMitarbeiter pm = new ProjektMitarbeiter();
            pm.setProjektId(dbObjekt.getDbId());
            pm.setUserid(zOrdnung.getUserid());
            // From and to dates arrive as strings and are parsed into dates.
            pm.setVon(DateHelper.dateFromString(zOrdnung.getVon()));
            pm.setBis(DateHelper.dateFromString(zOrdnung.getBis()));
            dbObjekt.getMitarbeiter().add(pm);
        }
        for (ProjektMitarbeiter pm : dbObjekt.getMitarbeiter()) {
            ServiceManager.dbService().saveOrUpdate(pm);
        }
    }

    /**
     * The same replace-all approach as for project employees, but the new rows point to the
     * Vorgang's server id.
     */
    private void updateVorgangMitarbeiter(Vorgang dbObjekt, XmlVorgang xmlObject) throws SQLException {
        for (VorgangMitarbeiter vm : dbObjekt.getMitarbeiter()) {
            ServiceManager.boService().deleteObjekt(vm);
        }
        dbObjekt.getMitarbeiter().clear();
        for (XmlMitarbeiterZuordnung zOrdnung : xmlObject.getMitarbeiter()) {
            VorgangMitarbeiter vm = new VorgangMitarbeiter();
            vm.setVorgangId(dbObjekt.getDbId());
            vm.setUserid(zOrdnung.getUserid());
            vm.setVon(DateHelper.dateFromString(zOrdnung.getVon()));
            vm.setBis(DateHelper.dateFromString(zOrdnung.getBis()));
            dbObjekt.getMitarbeiter().add(vm);
        }
        for (VorgangMitarbeiter vm : dbObjekt.getMitarbeiter()) {
            ServiceManager.dbService().saveOrUpdate(vm);
        }

    }

    /**
     * The default activity is cleared first and then looked up by short code only when the
     * response names one, so an empty or missing code leaves the Vorgang without a default.
     */
    private void updateVorgangTaetigkeiten(Vorgang dbObjekt, XmlVorgang xmlObject) throws SQLException {
        dbObjekt.setStandardTaetigkeit(null);
        if (!TextUtils.isEmpty(xmlObject.getDefaultKurz())) {
            dbObjekt.setStandardTaetigkeit(ServiceManager.boService().getTaetigkeitByKurz(xmlObject.getDefaultKurz()));
        }

        if (dbObjekt.getVorgangTaetigkeiten().size() > 0) {
            for (VorgangTaetigkeit vt : dbObjekt.getVorgangTaetigkeiten()) {
                dbObjekt.getVorgangTaetigkeiten().remove(vt);
            }
        }
        // The activity list is rebuilt only when the response carries a list. A null list skips
        // the rebuild.
        if (xmlObject.getVorgangTaetigkeiten() != null) {
            for (VorgangTaetigkeit vt : dbObjekt.getVorgangTaetigkeiten()) {
                ServiceManager.dbService().deleteObject(vt);
            }
            dbObjekt.getVorgangTaetigkeiten().clear();
            for (XmlVorgangTaetigkeit xmlObj : xmlObject.getVorgangTaetigkeiten()) {
                // addVorgangTaetigkeit creates the child for the given short code and attaches it
                // to the Vorgang, and each child is then saved on its own.
                VorgangTaetigkeit vt = dbObjekt.addVorgangTaetigkeit(xmlObj.getKurz());
                ServiceManager.dbService().saveOrUpdate(vt);
            }
        }
    }

    /**
     * Reconciles the project's Vorgänge by server id. It follows the same pattern as the
     * activities: index the existing rows, clear, rebuild from the response, then delete the
     * unmatched ones. This method does not save the Vorgang rows itself; only their employee and
     * activity children are saved inside updateDbVorgangFrom.
     */
    private void updateProjektVorgaenge(Projekt dbObjekt, XmlProjekt xmlObject) throws SQLException {
        BoService boService = ServiceManager.boService();
        Map<String, Vorgang> vgMap = new HashMap<String, Vorgang>();
        for (Vorgang vg : dbObjekt.getVorgaenge()) {
            vgMap.put(vg.getDbId(), vg);
        }

        dbObjekt.getVorgaenge().clear();

        for (XmlVorgang vgObj : xmlObject.getVorgaenge()) {
            Vorgang vorgang = boService.getOrCreateByDbId(Vorgang.class, vgObj.getDbId());
            if (vorgang != null) {
                // The project id is set before updateDbVorgangFrom, which also rewrites the
                // Vorgang's own fields and children.
                vorgang.setProjektId(dbObjekt.getDbId());
                updateDbVorgangFrom(vorgang, vgObj);
                vgMap.remove(vorgang.getDbId());
                dbObjekt.getVorgaenge().add(vorgang);
            }
        }
        // remove invalid/obsolete items
        for (Vorgang vgObj : vgMap.values()) {
            ServiceManager.boService().deleteObjekt(vgObj);
        }
    }

    /**
     * The scalar fields, including dbId, are set first because the child updates at the end use
     * dbObjekt.getDbId() as their Vorgang id. The PSP number becomes the Kurz.
     */
    private void updateDbVorgangFrom(Vorgang dbObjekt, XmlVorgang xmlVorgang) throws SQLException {
        dbObjekt.setDbId(xmlVorgang.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlVorgang.getModified()));
        dbObjekt.setKurz(xmlVorgang.getPspNr());
        dbObjekt.setBezeichnung(xmlVorgang.getBezeichnung());
        dbObjekt.setDefaultFakt(xmlVorgang.getDefaultFakt());
        dbObjekt.setOrder(xmlVorgang.getOrder());
        dbObjekt.setBuchbar(xmlVorgang.isBuchbar());
        dbObjekt.setParentId(xmlVorgang.getParentId());
        dbObjekt.setBelegerfassbar(xmlVorgang.isBelegerfassbar());
        dbObjekt.setStartDatum(xmlVorgang.getStartDatum());
        dbObjekt.setEndeDatum(xmlVorgang.getEndeDatum());
        dbObjekt.setChecksum(xmlVorgang.getChecksum());
        dbObjekt.setModifed(xmlVorgang.getModified());
        updateVorgangMitarbeiter(dbObjekt, xmlVorgang);
        updateVorgangTaetigkeiten(dbObjekt, xmlVorgang);
    }


    //************************* Ticket and Teilaufgabe******************************************************************************

    public void updateDbTicketFrom(XmlTicket xmlTicket) throws SQLException {
        // On this path the ticket is always saved through the database service after the update,
        // even when the project-id check in the two-argument overload skips the business-service
        // save.
        Ticket dbTicket = ServiceManager.boService().getOrCreateByDbId(Ticket.class, xmlTicket.getDbId());
        updateDbTicketFrom(dbTicket, xmlTicket);
        ServiceManager.dbService().saveOrUpdate(dbTicket);
    }

    public void updateDbTicketFrom(Ticket dbObjekt, XmlTicket xmlObject) throws SQLException {
        dbObjekt.setDbId(xmlObject.getDbId());
        updateTicketData(dbObjekt, xmlObject);
        updateTeilaufgaben(dbObjekt, xmlObject);
        // The business-service save runs only when the ticket carries a project id.
        if (TextUtils.isEmpty(dbObjekt.getProjektId()) == false) {
            ServiceManager.boService().saveOrUpdate(dbObjekt);
        }
    }

    /**
     * Copies ticket fields and resolves the linked project and Vorgang from the database by their
     * server ids.
     */
    private void updateTicketData(Ticket dbObjekt, XmlTicket xmlObject) throws SQLException {
        Projekt pr = ServiceManager.boService().getProjektByDbId(xmlObject.getProjektid());
        // When the project cannot be found, an error is logged and any project reference the
        // ticket already had is kept.
        if (pr != null) {
            dbObjekt.setProjekt(pr);
        }
        else {
            Log.e("StammdatenSynchHelper", "Projekt with id " + xmlObject.getProjektid() + " not found.");
        }
        dbObjekt.setDbId(xmlObject.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        // The Vorgang reference is replaced with whatever the lookup by PSP id returns.
        dbObjekt.setVorgang(ServiceManager.boService().getVorgangByDbId(xmlObject.getPspid()));
        // Tickets have no separate short code, so the Kurz is the string form of the server id.
        dbObjekt.setKurz("" + xmlObject.getDbId());
        dbObjekt.setBezeichnung(xmlObject.getBetreff());
        dbObjekt.setBetreff(xmlObject.getBetreff());
        dbObjekt.setBearbeiter(xmlObject.getBearbeiter());
        dbObjekt.setErsteller(xmlObject.getErsteller());
        dbObjekt.setStatus(xmlObject.getStatus());
        dbObjekt.setPrio(xmlObject.getPrio());
        dbObjekt.setRefnr(xmlObject.getRefnr());
        dbObjekt.setDatum(DateHelper.dateFromString(xmlObject.getDatum()));
        dbObjekt.setTermin(xmlObject.getTermin());
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
    }

    /**
     * Reconciles subtasks by server id with the same map-and-delete pattern as Vorgänge. Unlike
     * the project children, a subtask's ticket id is taken from the ticket's local id via getId(),
     * not from the server id. The field copy is delegated to the XML element's updateDbObjekt.
     */
    private void updateTeilaufgaben(Ticket dbObjekt, XmlTicket xmlObject) throws SQLException {
        BoService boService = ServiceManager.boService();
        Map<String, Teilaufgabe> taMap = new HashMap<String, Teilaufgabe>();
        for (Teilaufgabe ta : dbObjekt.getTeilaufgaben()) {
            taMap.put(ta.getDbId(), ta);
        }

        dbObjekt.getTeilaufgaben().clear();

        for (XmlTeilaufgabe taObj : xmlObject.getTeilaufgaben()) {
            Teilaufgabe teilaufgabe = boService.getOrCreateByDbId(Teilaufgabe.class, taObj.getDbId());
            if (teilaufgabe != null) {
                teilaufgabe.setTicketId(dbObjekt.getId());
                taObj.updateDbObjekt(teilaufgabe);
                taMap.remove(teilaufgabe.getDbId());
                dbObjekt.getTeilaufgaben().add(teilaufgabe);
            }
        }
        // remove obsolete teilaufgaben
        for (Teilaufgabe taObj : taMap.values()) {
            ServiceManager.boService().deleteObjekt(taObj);
        }
    }

    public void updateDbTeilaufgabeFrom(XmlTeilaufgabe xmlObject) throws SQLException {
        BoService bos = ServiceManager.boService();
        Teilaufgabe dbObjekt;
        dbObjekt = bos.getOrCreateByDbId(Teilaufgabe.class, xmlObject.getDbId());
        updateDbTeilaufgabeFrom(dbObjekt, xmlObject);
    }

    /**
     * Copies the subtask fields without saving, and the single-argument overload does not save
     * either. The subject is stored as the Bezeichnung.
     */
    public void updateDbTeilaufgabeFrom(Teilaufgabe dbObjekt, XmlTeilaufgabe xmlObject) throws SQLException {
        dbObjekt.setDbId(xmlObject.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setKurz(xmlObject.getKurz());
        dbObjekt.setRefnr(xmlObject.getRefnr());
        dbObjekt.setBezeichnung(xmlObject.getBetreff());
        dbObjekt.setDatum(DateHelper.dateFromString(xmlObject.getDatum()));
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
    }



    //************************* Belegart ******************************************************************************

    public void updateDbBelegartFrom(XmlBelegart xmlObject) throws SQLException {
        BoService bos = ServiceManager.boService();
        Belegart dbObjekt = bos.getOrCreateByDbId(Belegart.class, xmlObject.getDbId());
        updateDbBelegartFrom(dbObjekt, xmlObject);
    }

    /**
     * Copies the Belegart fields, then replaces all of its tax rate children.
     */
    public void updateDbBelegartFrom(Belegart dbObjekt, XmlBelegart xmlObject) throws SQLException {
        dbObjekt.setDbId(xmlObject.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
        dbObjekt.setKurz(xmlObject.getKurz());
        // An empty or null Bezeichnung falls back to the name, so a response with only a name
        // still gives the row a label.
        if (!TextUtils.isEmpty(xmlObject.getBezeichnung())) {
            dbObjekt.setBezeichnung(xmlObject.getBezeichnung());
        }
        else {
            dbObjekt.setBezeichnung(xmlObject.getName());
        }
        dbObjekt.setSteuer(xmlObject.getSteuer());
        dbObjekt.setBetrag(xmlObject.getBetrag());
        dbObjekt.setExtBetrag(xmlObject.getExtBetrag());
        dbObjekt.setWaehrung(xmlObject.getWaehrung());
        dbObjekt.setZahlungsart(xmlObject.getZahlungsart());
        dbObjekt.setInklusivrechnung(xmlObject.isInklusivrechnung());
        dbObjekt.setAbweichendesLeistungsdatum(xmlObject.isAbweichendesLeistungsdatum());
        // Existing tax rate links are deleted and the collection is cleared before the rebuild, so
        // the result holds only the short codes listed in the response.
        for (BelegartSteuersatz bs : dbObjekt.getSteuersaetze()) {
            ServiceManager.boService().deleteObjekt(bs);
        }
        dbObjekt.getSteuersaetze().clear();
        // The Belegart is saved before its children so that its row exists when each child, which
        // refers to it through setBelegart, is saved.
        ServiceManager.dbService().saveOrUpdate(dbObjekt);
        for (XmlBelegartSteuersatz xmlBelegartSteuersatz : xmlObject.getSteuersaetze()) {
            BelegartSteuersatz bs = new BelegartSteuersatz();
            bs.setSteuer(xmlBelegartSteuersatz.getKurz());
            bs.setBelegart(dbObjekt);
            dbObjekt.addSteuersatz(bs);
            ServiceManager.dbService().saveOrUpdate(bs);
        }
        // A second save stores the Belegart again after its rebuilt tax rate collection has been
        // attached.
        ServiceManager.dbService().saveOrUpdate(dbObjekt);

    }



    //************************* Waehrung ******************************************************************************

    public void updateDbWaehrungFrom(XmlWaehrung xmlObject) throws SQLException {
        BoService bos = ServiceManager.boService();
        Waehrung dbObjekt = bos.getOrCreateByDbId(Waehrung.class, xmlObject.getDbId());
        updateDbWaehrungFrom(dbObjekt, xmlObject);
    }

    public void updateDbWaehrungFrom(Waehrung dbObjekt, XmlWaehrung xmlObject) throws SQLException {
        dbObjekt.setDbId(xmlObject.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
        dbObjekt.setKurz(xmlObject.getKurz());
        // The server's Bemerkung serves as the display Bezeichnung. Zahlart and Steuersatz do the
        // same.
        dbObjekt.setBezeichnung(xmlObject.getBemerkung());
        // The GueltigBis value arrives as a string and is parsed into a date.
        dbObjekt.setGueltigBis(DateHelper.dateFromString(xmlObject.getGueltigBis()));
        ServiceManager.dbService().saveOrUpdate(dbObjekt);
    }



    //************************* Zahlart ******************************************************************************

    public void updateDbZahlartFrom(XmlZahlart xmlObject) throws SQLException {
        BoService bos = ServiceManager.boService();
        Zahlart dbObjekt = bos.getOrCreateByDbId(Zahlart.class, xmlObject.getDbId());
        updateDbZahlartFrom(dbObjekt, xmlObject);
    }

    public void updateDbZahlartFrom(Zahlart dbObjekt, XmlZahlart xmlObject) throws SQLException {
        dbObjekt.setDbId(xmlObject.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
        dbObjekt.setKurz(xmlObject.getKurz());
        dbObjekt.setBezeichnung(xmlObject.getBemerkung());
        ServiceManager.dbService().saveOrUpdate(dbObjekt);
    }



    //************************* Steuersatz ******************************************************************************

    public void updateDbSteuerFrom(XmlSteuersatz xmlObject) throws SQLException {
        BoService bos = ServiceManager.boService();
        Steuersatz dbObjekt = bos.getOrCreateByDbId(Steuersatz.class, xmlObject.getDbId());
        updateDbSteuerFrom(dbObjekt, xmlObject);
    }

    public void updateDbSteuerFrom(Steuersatz dbObjekt, XmlSteuersatz xmlObject) throws SQLException {
        dbObjekt.setDbId(xmlObject.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
        dbObjekt.setKurz(xmlObject.getKurz());
        dbObjekt.setBezeichnung(xmlObject.getBemerkung());
        ServiceManager.dbService().saveOrUpdate(dbObjekt);
    }


    //************************* Feiertag ******************************************************************************

    public void updateDbFeiertagFrom(Feiertag dbObjekt, XmlFeiertag xmlObject) throws SQLException {
        // There is no lookup overload for holidays: the caller supplies the row, and no server id
        // is written to it. The date is taken as it comes, and the first name goes into Name1.
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
        dbObjekt.setDatum(xmlObject.getDatum());
        dbObjekt.setName1(xmlObject.getName());
        dbObjekt.setName2(xmlObject.getName2());
        ServiceManager.dbService().saveOrUpdate(dbObjekt);
    }

    //************************* Regelarbeitszeit ******************************************************************************

    public void updateDbRegelarbeitszeitFrom(XmlRegelarbeitszeit xmlObject) throws SQLException {
        BoService bos = ServiceManager.boService();
        Regelarbeitszeit dbObjekt = bos.getOrCreateByDbId(Regelarbeitszeit.class, xmlObject.getDbId());
        updateDbRegelarbeitszeitFrom(dbObjekt, xmlObject);
    }

    /**
     * Copies the regular hours for each weekday, Monday to Sunday, plus the weekly and monthly
     * maximum, and saves the row.
     */
    public void updateDbRegelarbeitszeitFrom(Regelarbeitszeit dbObjekt, XmlRegelarbeitszeit xmlObject) throws SQLException {
        dbObjekt.setDbId(xmlObject.getDbId());
        dbObjekt.setDbModified(DateHelper.timestampFromString(xmlObject.getModified()));
        dbObjekt.setChecksum(xmlObject.getChecksum());
        dbObjekt.setModifed(xmlObject.getModified());
        dbObjekt.setGueltigAb(xmlObject.getGueltigAb());
        dbObjekt.setMontag(xmlObject.getStundenMo());
        dbObjekt.setDienstag(xmlObject.getStundenDi());
        dbObjekt.setMittwoch(xmlObject.getStundenMi());
        dbObjekt.setDonnerstag(xmlObject.getStundenDo());
        dbObjekt.setFreitag(xmlObject.getStundenFr());
        dbObjekt.setSamstag(xmlObject.getStundenSa());
        dbObjekt.setSonntag(xmlObject.getStundenSo());
        dbObjekt.setMaxWoche(xmlObject.getMaxWoche());
        dbObjekt.setMaxMonat(xmlObject.getMaxMonat());
        ServiceManager.dbService().saveOrUpdate(dbObjekt);
    }
}
