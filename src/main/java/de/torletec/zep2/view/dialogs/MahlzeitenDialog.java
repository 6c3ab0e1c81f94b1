/*
 * Lets the user tick breakfast, lunch and dinner for one day. The checkboxes start as the layout
 * defines them until a setMahlzeiten overload fills them, either from three flags or from an
 * Arbeitstag. Fertig hands the three checked states to the listener and closes the dialog. Cancel
 * closes it without reporting anything.
 */
package de.torletec.zep2.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.rennedor.R;

import de.torletec.zep2.model.arbeitstag.Arbeitstag;

/**
 * Dialog zum Bestimmen der Mahlzeiten (Fruehstueck, Mittagessen, Abendessen) fuer einen einzelnen Tag
 */
public class MahlzeitenDialog extends Dialog {

    CheckBox cbFrueh, cbMittag, cbAbend;
    Button btnDone, btnCancel;
    OnMahlzeitenSelectedListener mMahlzeitenSelectedListener;

    public MahlzeitenDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_edit_mahlzeiten);

        cbFrueh = (CheckBox) findViewById(R.id.cbFruehstuck);
        cbMittag = (CheckBox) findViewById(R.id.cbMittagessen);
        cbAbend = (CheckBox) findViewById(R.id.cbAbendessen);

        btnCancel = (Button) findViewById(R.id.btnCancel);

        btnDone = (Button) findViewById(R.id.btnFertig);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, Fertig only closes the dialog, just like Cancel. The
                // listener receives the states in the order breakfast, lunch, dinner.
                if (mMahlzeitenSelectedListener != null)
                    mMahlzeitenSelectedListener.onMahlzeitenSelected(cbFrueh.isChecked(), cbMittag.isChecked(), cbAbend.isChecked());
                dismiss();
            }
        });

        setTitle(R.string.strMahlzeiten);
    }

    public void setOnMahlzeitenSelectedListener(OnMahlzeitenSelectedListener listener) {
        mMahlzeitenSelectedListener = listener;
    }

    public void setMahlzeiten(boolean fruehstueck, boolean mittag, boolean abend) {
        cbFrueh.setChecked(fruehstueck);
        cbMittag.setChecked(mittag);
        cbAbend.setChecked(abend);
    }

    /**
     * Copies the day's three meal flags into the checkboxes. The day must not be null, because its
     * methods are called directly. Later changes to the day do not show until this is called
     * again.
     */
    public void setMahlzeiten(Arbeitstag arbeitstag) {
        cbFrueh.setChecked(arbeitstag.hasFruehstueck());
        cbMittag.setChecked(arbeitstag.hasMittagessen());
        cbAbend.setChecked(arbeitstag.hasAbendessen());
    }

    public static interface OnMahlzeitenSelectedListener {
        public void onMahlzeitenSelected(boolean fruehstueck, boolean mittagessen, boolean abendessen);
    }

}
