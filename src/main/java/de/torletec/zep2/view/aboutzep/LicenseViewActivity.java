/*
 * Activity that shows the licenses from the R.xml.licenses resource in a LicenseView. If reading
 * or parsing that XML fails, the error is only logged and the activity stays open.
 */
package de.torletec.zep2.view.aboutzep;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.larswerkman.licenseview.LicenseView;
import com.rennedor.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class LicenseViewActivity extends Activity
{
  private static final String TAG = "LicenseViewActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_license_view);
    LicenseView view = (LicenseView) findViewById(R.id.licenseView);
    // setLicenses declares both checked exceptions, so each one is caught and logged under TAG.
    try
    {
      view.setLicenses(R.xml.licenses);
    }
    catch (XmlPullParserException ex)
    {
      Log.e(TAG, ex.getMessage(), ex);
    }
    catch (IOException ex)
    {
      Log.e(TAG, ex.getMessage(), ex);
    }
  }
}
