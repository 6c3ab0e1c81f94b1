package de.torletec.zep2.view.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.rennedor.R;
import com.rennedor.databinding.ActivityIntentFilterBinding;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.belegchooser.BelegChooserActivity;
import de.torletec.zep2.view.belegeditor.BelegEditorActivity;

/**
 * Receives a file shared into the app (ACTION_SEND with EXTRA_STREAM) and hands it on either to a
 * new Beleg or, for a PDF, through the Beleg list to an existing one. The manifest declares this
 * activity disabled; it is enabled only while the Belege feature is licensed (see setEnabled).
 */
public class Zep2IntentFilterActivity extends Activity
{
   Uri mUri;

   /**
    * Enables or disables this activity, and with it the app's entry in the share menu.
    */
   public static void setEnabled( boolean enabled )
   {
      Context context = ZepApplication.getContext( );
      context.getPackageManager( ).setComponentEnabledSetting( new ComponentName( context, Zep2IntentFilterActivity.class ),
            enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP );
   }

   @Override
   protected void onCreate( Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );

      // The licence is checked again here, since the component may still be enabled from an
      // earlier session.
      if( !ServiceManager.loginService( ).isLoggedIn( ) || !ZepSettings.featureBelege( ) )
      {
         Toast.makeText( this, R.string.msgKeineBelegerfassung, Toast.LENGTH_LONG ).show( );
         finish( );
         return;
      }

      mUri = getIntent( ).getParcelableExtra( Intent.EXTRA_STREAM );
      if( mUri == null )
      {
         finish( );
         return;
      }

      ActivityIntentFilterBinding binding = ActivityIntentFilterBinding.inflate( getLayoutInflater( ) );
      setContentView( binding.getRoot( ) );
      binding.txtReceivedName.setText( mUri.getLastPathSegment( ) );
      // The editor takes a new Beleg's attachment as "imageUri" or "pdfUri"; an existing Beleg
      // takes only a PDF.
      final boolean isImage = getIntent( ).getType( ) != null && getIntent( ).getType( ).startsWith( "image/" );
      if( isImage ) binding.btnAppendToBeleg.setVisibility( View.GONE );

      binding.btnCreateNewBeleg.setOnClickListener( new View.OnClickListener( )
      {
         @Override
         public void onClick( View v )
         {
            Intent intent = new Intent( Zep2IntentFilterActivity.this, BelegEditorActivity.class );
            intent.putExtra( "mode", ZepActivities.MODE_ADD_NEW_BELEG );
            intent.putExtra( isImage ? "imageUri" : "pdfUri", mUri.toString( ) );
            startActivityForResult( intent, ZepActivities.ACTIVITY_BELEG_EDITOR_FROM_INTENT );
         }
      } );

      binding.btnAppendToBeleg.setOnClickListener( new View.OnClickListener( )
      {
         @Override
         public void onClick( View v )
         {
            Intent intent = new Intent( Zep2IntentFilterActivity.this, BelegChooserActivity.class );
            intent.putExtra( "pdfUri", mUri.toString( ) );
            startActivityForResult( intent, ZepActivities.ACTIVITY_BELEG_EDITOR_FROM_INTENT );
         }
      } );
   }

   @Override
   protected void onActivityResult( int requestCode, int resultCode, Intent data )
   {
      super.onActivityResult( requestCode, resultCode, data );
      // Once the file was saved to a Beleg, the share is done; a cancel leaves the choice open.
      if( resultCode == RESULT_OK )
      {
         setResult( RESULT_OK );
         finish( );
      }
   }
}
