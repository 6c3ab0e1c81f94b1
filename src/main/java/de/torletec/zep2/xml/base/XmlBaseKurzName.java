/*
 * Base for elements keyed by a short name. kurz and name can come from attributes, and kurz, name,
 * bezeichnung and bemerkung can come from nested elements, each captured on its closing tag. The
 * database record is found by kurz in the subclass's entity class.
 */
package de.torletec.zep2.xml.base;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.xml.XmlParser;

import java.sql.SQLException;
import java.util.Map;

public abstract class XmlBaseKurzName extends XmlBaseElement {

	protected String kurz;
	protected String name;

	protected String bezeichnung;
	protected String bemerkung;
	
	public XmlBaseKurzName() {}
	
	public XmlBaseKurzName(Map<String,String> attr) {
		super(attr);
		
		if (attr.containsKey("kurz")) {
			this.kurz=attr.get("kurz");
		}
		if (attr.containsKey("name")) {
			this.name=attr.get("name");
		}
	}
	
	@Override
	protected void endElement(XmlParser parser, String name) {
		// The inherited handling runs first. Names not matched here fall through silently, with no
		// call to elementNotHandled, so subclasses can handle them.
		super.endElement(parser, name);
		if ("kurz".equals(name)) {
			kurz = currentStringValue();
		} else if ("name".equals(name)) {
			// this.name is required because the parameter called name shadows the field.
			this.name = currentStringValue();
		} else if ("bezeichnung".equals(name)) {
			this.bezeichnung = currentStringValue();
		} else if ("bemerkung".equals(name)) {
			this.bemerkung = currentStringValue();
		}
	}
	
	@Override
	public String getKurz() {
		return kurz;
	}
	
	public String getName() {
		return name;
	}

	public String getBemerkung() {
		return bemerkung;
	}
	
	public String getBezeichnung() {
		return bezeichnung;
	}
	
	@Override
	protected DbBase getDbObject() throws SQLException {
		return ServiceManager.dbService().getByKurz(kurz, getEntityClass());
	}
	
	public boolean hasPkKurz() {
		return true;
	}
}
