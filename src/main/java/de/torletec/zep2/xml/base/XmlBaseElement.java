/*
 * Base for parsed elements that mirror a database record. The action, checksum and modified
 * attributes are read from the opening tag. performDbAction turns the action text into a delete,
 * or into an insert or update that loads or creates the record and hands it to the subclass to
 * fill in. Subclasses decide how the record is looked up, which entity class is instantiated and
 * how fields are copied. SQL errors are logged rather than rethrown, so a failing record does not
 * stop the caller.
 */
package de.torletec.zep2.xml.base;

import android.util.Log;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.xml.XmlElement;

import java.sql.SQLException;
import java.util.Map;

public abstract class XmlBaseElement extends XmlElement {
	
	public static final int ACTION_NONE=0;
	public static final int ACTION_INSERT=1;
	public static final int ACTION_UPDATE=2;
	public static final int ACTION_DELETE=3;

	String action;
	
	String checksum;
	
	String modified;
	
	public String getAction() {
		return action;
	}

	public String getChecksum() {
		return checksum;
	}

	public String getModified() {
		return modified;
	}

	public XmlBaseElement() {
	}
	
	public XmlBaseElement(Map<String,String> attr) {
		super(attr);
		if (attr.containsKey("action")) {
			this.action=attr.get("action");
		}
		if (attr.containsKey("checksum")) {
			this.checksum=attr.get("checksum");
		}
		if (attr.containsKey("modified")) {
			this.modified=attr.get("modified");
		}
	}
	
	/**
	 * Insert and update take the same path: an insert of an existing record updates it, and an
	 * update of a missing one creates it.
	 */
	public void performDbAction() {
		DbBase dbModel=null;
		switch (getActionCode()) {
		case ACTION_DELETE:
			try {
				dbModel = getDbObject();
				// A delete whose record is not found is skipped without logging.
				if (dbModel!=null) {
					ServiceManager.boService().deleteObjekt(dbModel);
				}
			} catch (SQLException e) {
				Log.e(getClass().getName(), "performDbAction", e);
			}
			break;
			
		case ACTION_INSERT:
			try {
				updateDbObjekt(getOrCreateDbObject());
			} catch (SQLException e) {
				Log.e(getClass().getName(), "performDbAction", e);
			}
			break;
		
		case ACTION_UPDATE:
			try {
				updateDbObjekt(getOrCreateDbObject());
			} catch (SQLException e) {
				Log.e(getClass().getName(), "performDbAction", e);
			}
			break;
			
		default:
		case ACTION_NONE:	
			break;
		}
	}
	
	/**
	 * Looks the record up first and only instantiates the entity class when none exists; if
	 * instantiation throws, the error is logged and null is returned.
	 */
	protected DbBase getOrCreateDbObject() throws SQLException {
		DbBase result = getDbObject();
		if (result==null) {
			try {
				result = getEntityClass().newInstance();
			} catch (Exception e) {
				// darauf könnte hier noch reagiert werden
				Log.e(getClass().getName(), "getOrCreateDbObject", e);
			}
		}
		return result;
	}
	
	/**
	 * Exact, case-sensitive match: a null action or any other text such as "Insert" yields
	 * ACTION_NONE.
	 */
	public int getActionCode() {
		int result=ACTION_NONE;
		if ("insert".equals(action)) {
			result = ACTION_INSERT;
		} else 
		if ("update".equals(action)) {
			result = ACTION_UPDATE;
		} else 
		if ("delete".equals(action)) {
			result = ACTION_DELETE;
		}
		return result;
	}
	
	/**
	 * Defaults for elements without a date, id or short-name key; the subclasses that have such a
	 * key override these.
	 */
	public String getDatum() {
		return null;
	}
	
	public String getDbId() {
		return null;
	}

	protected abstract DbBase getDbObject() throws SQLException;
	
	protected abstract <T extends DbBase> Class<T> getEntityClass();
	
	public String getKurz() {
		return null;
	}

	protected abstract void updateDbObjekt(DbBase modell) throws SQLException;
}
