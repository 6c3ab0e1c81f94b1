/*
 * Reads the device calendar's event instances for one day through the CalendarContract Instances
 * provider and turns them into CalendarEvent objects. The service is a singleton created lazily by
 * get(). It offers a READ_CALENDAR check that callers can run before getEventsFor, because the
 * query needs that permission. Events whose start and end minutes of the day come out equal are
 * dropped, and the rest are returned in start order.
 */
package de.torletec.zep2.service;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.core.content.ContextCompat;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarService extends Service
{
  static CalendarService sInstance = null;

  public static CalendarService get()
  {
    if (sInstance == null) {
      sInstance = new CalendarService();
    }
    return sInstance;
  }

  public boolean hasCalendarReadPermission(Activity activity)
  {
    // Runtime permissions exist only from API 23; below that, a permission declared in the
    // manifest is granted at install, so the check returns true.
    if (Build.VERSION.SDK_INT >= 23) {
      return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
    else
    {
      return true;
    }
  }

  /**
   * The column order must match the PROJECTION_*_INDEX constants below, because the cursor is read
   * by position.
   */
  public static final String[] INSTANCES_PROJECTION = new String[]{
      CalendarContract.Instances.TITLE, // 0
      CalendarContract.Instances.DESCRIPTION, // 1
      CalendarContract.Instances.BEGIN, // 2
      CalendarContract.Instances.END // 3
  };

  private static final int PROJECTION_TITLE_INDEX = 0;
  private static final int PROJECTION_DESCRIPTION_INDEX = 1;
  private static final int PROJECTION_DTSTART_INDEX = 2;
  private static final int PROJECTION_DTEND_INDEX = 3;

  public List<CalendarEvent> getEventsFor(Date date)
  {
    List<CalendarEvent> eventList = new ArrayList<>();
    // A null date means today.
    if (date == null) {
      date = new Date();
    }

    // The window runs from DateHelper's start of the day to its end of the day, in milliseconds.
    long startDate = DateHelper.makeStartDate(date).getTime();
    long endDate = DateHelper.makeEndDate(date).getTime();

    Context context = ZepApplication.getContext();

    Uri.Builder uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon();
    // The Instances URI needs the begin and end of the window appended as two path segments, in
    // that order.
    ContentUris.appendId(uriBuilder, startDate);
    ContentUris.appendId(uriBuilder, endDate);

    Uri uri = uriBuilder.build();

    // Sorting by begin and then by end ascending makes the returned list chronological.
    Cursor cursor = context.getContentResolver().query(uri, INSTANCES_PROJECTION, null, null, CalendarContract.Instances.BEGIN + " asc, " + CalendarContract.Instances.END + " asc");

    String eventTitle;
    String eventDescription;
    long eventDtStart;
    long eventDtEnd;

    while (cursor.moveToNext()) {
      // Get the field values
      eventTitle = cursor.getString(PROJECTION_TITLE_INDEX);
      eventDescription = cursor.getString(PROJECTION_DESCRIPTION_INDEX);
      eventDtStart = cursor.getLong(PROJECTION_DTSTART_INDEX);
      eventDtEnd = cursor.getLong(PROJECTION_DTEND_INDEX);

      CalendarEvent event = new CalendarEvent(eventTitle, eventDescription, eventDtStart, eventDtEnd);
      // For example, a zero-length reminder has equal start and end minutes and is skipped, and so
      // is any event whose two instants map to the same minutesOfDay value.
      if (event.getStartMinutesOfDay() == event.getEndMinutesOfDay()) {
        // Events without duration are skipped
        Log.d("CalendarService", "SKIP Event -> " + event);
      }
      else {
        Log.d("CalendarService", "ADD Event -> " + event);
        eventList.add(event);
      }
    }

    cursor.close();
    return eventList;
  }

}
