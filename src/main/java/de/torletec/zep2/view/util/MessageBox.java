package de.torletec.zep2.view.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.rennedor.R;

/**
 * Einfache Meldungs- und Rückfragedialoge.
 */
public class MessageBox {

    private MessageBox() {
    }

    /**
     * Meldung mit einer OK-Taste, die den Dialog nur schließt.
     */
    public static void alert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void alert(Context context, int title, int message) {
        alert(context, context.getString(title), context.getString(message));
    }

    /**
     * Meldung mit einer OK-Taste; der Listener bekommt BUTTON_NEUTRAL. Nicht abbrechbar, damit der
     * Listener in jedem Fall gerufen wird.
     */
    public static void ok(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setNeutralButton(android.R.string.ok, listener).show();
    }

    /**
     * Rückfrage mit Ja (BUTTON_POSITIVE) und Nein (BUTTON_NEGATIVE). Nicht abbrechbar, damit der
     * Listener in jedem Fall eine Antwort bekommt.
     */
    public static void yesNo(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.strJa, listener)
                .setNegativeButton(R.string.strNein, listener).show();
    }
}
