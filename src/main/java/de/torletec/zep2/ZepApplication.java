package de.torletec.zep2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import de.torletec.zep2.db.DaoManager;

import java.util.Date;

/**
 * Application for singleton pattern Application bootstrap singletons
 * 
 */
public class ZepApplication extends Application {

	private static Context context;

	/**
	 * currently showed date
	 */
	static Date currentDate;

	/**
	 * Handler, to run stuff in UI Thread
	 */
	private static Handler uiHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		// The static application context lives as long as the process. getContext returns null
		// before onCreate has run.
		context = getApplicationContext();

		// Every process start resets the sync mode to SYNCH_ON_START, replacing whatever mode was
		// set before.
		ZepSettings.setSynchMode(ZepConstants.SYNCH_ON_START);

		// initializing the database
		DaoManager.get();
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * set / show date (singleton like)
	 * 
	 * @param date date to show
	 */
	public static void setDateToShow(Date date) {
		currentDate = date;
	}

	/**
	 * get / show date (singleton like)
	 * 
	 * @return date to show
	 */
	public static Date getDateToShow() {
		return currentDate;
	}

	/**
	 * init UI Handler
	 */
	public static void initUIHandler() {
		// Until this has run, runInUIThread posts nothing. Repeated calls keep the first handler.
		if (uiHandler == null)
			uiHandler = new Handler(Looper.getMainLooper());
	}

	public static Handler getUIHandler() {
		return uiHandler;
	}

	/**
	 * starts new task in UI thread
	 */
	public synchronized static void runInUIThread(Runnable run) {
		// A null runnable or a missing handler drops the task silently, without any error.
		if (uiHandler != null && run != null) {
			if (ZepDebug.DEBUG) {
				Log.d("ZepApplication",
						"Start task in UI Thread: " + run.getClass().getName());
			}
			uiHandler.post(run);
		}
	}

}
