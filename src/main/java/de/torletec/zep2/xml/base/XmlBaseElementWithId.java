/*
 * Adds an id key, taken from an id attribute or a nested id element. The database record is then
 * looked up by that id in the entity class the subclass names.
 */
package de.torletec.zep2.xml.base;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.xml.XmlParser;

import java.sql.SQLException;
import java.util.Map;

public abstract class XmlBaseElementWithId extends XmlBaseElement {

	String id;
	
	public XmlBaseElementWithId() {
	}
	
	public XmlBaseElementWithId(Map<String,String> attr) {
		super(attr);
		if (attr.containsKey("id")) {
			this.id=attr.get("id");
		}
	}
	
	@Override
	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);
		if ("id".equals(name)) {
			id = currentStringValue();
		}
	}
	
	@Override
	public String getDbId() {
		return id;
	}

	@Override
	protected DbBase getDbObject() throws SQLException {
		return ServiceManager.dbService().getByDbId(getDbId(), getEntityClass());
	}

	public boolean hasPkDbId() {
		return true;
	}
}
