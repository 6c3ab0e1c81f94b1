/*
 * Tax-rate entity whose short code holds the rate as text: toString parses it through Betrag and
 * formats it with ZepFormatter.formatSteuer, and the display title reuses that string.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.util.Betrag;
import de.torletec.zep2.util.ZepFormatter;

@DatabaseTable(tableName = "steuersaetze")
public class Steuersatz extends DbKurzBezeichnungBase
{
    private static final long serialVersionUID = -7463826003426202733L;

    @Override
    public String getDisplayTitle()
    {
        return toString();
    }

    @Override
    public String toString()
    {
        return ZepFormatter.formatSteuer(new Betrag(getKurz()).getValue());
    }
}
