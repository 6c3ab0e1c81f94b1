package de.torletec.zep2.view.settings;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import com.rennedor.R;

/**
 * Settings screen; the preferences in res/xml/preferences are the keys ZepSettings reads. Started
 * by ZepMainActivity with request code 90, which reloads its data on return.
 */
public class ZepSettingsActivity extends Activity
{
   @Override
   protected void onCreate( Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );
      setTitle( R.string.drawerSettings );
      if( getActionBar( ) != null ) getActionBar( ).setDisplayHomeAsUpEnabled( true );
      // A recreated activity gets its fragment back from the FragmentManager.
      if( savedInstanceState == null )
      {
         getFragmentManager( ).beginTransaction( ).replace( android.R.id.content, new ZepSettingsFragment( ) ).commit( );
      }
   }

   @Override
   public boolean onOptionsItemSelected( MenuItem item )
   {
      if( item.getItemId( ) == android.R.id.home )
      {
         finish( );
         return true;
      }
      return super.onOptionsItemSelected( item );
   }

   public static class ZepSettingsFragment extends PreferenceFragment
   {
      @Override
      public void onCreate( Bundle savedInstanceState )
      {
         super.onCreate( savedInstanceState );
         addPreferencesFromResource( R.xml.preferences );
      }
   }
}
