/*
 * Shows a scrollable, vertical list of license entries read from an XML resource. Every
 * constructor runs init, which places one vertical LinearLayout inside the scroll view.
 * setLicenses then parses the resource, inflates one row per license and appends each row to that
 * container.
 */
package com.larswerkman.licenseview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennedor.R;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class LicenseView extends ScrollView {

    /**
     * This is the only direct child of the scroll view, because a ScrollView accepts just one, so
     * every license row is added here and never to the view itself.
     */
    LinearLayout mContainer;

    public LicenseView(Context context) {
        super(context);
        init();
    }

    public LicenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LicenseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mContainer = new LinearLayout(getContext());
        mContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mContainer.setOrientation(LinearLayout.VERTICAL);
        this.addView(mContainer);
    }

    /**
     * Parsing finishes before any row is inflated, so a resource or parse failure adds nothing;
     * each successful call appends rows after earlier ones without clearing them.
     */
    public void setLicenses(int xmlResource) throws Resources.NotFoundException, XmlPullParserException, IOException {
        List<License> licenses = ParseLicenseXml.Parse(getResources().getXml(xmlResource));

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (License license : licenses) {
            // With a null parent the row's own layout attributes are not applied, so addView below
            // gives it the container's default layout parameters.
            View mView = inflater.inflate(R.layout.license_layout, null);

            TextView type = (TextView) mView.findViewById(R.id.license_title);
            TextView name = (TextView) mView.findViewById(R.id.license_name);
            TextView text = (TextView) mView.findViewById(R.id.license_license);

            // Type 0 is a file license, anything else a software license
            type.setText(getContext().getResources().getString(license.getType() == 0 ?
                    R.string.file : R.string.software));
            name.setText(getContext().getResources().getString(R.string.bullet) + license.getName());
            text.setText(license.getLicense());

            mContainer.addView(mView);
        }
    }
}
