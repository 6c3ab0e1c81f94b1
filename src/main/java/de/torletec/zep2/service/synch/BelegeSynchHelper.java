package de.torletec.zep2.service.synch;

import android.text.TextUtils;
import android.util.Log;

import de.torletec.zep2.db.dao.BelegDao;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.DbService;
import de.torletec.zep2.service.DownloadFileCacheService;
import de.torletec.zep2.service.FileService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.xml.belege.XmlBeleg;
import de.torletec.zep2.xml.projektzeiten.XmlSynchProjektzeitenResponse;

import java.sql.SQLException;
import java.util.List;

/**
 * Applies the Belege from a synch response to the local db and commits once at the end.
 */
public class BelegeSynchHelper
{
	static final String TAG = "BelegeSynchHelper";
	
	public void updateBelegeDb(XmlSynchProjektzeitenResponse synchResponse) throws SQLException
	{
		DbService dbService = ServiceManager.dbService();
		List<XmlBeleg> xmlBelege = synchResponse.getBelege();
		// With a null or empty list it returns before any commit.
		if (xmlBelege == null || xmlBelege.size() == 0)
			return;

		for (XmlBeleg xmlBeleg : xmlBelege)
		{
			Log.d(TAG, "updateBelegeDb, Beleg id=" + xmlBeleg.getDbId());
			if (TextUtils.isEmpty(xmlBeleg.getDbId()) && TextUtils.isEmpty(xmlBeleg.getClientId()))
			{
				// Cannot be assigned without any id, just ignore
				Log.e(TAG, "Beleg ohne Id vom Server erhalten. Ignoriert.");
				continue;
			}

			Beleg belegInDb = null;
			// Looks up first by server DbId, then by ClientId when no row was found that way.
			if (!TextUtils.isEmpty(xmlBeleg.getDbId()))
				belegInDb = dbService.getByDbId(xmlBeleg.getDbId(), Beleg.class);

			// At least find by ClientId (when DbId was not set)
			String clientId = xmlBeleg.getClientId();
			if (belegInDb == null && ! TextUtils.isEmpty(clientId))
				belegInDb = dbService.getBelegByClientId(clientId);

			// Delete object?
			String action = xmlBeleg.getAction();
			// A delete for an unknown Beleg matches no branch below and is ignored.
			if ("delete".equals(action) && belegInDb != null)
			{
				dbService.deleteObject(belegInDb);
				continue;
			}

			// Just update state of existing object
			if ("status".equals(action) && belegInDb != null)
			{
				belegInDb.setSynchronized();

				// Adopts the server DbId when the entry carries a ClientId.
				if (clientId != null) // set new id
					belegInDb.setDbId(xmlBeleg.getDbId());

				belegInDb.setModifed(xmlBeleg.getModified());
				belegInDb.setDbModified(DateHelper.timestampFromString(xmlBeleg.getModified()));
				belegInDb.setErrorCode(xmlBeleg.getErrorCode());
				belegInDb.setErrorMessage(xmlBeleg.getErrorMessage());
				// This must come after setSynchronized: an error message leaves the Beleg
				// unsynchronized.
				if (! TextUtils.isEmpty(xmlBeleg.getErrorMessage()))
					belegInDb.resetSynchronized();

				BelegDao.get().saveOrCreate(belegInDb);
				continue;
			}

			// Update or insert
			if ("insert".equals(action) || "update".equals(action))
			{
				// insert or initialize modified object from xml
				if (belegInDb == null)
				{
					belegInDb = new Beleg();
					// The new Beleg starts with the server DbId and a created mark.
					belegInDb.setDbId(xmlBeleg.getDbId());
					belegInDb.setCreated();
				}

				// Update with XML fields
				String dbId = xmlBeleg.getDbId();
				if (!TextUtils.isEmpty(dbId) && ! dbId.equals(belegInDb.getDbId()))
					belegInDb.setDbId(dbId);

				// Handle attachment
				handleBelegAnhang(belegInDb, xmlBeleg);
				
				// handleBelegAnhang runs first and reads the stored file name and the updated
				// DbId.
				ZepCopy.copyBeleg(xmlBeleg, belegInDb);

				// Remember when locally and remotely modified
				belegInDb.setSynchronized();
				belegInDb.setModifed(xmlBeleg.getModified());
				belegInDb.setDbModified(DateHelper.timestampFromString(xmlBeleg.getModified()));

				// Handling if xml contains an error
				if (xmlBeleg.getErrorCode() > 0)
				{
					// When there is an error, the Beleg keeps its ClientId and is left
					// unsynchronized.
					belegInDb.setErrorMessage(xmlBeleg.getErrorMessage());
					belegInDb.setErrorCode(xmlBeleg.getErrorCode());
					belegInDb.resetSynchronized();
				}
				else // That is the normal case
				{
					// On success the error state is cleared and the ClientId is dropped.
					belegInDb.setErrorCode(0);
					belegInDb.setErrorMessage(null);
					belegInDb.setClientId(null);
				}

				// And then into db
				BoService.get().saveOrUpdate(belegInDb, false);
			}

		}

		// Commit all changes
		dbService.commit();
	}	
	

	private void handleBelegAnhang(Beleg belegInDb, XmlBeleg xmlBeleg)
	{		
		// Has the attachment file name changed?
		String currentBelegAnhangDateinameDb = belegInDb.getDateiname();
		String belegAnhangDateinameNL = xmlBeleg.getBoDateiname();
		// Concatenating with "" makes null compare as "null", so two null names count as unchanged
		// and no cache is deleted.
		if (! (""+currentBelegAnhangDateinameDb).equals(""+belegAnhangDateinameNL))
		{
			// Delete attachment cache
			DownloadFileCacheService.get().deleteAttachmentFor(belegInDb.getDbId());
			
			// Reset any attachment of beleg in db
			belegInDb.setAttachmentType(Beleg.AttachmentType.NONE);
		}
		
		// A local image URI is always discarded once the server has answered for this Beleg.
		if (! TextUtils.isEmpty(belegInDb.getLocalImageUri()))
		{
			// Delete temp uri, if any
			FileService.get().deleteUri(belegInDb.getLocalImageUri());

			// Reset any attachment of beleg
			belegInDb.setLocalImageUri(null);
			// The final attachment type depends only on the XML file name: empty gives NONE,
			// otherwise ZEP_PDF.
			belegInDb.setAttachmentType(Beleg.AttachmentType.NONE);
		}
		
		// Interpret attachmentType
		if (TextUtils.isEmpty(xmlBeleg.getBoDateiname()))
			belegInDb.setAttachmentType(Beleg.AttachmentType.NONE);
		else
			belegInDb.setAttachmentType(Beleg.AttachmentType.ZEP_PDF);	
		
	}
	
}
