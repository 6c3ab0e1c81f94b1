/*
 * An Android screen for entering one time booking, either new or edited. The activity itself
 * implements IProjektzeit and IReise, so its getters and setters read and write the selector
 * widgets directly, and ZepCopy copies values between the form and booking objects. initFromIntent
 * fills the form according to the "mode" extra, and onActivityResult copies in the results of the
 * chooser and lookup screens. validate checks the fields and any overlap with the day's existing
 * times, then onValidationOk copies the form into a Projektzeit, makes room for it in the
 * Arbeitstag, saves it and returns it to the caller. A sticky modified flag, which a setter can
 * only raise, decides whether leaving the screen asks to save.
 */
package de.torletec.zep2.view.projektzeiteditor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.rennedor.R;

import de.ZepErrorHandler;
import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepLicense;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.BemerkungLookup;
import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.ProjektzeitFavorit;
import de.torletec.zep2.db.model.ProjektzeitLookup;
import de.torletec.zep2.db.model.ReiseLookup;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.db.model.Zusatz01Lookup;
import de.torletec.zep2.db.model.Zusatz02Lookup;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.model.buchung.IZeitbuchung;
import de.torletec.zep2.model.buchung.Pause;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.CalendarEvent;
import de.torletec.zep2.service.CalendarService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.ModificationChecker;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.components.selector.BooleanSelector;
import de.torletec.zep2.view.projektzeiteditor.chooser.ArbeitsortChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.chooser.BemerkungLookupChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.chooser.CalendarEventChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.chooser.ProjektChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.chooser.ProjektzeitLookupChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.chooser.ReiseLookupChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.chooser.TaetigkeitChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.chooser.VorgangChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.chooser.Zusatz01LookupChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.chooser.Zusatz02LookupChooserActivity;
import de.torletec.zep2.view.projektzeiteditor.selector.ArbeitsortModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.DatumSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.ProjektModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.ReiseModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.TaetigkeitModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.VorgangModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.ZeitSelector;
import de.torletec.zep2.view.reiseeditor.ReiseData;
import de.torletec.zep2.view.reiseeditor.ReiseEditorActivity;
import de.torletec.zep2.view.util.IntentHelper;
import de.torletec.zep2.view.util.MessageBox;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own booking model: each getBo… reads a widget and each setBo… writes one, usually
 * raising the modified flag first when the value differs.
 */
public class ProjektzeitEditorActivity extends Activity implements IProjektzeit, IReise {
    private static final long serialVersionUID = -5051311743692763951L;
    /**
     * Kept to 23 characters, the limit Android's Log applies to tags on older releases.
     */
    static final String TAG = "ProjektzeitEditorActvty";
    /**
     * Request code passed to requestPermissions in doLookupCalendar and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_READ_CALENDAR = 100;
    Date date;
    int von;
    int bis;
    int dauer;
    /**
     * Set by validate and by the overlap dialog; onValidationOk reads it to tell schaffePlatz
     * whether the booking is kept as a double booking (DOPPELBUCHUNG).
     */
    SaveMode saveMode = SaveMode.OVERWRITE;
    /**
     * In edit mode this is the booking taken from the intent. validate compares its von/bis with
     * the form, and onValidationOk writes the form back into it. For the new-booking modes
     * onValidationOk replaces it with a fresh Projektzeit.
     */
    IProjektzeit projektzeit;
    /**
     * Taken from the "mode" extra; selects how the form is prefilled, the title, and whether
     * saving creates a new Projektzeit.
     */
    int mode;
    /**
     * The day loaded for the date the form opened with. validate compares its date with the
     * current one to detect a moved booking, and onValidationOk calls schaffePlatz on it.
     */
    Arbeitstag arbeitstag;
    boolean cancelled;
    /**
     * Sticky: setModified only ORs into it, so once true it stays true until resetModified clears
     * it.
     */
    boolean modified;
    /**
     * Snapshots taken at the end of initFromIntent; isModified counts a toggle as a change by
     * comparing the current checkboxes with these.
     */
    boolean ortProjektrelevant;
    boolean fakturierbar;
    boolean privat;
    /**
     * True for every new-booking mode, so onBackPressed always offers the save dialog for them,
     * even when nothing was touched.
     */
    boolean askForSaveOnBack = false;
    DatumSelector selDatum;
    ZeitSelector selZeit;
    View reiseView;
    ReiseModelSelector selReise;
    ProjektModelSelector selProjekt;
    VorgangModelSelector selVorgang;
    TaetigkeitModelSelector selTaetigkeit;
    View sectionArbeitsort;
    ArbeitsortModelSelector selArbeitsort;
    BooleanSelector selFakturierbar;
    BooleanSelector selOrtProjektrelevant;
    BooleanSelector selIgnorePreisfaktor;
    SectionHeader sectionHeaderReise;
    SectionHeader sectionHeaderProjektzeit;
    SectionHeader sectionHeaderBemerkung;
    SectionHeader sectionHeaderDatumZeit;
    View sectionProjektVorgang;
    View sectionBemerkung;
    View sectionPreisfaktor;
    SectionHeader sectionHeaderpreisfaktor;
    View sectionZusatz01;
    SectionHeader sectionHeaderZusatz01;
    EditText edtZusatz01;
    View sectionZusatz02;
    SectionHeader sectionHeaderZusatz02;
    EditText edtZusatz02;
    EditText edtBemerkung;

    /**
     * Besides returning the state, this folds the selector flags and checkbox comparisons into the
     * modified field, so a change detected once is still reported after the selector is reset.
     */
    public boolean isModified() {
        // Neue Buchungen (Modus 0, 2, 3) gelten immer als geaendert
        if (mode == ZepActivities.MODE_ADD_NEW_PROJEKTZEIT || mode == ZepActivities.MODE_EDIT_KOPIE || mode == ZepActivities.MODE_NEW_FROM_PAUSE) {
            return true;
        }
        // Uses the non-short-circuit | so that every selector is queried; the result would be the
        // same with ||.
        modified = modified | selDatum.isModifed();
        modified = modified | selZeit.isModifed();
        modified = modified | selReise.isModified();
        modified = modified | (fakturierbar != getBoFakturierbar());
        modified = modified | (ortProjektrelevant != getBoOrtProjektrelevant());
        return modified;
    }

    /**
     * Clears every widget flag and the field, so that programmatic filling counts as no user
     * change. The fakturierbar and ortProjektrelevant snapshots are not refreshed here.
     */
    public void resetModified() {
        selDatum.setModified(false);
        selZeit.setModified(false);
        selReise.setModified(false);
        this.modified = false;
    }

    /**
     * OR semantics: setModified(false) never clears the flag. For example, setModified(true)
     * followed by setModified(false) leaves it true. This lets the setters pass "did the value
     * differ" without losing earlier changes.
     */
    public void setModified(boolean modified) {
        this.modified = modified | this.modified;
    }

