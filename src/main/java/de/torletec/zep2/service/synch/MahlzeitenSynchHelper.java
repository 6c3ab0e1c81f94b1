/*
 * Applies meal entries from a sync response to the local database, matching each entry by its date
 * rather than by server id. Each entry is deleted, inserted or updated according to its action.
 * The cached Arbeitstag of that date is then reset so it re-reads its meals. All changes are
 * committed once at the end, and that commit is skipped when the list is empty or a save throws.
 */
package de.torletec.zep2.service.synch;

import android.util.Log;

import de.torletec.zep2.db.dao.MahlzeitDao;
import de.torletec.zep2.db.model.Mahlzeit;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.service.DbService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.xml.projektzeiten.XmlMahlzeit;
import de.torletec.zep2.xml.projektzeiten.XmlSynchProjektzeitenResponse;

import java.sql.SQLException;
import java.util.List;

public class MahlzeitenSynchHelper
{
	static final String TAG = "MahlzeitenSynchHelper";
	
	public void updateMahlzeitenDb(XmlSynchProjektzeitenResponse synchResponse) throws SQLException
	{
		DbService dbService = ServiceManager.dbService();
		List<XmlMahlzeit> xmlMahlzeiten = synchResponse.getMahlzeiten();
		if (xmlMahlzeiten == null || xmlMahlzeiten.size() == 0)
			return;

		for (XmlMahlzeit xmlMahlzeit : xmlMahlzeiten)
		{			
			Log.d(TAG, "updateMahlzeitenDb, Mahlzeit datum=" + xmlMahlzeit.getDatum());
			// The local row is found by its date, so a server entry replaces whatever meal row
			// exists for that day.
			Mahlzeit mahlzeitInDb = dbService.getByField("datum", xmlMahlzeit.getDatum(), Mahlzeit.class);

			// Delete object?
			String action = xmlMahlzeit.getAction();
			if ("delete".equals(action))
			{
				dbService.deleteObject(mahlzeitInDb);
				// Resets the day after the delete so the cached meal state does not outlive the
				// row.
				Arbeitstag.getByDate(xmlMahlzeit.getDatum()).resetMahlzeit();
				continue;
			}
			
			// update or insert
			if ("insert".equals(action) || "update".equals(action))
			{
				// An insert for a date that already has a row drops the old row, so a fresh object
				// is built from the XML with the server's id; an update reuses the existing row.
				if ("insert".equals(action) && mahlzeitInDb != null)
				{
					DbService.get().deleteObject(mahlzeitInDb);
					mahlzeitInDb = null;					
				}
					

				// insert or initialize modified object from xml
				if (mahlzeitInDb == null)
				{
					mahlzeitInDb = new Mahlzeit();
					mahlzeitInDb.setDbId(xmlMahlzeit.getDbId());
					mahlzeitInDb.setDatum(xmlMahlzeit.getDatum());
					mahlzeitInDb.setCreated();
				}

				// Update with XML fields
				mahlzeitInDb.setDbId(xmlMahlzeit.getDbId());
				mahlzeitInDb.setFruehstueck(xmlMahlzeit.isFruehstueck());
				mahlzeitInDb.setMittagessen(xmlMahlzeit.isMittagessen());
				mahlzeitInDb.setAbendessen(xmlMahlzeit.isAbendessen());

				// Update synch information
				mahlzeitInDb.setSynchronized(xmlMahlzeit.getModified());
				// The server's modified string is kept as is and also parsed into a timestamp for
				// the database column.
				mahlzeitInDb.setModifed(xmlMahlzeit.getModified());
				mahlzeitInDb.setDbModified(DateHelper.timestampFromString(xmlMahlzeit.getModified()));

				// And then into db
				MahlzeitDao.get().saveOrCreate(mahlzeitInDb);
			}
			// Reached for every action except delete, including unknown ones, so the day is
			// refreshed even when nothing was saved.
			Arbeitstag.getByDate(xmlMahlzeit.getDatum()).resetMahlzeit();
		}

		// Commit all changes
		dbService.commit();
	}	
	

	
}
