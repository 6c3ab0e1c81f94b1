package de.torletec.zep2.view.impressum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rennedor.databinding.FragmentImpressumBinding;

/**
 * Shows the imprint. All its text lies in the layout fragment_impressum.
 */
public class ImpressumFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return FragmentImpressumBinding.inflate(inflater, container, false).getRoot();
  }
}
