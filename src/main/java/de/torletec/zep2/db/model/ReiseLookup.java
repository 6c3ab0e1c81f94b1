/*
 * Persists a reusable travel template implementing IReise: trip type, start and destination, km,
 * mitfahrer, private flag, vehicle and place of work. Referenced objects are kept as short codes.
 * getBoFahrzeug resolves the vehicle through BoService on each call, while the place-of-work code
 * is only stored and returned as text. setBoReise fills all travel values at once by calling the
 * individual setters.
 */
package de.torletec.zep2.db.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.service.BoService;

@DatabaseTable
public class ReiseLookup extends BaseLookup implements IReise
{
    private static final long serialVersionUID = 732287405419711979L;

    @DatabaseField(canBeNull = false)
    int reiseTyp;

    /**
     * Start and goal default to empty text because these columns reject null; passing null to
     * setBoStart or setBoZiel would break that rule when the row is written.
     */
    @DatabaseField(canBeNull = false)
    String reiseStart = "";

    @DatabaseField(canBeNull = false)
    String reiseZiel = "";

    @DatabaseField
    boolean ortProjektrelevant = false;

    @DatabaseField
    boolean reisePrivat = false;

    @DatabaseField(canBeNull = true)
    String fahrzeugKurz;

    @DatabaseField(canBeNull = true)
    String arbeitsortKurz;

    /**
     * Primitive ints, so a template without travel data reports 0 instead of null.
     */
    @DatabaseField
    int km = 0;

    @DatabaseField
    int mitfahrer = 0;

    public String getDisplayTitle()
    {
        return "";
    }

    @Override
    public int getBoReise()
    {
        return reiseTyp;
    }

    public void setBoReise(int reiseTyp)
    {
        this.reiseTyp = reiseTyp;
    }

    @Override
    public String getBoStart()
    {
        return reiseStart;
    }

    @Override
    public void setBoStart(String reiseStart)
    {
        this.reiseStart = reiseStart;
    }

    @Override
    public String getBoZiel()
    {
        return reiseZiel;
    }

    @Override
    public void setBoZiel(String reiseZiel)
    {
        this.reiseZiel = reiseZiel;
    }

    public String getBoArbeitsortKurz()
    {
        return arbeitsortKurz;
    }

    public void setBoArbeitsortKurz(String arbeitsortKurz)
    {
        this.arbeitsortKurz = arbeitsortKurz;
    }

    @Override
    public Fahrzeug getBoFahrzeug()
    {
        // TextUtils.isEmpty treats both null and an empty code as no vehicle, so neither reaches
        // BoService.
        return !TextUtils.isEmpty(fahrzeugKurz) ? BoService.get().getFahrzeugByKurz(fahrzeugKurz) : null;
    }

    @Override
    public void setBoFahrzeug(Fahrzeug fahrzeug)
    {
        if (fahrzeug != null)
        {
            this.fahrzeugKurz = fahrzeug.getKurz();
        }
        else
        {
            fahrzeugKurz = null;
        }
    }

    @Override
    public boolean getBoPrivat()
    {
        return reisePrivat;
    }

    public void setBoPrivat(boolean reisePrivat)
    {
        this.reisePrivat = reisePrivat;
    }

    @Override
    public int getBoKm()
    {
        return km;
    }

    public void setBoKm(int km)
    {
        this.km = km;
    }

    @Override
    public int getBoMitfahrer()
    {
        return mitfahrer;
    }

    public void setBoMitfahrer(int mitfahrer)
    {
        this.mitfahrer = mitfahrer;
    }

    @Override
    public void setBoReise(String start, String ziel, int reiseType, int km, int mitfahrer, boolean privat, Fahrzeug fahrzeug)
    {
        // Order does not matter here, because each setter writes only its own field.
        setBoReise(reiseType);
        setBoStart(start);
        setBoZiel(ziel);
        setBoKm(km);
        setBoMitfahrer(mitfahrer);
        setBoPrivat(privat);
        setBoFahrzeug(fahrzeug);
    }
}
