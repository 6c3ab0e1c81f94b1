/*
 * Reads a vorgangtaetigkeit element whose own text is its kurz value, and copies kurz, checksum
 * and modified onto a VorgangTaetigkeit entity.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.VorgangTaetigkeit;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseKurzName;

import java.util.Map;

public class XmlVorgangTaetigkeit extends XmlBaseKurzName {

	XmlVorgangTaetigkeit(Map<String, String> attributes) {
		super(attributes);
	}

	@Override
	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);
		// The kurz value is taken from the element's own end tag, and any nested end tag is
		// reported as unhandled.
		if (myElementName().equals(name)) {
			kurz = currentStringValue();
		}
		else
			elementNotHandled(name);
	}
	@Override
	public Class<VorgangTaetigkeit> getEntityClass() {
		return VorgangTaetigkeit.class;
	}

	@Override
	protected String myElementName() {
		return "vorgangtaetigkeit";
	}

	@Override
	public void updateDbObjekt(DbBase obj) {
		// Entities of other types are left unchanged.
		if (obj instanceof VorgangTaetigkeit) {
			VorgangTaetigkeit vt = (VorgangTaetigkeit) obj;
			vt.setKurz(getKurz());
			vt.setChecksum(getChecksum());
			vt.setModifed(getModified());
		}
	}

}
