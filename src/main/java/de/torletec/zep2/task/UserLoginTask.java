/*
 * Logs the user in on a background thread and reports the result through the abstract onSuccess or
 * onFailure callbacks. Before calling the login service, it checks that a sync is allowed and that
 * the sync host for the given URL answers. Each failure leaves a code, and sometimes a message,
 * that the callbacks can read through getErrorCode and getErrorMessage. On the UI thread,
 * onPreExecute hides the soft keyboard and then calls the subclass's preExecute.
 */
package de.torletec.zep2.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.service.ErrorInfo;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.Reachability;
import de.torletec.zep2.util.ZepURLHelper;

/**
 * Represents an asynchronous login task used to authenticate the
 * user.
 */
public abstract class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

	String mUrl;
	String mUserid;
	String mPassword;
	
	ProgressDialog mProgressDialog = null;
	boolean mShowProgress = true;
	
	/**
	 * Stays 0 after a successful login. Otherwise it holds an allowedToSynch code, a ZepConstants
	 * error or the service's own code.
	 */
	int mErrorCode = 0;
	String mErrorMessage;

	Activity mContext = null; 
	
	public UserLoginTask(Activity context, String url, String userid, String password) {
		mUrl = url;
		mUserid = userid;
		mPassword = password;
		mContext = context;
		mErrorCode = 0;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		
		int allowedToSynch = ServiceManager.synchService().allowedToSynch();
		if( allowedToSynch != ZepConstants.ERR_OK ) {
			mErrorCode = allowedToSynch;
			return false;
		}
		
		// The reachability check uses the sync URL, while the login itself goes to the URL built
		// by makeZepUrl.
		String serviceUrl = ZepURLHelper.makeZepSyncUrl(mUrl);
		Reachability reachability = new Reachability(serviceUrl);
		if( !reachability.isHostReachable() ) {
			mErrorCode = ZepConstants.ERR_HOST_NOT_REACHABLE;
			return false;
		}
		
		try {
			
			ErrorInfo errorInfo = ServiceManager.loginService().login(mUserid, mPassword, ZepURLHelper.makeZepUrl(mUrl));
			// A null ErrorInfo is the only sign of success; any non-null result is a failure, even
			// if its code is 0.
			boolean success = errorInfo == null;
			
			if( errorInfo != null ) {
				mErrorCode = errorInfo.getErrorCode();
				mErrorMessage = errorInfo.getErrorMessage();
			}
			return success;
			
		} catch( InterruptedException e ) {
			// An interruption sets only the code, so getErrorMessage stays null in this case.
			mErrorCode = ZepConstants.ERR_REQUEST_INTERRUPTED;
		} catch (Exception e) {
			Log.e(UserLoginTask.class.getSimpleName(), e.getMessage(), e);
			mErrorCode = ZepConstants.ERR_EXCEPTION;
			mErrorMessage = e.getMessage();
		}
		
		return false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The keyboard is hidden before preExecute runs, so any UI that preExecute shows is not
		// covered by it. This step needs a non-null activity.
		hideKeyboard();
		preExecute();
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		super.onPostExecute(success);
		if( success ) {
			onSuccess();
		} else {
			onFailure();
		}
	}
	
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			View focus = mContext.getCurrentFocus();
			if( imm != null && focus != null ) {
			    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
	}
	
	@Override
	protected void onCancelled() {
		
	}
	
	public int getErrorCode() {
		return mErrorCode;
	}
	
	public String getErrorMessage() {
		return mErrorMessage;
	}
	
	public abstract void preExecute();
	
	public abstract void onSuccess();
	
	public abstract void onFailure();
	

}
