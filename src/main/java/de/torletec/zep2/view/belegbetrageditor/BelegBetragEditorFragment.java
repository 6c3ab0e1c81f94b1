/*
 * Edits one amount line of a Beleg in an Android fragment, and is itself the IBelegBetrag that
 * helper classes read and write. onCreateView links each field to a chooser or keypad dialog.
 * initFromIntent then resets the values, copies in any BelegBetrag from the intent and, for new
 * entries, picks a tax rate and the Belegart defaults. Each value is kept both as a Betrag field
 * and as the text of its view, and each setBo setter updates both. After a keypad entry for Menge,
 * Betrag or Privat, BelegBetragHelper recalculates the total from this object's getters, and the
 * fakturieren mode decides what the external amount gets.
 */
package de.torletec.zep2.view.belegbetrageditor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.BelegartSteuersatz;
import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.service.DbService;
import de.torletec.zep2.util.BelegBetragHelper;
import de.torletec.zep2.util.Betrag;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.belegeditor.selector.SteuersatzModelSelector;
import de.torletec.zep2.view.dialogs.ModelChooserDialog;
import de.torletec.zep2.view.dialogs.NumericKeypadDialog;
import de.torletec.zep2.view.dialogs.SteuersatzChooserDialog;
import de.torletec.zep2.view.util.IntentHelper;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BelegBetragEditorFragment extends Fragment implements IBelegBetrag {

	/**
	 * Internal decimal strings that initFromIntent uses to reset the fields before any intent data
	 * is read.
	 */
	final static String BETRAG_NULL = "0.00";
	final static String MENGE_EINS = "1.00";

	Beleg mBeleg;
	Belegart mBelegart;
	boolean cancelled = true;
	int mMode;
	/**
	 * Read from the intent. It decides whether ExtBetrag can be edited (initExtFakturierenMode)
	 * and how it follows Betrag (updateBetraege).
	 */
	int mExternFakturierenMode = ZepConstants.BELEG_FAKTBETRAG_DEFAULT;
	/**
	 * initWithDefaults applies the Belegart defaults only when this is true.
	 */
	boolean mErsterBetrag;

	SteuersatzModelSelector selSteuersatz;
	TextView txtMenge;
	TextView txtBetrag;
	TextView txtExtBetrag;
	TextView txtGesamt;
	TextView txtPrivaterAnteil;
	Button btnBetragUebernehmen;
	private View mSectionExtBetrag;
	Betrag mGesamt;
	Betrag mMenge;
	Betrag mBetrag;
	Betrag mPrivat;
	Betrag mExtBetrag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.belegbetrag_editor_fragment, container, false);

		txtMenge = (TextView) v.findViewById(R.id.txtMenge);
		txtBetrag = (TextView) v.findViewById(R.id.txtBetrag);
		txtPrivaterAnteil = (TextView) v.findViewById(R.id.txtPrivaterAnteil);
		txtGesamt = (TextView) v.findViewById(R.id.txtGesamt);
		mSectionExtBetrag = v.findViewById(R.id.sectionExtBetrag);

		selSteuersatz = (SteuersatzModelSelector) v.findViewById(R.id.selSteuersatz);
		// The chooser is set up from mBelegart and shown on the activity's fragment manager. The
		// picked rate goes straight into the selector, and txtGesamt is not recalculated on this
		// path.
		selSteuersatz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SteuersatzChooserDialog dlg = new SteuersatzChooserDialog();
				dlg.initForBelegart(mBelegart);
				dlg.setOnValueSelectedListener(new ModelChooserDialog.OnValueSelectedListener<Steuersatz>() {
					@Override
					public void onValueSelected(Steuersatz value) {
						setSteuersatz(value);
					}
				});
				dlg.show(getActivity().getFragmentManager(), "steuer");
			}
		});
		txtExtBetrag = (TextView) v.findViewById(R.id.txtExtBetrag);
		btnBetragUebernehmen = (Button) v.findViewById(R.id.btnBetragUebernehmen);
		btnBetragUebernehmen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBetragUebernehmen(v);
			}

		});

		// Each keypad dialog is hosted by the child fragment manager. After a value is set,
		// updateBetraege refreshes the total and the mode-driven ExtBetrag.
		txtMenge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NumericKeypadDialog dlg = new NumericKeypadDialog();
				dlg.setup(getString(R.string.strMenge), mMenge.internalValue(), 2, 2, false);
				dlg.setOnNumberSetListener(new NumericKeypadDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(String number) {
						setBoMenge(number);
						updateBetraege();
					}

				});
				dlg.show(getChildFragmentManager(), "menge");
			}

		});
		txtBetrag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NumericKeypadDialog dlg = new NumericKeypadDialog();
				dlg.setup(getString(R.string.strBetrag), mBetrag.internalValue(), 5, 2, true);
				dlg.setOnNumberSetListener(new NumericKeypadDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(String number) {
						setBoBetrag(number);
						updateBetraege();
					}

				});
				dlg.show(getChildFragmentManager(), "betrag");
			}

		});
		txtPrivaterAnteil.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NumericKeypadDialog dlg = new NumericKeypadDialog();
				dlg.setup(getString(R.string.strPrivaterAnteil), mPrivat.internalValue(), 5, 2, true);
				dlg.setOnNumberSetListener(new NumericKeypadDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(String number) {
						setBoPrivat(number);
						updateBetraege();
					}

				});
				dlg.show(getChildFragmentManager(), "privat");
			}

		});
		// This keypad only stores the value and does not call updateBetraege. A later change to
		// Menge, Betrag or Privat can therefore overwrite it, depending on the mode.
		txtExtBetrag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NumericKeypadDialog dlg = new NumericKeypadDialog();
				dlg.setup(getString(R.string.strExtBetrag), mExtBetrag.internalValue(), 5, 2, true);
				dlg.setOnNumberSetListener(new NumericKeypadDialog.OnNumberSetListener() {

					@Override
					public void onNumberSet(String number) {
						setBoExtBetrag(number);
					}

				});
				dlg.show(getChildFragmentManager(), "extbetrag");
			}

		});
		// Must come after all findViewById calls, because the setBo setters it calls write into
		// these views.
		initFromIntent();
		return v;
	}

	protected void initFromIntent() {
		// Resets every Betrag field so the getters have a value even if the intent is null.
		setBoMenge(MENGE_EINS);
		setBoBetrag(BETRAG_NULL);
		setBoPrivat(BETRAG_NULL);
		setBoExtBetrag(BETRAG_NULL);

		Intent intent = getActivity().getIntent();
		if (intent != null) {
			mMode = intent.getIntExtra("mode", ZepActivities.MODE_NEW);
			mErsterBetrag = intent.getBooleanExtra("ersterBetrag", false);
			// The ExtBetrag section's visibility comes from the "belegeFaktMode" extra. The
			// "extFakturierenMode" extra read below controls whether that field is editable.
			boolean zeigeExtBetrag = intent.getIntExtra("belegeFaktMode", ZepConstants.BELEG_FAKTBETRAG_DEFAULT) == ZepConstants.BELEG_FAKTBETRAG_SELBST_EINGEBEN;
			mSectionExtBetrag.setVisibility(zeigeExtBetrag ? View.VISIBLE : View.GONE);
			mBeleg = IntentHelper.getIntentData(intent, Beleg.class);

			// Both default lookups, getDefaultSteuersatz and initWithDefaults, depend on this
			// Belegart.
			mBelegart = mBeleg.getBoBelegart();
			mExternFakturierenMode = intent.getIntExtra("extFakturierenMode", ZepConstants.BELEG_FAKTBETRAG_SELBST_EINGEBEN);
			// This must run after mExternFakturierenMode is read. The field's initial 1 is replaced
			// here by the intent value, which defaults to 0.
			initExtFakturierenMode();

			// ZepCopy writes the passed amount through this object's setters, so fields and views
			// hold its values.
			BelegBetrag editBetrag = IntentHelper.getIntentData(intent, BelegBetrag.class);
			if (editBetrag != null) {
				ZepCopy.copyBetrag(editBetrag, this);
			}
			// In MODE_NEW the tax rate is replaced by the default even if a copied BelegBetrag
			// already set one.
			if (mMode == ZepActivities.MODE_NEW) {
				setBoSteuer(getDefaultSteuersatz());
			}

			if (mMode == ZepActivities.MODE_NEW) {
				// Runs after the copy, so Belegart defaults overwrite copied Betrag and ExtBetrag
				// values when they are non-empty and mErsterBetrag is set.
				initWithDefaults();
			}
		}
		// The total is shown once here because no keypad callback has run yet to call
		// updateBetraege.
		String ext = BelegBetragHelper.calcExtBetragAsString(this);
		txtGesamt.setText(ext);

	}

	/**
	 * In the self-entry mode, the button and ExtBetrag field stay usable. In both Vorbelegung
	 * modes they are hidden or disabled. Other mode values leave the views as the layout defines
	 * them.
	 */
	private void initExtFakturierenMode() {
		switch (mExternFakturierenMode) {
		case ZepConstants.BELEG_FAKTBETRAG_SELBST_EINGEBEN: {
			btnBetragUebernehmen.setVisibility(View.VISIBLE);
			txtExtBetrag.setEnabled(true);
			txtExtBetrag.setTextAppearance(getActivity(), R.style.Zep_Betrag);
		}
			break;

		case ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_WEITERFAKTURIEREN:
		case ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_NICHT_WEITERFAKTURIEREN: {
			btnBetragUebernehmen.setVisibility(View.GONE);
			txtExtBetrag.setEnabled(false);
			txtExtBetrag.setTextAppearance(getActivity(), R.style.Zep_Betrag_Disabled);
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Recalculates the total first, then applies the mode. With WEITERFAKTURIEREN and Betrag
	 * "12.50", ExtBetrag becomes "12.50" whatever Menge is, because Betrag is copied rather than
	 * the total.
	 */
	private void updateBetraege() {
		String ext = BelegBetragHelper.calcExtBetragAsString(this);
		txtGesamt.setText(ext);

		switch (mExternFakturierenMode) {
		case ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_WEITERFAKTURIEREN: {
			setBoExtBetrag(getBoBetrag());
		}
			break;

		case ZepConstants.BELEG_FAKTBETRAG_VORBELEGUNG_NICHT_WEITERFAKTURIEREN: {
			// Passes null to Betrag, so ExtBetrag takes whatever Betrag makes of a null value.
			setBoExtBetrag(null);
		}
			break;

		default:
			break;
		}
	}

	/**
	 * txtGesamt holds display-formatted text, so it is converted back to the internal decimal form
	 * before being stored as ExtBetrag.
	 */
	public void onBetragUebernehmen(View view) {
		String netto = txtGesamt.getText().toString();
		setBoExtBetrag(ZepFormatter.internalDecimalRepresentation(netto));
	}

	@Override
	public String getBoSteuer() {
		return selSteuersatz.getSteuersatzAsString();
	}

	@Override
	public void setBoSteuer(String steuer) {
		// Looks up the Steuersatz row by its short code and hands the result to the selector.
		Steuersatz steuersatz = DbService.get().getByKurz(steuer, Steuersatz.class);
		selSteuersatz.setSteuersatz(steuersatz);
	}

	public void setSteuersatz(Steuersatz value) {
		selSteuersatz.setSteuersatz(value);
	}

	@Override
	public String getBoMenge() {
		return mMenge.internalValue();
	}

	@Override
	public void setBoMenge(String menge) {
		// Only Menge turns null into a default, here one. The other setters pass their argument to
		// Betrag unchanged.
		mMenge = new Betrag(menge == null ? MENGE_EINS : menge);
		txtMenge.setText(mMenge.displayValue());
	}

	@Override
	public String getBoBetrag() {
		return mBetrag.internalValue();
	}

	@Override
	public void setBoBetrag(String betrag) {
		mBetrag = new Betrag(betrag);
		txtBetrag.setText(mBetrag.displayValue());
	}

	@Override
	public String getBoExtBetrag() {
		return mExtBetrag.internalValue();
	}

	@Override
	public void setBoExtBetrag(String extBetrag) {
		mExtBetrag = new Betrag(extBetrag);
		txtExtBetrag.setText(mExtBetrag.displayValue());
	}

	@Override
	public String getBoPrivat() {
		return mPrivat.internalValue();
	}

	@Override
	public void setBoPrivat(String boPrivat) {
		mPrivat = new Betrag(boPrivat);
		txtPrivaterAnteil.setText(mPrivat.displayValue());
	}

	private void initWithDefaults() {
		if (mBelegart != null && mErsterBetrag) {
			String defaultSatz = mBelegart.getSteuer();
			// Uses the selector's string overload with the Belegart's tax code. Unlike
			// setBoSteuer, this goes through no DbService lookup here.
			selSteuersatz.setSteuersatz(defaultSatz);
			String defaultTxt = mBelegart.getBetrag();
			if (!TextUtils.isEmpty(defaultTxt)) {
				// The default is stored in mBetrag and shown in the view, so the getters return it.
				setBoBetrag(defaultTxt);
			}
			defaultTxt = mBelegart.getExtBetrag();
			if (!TextUtils.isEmpty(defaultTxt)) {
				setBoExtBetrag(defaultTxt);
			}
		}

	}

	/**
	 * Fallback order: the Belegart's own tax code, then the last allowed Belegart rate, then the
	 * last of all rates. Example: with an empty code and three allowed rates, the entry at index 2
	 * is used. If every source is empty, null is returned.
	 */
	private String getDefaultSteuersatz() {
		String defaultSteuersatz = null;
		if (mBelegart != null) {
			defaultSteuersatz = mBelegart.getSteuer();
			if (TextUtils.isEmpty(defaultSteuersatz)) {
				// letzten erlaubten Steuersatz der Belegart verwenden
				List<BelegartSteuersatz> allowed = mBelegart.getSteuersaetze();
				// An empty allowed list leaves the value empty, so the all-rates fallback below
				// runs.
				if (allowed.size() > 0) {
					defaultSteuersatz = allowed.get(allowed.size() - 1).getSteuer();
				}
			}
		}
		if (TextUtils.isEmpty(defaultSteuersatz)) {
			// letzten aller Steuersaetze verwenden
			List<Steuersatz> allesteuersaetze = getAlleSteuersaetze();
			if (allesteuersaetze.size() > 0) {
				defaultSteuersatz = allesteuersaetze.get(allesteuersaetze.size() - 1).getKurz();
			}
		}
		return defaultSteuersatz;
	}

	/**
	 * A SQLException gives an empty list, which makes getDefaultSteuersatz return null when no
	 * Belegart value applies.
	 */
	private List<Steuersatz> getAlleSteuersaetze() {
		try {
			return DbService.get().getAll(Steuersatz.class);
		} catch (SQLException e) {
			return new ArrayList<Steuersatz>();
		}
	}

	@Override
	public void updateFaktBetragFor(int steuerIndex) {

	}

	public IBeleg getBeleg() {
		return null;
	}

	@Override
	public void setBeleg(IBeleg beleg) {

	}

	@Override
	public BigDecimal calcPrivat(boolean full, boolean promilleBasis) {
		return null;
	}

	@Override
	public BigDecimal calcBetrag(boolean full, boolean exact, boolean indicees) {
		return null;
	}
}
