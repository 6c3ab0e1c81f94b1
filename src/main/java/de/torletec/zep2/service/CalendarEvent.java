/*
 * Holds one calendar event as a title, a description, and start and end instants in epoch
 * milliseconds. It derives a Date, an ISO date string and minutes of the day from those instants,
 * so the events can be shown and compared per day.
 */
package de.torletec.zep2.service;

import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.TimeHelper;

import java.io.Serializable;
import java.util.Date;

public class CalendarEvent implements Serializable
{
  private static final long serialVersionUID = -6685935218465651933L;
  String title, description;
  long startTime, endTime;

  public CalendarEvent(String title, String description, long startTime, long endTime)
  {
    this.title = title;
    this.description = description;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public Date getStartDate()
  {
    return new Date(startTime);
  }

  public Date getEndDate()
  {
    return new Date(endTime);
  }

  /**
   * Takes the day from the start instant only, so an event that runs past midnight reports the day
   * it started on.
   */
  public String getIsoDate()
  {
    return DateHelper.isoDate(getStartDate());
  }

  /**
   * Start and end pass the same arguments to TimeHelper.minutesOfDay, so CalendarService can
   * compare the two values directly.
   */
  public int getStartMinutesOfDay()
  {
    return TimeHelper.minutesOfDay(getStartDate(), 15, 0.0f);
  }

  public int getEndMinutesOfDay()
  {
    return TimeHelper.minutesOfDay(getEndDate(), 15, 0.0f);
  }

  @Override
  public String toString()
  {
    return title + " - " + description + " - " + getIsoDate() + " " + getStartMinutesOfDay() + ":" + getEndMinutesOfDay();
  }

  public String getTitle()
  {
    return title;
  }
  
  public String getDescription()
  {
    return description;
  }
}
