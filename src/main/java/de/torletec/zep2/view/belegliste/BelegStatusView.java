/*
 * Compound view that inflates beleg_item_status_icons into itself and shows, for one Beleg, an
 * attachment icon and an optional Leistungsdatum text. updateWith sets the icon from hasAttachment
 * and shows the date only when getBoAbweichendesLeistungsdatum is true, otherwise passing an empty
 * string that hides the text.
 */
package de.torletec.zep2.view.belegliste;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.util.ZepFormatter;

import java.util.Date;

public class BelegStatusView extends LinearLayout
{

    ImageView imgAttachment;
    TextView txtLeistungsdatum;

    public BelegStatusView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.beleg_item_status_icons, this);

        imgAttachment = (ImageView) findViewById(R.id.imgAttachment);
        txtLeistungsdatum = (TextView) findViewById(R.id.txtLeistungsdatum);
    }

    public boolean hasAttachment()
    {
        // State is read back from visibility, so it reflects the last setAttachment call.
        return imgAttachment.getVisibility() == View.VISIBLE;
    }

    public void setAttachment(boolean status)
    {
        // INVISIBLE keeps the icon's space so the row does not shift, while the date uses GONE and
        // collapses.
        imgAttachment.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeistungsdatum(Date datum)
    {
        // Formatted with ZepFormatter and then handled by the String overload, so an empty
        // formatted result hides the field.
        setLeistungsdatum(ZepFormatter.formatDatumShort(datum));
    }

    public void setLeistungsdatum(String datum)
    {
        if (TextUtils.isEmpty(datum))
        {
            txtLeistungsdatum.setVisibility(View.GONE);
        }
        else
        {
            txtLeistungsdatum.setVisibility(View.VISIBLE);
            txtLeistungsdatum.setText(datum);
        }
    }

    public void updateWith(Beleg beleg)
    {
        setAttachment(beleg.hasAttachment());
        if (beleg.getBoAbweichendesLeistungsdatum())
        {
            setLeistungsdatum(beleg.getBoLeistungsdatum());
        }
        else
        {
            setLeistungsdatum("");
        }

        invalidate();
    }
}
