/*
 * Hosts the app's main screen: a navigation drawer whose entries swap fragments into one content
 * frame, plus the login, settings and synchronization flows around it. onCreate either builds the
 * UI through startup or first sends the user to LoginActivity, whose result brings control back to
 * startup or ends the activity. The drawer is backed by two parallel lists, titles and item ids,
 * built in initDrawerMenu. A click goes through selectDrawerItem to showFragment, which records
 * the shown fragment's tag and position. That tag and position survive recreation through the
 * saved instance state.
 */
package de.torletec.zep2.view.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.rennedor.R;

import de.ZepErrorHandler;
import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepLicense;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.model.arbeitstag.ArbeitszeitenModel;
import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.task.SynchronizeTask;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.aboutzep.AboutZepFragment;
import de.torletec.zep2.view.belegliste.BelegListeFragment;
import de.torletec.zep2.view.datenschutz.DatenschutzFragment;
import de.torletec.zep2.view.favoriten.FavoritenListeFragment;
import de.torletec.zep2.view.impressum.ImpressumFragment;
import de.torletec.zep2.view.login.LoginActivity;
import de.torletec.zep2.view.projektzeiten.ArbeitstagPagerFragment;
import de.torletec.zep2.view.settings.ZepSettingsActivity;
import de.torletec.zep2.view.support.ZepSupportFragment;
import de.torletec.zep2.view.util.MessageBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZepMainActivity extends FragmentActivity
{
   static final String TAG = "ZepMainActivity";
   static final boolean DEBUG = false;

   /**
    * Drawer item ids, which are not list positions: entries are optional, so an id maps to a
    * position only through menuIds.
    */
   public static final int DRAWER_ITEM_PROJEKTZEIT = 0;
   public static final int DRAWER_ITEM_SETTINGS = 1;
   public static final int DRAWER_ITEM_SUPPORT = 2;
   public static final int DRAWER_ITEM_ABOUT_ZEP = 3;
   public static final int DRAWER_ITEM_IMPRESSUM = 4;
   public static final int DRAWER_ITEM_LOGOFF = 5;
   public static final int DRAWER_ITEM_FAVORITEN = 6;
   public static final int DRAWER_ITEM_DATENSCHUTZ = 7;
   public static final int DRAWER_ITEM_BELEGE = 10;

   ArbeitstagPagerFragment              mArbeitstagPagerFragment;
   DrawerLayout                         mDrawerLayout;
   ExpandableListView                   mDrawerListView;
   ListView                             mDrawerList;
   ActionBarDrawerToggle                mDrawerToggle;
   private CharSequence                 mDrawerTitle;
   private CharSequence                 mTitle;
   /**
    * Parallel lists: index i of menuTitles is the label shown at drawer position i and index i of
    * menuIds is its item id.
    */
   List<String>                         menuTitles = new ArrayList<>( );
   List<Integer>                        menuIds    = new ArrayList<>( );
   /**
    * Drawer position of the fragment on screen; -1 means nothing shown yet, which makes startup
    * open the first entry.
    */
   int                                  mCurrentFragmentPosition = -1;
   /**
    * Fragment-manager tag of the shown fragment, used to find it again for removal or restoring.
    */
   String                               mCurrentFragmentName;
   /**
    * Kept in a field because the task's failure callback reads its error message from it.
    */
   SynchronizeTask                      mSynchronizeTask = null;
   private GoogleApiClient client;

   @Override
   public void onCreate( Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );
      ZepApplication.initUIHandler( );
      if( savedInstanceState != null )
      {
         mCurrentFragmentPosition = savedInstanceState.getInt( "currentFragment" , -1 );
         mCurrentFragmentName = savedInstanceState.getString( "currentFragmentName" );
      }

      // When no session exists, startup is deferred until LoginActivity returns OK, so the layout,
      // drawer and toggle stay null until then.
      if ( ServiceManager.loginService( ).isLoggedIn() ) startup();
      else doLogin();

      // The pending mode is reset whenever it is not SYNCH_MODE_NO_SYNCH, even if no sync runs, so
      // it is consumed once. With SYNCH_AFTER_SUCCESSFUL_LOGIN and a session a sync always starts;
      // any other mode also needs the sync-on-start setting.
      int synchMode = ZepSettings.getSynchMode();
      if( synchMode != ZepConstants.SYNCH_MODE_NO_SYNCH )
      {
         ZepSettings.resetSynchMode();
         if( ServiceManager.loginService().isLoggedIn() && ( synchMode == ZepConstants.SYNCH_AFTER_SUCCESSFUL_LOGIN || ZepSettings.isAppSynchOnStart() ) )
         {
            synchronize( synchMode );
         }
      }
      client = new GoogleApiClient.Builder( this ).addApi( AppIndex.API ).build( );
   }

   @Override
   protected void onPostCreate( Bundle savedInstanceState )
   {
      // The toggle is still null here when onCreate went to login instead of startup.
      super.onPostCreate( savedInstanceState );
      // Sync the toggle state after onRestoreInstanceState has occurred.
      if( mDrawerToggle != null ) mDrawerToggle.syncState( );
   }

   public void doLogin( )
   {
      Intent callLoginActivity = new Intent( this, LoginActivity.class );
      startActivityForResult( callLoginActivity, ZepActivities.ACTIVITY_LOGIN );
   }

   /**
    * Ergebnis der aus dieser Activity gestarteten Activities.
    *
    * 5  : Rueckkehr aus der LoginActivity
    * 90 : Rueckkehr aus der ZepSettingsActivity
    */
   @Override
   public void onActivityResult( int requestCode , int resultCode , Intent data )
   {
      super.onActivityResult( requestCode , resultCode , data );

      // After any request code that does not return early, the session is checked again and login
      // is started if it was lost.
      switch( requestCode )
      {
         default:
            break;
         case ZepActivities.ACTIVITY_LOGIN:
            // Nach dem Login oder Fehlermeldung zurueck vom LoginActivity
            if( resultCode == Activity.RESULT_OK )
            {
               // Start der eigentlichen Anwendung
               startup();
            }
            else
            {
               finish();
            }
            return;

         case ZepActivities.ACTIVITY_PROJEKTZEIT_EDITOR:
            return;

         // Settings was opened without replacing the fragment, so the title is reset to the entry
         // still recorded as current and the day view reloads its data.
         case ZepActivities.ACTIVITY_SETTINGS:
            if ( mArbeitstagPagerFragment != null ) {
                mArbeitstagPagerFragment.resetData( );
            }
            setTitle( menuTitles.get( mCurrentFragmentPosition ) );
            break;
      }

      if ( !ServiceManager.loginService( ).isLoggedIn() ) doLogin( );
   }

	public void startup()
	{  
	   setContentView( R.layout.main_activity );
		// Enabled only when checkLicenseClock is false and featureBelege is true, the same two
		// conditions under which the receipts entry is listed and opens its list.
		boolean enableIntentFilterActivity = !ZepLicense.checkLicenseClock() && ZepSettings.featureBelege( );
		Zep2IntentFilterActivity.setEnabled(enableIntentFilterActivity);

	   mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	   
      // Closing the drawer invalidates the options menu so onPrepareOptionsMenu shows the action
      // items again; opening hides them and shows the drawer title.
      mDrawerToggle = new ActionBarDrawerToggle( this, mDrawerLayout,
                  R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close )
      {

          public void onDrawerClosed( View view )
          {
              invalidateOptionsMenu();
          }

          public void onDrawerOpened( View drawerView )
          {
              if ( getActionBar( ) != null ) {
                getActionBar( ).setTitle( mDrawerTitle );
              }
              invalidateOptionsMenu();
          }
      };
      // Set the drawer toggle as the DrawerListener
      mDrawerLayout.setDrawerListener( mDrawerToggle );

      if ( getActionBar( ) != null ) {
    	  getActionBar( ).setDisplayHomeAsUpEnabled( true );
      }
      
      getActionBar( ).setHomeButtonEnabled( true );

      // mDrawerTitle keeps the activity title from this moment; it is what the open drawer shows.
      mTitle = mDrawerTitle = getTitle( );
      initDrawerMenu( );
      // set up the drawer's list view with items and click listener

      mDrawerList = (ListView) findViewById( R.id.left_drawer );
      // The adapter wraps menuTitles, so it has to be filled by initDrawerMenu before this line.
      mDrawerList.setAdapter( new ArrayAdapter<String>( this , R.layout.drawer_list_item , menuTitles ) );
      mDrawerList.setOnItemClickListener( new DrawerItemClickListener( ) );

      // On a fresh start the first entry is clicked programmatically; position 0 is always the
      // working-time day view because initDrawerMenu adds it first. A restored position skips this
      // so the saved selection stays.
      if ( mCurrentFragmentPosition == -1 )
      {
         mDrawerList.performItemClick( mDrawerList.getAdapter( ).getView( 0 , null , null ) , 0 , mDrawerList.getItemIdAtPosition( 0 ) );
      }
   }

   /**
    * Both lists are cleared and refilled in step so they stay parallel. Example: with favourites
    * on and checkLicenseClock false, positions 0 to 3 hold ids 0, 6, 10 and 1, and log-off ends up
    * at position 9.
    */
   private void initDrawerMenu( )
   {
      menuTitles.clear( );
      menuIds.clear( );
      menuTitles.add( getString( R.string.drawerProjektzeiten ) );
      menuIds.add( DRAWER_ITEM_PROJEKTZEIT );

      if ( ZepSettings.featureFavoriten( ) ) {
         menuTitles.add( getString( R.string.drawerFavoriten ) );
         menuIds.add( DRAWER_ITEM_FAVORITEN );
      }
      
      // Receipts appear only when checkLicenseClock returns false; whether they can be used is
      // checked again in selectDrawerItem.
      if( !ZepLicense.checkLicenseClock( ) )
      {
         menuTitles.add( getString( R.string.drawerBelege ) );
         menuIds.add( DRAWER_ITEM_BELEGE );
      }
      
      menuTitles.add( getString( R.string.drawerSettings ) );
      menuIds.add( DRAWER_ITEM_SETTINGS );

      menuTitles.add( getString( R.string.drawerSupport ) );
      menuIds.add( DRAWER_ITEM_SUPPORT );
      
      menuTitles.add( getString( R.string.drawerAboutZEP ) );
      menuIds.add( DRAWER_ITEM_ABOUT_ZEP );
      
      menuTitles.add( getString( R.string.drawerAboutUs ) );
      menuIds.add( DRAWER_ITEM_IMPRESSUM );

      menuTitles.add( getString( R.string.datenschutz ) );
      menuIds.add( DRAWER_ITEM_DATENSCHUTZ );

      menuTitles.add( getString( R.string.drawerLogoff ) );
      menuIds.add( DRAWER_ITEM_LOGOFF );
   }

   /*
    * Called when invalidateOptionsMenu() is triggered
    */
   @Override
   public boolean onPrepareOptionsMenu( Menu menu )
   {
      // Both views are null until startup has run, so before login the menu is left as it is; any
      // error while toggling is passed to ZepErrorHandler.
      if ( (mDrawerLayout != null) && (mDrawerList != null) )
      {
         try
         {
            // if nav drawer is opened, hide the action items
            boolean drawerOpen = mDrawerLayout.isDrawerOpen( mDrawerList );
            for ( int iMenuItem = 0; iMenuItem < menu.size( ); iMenuItem++ )
            {
               menu.getItem( iMenuItem ).setVisible( !drawerOpen );
            }
         }
         catch ( Throwable e )
         {
            ZepErrorHandler.handle( e );
         }
      }
      return super.onPrepareOptionsMenu( menu );
   }

   @Override
   public boolean onCreateOptionsMenu( Menu menu )
   {
      return super.onCreateOptionsMenu( menu );
   }

   @Override
   public void onConfigurationChanged( Configuration newConfig )
   {
      super.onConfigurationChanged( newConfig );
      // Pass any configuration change to the drawer toggle
      mDrawerToggle.onConfigurationChanged( newConfig );
      if ( mArbeitstagPagerFragment != null ) {
          mArbeitstagPagerFragment.resetData( );
      }
   }

   @Override
   public boolean onOptionsItemSelected( MenuItem item )
   {
      // The action bar home/up action should open or close the drawer.
      // ActionBarDrawerToggle will take care of this.
      if( mDrawerToggle.onOptionsItemSelected( item ) ) { return true; }
      // Handle action buttons
      return super.onOptionsItemSelected( item );
   }

   /* The click listener for ListView in the navigation drawer */
   public class DrawerItemClickListener implements ListView.OnItemClickListener
   {
      // --------------------------------------------------
      @Override
      public void onItemClick( AdapterView< ? > parent , View view , int position , long id )
      {
         // Every drawer click, including the programmatic one in startup, ends in
         // selectDrawerItem.
         selectItem( position );
      }
      // --------------------------------------------------
      private void selectItem( int position )
      {
         selectDrawerItem( position );
      }
   }
   // --------------------------------------------------
   private int getPositionForItemId( int id )
   {
      // Linear search over menuIds; an id that is not listed yields 0, the position of the day
      // view.
      for ( int index = 0; index < menuIds.size( ); index++ )
      {
         if ( menuIds.get( index ) == id ) { return index; }
      }
      return 0;
   }
   // --------------------------------------------------
   private int getItemIdForPosition( int position )
   {
      // Translates a drawer position into its item id; a negative position yields 0, which is
      // DRAWER_ITEM_PROJEKTZEIT.
      return ( ( position >= 0 ) && ( position <= menuIds.size( ) ) ) ? menuIds.get( position ) : 0;
   }
   // --------------------------------------------------
   private void selectDrawerItem( int position )
   {
      getPositionForItemId( getItemIdForPosition( position ) );
      String tag = null;
      // Looked up before anything changes so the dialog callbacks below can bring back the
      // fragment that was on screen.
      final Fragment currentFragment = getSupportFragmentManager( ).findFragmentByTag( mCurrentFragmentName );
      int     itemId = getItemIdForPosition( position );

      Fragment fragment = null;

      // Choosing the entry already shown skips the switch; fragment stays null and showFragment
      // only re-highlights it and closes the drawer.
      if ( mCurrentFragmentPosition != position ) switch ( itemId )
      {
         case DRAWER_ITEM_PROJEKTZEIT:
            fragment = mArbeitstagPagerFragment = new ArbeitstagPagerFragment( );
            tag = "dayPager";
            break;

         case DRAWER_ITEM_FAVORITEN:
            fragment = new FavoritenListeFragment( );
            tag = "favoriten";
         	break;

         case DRAWER_ITEM_BELEGE:
            // If receipt capture is off, no fragment is created; showFragment still marks the
            // receipts entry, and the dialog's OK restores the previous entry's highlight and
            // title. When that fragment is still visible no transaction is made.
            if( ZepSettings.featureBelege( ) )
            {
               fragment = new BelegListeFragment( );
               tag = "belegListe";
            }
            else
            {
               MessageBox.ok( getActivity( ) , getString(R.string.titleAlertInfo) , getString(R.string.msgKeineBelegerfassung) , new DialogInterface.OnClickListener(){
                  @Override
                  public void onClick( DialogInterface dialog , int which )
                  {
                     dialog.dismiss( );
                     showFragment( currentFragment , mCurrentFragmentName , mCurrentFragmentPosition );
                  }
               } );
            }
            break;

         case DRAWER_ITEM_SUPPORT:
            fragment = new ZepSupportFragment( );
            tag = "support";
            break;

         // Settings is a separate activity, so fragment stays null and the recorded position is
         // kept; onActivityResult later resets the title to it.
         case DRAWER_ITEM_SETTINGS:
            onSettings( );
            tag = "settings";
            break;

         case DRAWER_ITEM_ABOUT_ZEP:
            fragment = new AboutZepFragment( );
            tag = "about";
            break;

         case DRAWER_ITEM_IMPRESSUM:
            fragment = new ImpressumFragment( );
            tag = "impressum";
            break;

         case DRAWER_ITEM_DATENSCHUTZ:
            fragment = new DatenschutzFragment( );
            tag = "datenschutz";
            break;

         case DRAWER_ITEM_LOGOFF:
            fragment = null;

            // The dialog is non-blocking, so showFragment below runs first with a null fragment,
            // only marking the log-off entry, before the user answers.
            MessageBox.yesNo(
            getActivity(),
            getString(R.string.titleAlertConfirm),
            getString(R.string.msgConfirmLogoff),
            new DialogInterface.OnClickListener( )
            {
               @Override
               public void onClick( DialogInterface dialog , int which )
               {
                  // Any answer other than the positive button cancels the log-off and puts back
                  // the previous selection.
                  if( which != DialogInterface.BUTTON_POSITIVE )
                  {
                     dialog.dismiss();
                     showFragment( currentFragment , mCurrentFragmentName , mCurrentFragmentPosition );
                  }
                  else
                  {
                     dialog.dismiss();
                     // Session and working-time data are cleared before LoginActivity starts. Its
                     // result, request code 5, leads back to startup or to finish; with no position
                     // shown, startup opens the day view as after the first login.
                     ServiceManager.loginService().logoff( );
                     ArbeitszeitenModel.get( ).reset( );
                     mCurrentFragmentPosition = -1;
                     doLogin();
                  }
               }
            } );
            break;
      }

      // Runs for every branch; with a null fragment it only updates highlight, title and drawer.
      showFragment( fragment, tag, position );
   }
   
   private void showFragment(Fragment fragment, String tag, final int position )
   {
      if ( fragment != null )
      {
         // A fragment that is already visible is not added again.
         if ( !fragment.isVisible() )
         {
            FragmentManager fragmentManager = getSupportFragmentManager( );
            // Read before mCurrentFragmentName is overwritten, so it still refers to the fragment
            // being replaced.
            final Fragment currentFragment = getSupportFragmentManager( ).findFragmentByTag( mCurrentFragmentName );
            fragment.setArguments( new Bundle( ) );
            fragmentManager.beginTransaction( ).replace( R.id.content_frame , fragment , tag ).commit( );
            // Name and position are recorded only when a new fragment is committed, so entries
            // without a fragment leave the previous ones in place.
            mCurrentFragmentName = tag;
            mCurrentFragmentPosition = position;
            // Recreate the options menu
            invalidateOptionsMenu( );
            // The previous fragment is also removed explicitly by its tag, with
            // commitAllowingStateLoss.
            if ( currentFragment != null ) fragmentManager.beginTransaction( ).remove( currentFragment ).commitAllowingStateLoss( );
         }
      }

      // Highlight the selected item, set title and close the drawer
      mDrawerList.setItemChecked( position , true );
      // Uses the list index directly, so position must be a valid index into menuTitles.
      setTitle( menuTitles.get( position ) );
      mDrawerLayout.closeDrawer( mDrawerList );
   }
   // --------------------------------------------------
   @Override
   public void setTitle( CharSequence title )
   {
      // Also stores the title in mTitle; startup, onActivityResult and showFragment all set titles
      // through this method.
      mTitle = title;
      getActionBar( ).setTitle( mTitle );
   }

   public void onSettings( )
   {
      // Started for a result so onActivityResult can refresh the day view and the title
      // afterwards.
      Intent settingsIntent = new Intent( this, ZepSettingsActivity.class );
      startActivityForResult( settingsIntent , ZepActivities.ACTIVITY_SETTINGS );
   }

   @Override
   public void onSaveInstanceState( Bundle outState )
   {
      // Save the current drawer selection in case we need to recreate the fragment
      super.onSaveInstanceState( outState );
      // Same keys that onCreate and onRestoreInstanceState read back.
      outState.putInt( "currentFragment" , mCurrentFragmentPosition );
      outState.putString( "currentFragmentName" , mCurrentFragmentName );
   }

   @Override
   public void onRestoreInstanceState( Bundle savedInstanceState )
   {
      // Always call the superclass so it can restore the view hierarchy
      super.onRestoreInstanceState( savedInstanceState );
      // Restore the currently selected drawer position
      mCurrentFragmentPosition = savedInstanceState.getInt( "currentFragment" , -1 );
      // Restored values overwrite those already read in onCreate from the same bundle.
      mCurrentFragmentName = savedInstanceState.getString( "currentFragmentName" );
   }

   private void synchronize( int synchMode )
   {
      // Callbacks are given as an anonymous subclass; execute starts the task, and onSuccess or
      // onFailure reports the result.
      mSynchronizeTask = new SynchronizeTask( this , synchMode )
      {
         @Override
         protected void onSuccess( )
         {
            // On success the day view, if it was ever created, jumps to today's date so the
            // synchronized data shows.
            if( mArbeitstagPagerFragment != null )
            {
              mArbeitstagPagerFragment.showDate( new Date( ) );
            }
            String message = ZepI18N.getString( R.string.msgSynchSuccessful );
            Toast.makeText( ZepMainActivity.this.getActivity() , message , android.widget.Toast.LENGTH_SHORT).show();
         }
         
         @Override
         protected void onFailure( )
         {
            // Falls back to the generic failure text when the task gives no message or an empty
            // one.
            String message = mSynchronizeTask.getErrorMessage( );
            if( TextUtils.isEmpty( message ) ) message = ZepI18N.getString( R.string.msgSynchFailed );
            Toast.makeText(  ZepMainActivity.this.getActivity() , message , android.widget.Toast.LENGTH_SHORT).show();
         }
      };
      mSynchronizeTask.execute( );
   }

   private Activity getActivity() 
   {
      // Returns this activity; used as the context for dialogs and toasts, including from inner
      // classes.
      return this;
   }
   
   @Override
   public void onBackPressed( )
   {
      // Back from any other entry returns to the day view at position 0 instead of leaving. At
      // position 0 the default handling runs, and the following selectDrawerItem(0) finds the
      // position unchanged and only re-highlights it.
      if( mCurrentFragmentPosition == 0 ) super.onBackPressed( );
      selectDrawerItem( 0 );
   }

   @Override   protected void onStart()
   {
      super.onStart( );
      // Connected here and disconnected in onStop, so the client is active only while the activity
      // is visible.
      client.connect( );
      Action.newAction( "http://schema.org/ViewAction" , "ZepMain Page" , Uri.parse( "http://host/path" ) , Uri.parse( "android-app://de.torletec.zep2.view.main/http/host/path" ) );
   }
   
   @Override
   protected void onResume()
   {
      // Erfassungszeitraum.checkUpdate runs before super.onResume, and again in onRestart before
      // super.onRestart.
      Erfassungszeitraum.checkUpdate();
      super.onResume();
   }
   
   @Override
   protected void onRestart()
   {
      Erfassungszeitraum.checkUpdate();
      super.onRestart();
   }
   
   @Override
   protected void onPause()
   {
      super.onPause();
   }
   
   @Override   protected void onStop()
   {
      super.onStop( );
      Action.newAction( "http://schema.org/ViewAction" , "ZepMain Page" , Uri.parse( "http://host/path" ) , Uri.parse( "android-app://de.torletec.zep2.view.main/http/host/path" ) );
      // Disconnects the client connected in onStart.
      client.disconnect( );
   }
}
