package de.torletec.zep2.view.aboutzep;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rennedor.R;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.util.Device;
import de.torletec.zep2.util.ZepFormatter;

import java.util.Calendar;

public class AboutZepFragment extends Fragment
{
  /**
   * Kept as a field only to attach the click listener that opens the license screen.
   */
  TextView txtLicenses;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The fragment adds no entries to the options menu.
    setHasOptionsMenu(false);
    // Sets the host activity's title, so the fragment must already be attached when onCreate runs.
    getActivity().setTitle(getString(R.string.title_activity_about));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_about_zep, container,
        false);
    final TextView txtSlogan = (TextView) rootView.findViewById(R.id.txtSlogan);
    TextView txtBenutzer = (TextView) rootView.findViewById(R.id.txtBenutzer);
    TextView txtFirma = (TextView) rootView.findViewById(R.id.txtFirma);
    TextView txtUrl = (TextView) rootView.findViewById(R.id.txtURL);
    TextView txtPeriode = (TextView) rootView.findViewById(R.id.txtErfassungszeitraum);
    TextView txtAppVersion = (TextView) rootView.findViewById(R.id.txtAppVersion);
    TextView txtZepVersion = (TextView) rootView.findViewById(R.id.txtZepVersion);
    TextView txtApiLevel = (TextView) rootView.findViewById(R.id.txtApiLevel);
    TextView txtAndroidRelease = (TextView) rootView.findViewById(R.id.txtAndroidRelease);
    TextView txtCopyright = (TextView) rootView.findViewById(R.id.txtCopyright);
    // Looked up by tag, not by id. If the layout lacks the tag "txtLicenses", findViewWithTag
    // returns null and the next line throws a NullPointerException.
    txtLicenses = (TextView) rootView.findViewWithTag("txtLicenses");
    txtLicenses.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        onShowLicenses();
      }
    });

    txtSlogan.setText(R.string.strSlogan);
    String login = ZepSettings.getLoginId();
    // TextUtils.isEmpty is true for both null and "", so either case falls back to the user id.
    if (TextUtils.isEmpty(login))
    {
      login = ZepSettings.getUserid();
    }
    txtBenutzer.setText(login);
    txtFirma.setText(ZepSettings.getZepFirma());
    txtUrl.setText(ZepSettings.getSynchUrl());
    txtAppVersion.setText(ZepSettings.getAppVersion());
    txtZepVersion.setText(ZepSettings.getZepVersion());
    txtApiLevel.setText(ZepFormatter.displayApiLevel());
    txtAndroidRelease.setText(Device.getAndroidDisplayName());
    txtPeriode.setText(Erfassungszeitraum.get().toString());
    txtCopyright.setText(getString(R.string.strCopyright,
        Calendar.getInstance().get(Calendar.YEAR)));

    return rootView;
  }

  /**
   * Only delegates to the superclass; the fragment keeps no state of its own to save.
   */
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }

  public void onShowLicenses()
  {
    Intent intent = new Intent(getActivity(), LicenseViewActivity.class);
    // Request code 1; this fragment does not override onActivityResult, so the result goes
    // unhandled here.
    startActivityForResult(intent, 1);
  }
}
