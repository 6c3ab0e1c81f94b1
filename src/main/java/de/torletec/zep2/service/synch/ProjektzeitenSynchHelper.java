/*
 * Replaces the local project times day by day from a sync response. For each day in the response,
 * all stored entries of that date are deleted and rebuilt from the XML. Each rebuilt entry is
 * marked synchronized or given the server's error, and its lookups are updated. The cached
 * Arbeitstag of that date is reset. Lookups are cleaned up once after all days, and dates missing
 * from the response are left untouched.
 */
package de.torletec.zep2.service.synch;

import android.util.Log;

import de.torletec.zep2.ZepDebug;
import de.torletec.zep2.db.dao.ProjektzeitDao;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.LookupService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.xml.projektzeiten.XmlProjektzeit;
import de.torletec.zep2.xml.projektzeiten.XmlSynchDay;
import de.torletec.zep2.xml.projektzeiten.XmlSynchProjektzeitenResponse;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class ProjektzeitenSynchHelper
{
	static final String TAG = "ProjektzeitenSynchHelpr";
	
	/**
	 * Replaces all projektzeiten in the local db from the response.
	 * 
	 * Used in synch, if synch is performed with respect to date and only projektzeiten
	 * belonging to one day are replaced.
	 */
	
	public void updateProjektzeiten(XmlSynchProjektzeitenResponse synchResponse) throws SQLException
	{
		if (ZepDebug.DEBUG) Log.d(getClass().getSimpleName(), "Update Projektzeiten started.");
		
		List<XmlSynchDay> xmlSynchDays = synchResponse.getSynchDays();
		// A null list returns without lookup cleanup; an empty list still reaches cleanupLookups.
		if (xmlSynchDays == null)
		{
			if (ZepDebug.DEBUG) Log.i(getClass().getSimpleName(), "Keine SynchDays/Projektzeiten in der Response");
			return;
		}
						
		for (XmlSynchDay xmlSynchDay : xmlSynchDays)
			updateProjektzeiten(xmlSynchDay.getDatum(), xmlSynchDay.getProjektzeiten());

		// Clean up lookups once, after modifying all projektzeiten
		LookupService.get().cleanupLookups();
		
		if (ZepDebug.DEBUG) Log.d(getClass().getSimpleName(), "Update Projektzeiten finished.");
	}	
	
	
	/**
	 * Replaces the projektzeiten of one day with those from the response.
	 */
	
	private void updateProjektzeiten(Date datum, List<XmlProjektzeit> projektzeitenInResponse) throws SQLException
	{
		if (ZepDebug.DEBUG) Log.d(getClass().getSimpleName(), "Update SynchDay " + datum);
		// Deleting before inserting means any local entries of that date are replaced by the
		// server's version, whatever their sync state.
		int countDeleted = ServiceManager.boService().deleteProjektzeitenForDay(datum);
		if (ZepDebug.DEBUG) Log.d(getClass().getSimpleName(), "Deleted " + countDeleted +" Projektzeiten at " + datum);
		
		Arbeitstag arbeitstag = Arbeitstag.getByDate(datum);
		// A day the server sends without entries ends up empty, and its cached Arbeitstag is reset
		// to match.
		if (projektzeitenInResponse == null || projektzeitenInResponse.size() == 0)
		{
			arbeitstag.reset();
			return;
		}
		
		// Brutaler Weg: alle Projektzeiten löschen, alle am Tag neu anlegen
		arbeitstag.reset();
			
		// Insert projektzeiten
		BoService boService = ServiceManager.boService();
		// One DAO instance serves all entries of the day.
		ProjektzeitDao projektzeitDao = new ProjektzeitDao();
		for (XmlProjektzeit xmlProjektzeit : projektzeitenInResponse)
		{
			// Get or add projektzeit in db
			String dbId = xmlProjektzeit.getDbId();
			// A server id of "0" counts as no id, so "0" becomes null and a new object is created,
			// while "42" is used as is. A non-numeric id makes parseInt throw, which aborts the
			// remaining days and the lookup cleanup.
			if (dbId != null && Integer.parseInt(dbId) == 0)
				dbId = null;
			Projektzeit projektzeitInDb = boService.getOrCreateByDbId(Projektzeit.class, dbId);
			
			// Set or update field content
			if (dbId != null) 
				projektzeitInDb.setDbId(Integer.valueOf(dbId));
			else
				projektzeitInDb.setDbId(null);
			// Stores the server's modified time; the created and modified calls that follow are
			// made for every rebuilt entry, new or found.
			projektzeitInDb.setDbModified(xmlProjektzeit.getModified());
			projektzeitInDb.setCreated();
			projektzeitInDb.setModifed();
						
			// Copy data from xml projektzeit into db projektzeit
			copy(xmlProjektzeit, projektzeitInDb);
			
			// State
			if (xmlProjektzeit.getErrorCode() > 0)
			{
				// Entries with an error code above zero keep the server's error and are not marked
				// synchronized here; the else branch clears the error and marks them synchronized.
				projektzeitInDb.setErrorCode(xmlProjektzeit.getErrorCode());
				projektzeitInDb.setErrorMessage(xmlProjektzeit.getErrorMessage());
			}
			else
			{
				projektzeitInDb.setErrorCode(0);
				projektzeitInDb.setErrorMessage(null);
				projektzeitInDb.setSynchronized();
			}			
			
			// Then save to database
			if (ZepDebug.DEBUG) Log.i(TAG, "Add projektzeit at " + projektzeitInDb.toString());
			projektzeitDao.saveOrCreate(projektzeitInDb);
			
			// A failed lookup update is only logged, so one entry cannot stop the rest of the day
			// from being inserted.
			try
			{
				LookupService.get().updateLookupsForProjektzeit(projektzeitInDb);
			}
			catch (Exception ex)
			{
				Log.e(TAG, "Create lookup", ex);
			}
		}
		// A second reset after the inserts makes the cached day reflect the rows just saved.
		arbeitstag.reset();
		
		if (ZepDebug.DEBUG) Log.d(getClass().getSimpleName(), "Inserted " + projektzeitenInResponse.size() + " Projektzeiten at " + datum);
	}
	
	
	/**
	 * Copies the server fields one to one. The travel data is set in a single call, with its last
	 * argument always passed as null.
	 */
	private void copy(XmlProjektzeit xmlProjektzeit, Projektzeit projektzeitInDb)
	{
		projektzeitInDb.setBoVon(xmlProjektzeit.getBoVon());
		projektzeitInDb.setBoBis(xmlProjektzeit.getBoBis());
		projektzeitInDb.setBoDate(xmlProjektzeit.getBoDate());
		
		projektzeitInDb.setProjektId(xmlProjektzeit.getProjektId());
		
		projektzeitInDb.setVorgangId(xmlProjektzeit.getVorgangId());
		projektzeitInDb.setTaetigkeitKurz(xmlProjektzeit.getTaetigkeit());
		
		projektzeitInDb.setTicketId(xmlProjektzeit.getTicketId());
		projektzeitInDb.setTeilaufgabeId(xmlProjektzeit.getTeilaufgabeId());
		
		projektzeitInDb.setArbeitsortKurz(xmlProjektzeit.getArbeitsort());
		projektzeitInDb.setBoOrtProjektrelevant(xmlProjektzeit.getBoOrtProjektrelevant());
	
		projektzeitInDb.setBoFakturierbar(xmlProjektzeit.getBoFakturierbar());
		projektzeitInDb.setBoBemerkung(xmlProjektzeit.getBoBemerkung());
		
		projektzeitInDb.setBoZusatz01(xmlProjektzeit.getBoZusatz01());
		projektzeitInDb.setBoZusatz02(xmlProjektzeit.getBoZusatz02());
		
		projektzeitInDb.setBoIgnorePreisfaktor(xmlProjektzeit.getBoIgnorePreisfaktor());
		
		projektzeitInDb.setBoReise(xmlProjektzeit.getBoStart(), xmlProjektzeit.getBoZiel(), 
				xmlProjektzeit.getBoReise(), xmlProjektzeit.getBoKm(), xmlProjektzeit.getBoMitfahrer(), 
				xmlProjektzeit.getBoPrivat(), null);
		projektzeitInDb.setFahrzeugKurz(xmlProjektzeit.getFahrzeug());
		
		projektzeitInDb.setGesperrt(xmlProjektzeit.isGesperrt());		
	}
	
}
