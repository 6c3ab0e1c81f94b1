/*
 * Edits a decimal number on an on-screen keypad and returns it as text. setup normalises the start
 * value and sets the allowed digits before and after the decimal point, and whether a sign may be
 * entered. The keypad buttons then call addDigit, doChangeSign and doBackspace, which all change
 * the shared mNumber and redraw it through updateDisplayNumber. mNumber always uses a point as
 * decimal separator, while the dot button, and the display in CURRENCY mode, use the locale's
 * separator. Fertig closes the dialog and passes mNumber to the listener.
 */
package de.torletec.zep2.view.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rennedor.R;

import de.torletec.zep2.util.Betrag;
import de.torletec.zep2.util.Device;
import de.torletec.zep2.util.ZepFormatter;

/**
 * Dialog zum Anzeigen und Bearbeiten eines numerischen Wertes mittels virtuellen Fingertaster.
 * <p/>
 * (!) Achtung: setup() muss aufgerufen werden, bevor der Dialog mit show() geoeffnet wird.
 */
public class NumericKeypadDialog extends DialogFragment {

    public static enum DisplayMode {
        /** Darstellung mit Punkt als Dezimaltrenner */
        INTERNAL,
        /** Darstellung wie Geldbeträge */
        CURRENCY;
    }

    public static interface OnNumberSetListener {
        public void onNumberSet(String number);
    }

    Vibrator mVibrator;
    Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnDot, btnSign;
    TextView txtNumber;
    ImageButton btnBackspace;
    // Einstellungen
    DisplayMode mDisplayMode = DisplayMode.CURRENCY;
    /**
     * Internal value: digits with an optional leading minus and a point as separator. "0" stands
     * for an empty entry and is replaced by the first digit typed.
     */
    String mNumber = "0";
    /**
     * Separator stored in mNumber. mDisplayDot is the separator shown on the dot button and sent
     * by its DigitListener; addDigit maps it back to this one.
     */
    String mDot = ".";
    String mDisplayDot = ".";
    String mTitle = "";
    /** Anzahl der Stellen vor dem Komma */
    int mVorkomma;
    boolean mNegativErlaubt;
    /** Anzahl der Stellen nach dem Komma */
    int mNachkomma;
    OnNumberSetListener onNumberSetListener;

    /** leerer Constructor. Achtung: Es ist wichtig, dass jeder Dialog einen leeren Constructor hat */
    public NumericKeypadDialog() {
        // The switch runs at construction, when mDisplayMode still holds its CURRENCY default, so
        // mDisplayDot is set here to the formatter's decimal separator.
        switch (mDisplayMode) {
            case INTERNAL: mDisplayDot = ".";
                break;
            case CURRENCY: mDisplayDot = "" + ZepFormatter.getDecimalSeparatorSymbol();
                break;
        }
    }

    /**
     * Parses number with DecimalNumber and stores its normalised form, e.g. "12.50" becomes "12.5"
     * and "3.0" becomes "3"; an empty or null number becomes "0". Text that Long.valueOf cannot
     * parse throws NumberFormatException here. The digit limits are not checked against the start
     * value.
     */
    public NumericKeypadDialog setup(String title, String number, int vorkommaStellen, int nachkommaStellen, boolean negativEnabled) {
        mTitle = title;
        mNumber = new DecimalNumber(number).toString();
        mVorkomma = vorkommaStellen;
        mNachkomma = nachkommaStellen;
        mNegativErlaubt = negativEnabled;
        return this;
    }

    public NumericKeypadDialog setDisplayMode(DisplayMode mode) {
        mDisplayMode = mode;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // hide the title bar on BlackBerry devices
        if (Device.isBlackberry())
            super.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        else
            super.getDialog().setTitle(mTitle);

        mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_numeric_keypad_fragment, container, false);

