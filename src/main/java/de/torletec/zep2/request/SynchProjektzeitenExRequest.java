/*
 * Builds the synchProjektzeitenEx XML request. It holds a date range, an optional master data
 * range with local DB states, and a synchronize element with per-day Projektzeiten, receipts and
 * Mahlzeiten. Callers fill it through addSynchInfoForDate, addBelegeToSynch, addMahlzeitenToSynch
 * and updateStammdaten before it is sent. Each receipt attachment is registered with addImage
 * under a tag generated per request ("image0", "image1" and so on), and the receipt's file name is
 * replaced by that tag. onSuccess applies the response in order: it raises the API level, stores
 * the license checksum, then updates the lock dates, master data, recording period and
 * Projektzeiten. Mahlzeiten and receipts follow only when their features are enabled.
 */
package de.torletec.zep2.request;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.dao.MahlzeitDao;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.Mahlzeit;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.request.types.DbState;
import de.torletec.zep2.request.types.SynchBeleg;
import de.torletec.zep2.request.types.SynchDay;
import de.torletec.zep2.request.types.SynchInfo;
import de.torletec.zep2.request.types.SynchMahlzeit;
import de.torletec.zep2.service.NetworkService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.service.synch.BelegeSynchHelper;
import de.torletec.zep2.service.synch.MahlzeitenSynchHelper;
import de.torletec.zep2.service.synch.ProjektzeitenSynchHelper;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.xml.XmlRequest;
import de.torletec.zep2.xml.XmlResponse;
import de.torletec.zep2.xml.projektzeiten.XmlSperre;
import de.torletec.zep2.xml.projektzeiten.XmlSynchProjektzeitenResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Synchronize local projektzeiten, belege and mahlzeiten with server data according to the parameters. Stammdaten are
 * requested additionally via {@link #updateStammdaten(Date, Date, Date)}.
 */
@Root(name = "synchProjektzeitenEx")
public class SynchProjektzeitenExRequest extends XmlRequest {

    /**
     * Log tag used when loading Mahlzeiten fails.
     */
    final static String TAG = "SynchProjektzeitenExReq";
    @Element(name = "param")
    Param param;
    /**
     * Set to true by updateStammdaten.
     */
    boolean updateStammdaten = false;


    /**
     * Uses the start and end of the current recording period; belegeVon stays null.
     */
    public SynchProjektzeitenExRequest() {
        super(null, null);
        this.param = new Param();

        Erfassungszeitraum erfassungszeitraum = Erfassungszeitraum.get();

        //set default params
        param.setVonBis(erfassungszeitraum.getStartDate(), erfassungszeitraum.getEndDate());
    }


    /**
     * Synch request constructor with setting synch dates
     */
    public SynchProjektzeitenExRequest(Date von, Date belegeVon, Date bis) {
        // Dates are turned into ISO date strings by Param.setVonBis. belegeVon gives receipts
        // their own start date.
        super(null, null);
        this.param = new Param();
        this.param.setVonBis(von, belegeVon, bis);
    }


    @Override
    public Class getResponseType() {
        return XmlSynchProjektzeitenResponse.class;
    }


    /**
     * Indicate that the request will update local stammdaten
     */
    public void updateStammdaten(Date von, Date belegeVon, Date bis) {
        // SynchStammdaten keeps only von and bis as attributes; belegeVon is accepted but not
        // stored there.
        updateStammdaten = true;
        param.synchStammdaten = new SynchStammdaten(von, belegeVon, bis);

        // DB states are appended on every call, so a second call adds every state again.
        insertDbObjectStates();
    }


    /**
     * The Config entry is always added first, followed by the helper's states in its table order.
     */
    private void insertDbObjectStates() {
        //always insert ZepConfig DB state
        addDbState(new DbState("Config", DbState.KEY_KURZ, "", null));

        DbStateHelper helper = new DbStateHelper();
        List<DbState> states = helper.getDbStates();
        for (DbState state : states) {
            addDbState(state);
        }
    }


    /**
     * Appends to the dbStates list without checking for duplicates.
     */
    public void addDbState(DbState state) {
        this.param.dbStates.add(state);
    }


    /**
     * Add projectzeiten of one day to send to server. The maximum modify date of the day tells the server the local
     * data state
     */
    public void addSynchInfoForDate(SynchInfo info, Date date) {
        // Each day is sent with its Projektzeit count and a modification timestamp. For the date
        // currently shown in the app, that timestamp is replaced by the current UTC time.
        String maxModified = info.getMaxDbModified();

        //if the date is selected, use local timestamp for checking changes
        Date selectedDate = ZepApplication.getDateToShow();
        // The comparison uses ISO date strings, so the time of day is ignored. For example, 09:00
        // and 17:00 on the same day match.
        if (selectedDate != null && DateHelper.isoDate(selectedDate).equals(DateHelper.isoDate(date))) {
            maxModified = DateHelper.utcTimestamp(new Date());
        }

        SynchDay day = new SynchDay(date, info.getCountProjektzeiten(), maxModified);

        param.synchDaten.synchDays.add(day);

        //add projekzeiten to the day object
        List<Projektzeit> zeiten = ServiceManager.boService().getProjektzeitenForDate(date, true);
        for (Projektzeit zeit : zeiten) {
            if (!zeit.isSynchronized() || zeit.isDeleted()) {
                day.addProjektzeit(zeit);
            }
        }
    }


    public void addFehlzeitenToSynch() {
    }


    /**
     * The receipt range starts at getStartDateBelege(false), which can differ from the
     * Projektzeiten start, and ends at the end of the recording period.
     */
    public void addBelegeToSynch() {
        Date von = Erfassungszeitraum.get().getStartDateBelege(false);
        Date bis = Erfassungszeitraum.get().getEndDate();
        List<Beleg> belege = ServiceManager.dbService().getBelegeToSynch(von, bis);

        for (Beleg b : belege) {
            addBeleg(b);
        }
    }


    /**
     * The branches are checked in order, so a deleted receipt is sent as "delete" even if it was
     * never synchronized. Attachments are handled only for "insert" and "update", and this happens
     * before the SynchBeleg is built from b.
     */
    private void addBeleg(Beleg b) {
        if (b == null) {
            return;
        }
        String action = null;

        if (b.isDeleted()) {
            action = "delete";
        } else if (!b.isSynchronized() && b.isNew()) {
            handleAttachment(b);
            action = "insert";
        } else if (!b.isSynchronized() && !b.isNew()) {
            handleAttachment(b);
            action = "update";
        } else {
            //already synchronized -> only transfer the status
            action = "status";
        }

        SynchBeleg sb = new SynchBeleg(b, action);

        //add synchBeleg to synchronize element
        param.synchDaten.addSynchBeleg(sb);
    }


    /**
     * The counter belongs to the request instance, so tags are unique within one request; images
     * and PDFs share the sequence.
     */
    private String getNextImageName() {
        return "image" + imageCounter++;
    }

    int imageCounter = 0;


    /**
     * Changes b in place: the file name becomes the generated tag, and the local file is
     * registered under that tag with its original name. For a PDF, ".pdf" is appended when
     * missing, so "quittung" is sent as "quittung.pdf"; getDateiname must then not be null. DELETE
     * clears the file name.
     */
    private void handleAttachment(Beleg b) {
        if (b == null) return;

        switch (b.getAttachmentType()) {
            case IMAGE:
                // Without a local URI nothing is registered and the file name is left unchanged.
                if (!TextUtils.isEmpty(b.getLocalImageUri())) {
                    Uri imageUri = Uri.parse(b.getLocalImageUri());
                    String imageName = b.getDateiname();
                    String imageTag = getNextImageName();
                    b.setDateiname(imageTag);

                    addImage(imageTag, imageUri, imageName, ImageType.IMAGE);
                }
                break;
            case PDF:
                if (!TextUtils.isEmpty(b.getLocalImageUri())) {
                    Uri imageUri = Uri.parse(b.getLocalImageUri());
                    String pdfName = b.getDateiname();
                    if (!pdfName.endsWith(".pdf")) {
                        pdfName += ".pdf";
                    }
                    String pdfTag = getNextImageName();
                    b.setDateiname(pdfTag);

                    addImage(pdfTag, imageUri, pdfName, ImageType.PDF);
                }
                break;
            case DELETE:
                b.setDateiname(null);
                break;
            default:
                break;
        }
    }


    /**
     * Uses the general recording period, not the receipt start date. If the query fails, the error
     * is logged and no Mahlzeiten are added.
     */
    public void addMahlzeitenToSynch() {
        try {
            Erfassungszeitraum erfassungszeitraum = Erfassungszeitraum.get();
            List<Mahlzeit> mahlzeiten = MahlzeitDao.get().getMahlzeitenToSynch(erfassungszeitraum.getStartDate(),
                    erfassungszeitraum.getEndDate());

            for (Mahlzeit m : mahlzeiten) {
                addMahlzeit(m);
            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Precedence: deleted gives "delete", new gives "insert" regardless of the sync flag,
     * unsynchronized gives "update", and anything else only sends its status.
     */
    private void addMahlzeit(Mahlzeit m) {
        if (m == null) {
            return;
        }
        String action = null;

        m.isSynchronized();

        if (m.isDeleted()) {
            action = "delete";
        } else if (m.isNew()) {
            action = "insert";
        } else if (!m.isSynchronized()) {
            action = "update";
        } else {
            //already synchronized -> only transfer the status
            action = "status";
        }

        SynchMahlzeit sm = new SynchMahlzeit(m, action);

        //add synchMahlzeit to synchronize element
        param.synchDaten.addSynchMahlzeit(sm);
    }


    /**
     * Every step after the type check relies on the response having been cast to
     * XmlSynchProjektzeitenResponse. Each database update catches its own SQLException, so a
     * failure in one step still lets the later steps run.
     */
    @Override
    public void onSuccess(XmlResponse response) {
        super.onSuccess(response);

        if (response instanceof XmlSynchProjektzeitenResponse) {
            XmlSynchProjektzeitenResponse synchResponse = (XmlSynchProjektzeitenResponse) response;

            //read api level from response header
            if (response.getHeader() != null) {
                int apiVersion = response.getHeader().getApi();
                // The level is only ever raised. Example: stored 3 and response 4 gives 4, while
                // response 2 leaves 3.
                if (apiVersion > ZepSettings.getZepApiLevel()) {
                    ZepSettings.setZepApiLevel(apiVersion);
                }
            }

            String oldChecksum = ZepSettings.getLicenseChecksum();

            if (synchResponse != null && synchResponse.getHeader() != null) {
                ZepSettings.setLicenseChecksum(synchResponse.getHeader().getLicenseChecksum());
            }

            //update sperren
            updateSperre(synchResponse.getSperre());

            //update stammdaten
            new StammdatenSynchHelper().updateStammdatenDb(synchResponse);

            //check for changes of the erfassungszeitraum
            Erfassungszeitraum.checkUpdate();

            //update projektzeiten
            ProjektzeitenSynchHelper helper = new ProjektzeitenSynchHelper();
            try {
                // Runs after the master data and recording period updates have been applied.
                helper.updateProjektzeiten(synchResponse);
            } catch (SQLException e) {
                Log.e(getClass().getSimpleName(), "onSuccess", e);
            }

            if (!TextUtils.isEmpty(oldChecksum) && oldChecksum.equalsIgnoreCase(synchResponse.getHeader().getLicenseChecksum())) {
            }

            //set showMahlzeiten parameter only in case of success response
            ZepSettings.setShowMahlzeiten(synchResponse.showMahlzeiten());
            // showMahlzeiten is stored before the feature check, and the check is evaluated at
            // this point.
            if (ZepSettings.featureMahlzeiten()) {
                //update mahlzeiten if feature available
                MahlzeitenSynchHelper mahlzeitenHelper = new MahlzeitenSynchHelper();
                try {
                    mahlzeitenHelper.updateMahlzeitenDb(synchResponse);
                } catch (SQLException e) {
                    Log.e(getClass().getSimpleName(), "onSuccess", e);
                }
            }

            if (ZepSettings.featureBelege()) {
                //update belege if feature available
                BelegeSynchHelper belegeHelper = new BelegeSynchHelper();
                try {
                    belegeHelper.updateBelegeDb(synchResponse);
                } catch (SQLException e) {
                    Log.e(getClass().getSimpleName(), "onSuccess", e);
                }
            }
        }

        super.onSuccess(response);
    }


    /**
     * A null lock leaves the config unchanged and unsaved. An empty date string clears the
     * matching lock date, and a non-empty one is parsed with DateHelper.dateFromString.
     */
    private void updateSperre(XmlSperre sperre) {
        ZepConfig config = ServiceManager.configService().getConfig();
        if (sperre != null) {
            if (!TextUtils.isEmpty(sperre.getDatum())) {
                config.setSperre(DateHelper.dateFromString(sperre.getDatum()));
            } else {
                config.setSperre(null);
            }

            if (!TextUtils.isEmpty(sperre.getBelege())) {
                config.setSperreBelege(DateHelper.dateFromString(sperre.getBelege()));
            } else {
                config.setSperreBelege(null);
            }

            ServiceManager.configService().updateConfig(config);
        }
    }


    @Override
    public void onFailure(NetworkService.ResponseData rawData, XmlResponse response, Throwable error) {
        super.onFailure(rawData, response, error);
    }


    @Override
    public String getRequestName() {
        // Matches the XML root name of this request.
        return "synchProjektzeitenEx";
    }


    /**
     * Carries the request parameters. von and bis default to "", so both elements are present even
     * if never set.
     */
    @Root
    public static class Param {
        @Element
        String von = "";           //date

        @Element
        String bis = "";           //date

        @Element(required = false)
        String belegeVon = null;           //date

        Date maxModified;       //date

        @Element(required = false)
        SynchStammdaten synchStammdaten = null;

        /**
         * Always written, even when all of its lists are empty.
         */
        @Element(name = "synchronize", required = true)
        Synchronize synchDaten = new Synchronize();

        //only used internally, not part of the xml request
        boolean updateStammdaten = false;

        @ElementList(name = "dbStates", required = false)
        ArrayList<DbState> dbStates = new ArrayList<>();


        public Param() {
        }


        public void setVonBis(Date von, Date bis) {
            this.von = DateHelper.isoDate(von);
            this.bis = DateHelper.isoDate(bis);
        }


        /**
         * Also sets belegeVon, which the two-argument variant leaves untouched.
         */
        public void setVonBis(Date von, Date belegeVon, Date bis) {
            this.von = DateHelper.isoDate(von);
            this.bis = DateHelper.isoDate(bis);
            this.belegeVon = DateHelper.isoDate(belegeVon);
        }
    }

    /**
     * SynchDay entries are written inline, directly under synchronize, while receipts and
     * Mahlzeiten are wrapped in their own list elements.
     */
    @Root(name = "synchronize")
    public static class Synchronize {
        @ElementList(inline = true)
        ArrayList<SynchDay> synchDays = new ArrayList<>();

        @ElementList(name = "belege", required = false)
        ArrayList<SynchBeleg> belege = new ArrayList<>();

        @ElementList(name = "mahlzeiten", required = false)
        ArrayList<SynchMahlzeit> mahlzeiten = new ArrayList<>();


        /**
         * Recreates the list if it is null, so adding never fails on a missing list.
         */
        public void addSynchBeleg(SynchBeleg sb) {
            if (belege == null) {
                belege = new ArrayList<>();
            }
            this.belege.add(sb);
        }


        public void addSynchMahlzeit(SynchMahlzeit sm) {
            if (mahlzeiten == null) {
                mahlzeiten = new ArrayList<>();
            }
            this.mahlzeiten.add(sm);
        }
    }

    /**
     * Written as an element whose von and bis are attributes holding ISO dates.
     */
    @Root
    public static class SynchStammdaten {
        @Attribute(required = false)
        String von;

        @Attribute(required = false)
        String bis;


        /**
         * Defaults to the current recording period.
         */
        public SynchStammdaten() {
            von = DateHelper.isoDate(Erfassungszeitraum.get().getStartDate());
            bis = DateHelper.isoDate(Erfassungszeitraum.get().getEndDate());
        }


        /**
         * belegeVon is ignored; only von and bis are converted and kept.
         */
        public SynchStammdaten(Date von, Date belegeVon, Date bis) {
            this.von = DateHelper.isoDate(von);
            this.bis = DateHelper.isoDate(bis);
        }
    }

}