    /**
     * Order matters. Views are bound and listeners wired first, then initFromIntent fills the
     * form, updateView pushes derived state into the widgets, and resetModified discards the
     * changes this filling itself produced.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projektzeit_editor_activity);
        // Keeps the soft keyboard closed when the screen opens, even though an input field may
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sectionHeaderDatumZeit = (SectionHeader) findViewById(R.id.sectionDatumZeit);
        // Datum
        selDatum = (DatumSelector) findViewById(R.id.selDatum);
        selZeit = (ZeitSelector) findViewById(R.id.selZeit);
        // Projekt
        sectionProjektVorgang = findViewById(R.id.sectionProjektVorgang);
        sectionHeaderProjektzeit = (SectionHeader) findViewById(R.id.sectionHeaderProjektVorgang);
        selProjekt = (ProjektModelSelector) findViewById(R.id.selProjekt);
        selVorgang = (VorgangModelSelector) findViewById(R.id.selVorgang);
        selTaetigkeit = (TaetigkeitModelSelector) findViewById(R.id.selTaetigkeit);
        // Arbeitsort
        sectionArbeitsort = findViewById(R.id.sectionArbeitsort);
        selArbeitsort = (ArbeitsortModelSelector) findViewById(R.id.selArbeitsort);
        selFakturierbar = (BooleanSelector) findViewById(R.id.selFakturierbar);
        selOrtProjektrelevant = (BooleanSelector) findViewById(R.id.selOrtProjektrelevant);
        // Bemerkung
        sectionBemerkung = findViewById(R.id.sectionBemerkung);
        sectionHeaderBemerkung = (SectionHeader) findViewById(R.id.sectionHeaderBemerkung);
        edtBemerkung = (EditText) findViewById(R.id.edtBemerkung);
        // Any text change, including setText from updateView or setBoBemerkung, marks the form
        // modified; this is why onCreate resets the flag after filling.
        edtBemerkung.addTextChangedListener(new SetModifiedTextWatcher());
        ImageView btnClearBemerkung = (ImageView) findViewById(R.id.btnClearBemerkung);
        // Reise
        selReise = (ReiseModelSelector) findViewById(R.id.selReise);
        reiseView = findViewById(R.id.sectionReiseView);
        // Listener
        selProjekt.setOnClickListener(this, ProjektChooserActivity.class, ZepActivities.ACTIVITY_PROJEKT_CHOOSER, this);
        selVorgang.setOnClickListener(this, VorgangChooserActivity.class, ZepActivities.ACTIVITY_VORGANG_CHOOSER, this);
        selTaetigkeit.setOnClickListener(this, TaetigkeitChooserActivity.class, ZepActivities.ACTIVITY_TAETIGKEIT_CHOOSER, this);
        selArbeitsort.setOnClickListener(this, ArbeitsortChooserActivity.class, ZepActivities.ACTIVITY_ARBEITSORT_CHOOSER, this);
        sectionHeaderReise = (SectionHeader) findViewById(R.id.sectionHeaderReise);
        // The Reise selector opens the full ReiseEditorActivity; its result arrives under
        // ACTIVITY_REISE_EDITOR as a ReiseData extra.
        selReise.setOnClickListener(this, ReiseEditorActivity.class, ZepActivities.ACTIVITY_REISE_EDITOR);
        // Preisfaktor
        sectionPreisfaktor = findViewById(R.id.sectionPreisfaktor);
        selIgnorePreisfaktor = (BooleanSelector) findViewById(R.id.selPreisfaktor);
        // isModified does not compare the Preisfaktor checkbox itself, so a user toggle has to
        // raise the flag here.
        selIgnorePreisfaktor.setOnValueSelectedListener(new BooleanSelector.OnValueSelectedListener() {
            @Override
            public void valueSelected(boolean newValue) {
                setModified(true);
            }
        });
        // Zusatz Felder
        initZusatzFelder();
        sectionHeaderDatumZeit.setLookupListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLookupCalendar();
            }
        });
        sectionHeaderBemerkung.setLookupListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLookupBemerkung();
            }
        });
        sectionHeaderProjektzeit.setLookupListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLookupProjektzeit();
            }
        });
        sectionHeaderReise.setLookupListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLookupReise();
            }
        });
        btnClearBemerkung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setBoBemerkung so the change is counted when the old text
                // was not empty.
                setBoBemerkung("");
            }
        });
        // Daten setzen
        initFromIntent();
        selVorgang.updateFields();
        selProjekt.requestFocus();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Captured because inside the anonymous listener "this" is the listener, while the
        // CalendarService permission check needs the Activity.
        final ProjektzeitEditorActivity myself = this;
        // When the user picks another date, the calendar lookup button is shown only if calendar
        // reading is allowed and events exist on that day. setBoDate then passes the date on to
        // selProjekt as well.
        selDatum.setOnValueChangedListener(new DatumSelector.OnValueChangedListener() {
            @Override
            public void valueChanged() {
                Date date = selDatum.getDate();
                if (CalendarService.get().hasCalendarReadPermission(myself)) {
                    List<CalendarEvent> eventsFor = CalendarService.get().getEventsFor(date);
                    sectionHeaderDatumZeit.showLookupButton(eventsFor.size() > 0);
                } else {
                    sectionHeaderDatumZeit.showLookupButton(false);
                }
                setBoDate(date);
            }
        });
        // View updaten
        updateView(true);
        // A favourite was marked modified in initFromIntent, and skipping the reset keeps that
        // flag. Its mode is not among those isModified always reports as changed, so without the
        // flag "Done" would discard it.
        if (mode != ZepActivities.MODE_NEW_FROM_FAVORIT) {
            // Setzt auch den modified status zurueck
            resetModified();
        }
        // Scrollen auf Anfang
        ScrollView scrollView = (ScrollView) findViewById(R.id.projektzeitEditorScrollView);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Reads the mode from the extras, which must be present. Each case sets the date, loads the
     * Arbeitstag for it and prefills von/bis. Then the checkbox snapshots used by isModified are
     * taken from whatever the case left in the form.
     */
    private void initFromIntent() {
        mode = getIntent().getExtras().getInt("mode");
        switch (mode) {
            case ZepActivities.MODE_ADD_NEW_PROJEKTZEIT:
                // The date extra is optional; without it the date already shown in selDatum is
                // kept.
                if (getIntent() != null && getIntent().getSerializableExtra("date") != null) {
                    setBoDate((Date) getIntent().getSerializableExtra("date"));
                }
                arbeitstag = Arbeitstag.getByDate(getBoDate());
                setTitle(R.string.title_projektzeit_editor_neu);
                // When bookings are entered as a duration, von is 0 and bis the duration in
                // minutes, so 0 and 60 give a one-hour default. Otherwise the times come from the
                // day's next free slot.
                if (ZepSettings.getZepErfassungPerDauer()) {
                    setBoVon(0);
                    // The preset is applied after setBoVon(0) and before setBoBis(60), so the
                    // duration default is set after whatever the preset wrote.
                    ServiceManager.boService().projektzeitVorbelegen(ProjektzeitEditorActivity.this, getBoDate(), 0);
                    setBoBis(60);
                } else {
                    // The start is the day's next free start time, and the end is derived from it
                    // by the Arbeitstag.
                    int startTimeForNextEntry = arbeitstag.getStartTimeForNextEntry();
                    ServiceManager.boService().projektzeitVorbelegen(ProjektzeitEditorActivity.this, getBoDate(), startTimeForNextEntry);
                    int vorbelegtesBis = arbeitstag.getEndTimeForNextEntryWithStartTime(startTimeForNextEntry);
                    setBoVon(startTimeForNextEntry);
                    setBoBis(vorbelegtesBis);
                }
                askForSaveOnBack = true;
                break;
            case ZepActivities.MODE_EDIT_KOPIE:
                // Copies the given booking's fields into the form, then overrides the date with
                // the "date" extra and resets the times as for a new entry.
                ZepCopy.copyProjektzeit((IProjektzeit) getIntent().getSerializableExtra("projektzeit"), this, true, false);
                setBoDate((Date) getIntent().getSerializableExtra("date"));
                arbeitstag = Arbeitstag.getByDate(getBoDate());
                if (ZepSettings.getZepErfassungPerDauer()) {
                    setBoVon(0);
                    setBoBis(60);
                } else {
                    int startTimeForNextEntry = arbeitstag.getStartTimeForNextEntry();
                    setBoVon(startTimeForNextEntry);
                    int vorbelegtesBis = arbeitstag.getEndTimeForNextEntryWithStartTime(startTimeForNextEntry);
                    setBoBis(vorbelegtesBis);
                }
                setTitle(R.string.title_projektzeit_editor_neu);
                askForSaveOnBack = true;
                break;
            case ZepActivities.MODE_EDIT_PROJEKTZEIT:
                // Kept as the original, so validate can check only the newly added time ranges and
                // onValidationOk can write into the same object.
                projektzeit = (IProjektzeit) getIntent().getSerializableExtra("projektzeit");
                ZepCopy.copyProjektzeit(projektzeit, this, true);
                arbeitstag = Arbeitstag.getByDate(getBoDate());
                setTitle(R.string.title_projektzeit_editor_edit);
                askForSaveOnBack = false;
                break;
            case ZepActivities.MODE_NEW_FROM_PAUSE:
                IZeitbuchung pause = (IZeitbuchung) getIntent()
                        .getSerializableExtra("pause");
                // Initialisiere mit Parameter
                Date pauseDatum = pause.getBoDate();
                setBoDate(pauseDatum);
                arbeitstag = Arbeitstag.getByDate(getBoDate());
                // Fields are prefilled from the booking suggested for this date, if there is one,
                // before the pause's own von/bis replace the times.
                IProjektzeit vorbelegt = ServiceManager.boService().getProjektzeitFuerVorbelegung(getBoDate());
                if (vorbelegt != null) {
                    ZepCopy.copyProjektzeit(vorbelegt, this, true, false);
                }
                if (ZepSettings.getZepErfassungPerDauer()) {
                    setBoVon(0);
                    setBoBis(60);
                } else {
                    int pauseVon = pause.getBoVon();
                    int pauseBis = pause.getBoBis();
                    setBoVon(pauseVon);
                    setBoBis(pauseBis);
                    setTitle(R.string.title_projektzeit_editor_neu);
                }
                askForSaveOnBack = true;
                break;
            case ZepActivities.MODE_NEW_FROM_FAVORIT:
                ProjektzeitFavorit favorit = (ProjektzeitFavorit) getIntent().getSerializableExtra("favorit");
                ZepCopy.copyProjektzeit(favorit, this, true, false);
                Date now = new Date();
                // A favourite without a start time is booked for today with default times. A
                // started one is booked from its start to now, both rounded with
                // TimeHelper.minutesOfDayRaster: if they come out as 540 and 645, the duration
                // mode stores 0 to 105 and the time mode 540 to 645.
                if (favorit.getStarted() == null) {
                    setBoDate(now);
                    arbeitstag = Arbeitstag.getByDate(getBoDate());
                    if (ZepSettings.getZepErfassungPerDauer()) {
                        setBoVon(0);
                        setBoBis(60);
                    } else {
                        int defaultVon = arbeitstag.getStartTimeForNextEntry();
                        int defaultBis = arbeitstag.getEndTimeForNextEntryWithStartTime(defaultVon);
                        setBoVon(defaultVon);
                        setBoBis(defaultBis);
                    }
                } else {
                    setBoDate(favorit.getStarted());
                    arbeitstag = Arbeitstag.getByDate(getBoDate());
                    // This local von shadows the field of the same name.
                    int von = TimeHelper.minutesOfDayRaster(favorit.getStarted());
                    int bis = TimeHelper.minutesOfDayRaster(now);
                    if (ZepSettings.getZepErfassungPerDauer()) {
                        setBoVon(0);
                        setBoBis(bis - von);
                    } else {
                        setBoVon(von);
                        setBoBis(bis);
                    }
                }
                setTitle(R.string.title_projektzeit_editor_neu);
                askForSaveOnBack = true;
                // Marked modified so that "Done" and back treat the favourite as new input rather
                // than an unchanged form.
                setModified(true);
                break;
        }
        // Snapshots taken after all copying, so isModified later compares the user's toggles
        // against these values.
        fakturierbar = getBoFakturierbar();
        ortProjektrelevant = getBoOrtProjektrelevant();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.projektzeit_editor_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation behaves like the back key, including the save dialog.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.miVerwerfen:
                onCancel();
                return true;
            case R.id.miDone:
                // An unchanged form is closed as cancelled instead of being validated and saved
                // again.
                if (!isModified()) {
                    onCancel();
                } else {
                    validate();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Results other than RESULT_OK, such as a chooser closed with back, leave the form untouched.
     * Each accepted result goes through the setters so the modified flag is kept, and updateView
     * then refreshes the widgets.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The project chooser may also return a Vorgang, Ticket and Teilaufgabe. setBoProjekt
            // runs first so the Taetigkeit and Arbeitsort are checked against the new project,
            // then the Taetigkeit is derived from the new project and Vorgang.
            case ZepActivities.ACTIVITY_PROJEKT_CHOOSER:
                Projekt projekt = (Projekt) IntentHelper.getIntentData(data, Projekt.class);
                setBoProjekt(projekt);
                Vorgang vorgang = (Vorgang) IntentHelper.getIntentData(data, Vorgang.class);
                setBoVorgang(vorgang);
                Ticket ticket = (Ticket) IntentHelper.getIntentData(data, Ticket.class);
                setBoTicket(ticket);
                Teilaufgabe teilaufgabe = (Teilaufgabe) IntentHelper.getIntentData(data, Teilaufgabe.class);
                setBoTeilaufgabe(teilaufgabe);
                updateTaetigkeitForProjektVorgang(getBoProjekt(), getBoVorgang());
                selVorgang.updateFields();
                break;
            case ZepActivities.ACTIVITY_VORGANG_CHOOSER:
                // The local variables declared in the project case are reused here; switch cases
                // share one scope.
                vorgang = (Vorgang) IntentHelper.getIntentData(data, Vorgang.class);
                setBoVorgang(vorgang);
                ticket = (Ticket) IntentHelper.getIntentData(data, Ticket.class);
                setBoTicket(ticket);
                teilaufgabe = (Teilaufgabe) IntentHelper.getIntentData(data, Teilaufgabe.class);
                setBoTeilaufgabe(teilaufgabe);
                updateTaetigkeitForProjektVorgang(getBoProjekt(), getBoVorgang());
                selVorgang.updateFields();
                break;
            case ZepActivities.ACTIVITY_TAETIGKEIT_CHOOSER:
                Taetigkeit taetigkeit = (Taetigkeit) IntentHelper.getIntentData(data, Taetigkeit.class);
                setBoTaetigkeit(taetigkeit);
                break;
            case ZepActivities.ACTIVITY_ARBEITSORT_CHOOSER:
                Arbeitsort ao = (Arbeitsort) IntentHelper.getIntentData(data, Arbeitsort.class);
                setBoArbeitsort(ao);
                break;
            // The lookup choosers check for null because the result may carry no object of the
            // expected class.
            case ZepActivities.ACTIVITY_BEMERKUNG_LOOKUP_CHOOSER:
                BemerkungLookup bemerkungLookup = IntentHelper.getIntentData(data, BemerkungLookup.class);
                if (bemerkungLookup != null) {
                    setBoBemerkung(bemerkungLookup.getBemerkung());
                }
                break;
            case ZepActivities.ACTIVITY_PROJEKTZEIT_LOOKUP_CHOOSER:
                ProjektzeitLookup projektzeitLookup = IntentHelper.getIntentData(data, ProjektzeitLookup.class);
                if (projektzeitLookup != null) {
                    // A Projektzeit template replaces the form's booking fields, with the same
                    // copy flags used for copies and favourites.
                    ZepCopy.copyProjektzeit(projektzeitLookup, this, true, false);
                }
                break;
            case ZepActivities.ACTIVITY_REISE_LOOKUP_CHOOSER:
                ReiseLookup reiseLookup = IntentHelper.getIntentData(data, ReiseLookup.class);
                if (reiseLookup != null) {
                    ZepCopy.copyReise(reiseLookup, this);
                }
                break;
            case ZepActivities.ACTIVITY_REISE_EDITOR:
                // The Reise editor returns its values as a ReiseData under the "reise" extra,
                // which are copied into selReise through the IReise setters.
                Bundle bundle = data.getExtras();
                final ReiseData reiseData = (ReiseData) bundle.getSerializable("reise");
                ZepCopy.copyReise(reiseData, this);
                break;
            // A calendar event supplies the times as minutes of the day and its title as the
            // Bemerkung.
            case ZepActivities.ACTIVITY_CALENDAR_EVENT_CHOOSER:
                CalendarEvent calendarEvent = (CalendarEvent) IntentHelper.getIntentData(data, CalendarEvent.class);
                if (calendarEvent != null) {
                    setBoVon(calendarEvent.getStartMinutesOfDay());
                    setBoBis(calendarEvent.getEndMinutesOfDay());
                    setBoBemerkung(calendarEvent.getTitle());
                }
                break;
            case ZepActivities.ACTIVITY_ZUSATZ01_LOOKUP_CHOOSER:
                Zusatz01Lookup zusatz01Lookup = IntentHelper.getIntentData(data, Zusatz01Lookup.class);
                if (zusatz01Lookup != null) {
                    setBoZusatz01(zusatz01Lookup.getValue());
                }
                break;
            case ZepActivities.ACTIVITY_ZUSATZ02_LOOKUP_CHOOSER:
                Zusatz02Lookup zusatz02Lookup = IntentHelper.getIntentData(data, Zusatz02Lookup.class);
                if (zusatz02Lookup != null) {
                    setBoZusatz02(zusatz02Lookup.getValue());
                }
                break;
        }
        // Runs for every accepted result so visibility, Bemerkung and Fakturierbarkeit match the
        // new selection.
        updateView(false);
    }

