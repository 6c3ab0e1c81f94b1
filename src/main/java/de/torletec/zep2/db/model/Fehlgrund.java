/*
 * Extends the kurz/bezeichnung base with an int fehlgrundart, two boolean flags and an rgb hex
 * string, all as ORMLite fields. getColor turns rgb into an Android colour int.
 */
package de.torletec.zep2.db.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

/**
 * Fehlgründe.
 * 
 */
public class Fehlgrund extends DbKurzBezeichnungBase {

    @DatabaseField
    int fehlgrundart;

    @DatabaseField
    boolean genehmigungspflichtig;

    @DatabaseField
    boolean selbsterfassen;

    @DatabaseField
    String rgb;

    public boolean isGenehmigungspflichtig() {
        return genehmigungspflichtig;
    }

    public void setGenehmigungspflichtig(boolean genehmigungspflichtig) {
        this.genehmigungspflichtig = genehmigungspflichtig;
    }

    public boolean isSelbsterfassen() {
        return selbsterfassen;
    }

    public void setSelbsterfassen(boolean selbsterfassen) {
        this.selbsterfassen = selbsterfassen;
    }

    public int getFehlgrundart() {
        return fehlgrundart;
    }

    public void setFehlgrundart(int fehlgrundart) {
        this.fehlgrundart = fehlgrundart;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    /**
     * Prefixes '#' and parses the result, so rgb must hold six or eight hex digits without a
     * leading '#'. For example, "FF0000" gives 0xFFFF0000. An empty or null rgb returns 0, and a
     * malformed value makes parseColor throw IllegalArgumentException.
     */
    public int getColor() {
        if (!TextUtils.isEmpty(rgb)) {
            return Color.parseColor("#" + rgb);
        }
        return 0;
    }
}
