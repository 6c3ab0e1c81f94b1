/*
 * Lets the user pick a calendar event for one day. The events come from CalendarService for the
 * date passed as the "datum" extra.
 */
package de.torletec.zep2.view.projektzeiteditor.chooser;

import android.os.Bundle;

import com.rennedor.R;

import de.torletec.zep2.service.CalendarEvent;
import de.torletec.zep2.service.CalendarService;
import de.torletec.zep2.view.components.chooser.BaseChooserActivity;

import java.util.Date;
import java.util.List;

public class CalendarEventChooserActivity extends BaseChooserActivity<CalendarEvent>
{
    /**
     * Defaults to the current time, but initFromIntent overwrites it. If the extra is absent, it
     * becomes null.
     */
    Date mDate= new Date();
    @Override
    protected String getChooserTitle()
    {
        return (String) getText(R.string.title_chooser_calendar_event);
    }

    @Override
    protected List<CalendarEvent> getSelectableObjects() {
        return CalendarService.get().getEventsFor(mDate);
    }

    @Override public void initFromIntent(Bundle extras)
    {
        super.initFromIntent(extras);
        // Extras must be non-null here, because there is no null check before get.
        mDate = (Date)extras.get("datum");
    }
}
