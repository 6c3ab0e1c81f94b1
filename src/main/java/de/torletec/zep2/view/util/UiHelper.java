/*
 * Static helpers for views: fixed text colours for the enabled and disabled states, a background
 * setter, and hiding the soft keyboard for an activity.
 */
package de.torletec.zep2.view.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Kleine Hilfen für Views.
 */
public class UiHelper {

    /**
     * Only static members, so no instance is needed.
     */
    private UiHelper() {
    }

    public static int getColorTextEnabled() {
        return Color.BLACK;
    }

    public static int getColorTextDisabled() {
        return Color.LTGRAY;
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * Versteckt die Tastatur, wenn eine View den Fokus hat.
     */
    public static void hideKeyboard(Activity activity) {
        // getSystemService may return null, and without a focused view there is no window token to
        // hide the keyboard from, so either case leaves the keyboard as it is.
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (input != null && focus != null) {
            input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
