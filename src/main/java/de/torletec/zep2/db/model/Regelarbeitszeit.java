/*
 * Stores one regular working-time rule as nullable columns of the regelarbeitszeiten table: a
 * value per weekday, upper limits per week and per month, and the date from which the rule
 * applies. It is a plain ORMLite entity whose getters and setters only read and write the fields.
 * Nothing here checks that the weekday values fit within maxWoche or that any value is
 * non-negative.
 */
package de.torletec.zep2.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "regelarbeitszeiten")
public class Regelarbeitszeit extends DbZepObject
{
    /**
     * Every column uses the Double wrapper, so a missing value stays null rather than 0; callers
     * must check before unboxing, or a NullPointerException follows.
     */
    @DatabaseField(canBeNull = true)
    Double montag;

    @DatabaseField(canBeNull = true)
    Double dienstag;

    @DatabaseField(canBeNull = true)
    Double mittwoch;

    @DatabaseField(canBeNull = true)
    Double donnerstag;

    @DatabaseField(canBeNull = true)
    Double freitag;

    @DatabaseField(canBeNull = true)
    Double samstag;

    @DatabaseField(canBeNull = true)
    Double sonntag;

    @DatabaseField(canBeNull = true)
    Double maxWoche;

    @DatabaseField(canBeNull = true)
    Double maxMonat;

    /**
     * Start of validity; choosing which rule is in force for a given date is not done in this
     * class, which only stores the date.
     */
    @DatabaseField(canBeNull = true)
    Date gueltigAb;

    public Double getMontag()
    {
        return montag;
    }

    public void setMontag(Double montag)
    {
        this.montag = montag;
    }

    public Double getDienstag()
    {
        return dienstag;
    }

    public void setDienstag(Double dienstag)
    {
        this.dienstag = dienstag;
    }

    public Double getMittwoch()
    {
        return mittwoch;
    }

    public void setMittwoch(Double mittwoch)
    {
        this.mittwoch = mittwoch;
    }

    public Double getDonnerstag()
    {
        return donnerstag;
    }

    public void setDonnerstag(Double donnerstag)
    {
        this.donnerstag = donnerstag;
    }

    public Double getFreitag()
    {
        return freitag;
    }

    public void setFreitag(Double freitag)
    {
        this.freitag = freitag;
    }

    public Double getSamstag()
    {
        return samstag;
    }

    public void setSamstag(Double samstag)
    {
        this.samstag = samstag;
    }

    public Double getSonntag()
    {
        return sonntag;
    }

    public void setSonntag(Double sonntag)
    {
        this.sonntag = sonntag;
    }

    public Double getMaxWoche()
    {
        return maxWoche;
    }

    public void setMaxWoche(Double maxWoche)
    {
        this.maxWoche = maxWoche;
    }

    public Double getMaxMonat()
    {
        return maxMonat;
    }

    public void setMaxMonat(Double maxMonat)
    {
        this.maxMonat = maxMonat;
    }

    public Date getGueltigAb()
    {
        return gueltigAb;
    }

    public void setGueltigAb(Date gueltigAb)
    {
        this.gueltigAb = gueltigAb;
    }
}
