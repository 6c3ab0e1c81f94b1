package de.torletec.zep2.view.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rennedor.databinding.FragmentZepSupportBinding;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;

/**
 * Shows the support mail address and phone number; a tap opens the mail app or the dialer.
 * Accounts on the business marketplace (BMP_URL in the sync URL) get its support contact.
 */
public class ZepSupportFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    FragmentZepSupportBinding binding = FragmentZepSupportBinding.inflate(inflater, container, false);
    boolean bmp = ZepSettings.getSynchUrl().contains(ZepConstants.BMP_URL);
    final String mail = bmp ? ZepConstants.BMP_SUPPORT_EMAIL : ZepConstants.SUPPORT_MAIL;
    final String phoneDial = bmp ? ZepConstants.BMP_SUPPORT_PHONE_DIAL : ZepConstants.SUPPORT_PHONE_DIAL;

    binding.txtSupportMail.setText(mail);
    binding.txtSupportPhone.setText(bmp ? ZepConstants.BMP_SUPPORT_PHONE : ZepConstants.SUPPORT_PHONE);
    binding.txtSupportMail.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        start(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail)));
      }
    });
    binding.txtSupportPhone.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneDial)));
      }
    });
    return binding.getRoot();
  }

  /**
   * A device without a mail app or dialer ignores the tap.
   */
  private void start(Intent intent)
  {
    try
    {
      startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      // nothing to open it with
    }
  }
}