    /**
     * Pushes the model values back into the widgets and recomputes dependent visibility.
     * neueBuchung is true only for the call from onCreate.
     */
    private void updateView(boolean neueBuchung) {
        selProjekt.setProjekt(getBoProjekt());

        // Vorgang and Taetigkeit can only be chosen once a project exists, so they stay hidden
        // until then.
        selVorgang.setVisibility(getBoProjekt() == null ? View.GONE : View.VISIBLE);
        selVorgang.updateView();

        selTaetigkeit.setTaetigkeit(getBoTaetigkeit());

        selTaetigkeit.setVisibility(getBoProjekt() == null ? View.GONE : View.VISIBLE);

        selArbeitsort.setArbeitsort(getBoArbeitsort());

        // Setting the same values again re-runs the setters' side effects: the Reise section
        // visibility and the Ort-projektrelevant value. The Arbeitsort is set with false, so its
        // call leaves the Ort-projektrelevant checkbox and its visibility alone.
        setBoTaetigkeit(getBoTaetigkeit());

        setBoOrtProjektrelevant(getBoOrtProjektrelevant());

        setBoArbeitsort(getBoArbeitsort(), false);

        // Only plain new entries and entries made from a pause use the first-fill rules.
        if (mode == ZepActivities.MODE_ADD_NEW_PROJEKTZEIT || mode == ZepActivities.MODE_NEW_FROM_PAUSE) {

            // On the first fill the Bemerkung is kept only if the setting asks for a preset;
            // otherwise it is emptied. Changeable Fakturierbarkeit is also set to its default.
            if (neueBuchung) {
                // Bemerkung vorbelegen
                if (ZepSettings.getZepBemerkungVorbelegen())
                    edtBemerkung.setText(getBoBemerkung());
                else {
                    edtBemerkung.setText("");
                }
                checkUpdateFakturierbarkeit(true);
            } else {
                edtBemerkung.setText(getBoBemerkung());
                checkUpdateFakturierbarkeit(false);
            }

        } else {

            // Existing, copied and favourite bookings keep their Bemerkung, and only
            // non-changeable Fakturierbarkeit rules are enforced.
            edtBemerkung.setText(getBoBemerkung());

            checkUpdateFakturierbarkeit(false);

        }

        // With the clock license the project and Arbeitsort sections are hidden; validate fills
        // them with the clock defaults before checking.
        boolean isClock = ZepLicense.checkLicenseClock();
        sectionProjektVorgang.setVisibility(isClock == true ? View.GONE : View.VISIBLE);
        sectionArbeitsort.setVisibility(isClock == true ? View.GONE : View.VISIBLE);
        // The Preisfaktor option is shown only when the setting asks for it; its checkbox still
        // mirrors the model value.
        sectionPreisfaktor.setVisibility(ZepSettings.istPreisfaktorFrage() ? View.VISIBLE : View.GONE);
        selIgnorePreisfaktor.setChecked(getBoIgnorePreisfaktor());
        // Programmatic setText may have focused a field, so any open keyboard is closed.
        hideKeyboard();
    }

