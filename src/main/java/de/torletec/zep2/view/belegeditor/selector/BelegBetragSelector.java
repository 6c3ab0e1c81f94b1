/*
 * Shows the totals of a receipt's amounts and opens the screen for editing or listing them.
 * initFrom copies currency, brutto/netto flags, receipt type and copies of the amounts from an
 * IBeleg, and copyTo writes them back into a receipt in the same way. updateView recomputes the
 * three totals through BelegBetragHelper, caches them in fields and writes labels and values into
 * the inflated TextViews. setOnClickListener(Activity) must be called before clicks open anything:
 * a click then starts the amount editor or the amount list for result, passing a Beleg built by
 * copyTo. The parent activity tells the two apart by their request codes.
 */
package de.torletec.zep2.view.belegeditor.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.util.BelegBetragHelper;
import de.torletec.zep2.util.BelegHelper;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.belegbetrageditor.BelegBetragEditorActivity;
import de.torletec.zep2.view.belegbetragliste.BelegBetragListeActivity;
import de.torletec.zep2.view.util.IntentHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BelegBetragSelector extends LinearLayout
{

	/**
	 * Callback for a change in the amounts; this class stores it but does not call it.
	 */
	public interface OnValueChangedListener
	{
		void valueChanged();
	}

	TextView mLabelGesamtBetrag;
	TextView mLabelGesamtPrivat;
	TextView mLabelGesamtBetragExt;
	TextView mGesamtBetrag;
	TextView mGesamtPrivat;
	TextView mGesamtBetragExt;
	View mViewGesamtBetragExt;

	Belegart mBelegart;

	/**
	 * Billing mode, passed to the editor and list as the "belegeFaktMode" extra;
	 * setBelegeFakturierbarMode also uses it to show or hide the external total.
	 */
	int mBelegeFakturierenMode;

	/**
	 * Created lazily by getBetraege; read it through that getter so it is never null.
	 */
	List<IBelegBetrag> mBetraege;
	/**
	 * Cached totals from the last updateView call; they stay zero until updateView first runs.
	 */
	BigDecimal gesamtBetrag = BigDecimal.ZERO;
	BigDecimal gesamtPrivat = BigDecimal.ZERO;
	BigDecimal gesamtExtBetrag = BigDecimal.ZERO;

	Waehrung mWaehrung;
	Waehrung mExtWaehrung;
	/**
	 * Brutto/netto codes, read through BelegHelper.isBrutto to choose the label text and, for the
	 * main code, how the sums are built.
	 */
	String mBruttoNetto;
	String mExtBruttoNetto;

	OnValueChangedListener mOnValueChangedListener = null;

	public BelegBetragSelector(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		inflate(context, R.layout.component_selector_belegbetrag, this);

		mLabelGesamtBetrag = (TextView) findViewById(R.id.labelGesamtBetrag);
		mLabelGesamtPrivat = (TextView) findViewById(R.id.labelGesamtPrivat);
		mLabelGesamtBetragExt = (TextView) findViewById(R.id.labelGesamtBetragExt);
		mGesamtBetrag = (TextView) findViewById(R.id.idGesamtBetrag);
		mGesamtPrivat = (TextView) findViewById(R.id.idGesamtPrivat);
		mGesamtBetragExt = (TextView) findViewById(R.id.idGesamtBetragExt);

		mViewGesamtBetragExt = findViewById(R.id.viewGesamtBetragExt);

		gesamtBetrag = BigDecimal.ZERO;
		gesamtPrivat = BigDecimal.ZERO;
		gesamtExtBetrag = BigDecimal.ZERO;
		// A listener that does nothing still makes the view clickable;
		// setOnClickListener(Activity) replaces it with the real navigation.
		setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View view)
			{
				// do nothing

			}
		});
	}

	public void setBelegart(final Belegart belegart)
	{
		mBelegart = belegart;
	}

	public Belegart getBelegart()
	{
		return mBelegart;
	}

	public void updateView()
	{
		// Only the main brutto/netto flag goes into the helper, so the external sum uses it too;
		// the external flag only changes the external label.
		boolean isBrutto = BelegHelper.isBrutto(getBruttoNetto());

		BelegBetragHelper belegBetragHelper = new BelegBetragHelper(mBetraege, isBrutto);
		// With no currency set the code is empty, so a value reads like "12,50 " with a trailing
		// space.
		String waehrung = "";
		String extWaehrung = "";
		if (getWaehrung() != null)
			waehrung = getWaehrung().getKurz();
		if (getExtWaehrung() != null)
			extWaehrung = getExtWaehrung().getKurz();

		String bruttoNettoKurz = "(" + (BelegHelper.isBrutto(getBruttoNetto()) ? ZepI18N.getString(R.string.strBrutto) : ZepI18N.getString(R.string.strNetto)) + ")";
		String extBruttoNettoKurz = "(" + (BelegHelper.isBrutto(getExtBruttoNetto()) ? ZepI18N.getString(R.string.strBrutto) : ZepI18N.getString(R.string.strNetto)) + ")";

		String labelGesamtBetrag = ZepI18N.getString(R.string.strGesamtBetrag, bruttoNettoKurz);
		String labelGesamtPrivat = ZepI18N.getString(R.string.strGesamtPrivat, bruttoNettoKurz);
		String labelGesamtBetragExt = ZepI18N.getString(R.string.strGesamtBetragExt, extBruttoNettoKurz);

		// The fields are set before the String locals below, which share their names and hide them
		// for the rest of the method.
		gesamtBetrag = belegBetragHelper.getSummeBetraege();
		gesamtPrivat = belegBetragHelper.getSummePrivat();
		gesamtExtBetrag = belegBetragHelper.getSummeBetraegeExt();

		String gesamtBetrag = belegBetragHelper.getSummeBetraegeAsString() + " " + waehrung;
		String gesamtBetragExt = belegBetragHelper.getSummeBetraegeExtAsString() + " " + extWaehrung;
		String gesamtPrivat = belegBetragHelper.getSummePrivatAsString() + " " + waehrung;

		mLabelGesamtBetrag.setText(labelGesamtBetrag);
		mLabelGesamtPrivat.setText(labelGesamtPrivat);
		mLabelGesamtBetragExt.setText(labelGesamtBetragExt);

		mGesamtBetrag.setText(gesamtBetrag);
		mGesamtPrivat.setText(gesamtPrivat);
		mGesamtBetragExt.setText(gesamtBetragExt);
	}

	public void setOnClickListener(final Activity parent)
	{
		super.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View view)
			{
				// Chooses the target from the number of amounts: none opens the editor with a new
				// amount, and more than one opens the list.
				if (getBetraege().size() == 0)
				{
					// no betrag defined yet -> open editor to add a new betrag
					startBelegBetragEditor(parent);
				}
				else if (getBetraege().size() == 1)
				{
					IBelegBetrag betrag = getBetraege().iterator().next();
					// With a single amount, the editor opens directly only for a BelegBetrag that
					// is a Vorbelegung; any other single amount goes to the list.
					if (!(betrag instanceof BelegBetrag) || !((BelegBetrag) betrag).isVorbelegung())
					{
						// only one betrag
						startBelegBetragListe(parent);
					}
					else
					{
						// only a vorbelegung -> edit it directly
						startBelegBetragEditor(parent);
					}
				}
				else
				{
					// multiple betraege defined -> open list
					startBelegBetragListe(parent);
				}
			}
		});
	}

	private void startBelegBetragEditor(final Activity parent)
	{
		// The editor gets the first amount (or a new one when there are none), a snapshot of the
		// whole receipt, and the flag "ersterBetrag".
		Intent intent = new Intent(parent.getApplicationContext(), BelegBetragEditorActivity.class);

		// add model
		BelegBetrag mdl = getBetraege().size() == 0 ? new BelegBetrag() : (BelegBetrag) (getBetraege().iterator().next());
		IntentHelper.putIntentData(intent, mdl);

		// A fresh Beleg filled by copyTo, so the editor works on copies and not on this view's own
		// amount objects.
		Beleg beleg = new Beleg();
		copyTo(beleg);
		IntentHelper.putIntentData(intent, beleg);

		intent.putExtra("ersterBetrag", true);
		intent.putExtra("belegeFaktMode", getBelegeFakturierbarMode());

		// The result comes back to the parent's onActivityResult under this request code; the
		// selector is not updated by itself.
		parent.startActivityForResult(intent, ZepActivities.ACTIVITY_BELEGBETRAG_EDITOR);
	}

	private void startBelegBetragListe(final Activity parent)
	{
		Intent intent = new Intent(parent.getApplicationContext(), BelegBetragListeActivity.class);

		// add model
		Beleg beleg = new Beleg();
		// Unlike the editor path, no single amount and no "ersterBetrag" flag are sent; the list
		// gets the whole receipt snapshot.
		copyTo(beleg);
		IntentHelper.putIntentData(intent, beleg);
		intent.putExtra("belegeFaktMode", getBelegeFakturierbarMode());

		parent.startActivityForResult(intent, ZepActivities.ACTIVITY_BELEGBETRAG_LISTE);
	}

	public void setOnValueChangedListener(final OnValueChangedListener onValueChangedListener)
	{
		mOnValueChangedListener = onValueChangedListener;
	}

	/**
	 * Adds the given instance itself, not a copy, and refreshes the totals at once.
	 */
	public void addBetrag(final IBelegBetrag betrag)
	{
		getBetraege().add(betrag);
		updateView();
	}

	/**
	 * Replaces all amounts in place; the list object stays the same, so references from
	 * getBetraege stay valid.
	 */
	public void setBetraege(final List<BelegBetrag> betraege)
	{
		getBetraege().clear();
		getBetraege().addAll(betraege);
		updateView();
	}

	/**
	 * Returns the live collection; callers who change it directly must call updateView so the
	 * totals follow.
	 */
	public Collection<IBelegBetrag> getBetraege()
	{
		if (mBetraege == null)
			mBetraege = new ArrayList<IBelegBetrag>();
		return mBetraege;
	}

	/**
	 * Each amount is copied into a new BelegBetrag, so later edits here do not touch the source
	 * receipt. A null receipt keeps the current state, and the view is still refreshed.
	 */
	public void initFrom(final IBeleg beleg)
	{
		if (beleg != null)
		{
			setWaehrung(beleg.getBoWaehrung());
			setExtWaehrung(beleg.getBoExtWaehrung());
			setBruttoNetto(beleg.getBoBruttoNetto());
			setExtBruttoNetto(beleg.getBoExtBruttoNetto());
			setBelegart(beleg.getBoBelegart());
			getBetraege().clear();
			for (IBelegBetrag betrag : beleg.getBoBetraege())
			{
				BelegBetrag addedbetrag = new BelegBetrag();
				ZepCopy.copyBetrag(betrag, addedbetrag);
				getBetraege().add(addedbetrag);
			}
		}
		updateView();
	}

	/**
	 * Clears the target's amounts first, so the receipt ends up with exactly this selector's
	 * amounts, again as fresh copies; a null receipt is ignored.
	 */
	public void copyTo(final IBeleg beleg)
	{
		if (beleg != null)
		{
			beleg.setBoWaehrung(getWaehrung());
			beleg.setBoExtWaehrung(getExtWaehrung());
			beleg.setBoBruttoNetto(getBruttoNetto());
			beleg.setBoExtBruttoNetto(getExtBruttoNetto());
			beleg.setBoBelegart(getBelegart());
			beleg.getBoBetraege().clear();

			for (IBelegBetrag betrag : getBetraege())
			{
				BelegBetrag addedbetrag = new BelegBetrag();
				ZepCopy.copyBetrag(betrag, addedbetrag);
				beleg.addBoBetrag(addedbetrag);
			}
		}
	}

	public Waehrung getWaehrung()
	{
		return mWaehrung;
	}

	public void setWaehrung(final Waehrung mWaehrung)
	{
		this.mWaehrung = mWaehrung;
	}

	public Waehrung getExtWaehrung()
	{
		return mExtWaehrung;
	}

	public void setExtWaehrung(final Waehrung mExtWaehrung)
	{
		this.mExtWaehrung = mExtWaehrung;
	}

	public String getBruttoNetto()
	{
		return mBruttoNetto;
	}

	public void setBruttoNetto(final String mBruttoNetto)
	{
		this.mBruttoNetto = mBruttoNetto;
	}

	public String getExtBruttoNetto()
	{
		return mExtBruttoNetto;
	}

	public void setExtBruttoNetto(final String mExtBruttoNetto)
	{
		this.mExtBruttoNetto = mExtBruttoNetto;
	}

	public int getBelegeFakturierbarMode()
	{
		return mBelegeFakturierenMode;
	}

	/**
	 * Hides the external total row with GONE for every mode except
	 * BELEG_FAKTBETRAG_SELBST_EINGEBEN, so it takes no space in the layout.
	 */
	public void setBelegeFakturierbarMode(final int selectedItem)
	{
		mBelegeFakturierenMode = selectedItem;

		// the external total is only shown in mode 0
		boolean showExt = mBelegeFakturierenMode == ZepConstants.BELEG_FAKTBETRAG_SELBST_EINGEBEN;
		mViewGesamtBetragExt.setVisibility(showExt ? VISIBLE : GONE);
	}

	/**
	 * These three getters read the cache from the last updateView call and return zero in place of
	 * null.
	 */
	public BigDecimal getGesamtBetrag()
	{
		return (gesamtBetrag == null) ? BigDecimal.ZERO : gesamtBetrag;
	}

	public BigDecimal getGesamtPrivat()
	{
		return (gesamtPrivat == null) ? BigDecimal.ZERO : gesamtPrivat;
	}

	public BigDecimal getGesamtExtBetrag()
	{
		return (gesamtExtBetrag == null) ? BigDecimal.ZERO : gesamtExtBetrag;
	}
}
