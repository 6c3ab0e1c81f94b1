/*
 * Shows, in a WebView, the page at the URL held in the string resource datenschutzURL, and sets
 * the activity title in onCreate before the view is built.
 */
package de.torletec.zep2.view.datenschutz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.rennedor.R;

/**
 * Fragment to display the Datenschutz document (in a WebView)
 */
public class DatenschutzFragment extends Fragment {

    public DatenschutzFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        getActivity().setTitle(R.string.title_activity_datenschutz);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The root of the inflated layout is the WebView itself; attachToRoot is false because the
        // fragment manager adds the returned view to the container.
        WebView webDatenschutz = (WebView) inflater.inflate(R.layout.datenschutz_fragment, container, false);
        webDatenschutz.loadUrl(getString(R.string.datenschutzURL));

        return webDatenschutz;
    }

}
