package de.torletec.zep2.view.components.selector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.DbBase;

/**
 * The label view is always present, because the superclass constructor inflates this class's
 * layout when the label attribute is missing; setLabel shows it.
 */
public abstract class LabelledModelSelector<T extends DbBase> extends ModelSelector<T> {

	TextView txtLabel;

	public LabelledModelSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		txtLabel = (TextView)findViewById(R.id.txtModelSelectorLabel);
	}
	
	public void setLabel(int resId){
		txtLabel.setText(resId);
		txtLabel.setVisibility(VISIBLE);
	}

	@Override
	protected int getLayoutResourceId(){
		return R.layout.component_model_selector_with_label;
	}
}
