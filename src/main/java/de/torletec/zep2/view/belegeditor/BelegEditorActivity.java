/*
 * Edits one expense receipt (Beleg) on screen, either an existing one, a copy of one, or a new
 * one, and saves it through the business-object service when validation passes. The activity
 * implements IBeleg itself, so ZepCopy can copy a receipt into the screen and back, and every
 * getter and setter reads or writes the selector views and the two currency/gross-net fragments
 * directly. onCreate finds the views and wires their listeners, then initFromIntent fills them
 * according to the "mode" extra, and finally the modified flag is cleared. Saving runs validate,
 * which checks required fields and then a chain of validation rules, and ends in onValidationOk,
 * which builds the Beleg, applies the attachment action, stores it and returns it as the result.
 */
package de.torletec.zep2.view.belegeditor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Arbeitsort;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.Projekt;
import de.torletec.zep2.db.model.ProjektBelegart;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.DbService;
import de.torletec.zep2.service.DownloadFileCacheService;
import de.torletec.zep2.service.FileService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.BelegBetragHelper;
import de.torletec.zep2.util.BelegHelper;
import de.torletec.zep2.util.ModificationChecker;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.belegeditor.chooser.BelegProjektChooserActivity;
import de.torletec.zep2.view.belegeditor.chooser.BelegVorgangChooserActivity;
import de.torletec.zep2.view.belegeditor.chooser.BelegartChooserActivity;
import de.torletec.zep2.view.belegeditor.selector.BelegAnhangSelector;
import de.torletec.zep2.view.belegeditor.selector.BelegBetragSelector;
import de.torletec.zep2.view.belegeditor.selector.BelegartModelSelector;
import de.torletec.zep2.view.belegeditor.selector.ZahlartModelSelector;
import de.torletec.zep2.view.belegeditor.validation.BelegartZulaessigFuerProjektRule;
import de.torletec.zep2.view.belegeditor.validation.BetragNichtNullRule;
import de.torletec.zep2.view.belegeditor.validation.BetragVorhandenValidationRule;
import de.torletec.zep2.view.belegeditor.validation.MwstSaetzeGueltigRule;
import de.torletec.zep2.view.belegeditor.validation.ZuFakturierenNichtNullRule;
import de.torletec.zep2.view.components.selector.BooleanSelector;
import de.torletec.zep2.view.dialogs.ModelChooserDialog;
import de.torletec.zep2.view.dialogs.ZahlartChooserDialog;
import de.torletec.zep2.view.projektzeiteditor.SectionHeader;
import de.torletec.zep2.view.projektzeiteditor.selector.DatumSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.ProjektModelSelector;
import de.torletec.zep2.view.projektzeiteditor.selector.VorgangModelSelector;
import de.torletec.zep2.view.util.IntentHelper;
import de.torletec.zep2.view.util.MessageBox;
import de.torletec.zep2.view.validation.ValidationListener;
import de.torletec.zep2.view.validation.ValidationRule;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The activity is itself the IBeleg being edited: ZepCopy and the validation rules read and write
 * the form through the getters and setters below, so each accessor must stay bound to its view.
 */
public class BelegEditorActivity extends Activity implements IBeleg {
    /**
     * In edit mode this is the receipt from the "beleg" extra; in new and copy mode it stays null
     * until onValidationOk replaces it with a fresh Beleg to be filled from the form.
     */
    IBeleg mEditedBeleg;
    /**
     * Pattern receipt for prefilling a new entry; when it is null every *FuerVorbelegung method
     * falls back to its built-in default.
     */
    IBeleg mMuster;
    Bitmap mBitmap;
    ImageView mImageView;
    View sectionZuFakturieren;
    SectionHeader sectionBetraege;
    BelegAnhangSelector selBelegAnhang;
    DatumSelector selDatum;
    BooleanSelector selAbweichendesLeistungsdatum;
    DatumSelector selLeistungsdatum;
    BelegartModelSelector selBelegart;
    ProjektModelSelector selProjekt;
    VorgangModelSelector selVorgang;
    ZahlartModelSelector selZahlart;
    EditText edtBemerkung;
    EditText edtZusatz01;
    EditText edtZusatz02;
    ImageView viewClearBemerkung;
    BelegBetragSelector selBelegBetrag;
    BruttoNettoWaehrungFragment mBruttoNettoWaehrung;
    BruttoNettoWaehrungFragment mBruttoNettoWaehrungExt;
    /**
     * Meal and work-place values are returned by their getters, but their setters ignore input, so
     * they keep the values the fields were initialised with.
     */
    int mEssen;
    int mEssen2;
    Arbeitsort mArbeitsort;

    /**
     * One of the ZepActivities MODE_* constants, read from the "mode" extra; it decides how
     * initFromIntent fills the form, whether isModified always reports true, and whether a new
     * Beleg is created on save.
     */
    int mMode;

    static final String TAG = "BelegEditorActivity";
    static final boolean DEBUG = true;

    /**
     * Attachment change requested through the attachment selector; onValidationOk reads it once at
     * save time and changes the stored file, the file name and the attachment type to match.
     */
    public enum BelegAction {
        NO_ACTION,
        DELETE_BELEG_ANHANG,
        UPDATE_BELEG_ANHANG,
        ADD_PDF_ANHANG,
        ADD_IMAGE_ANHANG
    }

    /**
     * Accumulates through setModified with a logical OR, so once true it stays true until
     * resetModified runs.
     */
    boolean modified = false;
    /**
     * When true, pressing back always asks whether to save and uses the "new receipt" title;
     * initFromIntent sets it false only in edit mode.
     */
    boolean mAskForSaveOnBack = true;
    Uri mAttachmentUri;

    List<BelegBetrag> mBelegBetragList = null;

