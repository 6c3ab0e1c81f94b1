/*
 * A header bar for a section, built from an inflated layout with a title and three optional image
 * buttons. The title comes from the first SectionHeader styleable attribute and can be replaced
 * later. The lookup button is shown only while a listener is set and the caller asks for it. The
 * two rotate buttons are shown and wired independently.
 */
package de.torletec.zep2.view.projektzeiteditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

public class SectionHeader
        extends LinearLayout
{
    ImageView btnLookup, btnRotateLeft, btnRotateRight;
    /**
     * Set only by setLookupListener and read by showLookupButton.
     */
    boolean mHasListener = false;

    public SectionHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Index 0 of the SectionHeader styleable is read as the title, and the TypedArray is
        // recycled before the layout is inflated.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SectionHeader);
        String title = a.getString(0);
        a.recycle();

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_section_header, this);
        TextView txtSectionHeaderTitle = findViewById(R.id.txtSectionHeaderTitle);
        // A missing title attribute shows an empty header instead of passing null to the text
        // view.
        txtSectionHeaderTitle.setText(title == null ? "" : title);
        btnLookup = findViewById(R.id.btnLookup);
        // All three buttons start hidden, and callers must opt in through the setters below.
        btnLookup.setVisibility(GONE);
        btnRotateLeft = findViewById(R.id.btnRotateLeft);
        btnRotateLeft.setVisibility(GONE);
        btnRotateRight = findViewById(R.id.btnRotateRight);
        btnRotateRight.setVisibility(GONE);
    }

    public void setLookupListener(View.OnClickListener onLookupListener)
    {
        // Records whether a non-null listener is assigned. showLookupButton depends on this
        // flag.
        mHasListener = onLookupListener != null;
        btnLookup.setVisibility(onLookupListener == null ? GONE : VISIBLE);
        btnLookup.setOnClickListener(onLookupListener);
    }

    /**
     * Both conditions must hold. With no listener set, showLookupButton(true) still hides the
     * button.
     */
    public void showLookupButton(boolean lookupVisible)
    {
        boolean show = mHasListener && lookupVisible ;
        btnLookup.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The four icon methods change only the lookup button's image, never its listener or
     * visibility.
     */
    public void showAddIcon()
    {
        btnLookup.setImageResource(android.R.drawable.ic_menu_add);
    }

    public void showSearchIcon()
    {
        btnLookup.setImageResource(android.R.drawable.ic_menu_search);
    }

    public void showAttachIcon()
    {
        btnLookup.setImageResource(R.drawable.ic_action_content_new_attachment);
    }

    public void showDeleteIcon()
    {
        btnLookup.setImageResource(R.drawable.ic_action_content_discard);
    }

    /**
     * The view is looked up again here because only the buttons are kept in fields. A null title
     * is passed through unchanged, unlike in the constructor.
     */
    public void setTitle(String title)
    {
        TextView txtSectionHeaderTitle = findViewById(R.id.txtSectionHeaderTitle);
        txtSectionHeaderTitle.setText(title);
    }

    /**
     * Shows or hides the rotate-left button and sets its click listener.
     */
    public void showRotateLeft(boolean visible, View.OnClickListener onClickListener)
    {
        btnRotateLeft.setVisibility(visible ? VISIBLE : GONE);
        btnRotateLeft.setOnClickListener(onClickListener);
    }

    /**
     * Mirrors showRotateLeft for the right-hand button.
     */
    public void showRotateRight(boolean visible, View.OnClickListener onClickListener)
    {
        btnRotateRight.setVisibility(visible ? VISIBLE : GONE);
        btnRotateRight.setOnClickListener(onClickListener);
    }
}
