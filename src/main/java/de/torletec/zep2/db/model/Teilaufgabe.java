/*
 * Stores a sub-task that belongs to a ticket through ticketId, with reference number, date and
 * status. The ticket object is loaded lazily through a new TicketDao and kept in a field that,
 * like displayLevel, has no column and so is never stored. A status of -1 hides the sub-task via
 * isVisible, and getDisplayTitle leaves formatting to ZepFormatter.
 */
package de.torletec.zep2.db.model;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.torletec.zep2.db.dao.TicketDao;
import de.torletec.zep2.util.ZepFormatter;

import java.sql.SQLException;
import java.util.Date;

@DatabaseTable(tableName = "teilaufgaben")
public class Teilaufgabe extends DbKurzBezeichnungBase
{
    private static final long serialVersionUID = 6771285165534476012L;
    
    @DatabaseField(canBeNull = false)
    Integer ticketId;
    
    @DatabaseField(canBeNull = true)
    String refnr;
    
    @DatabaseField(canBeNull = true)
    Date datum;
    
    @DatabaseField
    int status;
    
    /**
     * Set by callers for display; it is not persisted, so a freshly read row has 0.
     */
    int displayLevel;
    
    Ticket ticket;
    
    public Integer getTicketId()
    {
        return ticketId;
    }
    
    public String getRefnr()
    {
        return refnr;
    }
    
    public Date getDatum()
    {
        return datum;
    }
    
    public void setTicketId(Integer ticketId)
    {
        this.ticketId = ticketId;
    }
    
    public void setRefnr(String refnr)
    {
        this.refnr = refnr;
    }
    
    public void setDatum(Date datum)
    {
        this.datum = datum;
    }
    
    public boolean isVisible()
    {
        // falls eine Teilaufgabe den Status -1 hat soll sie nicht angezeigt werden!
        return status != -1;
    }
    
    /**
     * Lazy load Ticket!
     */
    public Ticket getTicket()
    {
        // Only a non-null result is cached, so after an error or a missing ticket the lookup is
        // tried again on the next call.
        if (ticket == null)
        {
            try
            {
                TicketDao ticketDao = new TicketDao();
                ticket = ticketDao.getById(getTicketId());
            }
            catch (SQLException e)
            {
                // The error is logged and null is returned, so callers must handle a missing
                // ticket.
                Log.e(Teilaufgabe.class.getSimpleName(), e.getMessage());
            }
        }
        return ticket;
    }
    
    @Override
    public String toString()
    {
        // Example: code A1 and name Test give "Teilaufgabe: A1 / Test"; an empty part is left out,
        // but the " / " separator is written only together with the name.
        StringBuffer sb = new StringBuffer("Teilaufgabe: ");
        if (!TextUtils.isEmpty(getKurz()))
        {
            sb.append(getKurz());
        }
        if (!TextUtils.isEmpty(getBezeichnung()))
        {
            sb.append(" / ").append(getBezeichnung());
        }
        return sb.toString();
    }
    
    public int getDisplayLevel()
    {
        return displayLevel;
    }
    
    public void setDisplayLevel(int displayLevel)
    {
        this.displayLevel = displayLevel;
    }
    
    @Override
    public String getDisplayTitle()
    {
        return ZepFormatter.getDisplayTitleForTeilaufgabe(this);
    }
}
