/*
 * Runs one synchronization with the sync service on a background thread and reports the outcome
 * through the abstract onSuccess or onFailure callbacks on the UI thread. Before syncing,
 * doInBackground checks in turn that the service allows a sync, that a network is available and
 * that the sync host answers; the first failed check stores its error code in mAllowedToSynch. The
 * sync mode chosen at construction picks which service call runs, and its result is kept in
 * mResponse. After a successful run, getErrorMessage, getResponse and the per-day alerts all read
 * mResponse, and a progress dialog is open from onPreExecute until the task finishes or is
 * cancelled.
 */
package de.torletec.zep2.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.Reachability;
import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.util.ZepMessage;
import de.torletec.zep2.util.ZepURLHelper;
import de.torletec.zep2.view.util.MessageBox;
import de.torletec.zep2.xml.projektzeiten.XmlSynchProjektzeitenResponse;

import java.util.Date;
import java.util.Map;

public abstract class SynchronizeTask extends AsyncTask<Void, Void, Boolean> {

	ProgressDialog mProgressDialog = null;
	
	boolean mShowProgress = true;
	Activity mActivity;
	/**
	 * One of the ZepConstants SYNCH_* values; a value matching no case is handled like
	 * pull-to-refresh.
	 */
	int mSynchMode;
	/**
	 * Holds ERR_OK or the code of the first check that failed; it stays at its last value when the
	 * sync call itself fails or throws.
	 */
	int mAllowedToSynch = 0;
	/**
	 * Only read in SYNCH_ON_SAVE mode; the mode-only constructor leaves it null.
	 */
	Date mDateToSynch;
	XmlSynchProjektzeitenResponse mResponse = null;

	public SynchronizeTask(Activity act, int syncMode) {
		this(act, null, syncMode);
	}

	public SynchronizeTask(Activity act, Date date) {
		// A date alone always means a sync on save for that date.
		this(act, date, ZepConstants.SYNCH_ON_SAVE);
	}

	public SynchronizeTask(Activity context, Date dateToSynch, int mode) {
		super();
		mSynchMode = mode;
		mActivity = context;
		mDateToSynch = dateToSynch;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if( mShowProgress )
			showProgress(true);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		
		mAllowedToSynch = ServiceManager.synchService().allowedToSynch();
		// A nonzero result is kept in mAllowedToSynch as the failure reason, and no network check
		// follows.
		if( mAllowedToSynch != ZepConstants.ERR_OK )
			return false;
		
		if( !Reachability.isNetworkAvailable() ) {
			mAllowedToSynch = ZepConstants.ERR_NO_NETWORK;
			return false;
		} else {
			String serviceUrl = ZepURLHelper.makeZepSyncUrl(ZepSettings.getSynchUrl());
			Reachability host = new Reachability(serviceUrl);
			if( !host.isHostReachable() ) {
				mAllowedToSynch = ZepConstants.ERR_HOST_NOT_REACHABLE;
				return false;
			}
		}
		
		try {
			// This runs only after every availability check has passed, so even NO_SYNCH reports
			// failure when the host is down.
			switch (mSynchMode) {
			case ZepConstants.SYNCH_MODE_NO_SYNCH:
				return true;
				
			case ZepConstants.SYNCH_ON_START:
				mResponse = ServiceManager.synchService().synchronizeOnStart();
				break;
				
			case ZepConstants.SYNCH_AFTER_SUCCESSFUL_LOGIN:
				mResponse = ServiceManager.synchService().synchronizeOnSuccessfulLogin();
				break;
				
			case ZepConstants.SYNCH_ON_PULL_TO_REFRESH:
				mResponse = ServiceManager.synchService().synchronizeOnPullToRefresh();
				break;
				
			case ZepConstants.SYNCH_ON_SAVE:
				mResponse = ServiceManager.synchService().synchronizeOnSaveFor(mDateToSynch);
				break;

			default:
				mResponse = ServiceManager.synchService().synchronizeOnPullToRefresh();
				break;
			}
		} catch (Exception e) {
			// The exception is only logged; mResponse keeps whatever it held before, and callers
			// see failure.
			Log.e(SynchronizeTask.class.getSimpleName(), e.getMessage(), e);
			return false;
		}
		
		// A response that comes back but carries an error still counts as failure, so onFailure
		// can read it through getErrorMessage.
		return mResponse != null && !mResponse.hasError();
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		super.onPostExecute(success);
		// The finally block closes the dialog even if a callback throws.
		try {
			if(success) {
				onSuccess();
				// Alerts come after onSuccess, so they open over whatever the subclass has shown.
				showMessagesForSynchDays();
			} else {
				onFailure();
			}
		} finally {
			if( mShowProgress )
				showProgress(false);
		}
	}
	
	@Override
	protected void onCancelled() {
		if( mShowProgress )
			showProgress(false);
	}
	
	protected abstract void onSuccess();
	
	protected abstract void onFailure();
	
	private void showProgress(boolean showIt) {
		if( !mShowProgress ) return;
		
		// The null check keeps a second call from opening a second dialog.
		if( mActivity != null && showIt && mProgressDialog == null ) {
			
			mProgressDialog = new ProgressDialog(mActivity);
			mProgressDialog.setMessage(mActivity.getString(R.string.strSynchronisation));
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
			
		}
		
		if( !showIt && mProgressDialog != null ) {
			// dismiss can throw IllegalArgumentException when the activity's window is already
			// gone; in that case mProgressDialog keeps its reference.
			try {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			} catch (IllegalArgumentException e) {
			}
		}
		
	}
	
	public String getErrorMessage() {
		
		String error = null;
		
		// A positive error code is looked up first; if it has no localized text, the server's own
		// message is used. For example, code 0 skips the lookup and returns the server message. An
		// empty result becomes null, so callers only need to test for null.
		if( mResponse != null && mResponse.getError() != null ) {
			final int errorCode = mResponse.getError().getCode();			
			if( errorCode > 0 ) {
				error =  ZepI18N.getErrorMessage( errorCode );
			}				
			if( TextUtils.isEmpty(error))
				error =  mResponse.getError().getMessage();
		} 
		
		if( TextUtils.isEmpty(error))
			error = null;
		
		return error;
	}

	public XmlSynchProjektzeitenResponse getResponse() {
		return mResponse;
	}
	
	private void showMessagesForSynchDays() {

		if( mActivity != null && mResponse != null ) {
			
			// Alerts only appear when the response lists sync days; the message map alone is not
			// enough.
			if( mResponse.getSynchDays() != null ) {

				// show messages
				if( mResponse.getSynchDayMessages() != null ) {
					Map<String, ZepMessage> messages = mResponse.getSynchDayMessages();

					// Each map entry opens its own alert, in the map's iteration order.
					for( String key : messages.keySet() ) {
						ZepMessage message = messages.get(key);
						MessageBox.alert(mActivity, message.getDisplayTitle(), message.getDisplayMessage());
					}
				}

			}
		}
	}

}