    /**
     * Order of preference: no Vorgang clears the Taetigkeit, then the Vorgang's standard, then the
     * project's standard, then the current one if the Vorgang allows it, else the Vorgang's first
     * one. With a Vorgang set, the project must not be null. The Vorgang's list must not be empty
     * when neither standard exists.
     */
    private void updateTaetigkeitForProjektVorgang(Projekt projekt, Vorgang vorgang) {
        Taetigkeit taetigkeit = getBoTaetigkeit();
        if (vorgang == null) {
            setBoTaetigkeit(null);
        } else if (vorgang.getStandardTaetigkeit() != null) {
            setBoTaetigkeit(vorgang.getStandardTaetigkeit());
        } else {
            if (projekt.getStandardTaetigkeit() != null) {
                setBoTaetigkeit(projekt.getStandardTaetigkeit());
            } else {
                if (taetigkeit != null) {
                    if (!vorgang.getTaetigkeiten().contains(taetigkeit)) {
                        // Example: current "Analyse", allowed list ["Entwicklung","Test"] gives
                        // "Entwicklung".
                        taetigkeit = vorgang.getTaetigkeiten().get(0);
                        setBoTaetigkeit(taetigkeit);
                    }
                } else {
                    setBoTaetigkeit(vorgang.getTaetigkeiten().get(0));
                }
            }
        }
    }

    @Override
    public String getBoDatum() {
        // The short date format of the model date, for display; it returns whatever the formatter
        // makes of a null date.
        return ZepFormatter.formatDatumShort(getBoDate());
    }

    @Override
    public Date getBoDate() {
        return selDatum.getDate();
    }

    @Override
    public int getBoVon() {
        return selZeit.getVon();
    }

    @Override
    public int getBoBis() {
        return selZeit.getBis();
    }

    @Override
    public int getBoDauer() {
        return selZeit.getDauer();
    }

    /**
     * Besides setting the date, this tells selProjekt the date and decides whether the calendar
     * lookup button appears. Below API 23 calendar access is granted at install, so only newer
     * releases check the runtime permission.
     */
    @Override
    public void setBoDate(Date date) {
        selDatum.setDate(date);
        selProjekt.setDate(date);

        boolean calendarEventsAllowed = Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        if (calendarEventsAllowed) {
            List<CalendarEvent> eventsFor = CalendarService.get().getEventsFor(date);
            sectionHeaderDatumZeit.showLookupButton(eventsFor.size() > 0);
        } else {
            sectionHeaderDatumZeit.showLookupButton(false);
        }
    }

