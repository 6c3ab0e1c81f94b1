/*
 * A lazily created singleton that builds a project-time sync request and sends it, blocking,
 * through the network service. The app-event entry points take one of two paths. Some sync the
 * whole capture period and refresh master data. The save entry point syncs a single day without
 * master data. Both paths end in the four-argument method, which clamps the date range, collects
 * the stored SynchInfo of each day, and adds receipts, meals and absences to the request. That
 * method returns the parsed response, or null when the call throws. allowedToSynch is a separate
 * check, and no entry point here calls it.
 */
package de.torletec.zep2.service;

import android.util.Log;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.request.SynchProjektzeitenExRequest;
import de.torletec.zep2.request.types.SynchInfo;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.Reachability;
import de.torletec.zep2.xml.projektzeiten.XmlSynchProjektzeitenResponse;

import java.util.Date;

public class SynchService extends Service
{
	/**
	 * Returns the shared instance, creating it on the first call; the private constructor leaves
	 * this as the only way to get one.
	 */
	public static SynchService get()
	{
		if (sharedInstance == null)
			sharedInstance = new SynchService();
		return sharedInstance;
	}

	static SynchService sharedInstance;

	private SynchService()
	{
	}


	// ---- Allowed to synch
	/**
	 *
	 * @return 0 if synching is allowed, else an error code (105: WiFi required, 104: no network)
	 */
	public int allowedToSynch()
	{
		// The WiFi-only check runs first, so with that setting on and no WiFi the WLAN error is
		// returned even if another network is up.
		if (ZepSettings.isAppSynchOnWifiOnly() && !Reachability.isWifi())
			return ZepConstants.ERR_WLAN_NOT_AVAILABLE;
		
		if (! Reachability.isNetworkAvailable())
			return ZepConstants.ERR_NO_NETWORK;
		
		return ZepConstants.ERR_NO_ERROR;
	}
	

	// ---- Application events not depending on network
	
	public XmlSynchProjektzeitenResponse synchronizeOnSuccessfulLogin()
	{
		return synchProjektzeitenEx();
	}
	
	
	public XmlSynchProjektzeitenResponse synchronizeOnPullToRefresh()
	{
		return synchProjektzeitenEx();
	}
	
	
	public XmlSynchProjektzeitenResponse synchronizeOnStart()
	{
		// Starting without network is allowed, otherwise the app could not start in offline mode
		return (ServiceManager.loginService().isLoggedIn()) ? synchProjektzeitenEx() : null;
	}
	
	
	public XmlSynchProjektzeitenResponse synchronizeOnSaveFor(Date day)
	{
		// The start of the day serves as both the project-time and receipt start, and the end of
		// the day as the end; master data is not refreshed for a single-day save.
		Date start = DateHelper.makeStartDate(day);
		return synchProjektzeitenEx(start, start, DateHelper.makeEndDate(day), false);
	}
	
	
	public void synchronizeOnNetworkReacheable()
	{
		synchProjektzeitenEx();
	}	
	
	
	// ---- Synching methods
	
	private XmlSynchProjektzeitenResponse synchProjektzeitenEx()
	{
		// Receipts may begin on a different date than project times; null bounds from the capture
		// period are filled in by the overload below.
		Date from = Erfassungszeitraum.get().getStartDate();
		Date to = Erfassungszeitraum.get().getEndDate();
		return synchProjektzeitenEx(from, Erfassungszeitraum.get().getStartDateBelege(), to, true);
	}
	
	
	private XmlSynchProjektzeitenResponse synchProjektzeitenEx(Date from, Date belegeFrom, Date to, boolean updateStammdaten)
	{
		// Don't ask older than one year
		Date oneYearBefore = DateHelper.dateByAddingDays(new Date(), -ZepConstants.ZEP_SYNCH_MAX_DAYS_BACK);
		// A missing start, or one older than ZEP_SYNCH_MAX_DAYS_BACK days before now, is replaced
		// by that limit, so the day loop below never starts earlier than it.
		if (from == null || oneYearBefore.after(from))
			from = oneYearBefore;

		// A missing receipt start inherits the already clamped project-time start; a given one is
		// clamped to the same limit on its own.
		if (belegeFrom == null)
			belegeFrom = from;
		else if (oneYearBefore.after(belegeFrom))
			belegeFrom = oneYearBefore;
			
		// Without an end date, go up to ZEP plus days in future
		Date plusDaysLimit = DateHelper.dateByAddingDays(new Date(), ZepSettings.getZepPlusDays());
		// The plus-days limit is only used to fill a missing end; an end that is passed in is not
		// capped by it.
		if (to == null)
			to = plusDaysLimit;
				
		// Construct request
		SynchProjektzeitenExRequest request = new SynchProjektzeitenExRequest(from, belegeFrom, to);
		if (updateStammdaten)			
			request.updateStammdaten(from, belegeFrom, to);
						
		// What days have to be synched? 
		for (Date date = from; date.before(to); date = DateHelper.dateByAddingDays(date, 1))
		{
			// The loop steps one day at a time while the date is before the end. For a single-day
			// save the start is the start of the day and the end is the end of the day, so it runs
			// exactly once. Days with no stored SynchInfo add nothing.
			SynchInfo synchInfo = getSynchInfoForDate(date);
			if (synchInfo != null)
				request.addSynchInfoForDate(synchInfo, date);
		}
			
		// Add Belege / Mahlzeiten / Fehlzeiten
		request.addBelegeToSynch();
		request.addMahlzeitenToSynch();
		request.addFehlzeitenToSynch();
		
		// Call (blocking!)
		XmlSynchProjektzeitenResponse response = null;
		// Any exception from the blocking call is logged and swallowed, so callers see null, the
		// same result synchronizeOnStart gives when not logged in.
		try
		{
			response = ServiceManager.networkService().synchProjektzeiten(request);
		}
		catch (Exception ex)
		{
			Log.e("SynchService", "Failed to synch", ex);
		}
		
		return response;
	}	
	
	
	// ---- Persistent Synch-State
	
	public SynchInfo getSynchInfoForDate(Date date)
	{
		// Sync state per day is kept by SynchInfo itself; this service only forwards to it.
		return SynchInfo.forDate(date);
	}
	
	
	public void resetAllSynchInfos()
	{
		SynchInfo.reset();
	}
	
	
	public void resetSynchInfoForDate(Date date)
	{
		SynchInfo.resetDate(date);
	}
	
}