        // Fields
        txtNumber = (TextView) view.findViewById(R.id.txtNumber);
        btnBackspace = (ImageButton) view.findViewById(R.id.btnBackspace);
        btn0 = (Button) view.findViewById(R.id.button0);
        btn1 = (Button) view.findViewById(R.id.button1);
        btn2 = (Button) view.findViewById(R.id.button2);
        btn3 = (Button) view.findViewById(R.id.button3);
        btn4 = (Button) view.findViewById(R.id.button4);
        btn5 = (Button) view.findViewById(R.id.button5);
        btn6 = (Button) view.findViewById(R.id.button6);
        btn7 = (Button) view.findViewById(R.id.button7);
        btn8 = (Button) view.findViewById(R.id.button8);
        btn9 = (Button) view.findViewById(R.id.button9);
        btn0 = (Button) view.findViewById(R.id.button0);
        btnSign = (Button) view.findViewById(R.id.buttonSign);
        btnDot = (Button) view.findViewById(R.id.buttonDot);
        btnDot.setText(mDisplayDot);

        // Listeners
        btn0.setOnClickListener(new DigitListener("0"));
        btn1.setOnClickListener(new DigitListener("1"));
        btn2.setOnClickListener(new DigitListener("2"));
        btn3.setOnClickListener(new DigitListener("3"));
        btn4.setOnClickListener(new DigitListener("4"));
        btn5.setOnClickListener(new DigitListener("5"));
        btn6.setOnClickListener(new DigitListener("6"));
        btn7.setOnClickListener(new DigitListener("7"));
        btn8.setOnClickListener(new DigitListener("8"));
        btn9.setOnClickListener(new DigitListener("9"));

        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeSign();
            }
        });

        // The dot button sends the displayed separator as if it were a digit; addDigit recognises
        // it by comparing it with mDisplayDot.
        btnDot.setOnClickListener(new DigitListener(mDisplayDot));

        btnBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBackspace();
            }
        });

        // A long press on backspace clears the value to "0". Returning false leaves the long press
        // unconsumed, so releasing the button also runs the click listener.
        btnBackspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vibrate();
                mNumber = "0";
                return false;
            }
        });

        //ok/cancel buttons
        Button btn = (Button) view.findViewById(R.id.btnCancel);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn = (Button) view.findViewById(R.id.btnFertig);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives mNumber in its internal form, with a point as separator,
                // e.g. "-12.5".
                dismiss();
                if (onNumberSetListener != null)
                    onNumberSetListener.onNumberSet(mNumber);
            }
        });

        updateDisplayNumber();

        // The buttons are made INVISIBLE rather than GONE, so the keypad keeps the space of the
        // hidden buttons.
        if (!mNegativErlaubt) {
            btnSign.setVisibility(View.INVISIBLE);
        }
        if (mNachkomma <= 0) {
            btnDot.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public NumericKeypadDialog setOnNumberSetListener(OnNumberSetListener listener) {
        onNumberSetListener = listener;
        return this;
    }

    /**
     * Keyboard handling
     **/

    private void addDigit(String digit) {
        vibrate();

        // dot pressed: check if already present in number
        if (digit.equals(mDisplayDot)) {
            if (mNachkomma == 0) {
                return; // no dot necessary
            }
            if (this.mNumber.indexOf(mDot) >= 0) {
                return; // already present
            }
        }

        // add digit:
        String newNumber;
        // A lone "0" is replaced by the first digit, e.g. "0" + "7" gives "7". A dot is appended
        // instead, so "0" + dot gives "0.".
        if (this.mNumber.equals("0") && !digit.equals(mDisplayDot)) {
            newNumber = digit;
        } else {
            newNumber = this.mNumber + (digit.equals(mDisplayDot) ? mDot : digit);
        }

        // check number for validity
        if (isValid(newNumber)) {
            this.mNumber = newNumber;
        }

        updateDisplayNumber();
    }

    private void doChangeSign() {
        vibrate();
        // Zero gets no sign. When a minus is present it is stripped, e.g. "-12.5" becomes "12.5";
        // otherwise one is put in front.
        if (mNumber.equals("0")) {
            return;
        }
        if (!mNegativErlaubt) {
            return;
        }
        if (mNumber.startsWith("-")) {
            mNumber = mNumber.replace("-", "");
        } else {
            mNumber = "-" + mNumber;
        }
        updateDisplayNumber();
    }

    private void doBackspace() {
        vibrate();
        if (mNumber.length() > 0) {
            mNumber = mNumber.substring(0, mNumber.length() - 1); // remove last char
        }
        // Removing the last character can leave an empty string or a lone minus, e.g. "-5" becomes
        // "-"; both cases are reset to "0".
        if (mNumber.length() == 0) {
            mNumber = "0";
        }
        if ("-".equals(mNumber)) {
            mNumber = "0";
        }
        updateDisplayNumber();
    }

    public String getNumber() {
        return mNumber;
    }

    /**
     * Checks digit counts only. A leading minus is ignored, then the parts before and after the
     * point are compared with mVorkomma and mNachkomma. In a number without a point, every
     * character counts as a digit before the point.
     */
    private boolean isValid(String number) {
        if (number.startsWith("-")) {
            number = number.substring(1);
        }
        int kommaIndex = number.indexOf(mDot);
        if (kommaIndex >= 0) {
            String vkomma = number.substring(0, kommaIndex);
            String nkomma = number.substring(kommaIndex + 1);
            //check vkomma
            if (vkomma.length() > mVorkomma) {
                return false;
            }
            //check nkomma
            if (nkomma.length() > mNachkomma) {
                return false;
            }

        }
        else {
            //no nachkomma: check vorkomma
            if (number.length() > mVorkomma) {
                return false;
            }
        }
        return true;
    }

    private void vibrate() {
        if (mVibrator != null) {
            mVibrator.vibrate(5);
        }
    }

    /**
     * Splits a decimal string at the point into the integer part and the fraction digits.
     * nachkomma is the fraction read as a whole number and only tells whether the fraction is
     * zero. nachkommaZiffern keeps the digits, leading zeros included, e.g. "1.05" gives 1, 5 and
     * "05".
     */
    class DecimalNumber {
        long vorkomma = 0, nachkomma = 0;
        String nachkommaZiffern = "";

        public DecimalNumber(String decimalNumber) {
            if (TextUtils.isEmpty(decimalNumber)) {
                decimalNumber = "0";
            }
            int kommaIndex = decimalNumber.indexOf(".");
            if (kommaIndex >= 0) {
                vorkomma = Long.valueOf(decimalNumber.substring(0, kommaIndex));
                //add leading '0' for nachkomma
                nachkomma = Long.valueOf("0" + decimalNumber.substring(kommaIndex + 1));
                nachkommaZiffern = decimalNumber.substring(kommaIndex + 1);
            }
            else {
                vorkomma = Long.valueOf(decimalNumber);
                nachkomma = 0;
            }
        }

        public boolean isZero() {
            return vorkomma == 0 && nachkomma == 0;
        }

        public boolean isGanzzahl() {
            return nachkomma == 0;
        }

        @Override
        public String toString() {
            // Trailing zeros are stripped only when the fraction is non-zero, so the stripping
            // always stops at a non-zero digit: "12.50" gives "12.5", while "12.0" and "12." give
            // "12".
            String s = "" + vorkomma;
            if (nachkomma > 0) {
                s += "." + nachkommaZiffern;
                while (s.endsWith("0")) {
                    s = s.substring(0, s.length() - 1);
                }
            }
            return s;
        }
    }

    /**
     * In CURRENCY mode mNumber is formatted through Betrag, so the text shown can differ from the
     * value returned; INTERNAL mode shows mNumber as it is.
     */
    private void updateDisplayNumber() {
        switch (mDisplayMode) {
            case INTERNAL: txtNumber.setText(mNumber);
                break;
            case CURRENCY: {
                Betrag betrag = new Betrag(mNumber);
                txtNumber.setText(betrag.displayValue());
            }
                break;
        }
    }

    /**
     * Helper class for listening to digit button clicks
     **/

    class DigitListener implements View.OnClickListener {

        String myDigit;

        public DigitListener(String digit) {
            this.myDigit = digit;
        }

        @Override
        public void onClick(View v) {
            addDigit(myDigit);
        }

    }
}