    /**
     * Continues doLookupCalendar after the permission dialog. An empty result array means the
     * request was cancelled, which counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CALENDAR: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The same chooser start as in doLookupCalendar, passing the form date as
                    // "datum".
                    Intent intent = new Intent(this, CalendarEventChooserActivity.class);
                    intent.putExtra("datum", getBoDate());
                    startActivityForResult(intent, ZepActivities.ACTIVITY_CALENDAR_EVENT_CHOOSER);
                } else {
                    Toast.makeText(this, "Until you grant the permission, we canot access the calendar", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void setBoVon(int von) {
        selZeit.setVon(von);
    }

    @Override
    public void setBoBis(int bis) {
        selZeit.setBis(bis);
    }

    /**
     * The form answers false to each of the six kind queries here; the overlap check in validate
     * asks isProjektzeit of the original booking instead.
     */
    @Override
    public boolean isProjektzeit() {
        return false;
    }

    @Override
    public boolean isPause() {
        return false;
    }

    @Override
    public boolean isRufbereitschaft() {
        return false;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public boolean isGesperrt() {
        return false;
    }

    @Override
    public boolean isReise() {
        return false;
    }

    /**
     * The Reise getters and setters delegate to selReise, which holds all travel data.
     */
    @Override
    public int getBoReise() {
        return selReise.getBoReise();
    }

    @Override
    public String getBoStart() {
        return selReise.getBoStart();
    }

    @Override
    public String getBoZiel() {
        return selReise.getBoZiel();
    }

    @Override
    public int getBoKm() {
        return selReise.getBoKm();
    }

    @Override
    public int getBoMitfahrer() {
        return selReise.getBoMitfahrer();
    }

    @Override
    public Fahrzeug getBoFahrzeug() {
        return selReise.getBoFahrzeug();
    }

    @Override
    public boolean getBoPrivat() {
        return selReise.getBoPrivat();
    }

    /**
     * Left empty; the date is set only through setBoDate(Date).
     */
    @Override
    public void setBoDatum(String datum) {
    }

    @Override
    public void setBoReise(String start, String ziel, int km,
                           int pList, int reise,
                           boolean privat, Fahrzeug fz) {
        // The parameters are handed on unchanged, in the same order.
        selReise.setBoReise(start, ziel, km, pList, reise, privat, fz);
    }

    @Override
    public void setBoStart(String start) {
        selReise.setBoStart(start);
    }

    @Override
    public void setBoZiel(String ziel) {
        selReise.setBoZiel(ziel);
    }

    @Override
    public void setBoFahrzeug(Fahrzeug fz) {
        selReise.setBoFahrzeug(fz);
    }

    @Override
    public Projekt getBoProjekt() {
        return selProjekt.getProjekt();
    }

    @Override
    public Vorgang getBoVorgang() {
        return selVorgang.getVorgang();
    }

    @Override
    public Taetigkeit getBoTaetigkeit() {
        return selTaetigkeit.getTaetigkeit();
    }

    @Override
    public Ticket getBoTicket() {
        return selVorgang.getTicket();
    }

    @Override
    public Teilaufgabe getBoTeilaufgabe() {
        return selVorgang.getTeilaufgabe();
    }

    @Override
    public Arbeitsort getBoArbeitsort() {
        return selArbeitsort.getArbeitsort();
    }

    @Override
    public boolean getBoOrtProjektrelevant() {
        return selOrtProjektrelevant.isChecked();
    }

    @Override
    public boolean getBoFakturierbar() {
        return selFakturierbar.isChecked();
    }

    @Override
    public boolean getBoIgnorePreisfaktor() {
        return selIgnorePreisfaktor.isChecked();
    }

    @Override
    public void setBoIgnorePreisfaktor(boolean newValue) {
        // Compared before setting, so only a real change raises the flag.
        setModified(selIgnorePreisfaktor.isChecked() != newValue);
        selIgnorePreisfaktor.setChecked(newValue);
    }

    @Override
    public String getBoBemerkung() {
        return edtBemerkung.getText().toString();
    }

    @Override
    public String getBoZusatz01() {
        return edtZusatz01.getText().toString();
    }

    @Override
    public String getBoZusatz02() {
        return edtZusatz02.getText().toString();
    }

    /**
     * Aktualisiere Taetigkeit, wenn ungueltige eingetragen
     */
    private void updateTaetigkeitForProjekt() {
        // passt Taetigkeit zum Standard oder allen moeglichen Taetgkeiten fuer
        // Projekt?
        if (getBoTaetigkeit() != null && !ServiceManager.boService().getTaetigkeitenForProjekt(getBoProjekt(), getBoVorgang(), getBoDate()).contains(getBoTaetigkeit())) {
            setBoTaetigkeit(null);
        }
    }

    /**
     * Keeps the Arbeitsort if the project allows it on this date, else takes the first allowed
     * one, else clears it. The one-argument setter also updates Ort-projektrelevant.
     */
    private void checkUpdateArbeitsortForProjekt(Projekt projekt) {
        // Arbeitsort in Liste der fuer Projekt und Datum moeglichen Arbeitsorte?
        List<Arbeitsort> arbeitsorteForProjekt = ServiceManager.boService().getArbeitsorteForProjekt(projekt, getBoDate());
        if (!arbeitsorteForProjekt.contains(getBoArbeitsort())) {
            // Nein
            // Evtl. Dummy Arbeitsort setzen!
            if (arbeitsorteForProjekt.size() > 0) {
                setBoArbeitsort(arbeitsorteForProjekt.get(0));
            } else {
                setBoArbeitsort(null);
            }
        }
    }

    /**
     * The comparison runs before the selector is updated, since it needs the old project. The
     * Taetigkeit and Arbeitsort are then checked against the new project.
     */
    @Override
    public void setBoProjekt(Projekt projekt) {
        setModified(ModificationChecker.isModified(projekt, selProjekt.getProjekt()));
        selProjekt.setProjekt(projekt);
        updateTaetigkeitForProjekt();
        checkUpdateArbeitsortForProjekt(projekt);
    }

    private void checkUpdateProjektOrtrelevant()
    {
    }

    @Override
    public void setBoVorgang(Vorgang vorgang) {
        // Compared against selVorgang's combined Vorgang/Ticket/Teilaufgabe value. selProjekt also
        // receives the Vorgang.
        setModified(ModificationChecker.isModified(vorgang, selVorgang.getVorgangTicketTeilaufgabe()));
        selVorgang.setVorgang(vorgang);
        selProjekt.setVorgang(vorgang);
    }

    @Override
    public void setBoTaetigkeit(Taetigkeit taetigkeit) {
        setModified(ModificationChecker.isModified(taetigkeit, selTaetigkeit.getTaetigkeit()));
        selTaetigkeit.setTaetigkeit(taetigkeit);
        // The travel section is shown only for a Taetigkeit that is a Reise; null hides it.
        boolean isTaetigkeitReise = taetigkeit != null && taetigkeit.isReise();
        reiseView.setVisibility(isTaetigkeitReise ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBoTicket(Ticket ticket) {
        setModified(ModificationChecker.isModified(ticket, selVorgang.getTicket()));
        selVorgang.setTicket(ticket);
    }

    @Override
    public void setBoTeilaufgabe(Teilaufgabe teilaufgabe) {
        setModified(ModificationChecker.isModified(teilaufgabe, selVorgang.getTeilaufgabe()));
        selVorgang.setTeilaufgabe(teilaufgabe);
    }

    @Override
    public void setBoArbeitsort(Arbeitsort arbeitsort) {
        setBoArbeitsort(arbeitsort, true);
    }

    /**
     * With setOrtProjektRelevant true, a specific Arbeitsort (neither standard nor home) shows the
     * Ort-projektrelevant checkbox and checks it. A null, standard or home Arbeitsort unchecks it
     * and hides it. updateView passes false to keep the stored value.
     */
    public void setBoArbeitsort(Arbeitsort arbeitsort, boolean setOrtProjektRelevant) {
        setModified(ModificationChecker.isModified(arbeitsort, selArbeitsort
                .getArbeitsort()));
        selArbeitsort.setArbeitsort(arbeitsort);
        if (setOrtProjektRelevant) {
            if (arbeitsort != null && !arbeitsort.isStandard() && !arbeitsort.isHeimarbeitsort()) {
                selOrtProjektrelevant.setVisibility(View.VISIBLE);
                setBoOrtProjektrelevant(true);
            } else {
                setBoOrtProjektrelevant(false);
                selOrtProjektrelevant.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setBoOrtProjektrelevant(boolean ortProjekRelevant) {
        // Compared before setting, so setting the current value leaves the modified flag as it is.
        setModified(selOrtProjektrelevant.isChecked() != ortProjekRelevant);
        selOrtProjektrelevant.setValue(ortProjekRelevant);
    }

    @Override
    public void setBoFakturierbar(boolean fakturierbar) {
        setModified(selFakturierbar.isChecked() != fakturierbar);
        selFakturierbar.setValue(fakturierbar);
    }

    @Override
    public void setBoBemerkung(String bemerkung) {
        // Compares the current text with the new one. A null argument never equals the text, so it
        // counts as a change.
        setModified(!edtBemerkung.getText().toString().equals(bemerkung));
        edtBemerkung.setText(bemerkung);
    }

    @Override
    public void setBoZusatz01(String zusatz01) {
        setModified(!edtZusatz01.getText().toString().equals(zusatz01));
        edtZusatz01.setText(zusatz01);
    }

    @Override
    public void setBoZusatz02(String zusatz02) {
        setModified(!edtZusatz02.getText().toString().equals(zusatz02));
        edtZusatz02.setText(zusatz02);
    }

    /**
     * Fills the form from another booking with the same copy flags as the lookup and favourite
     * paths.
     */
    @Override
    public void initWith(IProjektzeit projektzeit) {
        ZepCopy.copyProjektzeit(projektzeit, this, true, false);
    }

    /**
     * The title tells a new booking apart from a changed one. An unchanged existing booking closes
     * without a dialog. Every other case asks whether to save: yes runs validate, which may still
     * keep the screen open, and no discards.
     */
    @Override
    public void onBackPressed() {
        String title = getString(R.string.dlgTitle_ProjektzeitGeaendert);
        if (askForSaveOnBack) {
            title = getString(R.string.dlgTitle_NeueProjektzeit);
        }
        if (!isModified() && !askForSaveOnBack) {
            if (!isModified()) {
                onCancel();
            } else {
                validate();
            }
            return;
        }
        MessageBox.yesNo(ProjektzeitEditorActivity.this, title, getString(R.string.dlgMessage_DatenSichern), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        validate();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        onCancel();
                        break;
                }
            }
        });
    }

    /**
     * New-booking modes get a fresh Projektzeit with a client id from the service; edit mode
     * writes into the original. The form is copied in, sync, delete and error state are cleared,
     * room is made in the day, and the booking is saved. It is then returned with the date to
     * show.
     */
    private void onValidationOk() {
        Log.i(TAG, "validation successful");
        Intent intent = new Intent();
        if (mode == ZepActivities.MODE_ADD_NEW_PROJEKTZEIT || mode == ZepActivities.MODE_EDIT_KOPIE
                || mode == ZepActivities.MODE_NEW_FROM_PAUSE || mode == ZepActivities.MODE_ADD_START_STOP_PROJEKTZEIT
                || mode == ZepActivities.MODE_ADD_START_STOP_REISE || mode == ZepActivities.MODE_NEW_FROM_FAVORIT) {
            this.projektzeit = new Projektzeit();
            String clientId = ServiceManager.boService().createClientId();
            if (projektzeit instanceof Projektzeit) {
                ((Projektzeit)projektzeit).setClientId(clientId);
            }
        }
        ZepCopy.copyProjektzeit(this, projektzeit, true, true);
        // Edit mode therefore needs the intent's booking to be a Projektzeit, or this cast throws.
        Projektzeit pz = (Projektzeit)projektzeit;
        pz.setModifed();
        pz.resetSynchronized();
        pz.resetDeleted();
        pz.setErrorCode(0);
        pz.setErrorMessage(null);
        try {
            // If the day cannot be rearranged, the SQLException goes to the error handler and
            // saving still goes ahead.
            arbeitstag.schaffePlatz(projektzeit, saveMode == SaveMode.DOPPELBUCHUNG);
        } catch (SQLException e) {
            ZepErrorHandler.handle(e);
        }
        ServiceManager.boService().saveOrUpdate((Projektzeit)projektzeit);
        intent.putExtra("projektzeit", projektzeit);
        intent.putExtra("dateToShow", projektzeit.getBoDate());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Only logs; the screen stays open so the user can correct the input after the alert.
     */
    private void onValidationFailed() {
        Log.i(TAG, "validation failed");
    }

    /**
     * Returns an empty intent with RESULT_CANCELED so the caller knows nothing was saved.
     */
    private void onCancel() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * OVERWRITE and DOPPELBUCHUNG are passed to schaffePlatz through onValidationOk; CANCEL marks
     * a dismissed overlap dialog.
     */
    enum SaveMode {
        OVERWRITE, DOPPELBUCHUNG, CANCEL,
    }

    /**
     * Runs the checks in order. Each later check is guarded by ok, so only the first failure shows
     * an alert. In time mode an overlap with existing entries is then resolved by dialog or
     * setting. Success ends in onValidationOk; failures leave the form open.
     */
    private void validate() {
        saveMode = SaveMode.OVERWRITE;

        boolean ok = true;

        View focusView = null;

        // Not guarded by ok; the clock defaults below are applied even when the date is missing.
        if (getBoDate() == null) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgDateIsNull));
            focusView = selDatum;
            ok = false;
        }

        // With the clock license these fields are hidden, so fixed defaults are written in before
        // the required-field checks, which then pass for them.
        if (ZepLicense.checkLicenseClock()) {
            // Standardwerte initialisieren
            setBoProjekt(BoService.get().getZepClockDefaultProjekt());
            setBoVorgang(BoService.get().getZepClockDefaultVorgang());
            setBoTaetigkeit(BoService.get().getZepClockDefaultTaetigkeit());
            setBoArbeitsort(BoService.get().getZepClockDefaultArbeitsort());
            setBoFakturierbar(false);
            setBoOrtProjektrelevant(false);
            setBoFahrzeug(null);
            setBoTicket(null);
            setBoTeilaufgabe(null);
        }
        // Only from API level 10 up does the service decide whether booking on this date is
        // allowed.
        if (ok && ZepSettings.getZepApiLevel() >= 10 && !ServiceManager.boService().erfassungErlaubt(getBoDate())) {
            MessageBox.alert(ProjektzeitEditorActivity.this,
                    getString(R.string.titleAlertError),
                    getString(R.string.msgErfassungAnNichtArbeitstagNichtErlaubt));
            ok = false;
        }
        if (ok && getBoProjekt() == null) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgProjektIsNull));
            focusView = selProjekt;
            ok = false;
        }
        // Checks selVorgang's combined Vorgang/Ticket/Teilaufgabe value rather than getBoVorgang
        // alone.
        if (ok && selVorgang.getVorgangTicketTeilaufgabe() == null) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgVorgangIsNull));
            focusView = selVorgang;
            ok = false;
        }
        if (ok && getBoTaetigkeit() == null) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgTaetigkeitIsNull));
            focusView = selTaetigkeit;
            ok = false;
        }
        if (ok && getBoArbeitsort() == null) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgArbeitsortIsNull));
            focusView = selArbeitsort;
            ok = false;
        }
        if (ok && !getBoProjekt().isBuchbar()) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgProjektNichtBuchbar));
            focusView = selProjekt;
            ok = false;
        }
        // A null Vorgang reaches this check only if the combined value above was set; it is then
        // not checked for being bookable.
        if (ok && getBoVorgang() != null && !getBoVorgang().isBuchbar()) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgVorgangNichtBuchbar));
            focusView = selVorgang;
            ok = false;
        }
        // A duration of zero is accepted only for a Reise Taetigkeit.
        if (ok && !getBoTaetigkeit().isReise() && getBoDauer() == 0) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgDauerIsZero));
            ok = false;
        }
        if (ok && getBoBis() < getBoVon()) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgBisKleinerVon));
            ok = false;
        }
        // A Reise needs a specific Arbeitsort and both a start and a destination.
        if (ok && getBoTaetigkeit().isReise() && getBoArbeitsort().isStandard()) {
            MessageBox.alert(ProjektzeitEditorActivity.this, getString(R.string.titleAlertError), getString(R.string.msgReiseArbeitsortMustNotBeStandard));
            ok = false;
        }
        if (ok && getBoTaetigkeit().isReise()) {
            if (ok && TextUtils.isEmpty(getBoStart())) {
                MessageBox.alert(ProjektzeitEditorActivity.this, getString(R.string.titleAlertError), getString(R.string.msgReiseNoStart));
                ok = false;
            }
            if (ok && TextUtils.isEmpty(getBoZiel())) {
                MessageBox.alert(ProjektzeitEditorActivity.this, getString(R.string.titleAlertError), getString(R.string.msgReiseNoZiel));
                ok = false;
            }
        }
        if (ok && ZepSettings.getZepBemerkungRequired() && TextUtils.isEmpty(getBoBemerkung())) {
            MessageBox.alert(this, R.string.titleAlertError, R.string.msgBemerkungEmpty);
            ok = false;
        }
        // The duration must be a whole multiple of the raster, which must not be 0. With raster
        // 15, a duration of 50 leaves remainder 5 and is rejected, while 45 passes.
        if (ok && getBoDauer() % ZepSettings.getZepRaster() > 0) {
            MessageBox.alert(this, R.string.titleAlertError, R.string.msgZeitbuchungRasterMismatch);
            ok = false;
        }
        // In duration mode there are no clock times to overlap, so only the checks above decide.
        if (!ZepSettings.getZepErfassungPerDauer()) {
            // A Pause is used as a plain date-plus-range value for the Arbeitstag checks.
            Pause zeitbuchung = new Pause(getBoDate(), getBoVon(), getBoBis());
            // A day loaded for the current date, which may differ from the field arbeitstag if the
            // user moved the booking.
            Arbeitstag tag = Arbeitstag.getByDate(getBoDate());
            if (ok && tag.ueberdecktGesperrteZeiten(zeitbuchung)) {
                MessageBox.alert(ProjektzeitEditorActivity.this, R.string.titleAlertError, R.string.msgUeberlapptGesperrteZeiten);
                ok = false;
            }
            if (ok) {
                boolean ueberdeckt;
                boolean datumGeaendert = false;
                if(arbeitstag != null)
                   datumGeaendert = !DateHelper.isoDate(arbeitstag.getDate()).equals(DateHelper.isoDate(getBoDate()));
                // New bookings and bookings moved to another day are checked over their whole
                // range. An edit on the same day checks only the parts that were added, so its own
                // old range does not count as overlap.
                if (mode != ZepActivities.MODE_EDIT_PROJEKTZEIT || datumGeaendert) {
                     ueberdeckt = tag.ueberdecktVorhandeneZeiten(zeitbuchung);
                } else {
                    // Beim Bearbeiten nur die hinzugekommenen Zeitbereiche pruefen
                    ueberdeckt = false;
                    // Example: original 540–600, form 510–630. This checks 510–540, and the next
                    // step checks 600–630. For a form of 660–720 the next step checks 660–720, the
                    // whole new range.
                    if (getBoVon() < projektzeit.getBoVon()) {
                        zeitbuchung = new Pause(getBoDate(), getBoVon(), Math.min(projektzeit.getBoVon(), getBoBis()));
                        ueberdeckt = ueberdeckt | tag.ueberdecktVorhandeneZeiten(zeitbuchung);
                    }
                    if (!ueberdeckt && getBoBis() > projektzeit.getBoBis()) {
                        zeitbuchung = new Pause(getBoDate(), Math.max(getBoVon(), projektzeit.getBoBis()), getBoBis());
                        ueberdeckt = ueberdeckt | tag.ueberdecktVorhandeneZeiten(zeitbuchung);
                    }
                    // A range wholly outside the original is checked in full.
                    if (!ueberdeckt && (getBoVon() > projektzeit.getBoBis() || getBoBis() < projektzeit.getBoVon())) {
                        zeitbuchung = new Pause(getBoDate(), getBoVon(), getBoBis());
                        ueberdeckt = ueberdeckt | tag.ueberdecktVorhandeneZeiten(zeitbuchung);
                    }
                    // If the original is a Projektzeit, the full range is checked once more, with
                    // the original passed along.
                    if (!ueberdeckt && projektzeit.isProjektzeit()) {
                        zeitbuchung = new Pause(getBoDate(), getBoVon(), getBoBis());
                        ueberdeckt = ueberdeckt | tag.ueberdecktVorhandeneZeiten(zeitbuchung, (Projektzeit) projektzeit);
                    }
                }
                boolean isDoppelbuchungRealisiert = ZepSettings.getZepDoppelbuchungenEnabled();
                boolean showDoppelbuchungPopup = ZepSettings.getZepShowDoppelbuchungPopup();
                // Computed for the range held in zeitbuchung at this point; overwriting is refused
                // when that range overlaps travel time.
                final boolean ueberdecktReisezeit = tag.ueberdecktReisezeit(zeitbuchung);
                if (ok && ueberdeckt) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // With double bookings enabled, a list offers overwrite (item 0) or double
                    // booking (item 1). Otherwise a yes/no dialog confirms overwriting.
                    if (isDoppelbuchungRealisiert) {
                        builder.setTitle(ZepI18N.getString(R.string.msgUeberdecktZeiten));
                        final ProjektzeitEditorActivity activity = this;
                        CharSequence[] items = new CharSequence[]{ZepI18N.getString(R.string.strUeberschreiben), ZepI18N.getString(R.string.strDoppelbuchung)};
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        saveMode = SaveMode.OVERWRITE;
                                        if (ueberdecktReisezeit) {
                                            MessageBox.alert(activity, R.string.titleAlertError, R.string.msgUeberdecktReisezeit);
                                            onValidationFailed();
                                        } else {
                                            onValidationOk();
                                        }
                                        break;
                                    case 1:
                                        saveMode = SaveMode.DOPPELBUCHUNG;
                                        onValidationOk();
                                        break;
                                }
                            }
                        });
                        // Dialog nur anzeigen, wenn das Popup aktiviert ist
                        ok = showDoppelbuchungPopup;
                    } else {
                        builder.setTitle(ZepI18N.getString(R.string.dlgTitle_Bestaetigen));
                        builder.setMessage(ZepI18N.getString(R.string.msgUeberdecktZeiten));
                        final ProjektzeitEditorActivity activity = this;
                        builder.setPositiveButton(R.string.strJa, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveMode = SaveMode.OVERWRITE;
                                if (ueberdecktReisezeit) {
                                    MessageBox.alert(activity, R.string.titleAlertError, R.string.msgUeberdecktReisezeit);
                                    onValidationFailed();
                                } else {
                                    onValidationOk();
                                }
                            }
                        });
                    }
                    builder.setNegativeButton(R.string.strAbbrechen, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveMode = SaveMode.CANCEL;
                            onValidationFailed();
                        }
                    });
                    if (ok) {
                        // Not cancellable, so the dialog ends only through one of its choices; the
                        // cancel button sets CANCEL and leaves the form open.
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        saveMode = SaveMode.DOPPELBUCHUNG;
                        onValidationOk();
                    }
                } else {

                    // No overlap: the booking is saved directly.
                    if (focusView != null)
                        focusView.requestFocus();
                    onValidationOk();
                }
            }
        }// !isErfassungPerDauer
        else {
            if (focusView != null)
                focusView.requestFocus();
            if (ok)
                onValidationOk();
            else
                onValidationFailed();
        }
    }

    public void hideKeyboard() {
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Changeable rules set the default only for a first fill and leave the checkbox enabled.
     * Non-changeable rules always force the value and disable the checkbox. Any other value from
     * the service leaves both unchanged.
     */
    private void checkUpdateFakturierbarkeit(boolean neueBuchung) {
        int fakturierbarkeit = ServiceManager.boService().getFakturierbarkeitFor(getBoProjekt(), getBoVorgang(), getBoTaetigkeit());
        switch (fakturierbarkeit) {
            case ZepConstants.ZEP_FAKT_JA_AENDERBAR:
                if (neueBuchung) {
                    setBoFakturierbar(true);
                }
                selFakturierbar.setEnabled(true);
                break;
            case ZepConstants.ZEP_FAKT_NEIN_NICHT_AENDERBAR:
                setBoFakturierbar(false);
                selFakturierbar.setEnabled(false);
                break;
            case ZepConstants.ZEP_FAKT_NEIN_AENDERBAR:
                if (neueBuchung) {
                    setBoFakturierbar(false);
                }
                selFakturierbar.setEnabled(true);
                break;
            case ZepConstants.ZEP_FAKT_JA_NICHT_AENDERBAR:
                setBoFakturierbar(true);
                selFakturierbar.setEnabled(false);
                break;
        }
    }

    /**
     * Without the runtime permission the request is started and the chooser opens later from
     * onRequestPermissionsResult. Otherwise it opens directly for the form date.
     */
    private void doLookupCalendar() {

        boolean calendarEventsAllowed = Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;

        if (!calendarEventsAllowed) {

            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, PERMISSIONS_REQUEST_READ_CALENDAR);
            return;
        }

        Intent intent = new Intent(this, CalendarEventChooserActivity.class);
        intent.putExtra("datum", getBoDate());
        startActivityForResult(intent, ZepActivities.ACTIVITY_CALENDAR_EVENT_CHOOSER);
    }

    private void doLookupProjektzeit() {
        Intent intent = new Intent(this, ProjektzeitLookupChooserActivity.class);
        startActivityForResult(intent, ZepActivities.ACTIVITY_PROJEKTZEIT_LOOKUP_CHOOSER);
    }

    private void doLookupReise() {
        Intent intent = new Intent(this, ReiseLookupChooserActivity.class);
        startActivityForResult(intent, ZepActivities.ACTIVITY_REISE_LOOKUP_CHOOSER);
    }

    private void doLookupBemerkung() {
        Intent intent = new Intent(this, BemerkungLookupChooserActivity.class);
        startActivityForResult(intent, ZepActivities.ACTIVITY_BEMERKUNG_LOOKUP_CHOOSER);
    }

    /**
     * Each of the two extra fields is shown only if the config enables it. Its label comes from
     * the German or English config text and serves as section title and hint. The watcher, clear
     * button and lookup are attached only to visible fields.
     */
    private void initZusatzFelder() {
        ZepConfig config = ServiceManager.configService().getConfig();
        sectionZusatz01 = findViewById(R.id.sectionZusatz01);
        sectionHeaderZusatz01 = (SectionHeader) findViewById(R.id.sectionHeaderZusatz01);
        edtZusatz01 = (EditText) findViewById(R.id.edtZusatz01);
        ImageView btnClearZusatz01 = (ImageView) findViewById(R.id.btnClearZusatz01);
        sectionZusatz02 = findViewById(R.id.sectionZusatz02);
        sectionHeaderZusatz02 = (SectionHeader) findViewById(R.id.sectionHeaderZusatz02);
        edtZusatz02 = (EditText) findViewById(R.id.edtZusatz02);
        ImageView btnClearZusatz02 = (ImageView) findViewById(R.id.btnClearZusatz02);
        if (config.isShowZeitZusatz01()) {
            String zep_data_1 = "";
            if (ZepI18N.isDe()) {
                zep_data_1 = config.getZeitZusatz01LabelDe();
            } else {
                zep_data_1 = config.getZeitZusatz01LabelEn();
            }
            sectionHeaderZusatz01.setTitle(zep_data_1);
            sectionZusatz01.setVisibility(View.VISIBLE);
            edtZusatz01.addTextChangedListener(new SetModifiedTextWatcher());
            edtZusatz01.setHint(zep_data_1);
            btnClearZusatz01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBoZusatz01("");
                }
            });
            sectionHeaderZusatz01.setLookupListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doLookupZusatz01();
                }
            });
        } else {
            sectionZusatz01.setVisibility(View.GONE);
        }
        if (config.isShowZeitZusatz02()) {
            String zep_data_2 = "";
            if (ZepI18N.isDe()) {
                zep_data_2 = config.getZeitZusatz02LabelDe();
            } else {
                zep_data_2 = config.getZeitZusatz02LabelEn();
            }
            sectionHeaderZusatz02.setTitle(zep_data_2);
            sectionZusatz02.setVisibility(View.VISIBLE);
            edtZusatz02.addTextChangedListener(new SetModifiedTextWatcher());
            edtZusatz02.setHint(zep_data_2);
            btnClearZusatz02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBoZusatz02("");
                }
            });
            sectionHeaderZusatz02.setLookupListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doLookupZusatz02();
                }
            });
        } else {
            sectionZusatz02.setVisibility(View.GONE);
        }
    }

    private void doLookupZusatz01() {
        Intent intent = new Intent(this, Zusatz01LookupChooserActivity.class);
        startActivityForResult(intent, ZepActivities.ACTIVITY_ZUSATZ01_LOOKUP_CHOOSER);
    }

    private void doLookupZusatz02() {
        Intent intent = new Intent(this, Zusatz02LookupChooserActivity.class);
        startActivityForResult(intent, ZepActivities.ACTIVITY_ZUSATZ02_LOOKUP_CHOOSER);
    }

    /**
     * Marks the form modified on every text change, typed or set by code. Both callbacks raise the
     * flag, which is harmless because setModified only ORs.
     */
    class SetModifiedTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setModified(true);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setModified(true);
        }

    }
}
