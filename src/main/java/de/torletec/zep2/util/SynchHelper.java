/*
 * Checks whether a sync may run and, if so, starts an asynchronous SynchronizeTask that runs the
 * configured save-time sync. Each refusal code from the sync service shows its own toast and stops
 * there. If the app setting is off, nothing happens at all. Otherwise the menu item's icon is
 * replaced by a spinning view, and the task's success or failure callback stops the spinner, shows
 * a toast and notifies the optional listener. The menu item is released after the first
 * completion, so a helper instance animates at most once.
 */
package de.torletec.zep2.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.task.SynchronizeTask;

public class SynchHelper {

	/**
	 * Callback pair invoked from the task's onSuccess and onFailure, after the spinner is stopped
	 * and the toast is shown.
	 */
	public interface SynchListener {
		public void onSynchSuccessful();
		public void onSynchFailed();
	}
	
	Activity mActivity;
	/**
	 * May be null, in which case the sync runs without animation; completeRefreshAnimation sets it
	 * to null afterwards.
	 */
	MenuItem mSynchMenuItem;
	SynchListener mListener;
	
	public SynchHelper(Activity activity, MenuItem synchMenuItem) {
		mActivity = activity;
		mSynchMenuItem = synchMenuItem;
	}
	
	/**
	 * Prueft, ob synchronisiert werden darf, und startet die Synchronisation,
	 * wenn die globale Synchronisationsoption dies bei Aktionen zulaesst
	 * 
	 * @see ZepSettings#isAppSynchOnSave()
	 */
	public void synchronize(SynchListener listener) {
		
		// allowedToSynch returns a status code: the three error codes below abort with a toast,
		// and any other value reaches the default branch.
		int result = ServiceManager.synchService().allowedToSynch();
		switch (result) {
		case ZepConstants.ERR_NO_NETWORK:
			Toast.makeText(mActivity, mActivity.getText(R.string.error_no_network), Toast.LENGTH_SHORT).show();
			break;
		case ZepConstants.ERR_HOST_NOT_REACHABLE:
			Toast.makeText(mActivity, mActivity.getText(R.string.error_host_not_reachable), Toast.LENGTH_SHORT).show();
			break;
		case ZepConstants.ERR_WLAN_NOT_AVAILABLE:
			Toast.makeText(mActivity, mActivity.getText(R.string.error_wlan_not_available), Toast.LENGTH_SHORT).show();
			break;
		default:
			// With the setting off, the call ends silently: no toast and no listener callback.
			if(ZepSettings.isAppSynchOnSave()) {
				// Started before the task so the spinner is already visible while the task works.
				startRefreshAnimation();
				synchronize(ZepConstants.SYNCH_ON_SAVE, listener);
			}
			break;
		}
		
	}
	
	/**
	 * Startet den Synchronisationstask 
	 * 
	 * @param mode
	 * @param listener
	 */
	private void synchronize(int mode, final SynchListener listener) {
		
		// Both overrides stop the animation before toasting and calling back, so the menu icon is
		// restored whether the sync succeeds or fails.
		new SynchronizeTask(mActivity, mode) {

			@Override
			protected void onSuccess() {
				completeRefreshAnimation();
				Toast.makeText(mActivity, mActivity.getText(R.string.msgSynchSuccessful), Toast.LENGTH_SHORT).show();
				// The listener is optional; a null listener only skips the callback.
				if(listener != null) {
					listener.onSynchSuccessful();
				}						
			}

			@Override
			protected void onFailure() {
				completeRefreshAnimation();
				Toast.makeText(mActivity, mActivity.getText(R.string.msgSynchFailed), Toast.LENGTH_SHORT).show();
				if(listener != null) {
					listener.onSynchFailed();
				}						
			}
			
		}.execute(new Void[0]);
		
	}

	/**
	 * Starten der kreisenden Synch-Animation im Menu 
	 */
	private void startRefreshAnimation() {
		if(mSynchMenuItem != null) {
			LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent because the view becomes the menu item's action view
			// rather than part of the layout.
			View synchView = inflater.inflate(R.layout.component_synch_view, null);
	        Animation rotationAnim = AnimationUtils.loadAnimation(mActivity, R.anim.animation_rotate);
	        // Repeats until clearAnimation in completeRefreshAnimation.
	        rotationAnim.setRepeatCount(Animation.INFINITE);
	        synchView.startAnimation(rotationAnim);
	        mSynchMenuItem.setActionView(synchView);
		}
	}

	/**
	 * Beenden der Synch Animation des Menuitems
	 */
	private void completeRefreshAnimation() {
		if(mSynchMenuItem != null) {
			// Relies on the action view set in startRefreshAnimation; once the field is nulled
			// below, a later call does nothing.
			mSynchMenuItem.getActionView().clearAnimation();
			mSynchMenuItem.setActionView(null);
			mSynchMenuItem = null;
		}
	}
}
