package de.torletec.zep2.view.datenschutz;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.rennedor.R;

/**
 * Activity to display the Datenschutz document (in a WebView)
 */
public class DatenschutzActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen content comes entirely from this layout.
        setContentView(R.layout.activity_datenschutz);
    }
}
