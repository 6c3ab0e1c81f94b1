package de.torletec.zep2.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rennedor.R;
import com.rennedor.databinding.ActivityLoginBinding;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.task.SynchronizeTask;
import de.torletec.zep2.task.UserLoginTask;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.util.ZepURLHelper;
import de.torletec.zep2.view.util.MessageBox;

/**
 * Sign-in with ZEP URL, user and password. After a successful login the master data and bookings
 * are synchronized once, then RESULT_OK goes back to ZepMainActivity (request code 5). Leaving
 * with Back returns RESULT_CANCELED, which closes the app.
 */
public class LoginActivity extends Activity
{
   ActivityLoginBinding mBinding;
   UserLoginTask mAuthTask = null;

   @Override
   protected void onCreate( Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );
      // activity_login is a merge layout, so its views go straight into the content frame.
      mBinding = ActivityLoginBinding.inflate( getLayoutInflater( ), (ViewGroup) findViewById( android.R.id.content ) );
      showProgress( false );

      // The last URL and login id are offered again; the password always has to be typed.
      mBinding.url.setText( ZepSettings.getSynchUrl( ) );
      mBinding.userid.setText( ZepSettings.getLoginId( ) );

      mBinding.password.setOnEditorActionListener( new TextView.OnEditorActionListener( )
      {
         @Override
         public boolean onEditorAction( TextView textView, int id, KeyEvent keyEvent )
         {
            if( id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL )
            {
               attemptLogin( );
               return true;
            }
            return false;
         }
      } );

      mBinding.signInButton.setOnClickListener( new View.OnClickListener( )
      {
         @Override
         public void onClick( View view )
         {
            attemptLogin( );
         }
      } );
   }

   /**
    * Checks the fields and starts the login. An empty field or an unusable URL is marked at the
    * field and nothing is sent.
    */
   public void attemptLogin( )
   {
      if( mAuthTask != null ) return;

      mBinding.url.setError( null );
      mBinding.userid.setError( null );
      mBinding.password.setError( null );

      final String url = mBinding.url.getText( ).toString( ).trim( );
      final String userid = mBinding.userid.getText( ).toString( ).trim( );
      final String password = mBinding.password.getText( ).toString( );

      EditText focusView = null;
      if( TextUtils.isEmpty( password ) )
      {
         mBinding.password.setError( getString( R.string.error_field_required ) );
         focusView = mBinding.password;
      }
      if( TextUtils.isEmpty( userid ) )
      {
         mBinding.userid.setError( getString( R.string.error_field_required ) );
         focusView = mBinding.userid;
      }
      if( TextUtils.isEmpty( url ) )
      {
         mBinding.url.setError( getString( R.string.error_field_required ) );
         focusView = mBinding.url;
      }
      else if( !ZepURLHelper.isValidUrl( url ) )
      {
         mBinding.url.setError( getString( R.string.error_invalid_url ) );
         focusView = mBinding.url;
      }
      if( focusView != null )
      {
         focusView.requestFocus( );
         return;
      }

      mAuthTask = new UserLoginTask( this, url, userid, password )
      {
         @Override
         public void preExecute( )
         {
            mBinding.loginStatusMessage.setText( R.string.login_progress_signing_in );
            showProgress( true );
         }

         @Override
         public void onSuccess( )
         {
            // The login request stores user and password; the URL is stored here.
            ZepSettings.saveLoginData( LoginActivity.this, userid, ZepSettings.getUserid( ), password, url );
            synchronizeAndFinish( );
         }

         @Override
         public void onFailure( )
         {
            mAuthTask = null;
            showProgress( false );
            // A failed login clears the stored password; URL and login id are kept for the next try.
            ZepSettings.saveLoginData( LoginActivity.this, userid, null, null, url );
            // The server's own text comes first, then the app's text for the code.
            String message = getErrorMessage( );
            if( TextUtils.isEmpty( message ) ) message = ZepI18N.getErrorMessage( getErrorCode( ) );
            if( TextUtils.isEmpty( message ) ) message = getString( R.string.msgLoginFailed );
            MessageBox.alert( LoginActivity.this, getString( R.string.titleAlertError ), message );
            if( getErrorCode( ) == ZepConstants.ERR_ZEP_INVALID_PASSWORD ) mBinding.password.requestFocus( );
         }
      };
      mAuthTask.execute( );
   }

   /**
    * Fetches master data and bookings once after the login. A failed sync is only reported; the
    * login stands and the app starts offline.
    */
   private void synchronizeAndFinish( )
   {
      new SynchronizeTask( this, ZepConstants.SYNCH_AFTER_SUCCESSFUL_LOGIN )
      {
         @Override
         protected void onSuccess( )
         {
            finishLogin( );
         }

         @Override
         protected void onFailure( )
         {
            String message = getErrorMessage( );
            if( TextUtils.isEmpty( message ) ) message = ZepI18N.getString( R.string.msgSynchFailed );
            Toast.makeText( LoginActivity.this, message, Toast.LENGTH_SHORT ).show( );
            finishLogin( );
         }
      }.execute( );
   }

   private void finishLogin( )
   {
      setResult( RESULT_OK );
      finish( );
   }

   private void showProgress( final boolean show )
   {
      mBinding.loginStatus.setVisibility( show ? View.VISIBLE : View.GONE );
      mBinding.loginForm.setVisibility( show ? View.GONE : View.VISIBLE );
   }
}