    /**
     * Must run after onCreate has looked up all selectors, because each mode writes straight into
     * them through the IBeleg setters.
     */
    private void initFromIntent() {
        final Bundle extras = getIntent().getExtras();
        // A missing "mode" extra gives 0 here, which matches no case below and leaves the form
        // unfilled.
        mMode = extras.getInt("mode");

        switch( mMode ) {
            case ZepActivities.MODE_EDIT_BELEG:
                if( getIntent() != null ) {
                    mEditedBeleg = (IBeleg) getIntent().getSerializableExtra("beleg");
                }
                if( mEditedBeleg != null ) {
                    // The attachment selector is initialised before ZepCopy so the copy's
                    // setBoDateiname call reaches a selector that already knows the receipt.
                    selBelegAnhang.initFrom( mEditedBeleg );
                    // Copies the stored receipt into this activity; because the activity is the
                    // target, each value flows through the setters below into the views.
                    ZepCopy.copyBeleg(mEditedBeleg, this);
                    selBelegBetrag.updateView();

                    if( mEditedBeleg instanceof Beleg ) {
                        Beleg beleg = (Beleg)mEditedBeleg;
                        // Maps the stored attachment type to the selector: DELETE and NONE show no
                        // file, IMAGE and PDF show the local file with its stored name, and
                        // ZEP_PDF shows only the server file name without a local URI.
                        switch ( beleg.getAttachmentType() ) {
                            case DELETE:
                            case NONE:
                                selBelegAnhang.setAttachment( null, beleg.getAttachmentType() );
                                break;
                            case IMAGE:
                            case PDF:
                                selBelegAnhang.setAttachment( beleg.getLocalImageUri(), beleg.getAttachmentType(), beleg.getBoDateiname() );
                                // Remembered so that a later delete or replacement in
                                // onValidationOk can remove this local file.
                                mOriginalImageUri = beleg.getLocalImageUri();
                                break;
                            case ZEP_PDF:
                                selBelegAnhang.setAttachment( null, Beleg.AttachmentType.ZEP_PDF, beleg.getDateiname() );
                        }

                    }

                    // An edit started with a "pdfUri" extra attaches that PDF to the existing
                    // receipt, replacing what was shown above.
                    final String pdfUri = getIntent().getStringExtra("pdfUri");
                    if( !TextUtils.isEmpty(pdfUri)) {
                        onBelegAnhangViaIntent(pdfUri);
                    }

                }
                setTitle(R.string.title_beleg_editor_edit);
                // Editing an unchanged receipt lets back leave without a question; see
                // onBackPressed.
                mAskForSaveOnBack = false;
                break;

            case ZepActivities.MODE_EDIT_BELEGCOPY:
                setTitle(R.string.title_beleg_editor_neu);
                // The copy source's amounts, fields and currencies are taken over, but the date is
                // reset to today and the file name cleared, so the copy starts without the
                // source's attachment.
                Beleg beleg = (Beleg)getIntent().getSerializableExtra("beleg");
                selBelegBetrag.initFrom(beleg);
                ZepCopy.copyBeleg(beleg, this, true);
                setBoDatum(new Date());
                selBelegBetrag.updateView();
                mAttachmentUri = null;
                setBoDateiname(null);
                mAskForSaveOnBack = true;
                break;

            case ZepActivities.MODE_ADD_NEW_BELEG:

                // A new receipt starts dated today and filled from the pattern or the defaults in
                // initMitVorbelegung.
                setBoDatum(new Date());
                initMitVorbelegung();

                final String imageUri = getIntent().getStringExtra("imageUri");
                final String pdfUri = getIntent().getStringExtra("pdfUri");

                mAttachmentUri = null;
                // No earlier local file exists, so the delete calls in onValidationOk get an empty
                // value for a new receipt.
                mOriginalImageUri = "";
                // The receipt type stays hidden until a project is chosen; setBoProjekt makes it
                // visible again.
                selBelegart.setVisibility( View.GONE );

                if( !TextUtils.isEmpty(imageUri) ) {
                    selBelegAnhang.setAttachment(imageUri, Beleg.AttachmentType.IMAGE);
                    selBelegAnhang.setBelegAction(BelegAction.ADD_IMAGE_ANHANG);
                }

                // If both extras are present the PDF wins, because its setAttachment and action
                // are applied last.
                if( !TextUtils.isEmpty(pdfUri)) {
                    selBelegAnhang.setAttachment( pdfUri, Beleg.AttachmentType.PDF);
                    selBelegAnhang.setBelegAction(BelegAction.ADD_PDF_ANHANG);
                }

                mAskForSaveOnBack = true;
                setTitle(R.string.title_beleg_editor_neu);
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.beleg_editor_activity );
        mImageView = (ImageView) findViewById( R.id.imgPreview );

        // Keeps the keyboard closed on entry even though the form contains text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        selDatum = (DatumSelector) findViewById( R.id.selDatum );
        selAbweichendesLeistungsdatum = (BooleanSelector)findViewById( R.id.selAbweichendesLeistungsdatum );
        selLeistungsdatum = (DatumSelector) findViewById( R.id.selLeistungsdatumDatum );
        selBelegart = (BelegartModelSelector) findViewById( R.id.selBelegart );
        selProjekt = (ProjektModelSelector) findViewById( R.id.selProjekt );
        selVorgang = (VorgangModelSelector) findViewById( R.id.selVorgang );
        selZahlart = (ZahlartModelSelector) findViewById( R.id.selZahlart );
        mBruttoNettoWaehrung = (BruttoNettoWaehrungFragment) getFragmentManager().findFragmentById(R.id.idBruttoNettoWaehrung);
        // Currency or gross/net changes made in either fragment are routed back through the
        // matching IBeleg setter so the amount selector and fragment stay in step.
        mBruttoNettoWaehrung.setOnWaehrungSelectedListener(new BruttoNettoWaehrungFragment.OnWaehrungSelectedListener() {
            @Override
            public void onWaehrungSelected(BruttoNettoWaehrungFragment fragment, Waehrung waehrung) {
                setBoWaehrung(waehrung);
            }
        });

        mBruttoNettoWaehrung.setOnBruttoNettoSelectedListener(new BruttoNettoWaehrungFragment.OnBruttoNettoSelectedListener() {
            @Override
            public void onBruttoNettoSelected(BruttoNettoWaehrungFragment fragment, String bruttoNetto) {
                setBoBruttoNetto(bruttoNetto);
            }
        });

        sectionZuFakturieren = findViewById(R.id.sectionZuFakturieren);

        // Second fragment for the re-invoiced (Ext) currency and gross/net, inside the section
        // that updateViewForFakturierbarkeit shows or hides.
        mBruttoNettoWaehrungExt = (BruttoNettoWaehrungFragment) getFragmentManager().findFragmentById(R.id.idBruttoNettoWaehrungExt);
        mBruttoNettoWaehrungExt.setOnWaehrungSelectedListener( new BruttoNettoWaehrungFragment.OnWaehrungSelectedListener() {
            @Override
            public void onWaehrungSelected(BruttoNettoWaehrungFragment fragment, Waehrung waehrung) {
                setBoExtWaehrung(waehrung);
            }
        });
        mBruttoNettoWaehrungExt.setOnBruttoNettoSelectedListener(new BruttoNettoWaehrungFragment.OnBruttoNettoSelectedListener() {
            @Override
            public void onBruttoNettoSelected(BruttoNettoWaehrungFragment fragment, String bruttoNetto) {
                setBoExtBruttoNetto(bruttoNetto);
            }
        });

        selBelegBetrag = (BelegBetragSelector) findViewById(R.id.selBelegBetrag);
        // Turning the different-service-date switch on reveals the date field and, if empty, fills
        // it with the receipt date; turning it off hides the field and clears the date.
        selAbweichendesLeistungsdatum.setOnValueSelectedListener(new BooleanSelector.OnValueSelectedListener() {
            @Override
            public void valueSelected(boolean selected) {
                boolean abweichendesLeistungsdatum = selAbweichendesLeistungsdatum.isChecked();
                Log.d(TAG, "Selected: " +abweichendesLeistungsdatum );

                selLeistungsdatum.setVisibility( abweichendesLeistungsdatum ? View.VISIBLE : View.GONE );

                if( abweichendesLeistungsdatum && getBoLeistungsdatum() == null ) {
                    selLeistungsdatum.setDate(getBoDatum());
                }

                if( !abweichendesLeistungsdatum ) {
                    setBoLeistungsdatum(null);
                }
            }
        });

        // The receipt date is limited to the receipt capture period, while the service date range
        // follows project and Vorgang via initSelLeistungsdatum.
        selDatum.setDateRange( DatumSelector.Range.BELEG_ERFASSUNGSZEITRAUM);
        initSelLeistungsdatum();

        // Each selector opens its chooser activity with a request code that onActivityResult
        // dispatches on; the trailing argument passes this activity as the receipt.
        selBelegart.setOnClickListener(this, BelegartChooserActivity.class, ZepActivities.ACTIVITY_BELEGART_CHOOSER, this);
        selProjekt.setOnClickListener(this, BelegProjektChooserActivity.class, ZepActivities.ACTIVITY_PROJEKT_CHOOSER, this);
        // A project is required, but the secondary choice within the project chooser may stay
        // empty.
        selProjekt.setAllowEmptySelection(false);
        selProjekt.setAllowEmptySecondarySelection(true);
        selVorgang.setOnClickListener(this, BelegVorgangChooserActivity.class, ZepActivities.ACTIVITY_VORGANG_CHOOSER, this );

        // Without a project an empty Vorgang is allowed; with one, the project decides whether
        // receipts may be entered without a Vorgang. setBoProjekt recomputes this whenever the
        // project changes.
        boolean allowVorgangNullValue = getBoProjekt()!=null?getBoProjekt().isBelegerfassbarOhneVorgang():true;

        selVorgang.setAllowEmptySelection(allowVorgangNullValue );

        selBelegBetrag.setOnClickListener(this);
        // Payment type is picked in a dialog rather than a chooser activity, so its result comes
        // through the listener instead of onActivityResult.
        selZahlart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZahlartChooserDialog dialog = new ZahlartChooserDialog();
                dialog.setOnValueSelectedListener(new ModelChooserDialog.OnValueSelectedListener<Zahlart>() {
                    @Override
                    public void onValueSelected(Zahlart boObject) {
                        setBoZahlart(boObject);
                    }
                });
                dialog.show( getFragmentManager(), "zahlart");
            }
        });

        edtBemerkung = (EditText)findViewById(R.id.edtBemerkung);
        edtBemerkung.addTextChangedListener(new SetModifiedTextWatcher());
        viewClearBemerkung = (ImageView) findViewById(R.id.btnClearBemerkung);
        // Clearing goes through setBoBemerkung so the change is counted as a modification.
        viewClearBemerkung.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBoBemerkung("");
            }
        });
        edtZusatz01 = (EditText)findViewById(R.id.edtZusatz01);
        edtZusatz01.addTextChangedListener(new SetModifiedTextWatcher());
        edtZusatz02 = (EditText)findViewById(R.id.edtZusatz02);
        edtZusatz02.addTextChangedListener(new SetModifiedTextWatcher());

        // Looked up last because initFromIntent, called right after, needs it; moving
        // initFromIntent above this line would fail on a null selector.
        selBelegAnhang = (BelegAnhangSelector) findViewById(R.id.selBelegAnhang);
        selBelegBetrag.initFrom(mEditedBeleg);
        initFromIntent();

        // Set again after the intent data is in place, since project and receipt type decide the
        // invoicing mode.
        selBelegBetrag.setBelegeFakturierbarMode( getBelegeFakturierbarMode() );
        updateView();
        // The setters and text watchers fired while filling the form have set the modified flag;
        // clearing it here makes only later user changes count.
        resetModified();
    }

    /**
     * Derives the allowed service-date range: the start is the later of project start and Vorgang
     * start, and the end is the Vorgang end when it has one, otherwise the project end. Example:
     * project from day 10 to day 90 and Vorgang from day 20 without an end give the range day 20
     * to day 90.
     */
    private void initSelLeistungsdatum() {
        Date minDateProjekt = null, minDateVorgang = null;
        Date maxDateProjekt = null, maxDateVorgang = null;

        if( getBoProjekt() != null ) {
            minDateProjekt = getBoProjekt().getStartDatum();
            maxDateProjekt = getBoProjekt().getEndeDatum();
        }

        if( getBoVorgang() != null ) {
            minDateVorgang = getBoVorgang().getStartDatum();
            maxDateVorgang = getBoVorgang().getEndeDatum();
            if( minDateVorgang != null && (minDateProjekt == null || minDateVorgang.after(minDateProjekt))) {
                minDateProjekt = minDateVorgang;
            }

            if( maxDateVorgang != null ) {
                // The Vorgang end replaces the project end whenever it is set, whether it is
                // earlier or later.
                maxDateProjekt = maxDateVorgang;
            }
        }

        selLeistungsdatum.setDateRange( minDateProjekt, maxDateProjekt );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate( R.menu.beleg_editor_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch( item.getItemId() ) {
            case R.id.miDone:
                // With nothing changed, Done leaves with RESULT_CANCELED instead of saving; in new
                // and copy mode isModified is always true, so Done always validates there.
                if( !isModified() ) {
                    onCancel();
                } else if( validate() ) {
                    onValidationOk();
                }
                return true;

            case android.R.id.home:
                // The home button follows the same save-or-discard logic as the back key.
                onBackPressed();
                return true;

            case R.id.miVerwerfen:
                // Discards all changes and returns RESULT_CANCELED.
                onCancel();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Edit mode uses the "receipt changed" title; new and copy mode switch to the "new
        // receipt" title.
        String dialogTitleErfassen = getString(R.string.dlgTitle_BelegGeaendert);

        if( mAskForSaveOnBack ) {
            dialogTitleErfassen = getString(R.string.dlgTitle_NeuerBeleg);
        }
      
        // Asks before leaving whenever there are changes or the receipt is new; No discards, Yes
        // starts validation, which saves and finishes only if every check passes.
        if( isModified() || mAskForSaveOnBack ) {
            MessageBox.yesNo( this, dialogTitleErfassen, getString(R.string.dlgMessage_BelegDatenSichern), new DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialogInterface, int which ) {
                    switch( which ) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialogInterface.dismiss();
                            onCancel();
                            break;

                        case DialogInterface.BUTTON_POSITIVE:
                            dialogInterface.dismiss();
                            validate();
                            break;
                    }
                }
            } );
        } else {
            if( !isModified()  ) {
                onCancel();
            } else {
                validate();
            }
        }
    }

    /**
     * Builds the result receipt from the form, applies the attachment action, saves it and
     * finishes with RESULT_OK and the receipt in the "beleg" extra.
     */
    private void onValidationOk() {
        Log.i(getClass().getSimpleName(), "validation successful");

        final Intent data = new Intent();

        // New and copied receipts get a fresh Beleg so the copy source or pattern object is never
        // overwritten.
        if( mMode == ZepActivities.MODE_ADD_NEW_BELEG || mMode == ZepActivities.MODE_EDIT_BELEGCOPY ) {
            mEditedBeleg = new Beleg();
        }

        // Copies form values into the receipt before the corrections below, so those corrections
        // act on the object that is saved.
        ZepCopy.copyBeleg(this, mEditedBeleg);

        BelegBetragHelper.updateExtBetraege(mEditedBeleg.getBoBetraege(), getBelegeFakturierbarMode());
        korrigiereBelegbetraegeGemaessFakturierbarkeit();
        korrigiereAbweichendesLeistungsdatum();

        Beleg beleg = (Beleg)mEditedBeleg;

        // Marks the receipt as changed, not synchronised and not deleted, and clears any earlier
        // error code and message before saving.
        beleg.setModifed();
        beleg.resetSynchronized();
        beleg.resetDeleted();
        beleg.setErrorCode(0);
        beleg.setErrorMessage(null);

        BelegAction action = selBelegAnhang.getBelegAction();
        switch ( action ) {
            // Removing the attachment clears its name, deletes the original local file and any
            // cached download for this receipt id, and records type DELETE.
            case DELETE_BELEG_ANHANG:
                beleg.setBoDateiname(null);
                FileService.get().deleteUri(mOriginalImageUri);
                DownloadFileCacheService.get().deleteAttachmentFor(beleg.getDbId());
                beleg.setLocalImageUri(null);
                beleg.setAttachmentType(Beleg.AttachmentType.DELETE);
            break;

            case UPDATE_BELEG_ANHANG:
                FileService.get().deleteUri(mOriginalImageUri);
                DownloadFileCacheService.get().deleteAttachmentFor(beleg.getDbId());
                // A replacement is stored as a file URI built from the selector URI's path and
                // always typed IMAGE.
                beleg.setLocalImageUri( Uri.fromFile(new File(selBelegAnhang.getAttachmentUri().getPath())).toString());
                beleg.setBoDateiname(selBelegAnhang.getDateiname());
                beleg.setAttachmentType(Beleg.AttachmentType.IMAGE);
            break;

            case ADD_PDF_ANHANG:
                Uri pdfUri = selBelegAnhang.getAttachmentUri();

                if( pdfUri != null ) {
                    FileService.get().deleteUri(mOriginalImageUri);
                    DownloadFileCacheService.get().deleteAttachmentFor(beleg.getDbId());
                    String pdfFilename = selBelegAnhang.getDateiname();
                    // Ensures the stored copy has a PDF extension, e.g. a name "rechnung" is
                    // copied to "rechnung.pdf"; the receipt keeps the name from the selector
                    // without the added extension.
                    if( !pdfFilename.endsWith(".pdf") ) {
                        pdfFilename += ".pdf";
                    }

                    // The picked content is copied into a local file so the receipt no longer
                    // depends on the source URI.
                    File file = FileService.get().copyUriToFile(pdfUri, pdfFilename);
                    FileProvider.getUriForFile(getApplicationContext(),
                            "com.rennedor.fileprovider", file);

                    beleg.setLocalImageUri( Uri.fromFile(file).toString());
                    beleg.setBoDateiname(selBelegAnhang.getDateiname());
                    beleg.setAttachmentType(Beleg.AttachmentType.PDF);
                }
                break;

            case ADD_IMAGE_ANHANG:
                Uri uri = selBelegAnhang.getAttachmentUri();

                // A null URI leaves the old attachment and its files untouched; otherwise the old
                // local file and cached download are deleted before the new image is copied in.
                if( uri != null ) {
                    FileService.get().deleteUri(mOriginalImageUri);
                    DownloadFileCacheService.get().deleteAttachmentFor(beleg.getDbId());

                    String dateiname = selBelegAnhang.getDateiname();
                    File savedFile = FileService.get().copyUriToFile(uri, dateiname);
                    beleg.setLocalImageUri( Uri.fromFile(savedFile).toString());
                    beleg.setBoDateiname(selBelegAnhang.getDateiname());
                    beleg.setAttachmentType(Beleg.AttachmentType.IMAGE);
                }
            break;
        }

        // Only receipts not yet stored get a client id, so editing keeps the existing one.
        if( beleg.isNew() ) {
            beleg.setClientId( ServiceManager.boService().createClientId());
        }

        ServiceManager.boService().saveOrUpdate(beleg);

        data.putExtra("beleg", beleg);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Validation failures already show their own message or rule feedback; this only logs.
     */
    private void onValidationFailed() {
        Log.i(getClass().getSimpleName(), "validation failed");
    }

    /**
     * Leaves without saving; callers see RESULT_CANCELED with an empty intent.
     */
    private void onCancel() {
        Intent data = new Intent();
        setResult( RESULT_CANCELED, data );
        finish();
    }

    /**
     * Returns false in every path; the real outcome is delivered later, on success through
     * onValidationOk and on failure through onValidationFailed.
     */
    private boolean validate() {

        // Corrections run first so the checks and rules see invoicing amounts and the service date
        // in their final form.
        korrigiereBelegbetraegeGemaessFakturierbarkeit();
        korrigiereAbweichendesLeistungsdatum();
        boolean doValidation = true;
        View firstValidationFailedView = null;

        // Required fields are checked in the order date, project, receipt type, payment type and,
        // when the setting requires it, remark; only the first gap raises an alert and is focused.
        if( getBoDatum() == null ) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgDateIsNull));
            firstValidationFailedView = selDatum;
            doValidation = false;
        }

        if( doValidation && getBoProjekt() == null ) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgProjektIsNull));
            firstValidationFailedView = selProjekt;
            doValidation = false;
        }

        if( doValidation && getBoBelegart() == null ) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgBelegartIsNull));
            firstValidationFailedView = selBelegart;
            doValidation = false;
        }

        if( doValidation && getBoZahlart() == null) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgZahlartIsNull));
            firstValidationFailedView = selZahlart;
            doValidation = false;
        }

        if( doValidation &&  ZepSettings.getZepBemerkungRequired() && TextUtils.isEmpty(getBoBemerkung())) {
            MessageBox.alert(this, getString(R.string.titleAlertError), getString(R.string.msgBemerkungEmpty));
            firstValidationFailedView = edtBemerkung;
            doValidation = false;
        }

        if( doValidation ) {
            // Both listeners ignore the success argument: reaching okListener means every rule
            // passed, reaching onFailedListener means one failed.
            ValidationListener<IBeleg> okListener = new ValidationListener<IBeleg>() {
                @Override
                public void validated(ValidationRule<IBeleg> caller, IBeleg object, boolean success) {
                    onValidationOk();
                }
            };

            ValidationListener<IBeleg> onFailedListener = new ValidationListener<IBeleg>() {
                @Override
                public void validated(ValidationRule<IBeleg> caller, IBeleg object, boolean success) {
                    onValidationFailed();
                }
            };

            // Rules form a chain in which each one's success listener is the next rule: receipt
            // type allowed for project, amount present, amount not zero, invoice amount not zero,
            // VAT rates valid, then save. Any failure stops the chain.
            BelegartZulaessigFuerProjektRule rule1 = new BelegartZulaessigFuerProjektRule();
            rule1.setOnFailedListener(onFailedListener);
            BetragVorhandenValidationRule rule2 = new BetragVorhandenValidationRule();
            rule1.setOnSuccessListener(rule2);
            rule2.setOnFailedListener(onFailedListener);

            BetragNichtNullRule rule3 = new BetragNichtNullRule();
            rule2.setOnSuccessListener(rule3);
            rule3.setOnFailedListener(onFailedListener);

            ZuFakturierenNichtNullRule rule4 = new ZuFakturierenNichtNullRule();
            rule3.setOnSuccessListener(rule4);
            rule4.setOnFailedListener(onFailedListener);

            MwstSaetzeGueltigRule rule5 = new MwstSaetzeGueltigRule();
            rule4.setOnSuccessListener(rule5);
            rule5.setOnFailedListener(onFailedListener);

            rule5.setOnSuccessListener(okListener);

            // Starts the chain with this activity passed both as the context and as the receipt to
            // check.
            rule1.execute(this, this);
        } else {
            if( firstValidationFailedView != null) {
                firstValidationFailedView.requestFocus();
            }
            onValidationFailed();
        }
        return false;
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data  ) {
        // Cancelled choosers change nothing; every handled OK result ends with updateView.
        if( resultCode == RESULT_OK ) {
            switch( requestCode ) {
                case ZepActivities.ACTIVITY_BELEGART_CHOOSER:
                    Belegart belegart = IntentHelper.getIntentData( data, Belegart.class );
                    setBoBelegart( belegart );
                    break;
                case ZepActivities.ACTIVITY_PROJEKT_CHOOSER:
                    // The project chooser returns project and Vorgang together; the project is set
                    // first so setBoVorgang can pass the Vorgang to the project selector
                    // afterwards.
                    Projekt projekt = IntentHelper.getIntentData( data, Projekt.class );
                    Vorgang vorgang = IntentHelper.getIntentData( data, Vorgang.class );
                    setBoProjekt( projekt );
                    setBoVorgang( vorgang );
                    selVorgang.updateFields();
                    break;

                case ZepActivities.ACTIVITY_VORGANG_CHOOSER:
                    Vorgang vorgangSelected = IntentHelper.getIntentData( data, Vorgang.class );
                    setBoVorgang( vorgangSelected );
                    selVorgang.updateFields();

                    break;

                case ZepActivities.ACTIVITY_BELEGBETRAG_LISTE:
                    Beleg vorbelegung = IntentHelper.getIntentData(data, Beleg.class);
                    // A receipt returned from the amount list replaces the selector's amounts, and
                    // the flag for amounts taken from the prefill is reset.
                    verwendetBelegbetragVonVorbelegung = false;
                    selBelegBetrag.initFrom( vorbelegung );
                    break;

                case ZepActivities.ACTIVITY_BELEGBETRAG_EDITOR:
                    BelegBetrag betrag = IntentHelper.getIntentData(data, BelegBetrag.class);
                    Beleg beleg = IntentHelper.getIntentData(data, Beleg.class);

                    // The selector is reinitialised from the returned receipt, then its amounts
                    // are replaced by a list holding just the edited amount.
                    selBelegBetrag.initFrom( beleg );
                    List<BelegBetrag> betraege = new ArrayList<>();
                    betraege.add( betrag );
                    selBelegBetrag.setBetraege(betraege);
                    break;

                // Camera and gallery results are handed to the attachment selector, which records
                // the new file and its action.
                case ZepActivities.ACTIVITY_TAKE_PICTURE:
                    selBelegAnhang.onPictureTaken(data);
                    break;

                case ZepActivities.ACTIVITY_PICK_PICTURE:
                    selBelegAnhang.onPictureFromGalleryPicked(data);
                    break;

            }
            updateView();
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
        // camera permission request
        if( requestCode == 1100 ) {
            selBelegAnhang.dispatchTakePictureIntent();
        }
    }

    public void updateView() {
        // The Vorgang field is shown only once a project is chosen.
        selVorgang.setVisibility( getBoProjekt()==null?View.GONE:View.VISIBLE  );
        selVorgang.updateView();
        selBelegAnhang.updateViewFromAttachment();
    }

    /**
     * Marks the form modified on every text change; setText in the setters also fires it, which is
     * why onCreate clears the flag after filling the form.
     */
    class SetModifiedTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {
            setModified(true);
        }

        @Override
        public void afterTextChanged( Editable editable ) {
            setModified(true);
        }

        @Override
        public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {

        }
    }

    /**
     * New and copied receipts always count as modified, so they are never left silently and Done
     * always validates them.
     */
    public boolean isModified() {
        if( mMode == ZepActivities.MODE_ADD_NEW_BELEG || mMode == ZepActivities.MODE_EDIT_BELEGCOPY) {
            return true;
        }

        return modified;
    }

    public void resetModified() {
        modified = false;
    }

    /**
     * Passing false never clears the flag; only resetModified does.
     */
    public void setModified( boolean b ) {
        modified |= b;
    }

    @Override
    public Date getBoDatum() {
        return selDatum.getDate();
    }

    @Override
    public void setBoDatum( Date boDatum ) {
        selDatum.setDate( boDatum );
    }

    @Override
    public Date getBoLeistungsdatum() {
        return selLeistungsdatum.getDate();
    }

    @Override
    public void setBoLeistungsdatum( Date boLeistungsdatum ) {
        selLeistungsdatum.setDate( boLeistungsdatum );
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

    @Override
    public Projekt getBoProjekt() {
        return selProjekt.getProjekt();
    }

    @Override
    public Vorgang getBoVorgang() {
        return selVorgang.getVorgang();
    }

    @Override
    public Belegart getBoBelegart() {
        return selBelegart.getBelegart();
    }

    @Override
    public Zahlart getBoZahlart() {
        return selZahlart.getZahlart();
    }

    @Override
    public Waehrung getBoWaehrung() {
        return mBruttoNettoWaehrung.getWaehrung();
    }

    @Override
    public Waehrung getBoExtWaehrung() {
        return mBruttoNettoWaehrungExt.getWaehrung();
    }

    @Override
    public int getBoEssen() {
        return mEssen;
    }

    @Override
    public int getBoEssen2() {
        return mEssen2;
    }

    @Override
    public Arbeitsort getBoArbeitsort() {
        return mArbeitsort;
    }

    @Override
    public String getBoUserid() {
        return null;
    }

    @Override
    public String getBoBruttoNetto() {
        return selBelegBetrag.getBruttoNetto();
    }

    @Override
    public String getBoExtBruttoNetto() {
        return selBelegBetrag.getExtBruttoNetto();
    }

    @Override
    public String getBoDateiname() {
        return selBelegAnhang.getDateiname();
    }

    @Override
    public String getBoNr() {
        // Without an edited receipt, e.g. a new one, the number is an empty string.
        if( mEditedBeleg != null ) {
            return "" + mEditedBeleg.getBoNr();
        }

        return "";
    }

    @Override
    public boolean isGesperrt() {
        if( mEditedBeleg != null ) {
            return mEditedBeleg.isGesperrt();
        }
        return false;
    }

    @Override
    public void setBoBemerkung( String boBemerkung ) {
        // The comparison runs before setText, because afterwards the field would already equal the
        // new value.
        setModified(ModificationChecker.isModified(boBemerkung, edtBemerkung.getText().toString()));
        edtBemerkung.setText(boBemerkung);
    }

    @Override
    public void setBoZusatz01( String boZusatz01 ) {
        setModified(ModificationChecker.isModified(boZusatz01,edtZusatz01.getText().toString()));
        edtZusatz01.setText( boZusatz01 );
    }

    @Override
    public void setBoZusatz02( String boZusatz02 ) {
        setModified(ModificationChecker.isModified(boZusatz02, edtZusatz02.getText().toString()));
        edtZusatz02.setText( boZusatz02 );
    }

    /**
     * Choosing a project also recomputes whether an empty Vorgang is allowed, the invoicing mode,
     * the receipt type visibility and the service-date range; the current Vorgang is left as it
     * is.
     */
    @Override
    public void setBoProjekt( Projekt boProjekt ) {
        setModified(ModificationChecker.isModified(boProjekt, selProjekt.getProjekt()));
        selProjekt.setProjekt( boProjekt );
        selVorgang.setAllowEmptySelection( boProjekt != null ? boProjekt.isBelegerfassbarOhneVorgang() : true );

        selBelegBetrag.setBelegeFakturierbarMode( getBelegeFakturierbarMode());
        if( boProjekt != null ) {
            selBelegart.setVisibility( View.VISIBLE );
            selLeistungsdatum.setDateRange(boProjekt.getStartDatum(), boProjekt.getEndeDatum());
        } else {
            selBelegart.setVisibility( View.GONE );
            // Without a project the service date has no limit and the receipt type is hidden.
            selLeistungsdatum.setDateRange( DatumSelector.Range.UNLIMITED );
        }

        updateViewForFakturierbarkeit();
    }

    @Override
    public void setBoVorgang( Vorgang vorgang ) {
        // Compares against the selector's combined Vorgang value, and the project selector is told
        // about the new Vorgang before the service-date range is recomputed.
        setModified(ModificationChecker.isModified(vorgang, selVorgang.getVorgangTicketTeilaufgabe()));
        selVorgang.setVorgang( vorgang );
        selProjekt.setVorgang(vorgang);
        initSelLeistungsdatum();
    }

    @Override
    public void setBoBelegart( Belegart boBelegart ) {
        // The previous type is kept so initBelegbetragFor can tell whether the current amounts are
        // still that type's preset and may be replaced.
        final Belegart oldBelegart = selBelegart.getBelegart();

        setModified(ModificationChecker.isModified(boBelegart, selBelegart.getBelegart()));
        selBelegart.setBelegart( boBelegart );
        selBelegBetrag.setBelegart(boBelegart);
        initForBelegart( boBelegart, oldBelegart );
        updateViewForLeistungsdatum();
        updateViewForFakturierbarkeit();
    }

    @Override
    public void setBoZahlart( Zahlart boZahlart ) {
        setModified(ModificationChecker.isModified(boZahlart, selZahlart.getZahlart()));
        selZahlart.setZahlart(boZahlart);
    }

    /**
     * Currency and gross/net setters update the amount selector and the matching fragment but do
     * not mark the form modified.
     */
    @Override
    public void setBoWaehrung( Waehrung boWaehrung ) {
        selBelegBetrag.setWaehrung(boWaehrung);
        selBelegBetrag.updateView();
        mBruttoNettoWaehrung.setWaehrung(boWaehrung);
    }

    @Override
    public void setBoExtWaehrung( Waehrung boExtWaehrung ) {
        selBelegBetrag.setExtWaehrung(boExtWaehrung);
        selBelegBetrag.updateView();
        mBruttoNettoWaehrungExt.setWaehrung(boExtWaehrung);
    }

    @Override
    public void setBoBruttoNetto( String boBruttoNetto ) {
        selBelegBetrag.setBruttoNetto(boBruttoNetto);
        selBelegBetrag.updateView();
        mBruttoNettoWaehrung.setBruttoNetto(boBruttoNetto, false);
    }

    @Override
    public void setBoExtBruttoNetto( String boExtBruttoNetto ) {
        selBelegBetrag.setExtBruttoNetto(boExtBruttoNetto);
        selBelegBetrag.updateView();
        mBruttoNettoWaehrungExt.setBruttoNetto(boExtBruttoNetto, false);
    }

    @Override
    public void setBoEssen( int boEssen ) {
        // not editable in this view
    }

    @Override
    public void setBoEssen2( int boEssen2 ) {
        // not editable in this view
    }

    @Override
    public void setBoArbeitsort( Arbeitsort boArbeitsort ) {
        // not editable in this view
    }

    @Override
    public void setBoUserid( String boUserid ) {
        // not editable in this view
    }

    @Override
    public void setBoGesperrt( boolean boGesperrt ) {
        // not editable in this view, read via isGesperrt
    }

    @Override
    public void setBoDateiname( String boDateiname ) {
        selBelegAnhang.setFilename( boDateiname );
    }

    @Override
    public Collection<IBelegBetrag> getBoBetraege() {
        return selBelegBetrag.getBetraege();
    }

    @Override
    public void addBoBetrag( IBelegBetrag boBetrag ) {
        setModified(true);
        getBoBetraege().add(boBetrag);
    }

    @Override
    public boolean getBoAbweichendesLeistungsdatum() {
        return selAbweichendesLeistungsdatum.getValue();
    }

    @Override
    public void setBoAbweichendesLeistungsdatum( boolean b ) {
        // Counts as modified only when the value actually changes.
        setModified(selAbweichendesLeistungsdatum.isChecked() != b);
        selAbweichendesLeistungsdatum.setValue(b);
    }

    /**
     * Cleared when a receipt comes back from the amount list; not read elsewhere in this class.
     */
    transient boolean verwendetBelegbetragVonVorbelegung = false;
    /**
     * Local URI of the attachment the edited receipt had on entry; onValidationOk deletes it when
     * the attachment is removed or replaced.
     */
    String mOriginalImageUri = "";

    @Override
    public boolean isBoBrutto() {
        return BelegHelper.isBrutto( getBoBruttoNetto() );
    }

    @Override
    public boolean isBoNetto() {
        return BelegHelper.isNetto( getBoBruttoNetto() );
    }

    @Override
    public boolean isBoExtBrutto() {
        return BelegHelper.isBrutto( getBoExtBruttoNetto() );
    }

    @Override
    public boolean isBoExtNetto() {
        return BelegHelper.isNetto( getBoExtBruttoNetto() );
    }

    private IBeleg getMusterFuerVorbelegung() {
        return mMuster;
    }

    /**
     * The remark is taken from the pattern only when the prefill-remark setting is on; otherwise a
     * new receipt starts with an empty remark.
     */
    private String getBoBemerkungFuerVorbelegung() {
        if( getMusterFuerVorbelegung() != null && ZepSettings.getZepBemerkungVorbelegen() ) {
            return getMusterFuerVorbelegung().getBoBemerkung();
        }
        return "";
    }

    private Waehrung getWaehrungFuerVorbelegung() {
        if( getMusterFuerVorbelegung() != null ) {
            return getMusterFuerVorbelegung().getBoWaehrung();
        }
        // Without a pattern the currency is looked up by the code "EUR".
        return BoService.get().getWaehrungByKurz("EUR");
    }

    private Waehrung getExtWaehrungFuerVorbelegung() {
        if( getMusterFuerVorbelegung() != null ) {
            return getMusterFuerVorbelegung().getBoExtWaehrung();
        }
        return BoService.get().getWaehrungByKurz("EUR");
    }

    /**
     * Without a pattern the first stored payment type is used; with none stored, or if the query
     * throws SQLException, the result is null.
     */
    private Zahlart getZahlartFuerVorbelegung() {
        Zahlart zahlart = null;
        if( getMusterFuerVorbelegung() != null ) {
            zahlart = getMusterFuerVorbelegung().getBoZahlart();
        } else {
            try {
                List list = DbService.get().getAll(Zahlart.class);
                if( list.size() > 0) {
                    zahlart = (Zahlart) list.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return zahlart;
    }

    private String getBruttoNettoFuerVorbelegung() {
        if( getMusterFuerVorbelegung() != null ) {
            return getMusterFuerVorbelegung().getBoBruttoNetto();
        }
        // Without a pattern the gross/net marker defaults to "B", whose meaning BelegHelper
        // decides.
        return "B";
    }

    private String getExtBruttoNettoFuerVorbelegung() {
        if( getMusterFuerVorbelegung() != null ) {
            return getMusterFuerVorbelegung().getBoExtBruttoNetto();
        }
        return "B";
    }

    /**
     * Without a pattern the first stored receipt type is used, or null when the table is empty or
     * the query fails.
     */
    private Belegart getBelegartFuerVorbelegung() {
        if( getMusterFuerVorbelegung() != null ) {
            return getMusterFuerVorbelegung().getBoBelegart();
        } else {
            try {
                List list = DbService.get().getAll(Belegart.class);
                if( list.size() > 0 ) {
                    return (Belegart) list.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Order matters because later setters win: setBoBelegart may set payment type and both
     * currencies from the type, so the payment type set before it can be replaced, while the
     * currencies set after it override the type's currency again with the pattern or default.
     */
    private void initMitVorbelegung() {
        setBoZahlart( getZahlartFuerVorbelegung());
        setBoBelegart( getBelegartFuerVorbelegung() );
        setBoWaehrung( getWaehrungFuerVorbelegung() );
        setBoExtWaehrung( getExtWaehrungFuerVorbelegung() );
        setBoBruttoNetto( getBruttoNettoFuerVorbelegung() );
        setBoExtBruttoNetto( getExtBruttoNettoFuerVorbelegung() );
        setBoBemerkung( getBoBemerkungFuerVorbelegung() );
    }

    /**
     * Copies the PDF behind the given URI into a local file named after its last path segment and
     * registers it as a new PDF attachment, so saving runs the ADD_PDF_ANHANG branch.
     */
    private void onBelegAnhangViaIntent(String object) {
        if( TextUtils.isEmpty(object) ) {
            return;
        }

        Uri uri = Uri.parse( object );
        String filename = uri.getLastPathSegment();
        File pdfFile = FileService.get().copyUriToFile( uri, filename);

        Uri pdfUri = Uri.fromFile(pdfFile);

        selBelegAnhang.setAttachment(pdfUri.toString(), Beleg.AttachmentType.PDF);
        selBelegAnhang.setBelegAction(BelegAction.ADD_PDF_ANHANG);
    }

    /**
     * An entry for the current receipt type in the project's type list wins, matched by short
     * code; otherwise the project's default applies, and without a project the receipt is not
     * re-invoiced.
     */
    private int getBelegeFakturierbarMode() {
        Projekt p = getBoProjekt();
        if (p != null) {
            Belegart belegart = getBoBelegart();
            if (belegart != null) {
                try {
                    for (ProjektBelegart pba : p.getBelegarten()) {
                        if (belegart.getKurz().equals(pba.getBelegartKurz())) {
                            return pba.getWeiterfakturierung();
                        }
                    }
                } catch ( Exception e) {
                    // Projekt Weiterfakturierungskonstante verwenden
                }
            }
            return p.getBelegeFakt();
        }
        return ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_NICHT_WEITERFAKTURIEREN;
    }

    /**
     * The switch and date field appear only for receipt types that allow a different service date;
     * otherwise both are hidden, unchecked and the date cleared.
     */
    private void updateViewForLeistungsdatum() {
        Belegart belegart = getBoBelegart();
        if( belegart != null && belegart.isAbweichendesLeistungsdatum() ) {
            selAbweichendesLeistungsdatum.setVisibility( View.VISIBLE );
            // BelegHelper decides from this receipt's current values whether the switch starts
            // checked.
            boolean abweichend = BelegHelper.isAbweichendesLeistungsdatum(this );
            selAbweichendesLeistungsdatum.setChecked( abweichend );
            selLeistungsdatum.setVisibility( abweichend ? View.VISIBLE : View.GONE );
        } else {
            selAbweichendesLeistungsdatum.setVisibility( View.GONE );
            selLeistungsdatum.setVisibility( View.GONE );
            selAbweichendesLeistungsdatum.setChecked( false );
            selLeistungsdatum.setDate( null );
        }
    }

    /**
     * The re-invoiced amount section is shown only when a receipt type is set and the mode asks
     * for the invoice amount to be entered by hand.
     */
    private void updateViewForFakturierbarkeit() {
        Belegart belegart = getBoBelegart();
        if( belegart != null ) {
            boolean show = getBelegeFakturierbarMode() == ZepConstants.BELEG_FAKTBETRAG_SELBST_EINGEBEN;
            sectionZuFakturieren.setVisibility(show ? View.VISIBLE : View.GONE );
        } else {
            // do not display if belegart is null
            sectionZuFakturieren.setVisibility( View.GONE );
        }

        selBelegBetrag.setBelegeFakturierbarMode( getBelegeFakturierbarMode());
    }

    /**
     * A receipt type may bring its own payment type and currency, given by short code; its
     * currency is applied to both the receipt and the re-invoiced currency before the amounts are
     * prefilled.
     */
    private void initForBelegart(Belegart belegart, Belegart old) {
        if( belegart != null ) {
            if( !TextUtils.isEmpty(belegart.getZahlungsart()) ) {
                setBoZahlart( ServiceManager.boService().getZahlartByKurz(belegart.getZahlungsart()) );
            }

            if( !TextUtils.isEmpty(belegart.getWaehrung())) {
                Waehrung waehrung = ServiceManager.boService().getWaehrungByKurz(belegart.getWaehrung());
                setBoWaehrung(waehrung);
                setBoExtWaehrung(waehrung);
            }

            initBelegbetragFor( belegart, old );
        }
    }

    /**
     * Replaces the amounts with the type's preset only if the user has not changed them: the total
     * is zero or still equals the old type's preset value. Example: old preset 12.00 and total
     * 12.00 lead to the new type's preset; a total of 15.00 is kept.
     */
    private void initBelegbetragFor( Belegart belegart, Belegart old ) {
        if( belegart == null ) {
            return;
        }

        boolean doInit = selBelegBetrag != null ? ( selBelegBetrag.getGesamtBetrag().equals(BigDecimal.ZERO)
                || (old != null && selBelegBetrag.getGesamtBetrag().equals(old.getBetragValue()) ))
                : true;

        if( doInit ) {
            // The preset is one line flagged as prefill, with quantity "1", private share "0", and
            // tax, amount and re-invoiced amount taken from the receipt type.
            BelegBetrag vorbelegung = new BelegBetrag();
            vorbelegung.setVorbelegung(true);
            vorbelegung.setBoSteuer(belegart.getSteuer());
            vorbelegung.setBoMenge("1");
            vorbelegung.setBoBetrag(belegart.getBetrag());
            vorbelegung.setBoPrivat("0");
            vorbelegung.setBoExtBetrag(belegart.getExtBetrag());

            List<BelegBetrag> vorbelegungList = new ArrayList<>();
            vorbelegungList.add(vorbelegung);
            selBelegBetrag.setBetraege(vorbelegungList);
        }
    }

    /**
     * Makes amounts match the invoicing option the service reports for project, Vorgang and type:
     * self-entered leaves them as they are, not re-invoiced sets each re-invoiced amount to "0",
     * and re-invoiced copies each amount, e.g. 25 becomes 25. Both prefill options also copy
     * currency and gross/net onto the edited receipt's Ext fields.
     */
    public void korrigiereBelegbetraegeGemaessFakturierbarkeit() {
        if( getBoProjekt() != null ) {
            int fakturierbarOption = ServiceManager.boService().getBelegeFakturierbarForProjekt( getBoProjekt(), getBoVorgang(), getBoBelegart());
            if( fakturierbarOption == ZepConstants.BELEG_FAKTBETRAG_SELBST_EINGEBEN ) {
                // nop
            } else if( fakturierbarOption == ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_NICHT_WEITERFAKTURIEREN ) {
                if( mEditedBeleg != null ) {
                    mEditedBeleg.setBoExtWaehrung( getBoWaehrung() );
                    mEditedBeleg.setBoExtBruttoNetto(getBoBruttoNetto());
                }
            } else if( fakturierbarOption == ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_WEITERFAKTURIEREN ) {
                if( mEditedBeleg != null ) {
                    mEditedBeleg.setBoExtWaehrung( getBoWaehrung() );
                    mEditedBeleg.setBoExtBruttoNetto(getBoBruttoNetto());
                }
            }

            // Nothing is corrected without a project or when there are no amount lines.
            if( getBoBetraege().size() > 0 ) {
                for( IBelegBetrag betrag : getBoBetraege() ) {
                    if( fakturierbarOption == ZepConstants.BELEG_FAKTBETRAG_SELBST_EINGEBEN ) {
                        // nop
                    } else if( fakturierbarOption == ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_NICHT_WEITERFAKTURIEREN ) {
                        betrag.setBoExtBetrag("0");
                    } else if( fakturierbarOption == ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_WEITERFAKTURIEREN ) {
                        betrag.setBoExtBetrag(betrag.getBoBetrag());
                    }
                }
            }
        }
    }

    /**
     * Keeps the service date only when the type supports it and the switch is on; otherwise it is
     * cleared both in the form and on the edited receipt.
     */
    public void korrigiereAbweichendesLeistungsdatum() {
        if( hasAbweichendesLeistungsdatum() ) {
            if( mEditedBeleg != null ) {
                mEditedBeleg.setBoLeistungsdatum( getBoLeistungsdatum() );
            }
        } else {
            setBoLeistungsdatum(null);
            if( mEditedBeleg != null ) {
                mEditedBeleg.setBoLeistungsdatum( null );
            }

        }
    }

    /**
     * False without a receipt type.
     */
    public boolean supportsAbweichendesLeistungsdatum() {
        Belegart belegart = getBoBelegart();
        return belegart != null ? belegart.isAbweichendesLeistungsdatum() : false;
    }

    /**
     * Same test as isAbweichendesLeistungsdatumSelected: supported by the type and switch checked.
     */
    public boolean hasAbweichendesLeistungsdatum() {
        return supportsAbweichendesLeistungsdatum() && selAbweichendesLeistungsdatum.isChecked();
    }

    public boolean isAbweichendesLeistungsdatumSelected() {
        return supportsAbweichendesLeistungsdatum() && selAbweichendesLeistungsdatum.isChecked();
    }
}
