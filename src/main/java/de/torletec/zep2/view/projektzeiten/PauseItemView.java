package de.torletec.zep2.view.projektzeiten;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.model.buchung.Pause;
import de.torletec.zep2.util.ZepFormatter;

/**
 * View-Komponente für die Tageseintragsliste
 */
public class PauseItemView extends FrameLayout {
    TextView txtVon;
    TextView txtBis;
    TextView txtDauer;

    /**
     * Constructor
     *
     * @param context
     *            das Programm-Context
     */
    public PauseItemView(Context context) {
        super(context, null);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this FrameLayout, so root is this
        // view.
        View root = inflater.inflate(R.layout.projektzeiten_liste_pause_item,
                this);
        txtVon = (TextView) root.findViewById(R.id.txtVon);
        txtBis = (TextView) root.findViewById(R.id.txtBis);
        txtDauer = (TextView) root.findViewById(R.id.txtDauer);
    }

    /**
     * Setzt die Werte der TextViews (txtVon, txtBis, ...) entsprechend des
     * übergebenen Objektes.
     *
     * @param pause
     *            das Pause-Objekt dessen Werte die Textviews anzeigen
     *            sollen
     */
    public void setPause(Pause pause) {
        // pause must not be null. Start, end and duration are all formatted with formatZeit.
        txtVon.setText(ZepFormatter.formatZeit(pause.getBoVon()));
        txtBis.setText(ZepFormatter.formatZeit(pause.getBoBis()));
        txtDauer.setText(ZepFormatter.formatZeit(pause.getBoDauer()));
    }
}
