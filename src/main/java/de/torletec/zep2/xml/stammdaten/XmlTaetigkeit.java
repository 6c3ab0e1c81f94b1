/*
 * Holds a taetigkeit element: the base XmlBaseKurzName content plus three flags, reise,
 * fakturierbar and rufbereitschaft, read from the start-tag attributes. updateDbObjekt hands a
 * Taetigkeit entity and this element to StammdatenSynchHelper.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Taetigkeit;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.util.AttributeHelper;
import de.torletec.zep2.xml.base.XmlBaseKurzName;

import java.sql.SQLException;
import java.util.Map;

import org.simpleframework.xml.Attribute;

public class XmlTaetigkeit extends XmlBaseKurzName {

	@Attribute(required = false)
	boolean reise = false;
	@Attribute(required = false)
	boolean fakturierbar = false;
	@Attribute(required = false)
	boolean rufbereitschaft = false;

	public XmlTaetigkeit(Map<String, String> attributes) {
		super(attributes);
		// The containsKey check keeps the field initialiser's false when the attribute is missing,
		// and the lookup itself also passes false as its fallback.
		if (attributes.containsKey("reise"))
			reise = AttributeHelper.getAttribute(attributes, "reise", false);
		if (attributes.containsKey("fakturierbar"))
			fakturierbar = AttributeHelper.getAttribute(attributes, "fakturierbar", false);
		if (attributes.containsKey("rufbereitschaft"))
			rufbereitschaft = AttributeHelper.getAttribute(attributes, "rufbereitschaft", false);
	}

	public boolean isReise() {
		return reise;
	}

	public boolean isFakturierbar() {
		return fakturierbar;
	}


	public void setFakturierbar(boolean fakturierbar) {
		this.fakturierbar = fakturierbar;
	}

	public boolean isRufbereitschaft() {
		return rufbereitschaft;
	}

	public void setRufbereitschaft(boolean rufbereitschaft) {
		this.rufbereitschaft = rufbereitschaft;
	}

	@Override
	public Class<Taetigkeit> getEntityClass() {
		return Taetigkeit.class;
	}

	@Override
	protected String myElementName() {
		return "taetigkeit";
	}

	@Override
	public void updateDbObjekt(DbBase obj) throws SQLException {
		if (obj instanceof Taetigkeit) {
			Taetigkeit taetigkeit = (Taetigkeit) obj;
			new StammdatenSynchHelper().updateDbTaetigkeitFrom(taetigkeit, this);
		}
	}
}
