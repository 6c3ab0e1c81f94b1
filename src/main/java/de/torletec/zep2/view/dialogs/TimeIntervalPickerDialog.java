/*
 * Shows a ZepTimeIntervalPicker in a dialog for choosing a von/bis interval, with buttons to set
 * either end to the current time, a toggle that locks the duration, and cancel and done buttons.
 * The constructor reads the duration-entry mode, wheel count and raster from ZepSettings and wires
 * the buttons. Callers then call setVonBis, setWheels and setRaster, and only after that show(),
 * because show() is the only place these values are pushed into the picker. While the user edits,
 * timeIntervalChanged copies von and bis back into the fields and refreshes the title. Done reads
 * von, bis and dauer from the picker, dismisses the dialog and passes the three values to the
 * listener.
 */
package de.torletec.zep2.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.rennedor.R;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.util.Device;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.view.components.picker.ZepTimeIntervalPicker;

public class TimeIntervalPickerDialog extends Dialog implements
    ZepTimeIntervalPicker.OnTimeIntervalSelectionChangedListener {

  /**
   * The defaults here are replaced by the settings values in the constructor, and setWheels and
   * setRaster can replace them again before show().
   */
  int mWheels = 1; // Default
  int mRaster = 15; // Default
  /**
   * Uses the same unit as the picker's von and bis; the "now" buttons pass minutes of the day.
   */
  int mVon = 0;
  int mBis = 0;
  /**
   * When true, the now buttons and the lock toggle are hidden and the title shows only the
   * duration.
   */
  boolean mErfassungPerDauer = false;
  ZepTimeIntervalPicker mTimeIntervalPicker;
  ToggleButton mTglLockDauer;
  LinearLayout navButtons;
  OnTimeIntervalSetListener listener;

  public TimeIntervalPickerDialog(Context context) {
    super(context);

    // requestWindowFeature has to be called before setContentView, so the title bar is removed
    // first.
    if (Device.isBlackberry()) {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    setContentView(R.layout.dialog_timeinterval_picker);

    //
    // Get Views
    //
    mTimeIntervalPicker = (ZepTimeIntervalPicker) findViewById(R.id.timeIntervalPicker);
    Button btnVonJetzt  = (Button)   findViewById(R.id.btnVonJetzt);
    Button btnBisJetzt  = (Button)   findViewById(R.id.btnBisJetzt);
    Button btnCancel    = (Button)   findViewById(R.id.btnCancel);
    Button btnFertig    = (Button)   findViewById(R.id.btnFertig);
    mTglLockDauer       = (ToggleButton)   findViewById(R.id.tglLockDauer);

    navButtons = (LinearLayout)  findViewById(R.id.navButtons);

    //
    // Getting some info needed from settings
    //
    mErfassungPerDauer = ZepSettings.getZepErfassungPerDauer();
    mWheels            = ZepSettings.getAppNumberOfWheels();
    mRaster            = ZepSettings.getZepRaster();

    //
    //  Adjust the 'von' control
    //
    btnVonJetzt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int minutesOfDay = TimeHelper.nowMinutesOfDay();
        mTimeIntervalPicker.setVon(minutesOfDay);
      }
    });

    //
    //  Adjust the 'bis' control
    //
    btnBisJetzt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int minutesOfDay = TimeHelper.nowMinutesOfDay();
        mTimeIntervalPicker.setBis(minutesOfDay);
      }
    });

    // While checked, the picker keeps the duration fixed.
    mTglLockDauer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mTimeIntervalPicker.setDauerFix(isChecked);
      }
    });

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    btnFertig.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //   read values from the picker...
        int von   = mTimeIntervalPicker.getVon();
        int bis   = mTimeIntervalPicker.getBis();
        int dauer = mTimeIntervalPicker.getDauer();
        // The values are read before dismiss(), and the listener is called after it.
        dismiss();
        if (listener != null) {
          listener.onTimeIntervalSet(mTimeIntervalPicker, von, bis, dauer);
        }
      }
    });

    // Registering this dialog keeps mVon, mBis and the title in step with the user's edits.
    mTimeIntervalPicker.setOnTimeIntervalSelectionChangedListener(this);

    //
    // Show or hide elements:
    //
    btnVonJetzt.setVisibility(mErfassungPerDauer ? View.GONE : View.VISIBLE);
    btnBisJetzt.setVisibility(mErfassungPerDauer ? View.GONE : View.VISIBLE);
    mTglLockDauer.setVisibility(mErfassungPerDauer ? View.GONE : View.VISIBLE);

    // On Blackberry these controls stay hidden whatever the duration mode is.
    if (Device.isBlackberry()) {
      btnVonJetzt.setVisibility(View.GONE);
      btnBisJetzt.setVisibility(View.GONE);
      mTglLockDauer.setVisibility(View.GONE);
    }
  }

  /**
   * The values are only stored here; they reach the picker on the next show().
   */
  public void setVonBis(int von, int bis) {
    this.mVon = von;
    this.mBis = bis;
  }

  public void setWheels(int wheels) {
    this.mWheels = wheels;
  }

  public void setRaster(int raster) {
    this.mRaster  = raster;
  }

  public void updateTitle() {
    if (mErfassungPerDauer) {
      // The duration is bis minus von, so von 480 and bis 540 give formatDauer(60).
      setTitle(ZepFormatter.formatDauer(mBis-mVon));
    } else {
      setTitle(ZepFormatter.formatZeitVonBis(mVon, mBis)+"  ["+ZepFormatter.formatDauer(mBis-mVon)+"]");
    }
  }

  @Override
  public void show() {
    // init runs before setVonBis so the wheels and raster are configured before the interval is
    // applied. Repeating it on each show() picks up any changed settings.
    mTimeIntervalPicker.init(mWheels,mRaster);
    mTimeIntervalPicker.setVonBis(mVon, mBis);
    updateTitle();
    super.show();
  }

  /**
   * Only toggles the layout's visibility; no click handlers for these buttons are attached here.
   */
  public void showDayNavButtons(boolean show) {
    navButtons.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void timeIntervalChanged(ZepTimeIntervalPicker view, int von, int bis, int dauer) {
    // Storing the latest values means a later show() reopens the picker with the last selection.
    this.mVon = von;
    this.mBis = bis;
    updateTitle();
  }

  public void setOnTimeIntervalSetListener(OnTimeIntervalSetListener listener) {
    this.listener = listener;
  }

  public interface OnTimeIntervalSetListener {
    /**
     * Called when the user confirms the selected interval.
     * @param picker - Time Picker
     */
    void onTimeIntervalSet(ZepTimeIntervalPicker picker, int von, int bis, int dauer);
  }
}
