/*
 * Wraps a DatePicker in a custom dialog with yesterday, today and tomorrow shortcuts plus cancel
 * and done buttons. The constructor starts the picker on the given date, or on today when the date
 * is null. It also attaches a change listener that retitles the dialog with the formatted date.
 * All three shortcut buttons route through setDatePickerDate. Done passes year, zero-based month
 * and day to the OnDateSetListener, then dismisses.
 */
package de.torletec.zep2.view.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.rennedor.R;

import de.torletec.zep2.util.Device;
import de.torletec.zep2.util.ZepFormatter;

import java.util.Calendar;
import java.util.Date;

public class ZepDatePickerDialog 
    extends Dialog implements DatePicker.OnDateChangedListener {

  /**
   * May be null; done then only dismisses.
   */
  DatePickerDialog.OnDateSetListener mOnDateSetListener;
  
  DatePicker mDatePicker;
  Button btnGestern, btnHeute, btnMorgen, btnDone, btnCancel;
  LinearLayout navButtons;

  public ZepDatePickerDialog(Context context) {
    this(context, null, null);
  }
  
  public ZepDatePickerDialog(
      Context                            context,
      DatePickerDialog.OnDateSetListener listener,
      Date                               date) {

    super(context);
    
    mOnDateSetListener = listener;
    
    // requestWindowFeature has to come before setContentView.
    if (Device.isBlackberry()) {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    setContentView(R.layout.dialog_date_picker);

    //
    // Get Views
    //
    mDatePicker = (DatePicker) findViewById(R.id.datePicker);
    btnGestern   = (Button)   findViewById(R.id.btnGestern);
    btnHeute     = (Button)   findViewById(R.id.btnHeute);
    btnMorgen    = (Button)   findViewById(R.id.btnMorgen);
    btnCancel    = (Button)   findViewById(R.id.btnCancel);
    btnDone      = (Button)   findViewById(R.id.btnDone);
    
    navButtons   = (LinearLayout)  findViewById(R.id.navButtons);
    
    //
    //  Adjust the 'gestern' control
    //
    btnGestern.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Calendar.add rolls over month and year boundaries, so on the first of a month yesterday
        // is the last day of the previous month.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        setDatePickerDate(cal.getTime());
      }
    });

    //
    //  Adjust the 'heute' control
    //
    btnHeute.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setDatePickerDate(new Date());
      }
    });

    //
    //  Adjust the 'morgen' control
    //
    btnMorgen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        setDatePickerDate(cal.getTime());
      }
    });

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    btnDone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //   read values from the picker...
        int year  = mDatePicker.getYear();
        // The month is zero-based like Calendar.MONTH, so the listener receives 0 for January.
        int month = mDatePicker.getMonth();
        int day   = mDatePicker.getDayOfMonth();
        if (mOnDateSetListener != null) {
          mOnDateSetListener.onDateSet(mDatePicker, year, month, day);
        }
        dismiss();
      }
    });

    //
    // init picker
    //
    final Calendar dateAndTime = Calendar.getInstance();
    // If date is null, the calendar keeps the current moment.
    if (date!=null) dateAndTime.setTime(date);
    // The listener passed to init is the anonymous one below, which retitles the dialog on each
    // change.
    mDatePicker.init(
        dateAndTime.get(Calendar.YEAR), 
        dateAndTime.get(Calendar.MONTH),
        dateAndTime.get(Calendar.DAY_OF_MONTH),
        new DatePicker.OnDateChangedListener() {
          @Override
          public void onDateChanged(DatePicker picker, int year, int month, int day) {
            // Starts from the current moment and replaces only the year, month and day before the
            // date is formatted for the title.
            Calendar datetime = Calendar.getInstance();
            datetime.set(Calendar.YEAR, year);
            datetime.set(Calendar.MONTH, month);
            datetime.set(Calendar.DAY_OF_MONTH, day);
            setTitle(ZepFormatter.formatDatumMedium(datetime.getTime()));
          }
      }
    );
     
    //
    // Adjust Views:
    //
    if (Device.isBlackberry()) {
      // On Blackberry the day shortcuts are hidden, while cancel and done stay visible.
      btnGestern.setVisibility(View.GONE);
      btnHeute.setVisibility(View.GONE);
      btnMorgen.setVisibility(View.GONE);
    }

    // Applies the same date through the same path the shortcut buttons use, and treats null as
    // today.
    setDatePickerDate(date);
  }

  public DatePicker getDatePicker() {
    return mDatePicker;
  }
  
  /**
   * Only toggles the layout's visibility; no handlers for these buttons are attached here.
   */
  public void showDayNavButtons(boolean show) {
    navButtons.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
    mOnDateSetListener = listener;
  }

  /**
   * Converts a Date into the picker's year, zero-based month and day. A null date means today.
   */
  private void setDatePickerDate(Date date) {
    Calendar datetime = Calendar.getInstance();
    if (date != null) datetime.setTime(date);
    int year  = datetime.get(Calendar.YEAR);
    int month = datetime.get(Calendar.MONTH);
    int day   = datetime.get(Calendar.DAY_OF_MONTH);
    this.mDatePicker.updateDate(year, month, day);
  }

  @Override
  public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    
  }
}
