/*
 * Base class for a clickable row showing a model object as a title and description, with an
 * optional label. Clicking opens a selection activity for a result. The constructor picks a layout
 * based on the label attribute and looks up the text views. Subclasses hold the selected object
 * through setModel and setSecondaryObject. The setOnClickListener overloads attach a listener that
 * builds the Intent only at click time. That Intent carries the current model, date,
 * empty-selection flags and, depending on the overload, a secondary object and a booking object.
 */
package de.torletec.zep2.view.components.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.view.belegeditor.BelegEditorActivity;
import de.torletec.zep2.view.reiseeditor.ReiseData;
import de.torletec.zep2.view.util.IntentHelper;

import java.io.Serializable;
import java.util.Date;

public abstract class ModelSelector<T extends DbBase> extends LinearLayout {

	public static final String ALLOW_EMPTY_SELECTION = "allowEmptySelection";
	public static final String ALLOW_EMPTY_SECONDARY_SELECTION = "allowEmptySecondarySelection";

	/**
	 * Null when the inflated layout has no label view.
	 */
	TextView txtLabel;
	TextView txtTitle;
	TextView txtDescription;

	boolean mAllowEmptySelection = false;
	boolean mAllowEmptySecondarySelection = false;

	T model;
	/**
	 * Controls how an empty description is hidden: GONE when a label is present, INVISIBLE when it
	 * is not.
	 */
	boolean mHasLabel = true;
	Date mDate;

	DbBase mSecondaryObject;

	public ModelSelector(android.content.Context context,
			android.util.AttributeSet attrs) {
		super(context, attrs);

		// Index 0 of the styleable is read as the title and index 1 as the label.
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.ModelSelector);
		String title = a.getString(0);
		String label = a.getString(1);
		a.recycle();

		// Layout choice depends on the label attribute; an empty or missing label gives the
		// class's own layout, which for ModelSelector has no label view, so txtLabel ends up null.
		if (TextUtils.isEmpty(label)) {
			// getLayoutResourceId is called from the constructor, so overrides such as the one in
			// LabelledModelSelector must not depend on subclass fields.
			inflate(context, getLayoutResourceId(), this);
			mHasLabel = false;
		} else {
			inflate(context, R.layout.component_model_selector_with_label, this);
			mHasLabel = true;
		}

		txtLabel = (TextView) findViewById(R.id.txtModelSelectorLabel);
		txtTitle = (TextView) findViewById(R.id.txtModelSelectorTitle);
		txtDescription = (TextView) findViewById(R.id.txtModelSelectorDescription);

		// The title attribute is shown only as a hint until setTitle supplies text.
		txtTitle.setHint(title);
		txtTitle.setText(null);
		setDescription(null);

		if (txtLabel != null) {
			txtLabel.setText(label);
			txtLabel.setVisibility((TextUtils.isEmpty(label)) ? GONE : VISIBLE);
		}

		setClickable(true);
	}

	/**
	 * Works only when the inflated layout contains the label view.
	 */
	public ModelSelector<T> setLabel(String label) {
		txtLabel.setText(label);
		return this;
	}

	public ModelSelector<T> setTitle(String title) {
		txtTitle.setText(title);
		return this;
	}

	public ModelSelector<T> setDescription(String description) {
		txtDescription.setText(description);
		// Example: with a label and a null description, the description view is GONE and takes no
		// space. Without a label it is INVISIBLE and keeps its height, so rows line up.
		int showExtraSpace = (mHasLabel) ? GONE : INVISIBLE;
		txtDescription.setVisibility((!TextUtils.isEmpty(description)) ? VISIBLE
				: showExtraSpace
				);
		return this;
	}

	public void setOnClickListener(final Activity parent,
			final Class<?> activityClass, final int requestCode) {

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The model, date and flags are read when the click happens, so changes made after
				// registration are still sent.
				Intent intent = new Intent(parent.getApplicationContext(), activityClass);
				IntentHelper.putIntentData(intent, model);
				intent.putExtra("initialObject", model);
				intent.putExtra("date", mDate);
				intent.putExtra(ALLOW_EMPTY_SELECTION, mAllowEmptySelection);
				intent.putExtra(ALLOW_EMPTY_SECONDARY_SELECTION,
						mAllowEmptySecondarySelection);
				parent.startActivityForResult(intent, requestCode);
			}
		});
	}

	public void setOnClickListener(final Activity parent,
			final Class<?> activityClass, final int requestCode, final IProjektzeit bo) {

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(parent.getApplicationContext(), activityClass);
				IntentHelper.putIntentData(intent, model);
				if (getSecondaryObject() != null) {
					IntentHelper.putIntentData(intent, getSecondaryObject());
				}
				intent.putExtra("initialObject", model);
				intent.putExtra("date", mDate);
				intent.putExtra(ALLOW_EMPTY_SELECTION, mAllowEmptySelection);
				intent.putExtra(ALLOW_EMPTY_SECONDARY_SELECTION, mAllowEmptySecondarySelection);
				// The booking object is copied into a ReiseData, and that copy is what goes into
				// the Intent as "bo".
				if (bo != null){
				    ReiseData rdata = new ReiseData();
				    ZepCopy.copyProjektzeit(bo, rdata, true, true);
					intent.putExtra("bo", rdata);
				}
				parent.startActivityForResult(intent, requestCode);
			}
		});
	}

	public void setOnClickListener(final Activity parent,
			final Class<?> activityClass, final int requestCode, final IBeleg bo) {

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(parent.getApplicationContext(), activityClass);
				IntentHelper.putIntentData(intent, model);
				intent.putExtra("date", mDate);
				intent.putExtra(ALLOW_EMPTY_SELECTION, mAllowEmptySelection);
				intent.putExtra(ALLOW_EMPTY_SECONDARY_SELECTION, mAllowEmptySecondarySelection);
				// An IBeleg is attached only when it is Serializable; otherwise the Intent carries
				// no "bo" extra.
				if (bo != null && bo instanceof Serializable) {
					intent.putExtra("bo", (Serializable) bo);
				}
				if (bo instanceof BelegEditorActivity) {
					intent.putExtra("date", bo.getBoDatum());
					intent.putExtra("projekt", bo.getBoProjekt());
					intent.putExtra("vorgang", bo.getBoVorgang());
				}
				// The secondary object is added only when one has been set, through IntentHelper
				// in the same way as the model.
				if (getSecondaryObject() != null) {
					IntentHelper.putIntentData(intent, getSecondaryObject());
				}
				intent.putExtra("initialObject", model);
				parent.startActivityForResult(intent, requestCode);
			}
		});
	}

	protected void setModel(T model) {
		this.model = model;
	}

	protected T getModel() {
		return model;
	}

	protected DbBase getSecondaryObject() {
		return mSecondaryObject;
	}

	protected void setSecondaryObject(DbBase o) {
		this.mSecondaryObject = o;
	}

	public void setAllowEmptySelection(boolean allowEmptySelection) {
		this.mAllowEmptySelection = allowEmptySelection;
	}

	public void setAllowEmptySecondarySelection(
			boolean allowEmptySecondarySelection) {
		this.mAllowEmptySecondarySelection = allowEmptySecondarySelection;
	}

	public void setDate(Date date) {
		this.mDate = date;
	}

	/**
	 * Used only when no label attribute is given; subclasses override it to change the layout in
	 * that case.
	 */
	protected int getLayoutResourceId() {
		return R.layout.component_model_selector;
	}
}
