/*
 * Persists a record with a nullable short code kurz and a nullable bezeichnung, and uses kurz as
 * its key and display title. getDisplayDescription falls back to kurz when bezeichnung is empty,
 * and otherwise passes bezeichnung through ZepI18N.fromI18NString. Ordering and equality both
 * compare the joined string "kurz#bezeichnung", so dbId plays no part.
 */
package de.torletec.zep2.db.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.util.ZepI18N;

public class DbKurzBezeichnungBase extends DbZepObject implements Comparable<DbKurzBezeichnungBase> {

    private static final long serialVersionUID = -7522163024977293530L;

    @DatabaseField(canBeNull = true)
    String kurz;

    @DatabaseField(canBeNull = true)
    String bezeichnung;

    /**
     * Keys by kurz instead of the dbId-based key of DbZepObject, so the key is null when kurz is
     * null.
     */
    @Override
    public String getKey() {
        return kurz;
    }

    public String getKurz() {
        return kurz;
    }

    public void setKurz(String _kurz) {
        kurz = _kurz;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getDisplayTitle() {
        return getKurz();
    }

    public String getDisplayDescription() {
        return (TextUtils.isEmpty(bezeichnung)) ? getKurz()
                : ZepI18N.fromI18NString(getBezeichnung());
    }

    @Override
    public String toString() {
        return ZepFormatter.format(this);
    }

    /**
     * String concatenation turns a null part into "null". For example, "A" with bezeichnung "X"
     * builds "A#X", and "AB" builds "AB#..."; '#' sorts below 'B', so "A" comes first.
     */
    @Override
    public int compareTo(DbKurzBezeichnungBase another) {
        String me = this.getKurz() + "#" + this.getBezeichnung();
        String other = another.getKurz() + "#" + another.getBezeichnung();
        return me.compareTo(other);
    }

    /**
     * True only for another DbKurzBezeichnungBase with an equal joined string. This replaces the
     * id-based equality of DbZepObject.
     */
    @Override
    public boolean equals(Object another) {
        boolean equals = another instanceof DbKurzBezeichnungBase;
        if (equals) {
            return this.compareTo((DbKurzBezeichnungBase) another) == 0;
        }
        return false;
    }
}
