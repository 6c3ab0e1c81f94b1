/*
 * Receives the sync response for absences; the method body is empty, so calling it changes no
 * local data.
 */
package de.torletec.zep2.service.synch;

import de.torletec.zep2.xml.projektzeiten.XmlSynchProjektzeitenResponse;

import java.sql.SQLException;

public class FehlzeitenSynchHelper
{
	static final String TAG = "FehlzeitenSynchHelper";
	
	public void updateFehlzeitenDb(XmlSynchProjektzeitenResponse synchResponse) throws SQLException
	{
	}	
	

	
}
