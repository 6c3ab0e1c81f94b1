/*
 * Reads a regelarbeitszeit element entirely from its start-tag attributes: hours for each weekday
 * (mo to so), the weekly and monthly maxima and a gueltigab date. Nested end tags carry no data
 * here and are reported as unhandled. The parsed values are exposed through getters, and
 * updateDbObjekt passes this element to StammdatenSynchHelper when given a Regelarbeitszeit
 * entity.
 */
package de.torletec.zep2.xml.stammdaten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Regelarbeitszeit;
import de.torletec.zep2.service.synch.StammdatenSynchHelper;
import de.torletec.zep2.util.AttributeHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.Date;
import java.util.Map;

public class XmlRegelarbeitszeit extends XmlBaseElementWithId {
	/**
	 * Boxed Double, so an attribute missing from the start tag leaves the field null, which
	 * differs from an explicit 0.
	 */
	Double stundenMo, stundenDi, stundenMi, stundenDo, stundenFr, stundenSa, stundenSo, maxWoche, maxMonat;
	Date gueltigAb;

	public XmlRegelarbeitszeit(Map<String, String> attributes) {
		super(attributes);
		// Each field is set only when its key is present. The weekday lookups pass 0 as the
		// fallback, while maxwoche, maxmonat and gueltigab pass null. For example, a tag carrying
		// only mo=8 sets stundenMo and leaves stundenDi through stundenSo, both maxima and
		// gueltigAb null.
		if (attributes.containsKey("mo"))
			stundenMo = AttributeHelper.getAttribute(attributes, "mo", (Double) 0d);
		if (attributes.containsKey("di"))
			stundenDi = AttributeHelper.getAttribute(attributes, "di", (Double) 0d);
		if (attributes.containsKey("mi"))
			stundenMi = AttributeHelper.getAttribute(attributes, "mi", (Double) 0d);
		if (attributes.containsKey("do"))
			stundenDo = AttributeHelper.getAttribute(attributes, "do", (Double) 0d);
		if (attributes.containsKey("fr"))
			stundenFr = AttributeHelper.getAttribute(attributes, "fr", (Double) 0d);
		if (attributes.containsKey("sa"))
			stundenSa = AttributeHelper.getAttribute(attributes, "sa", (Double) 0d);
		if (attributes.containsKey("so"))
			stundenSo = AttributeHelper.getAttribute(attributes, "so", (Double) 0d);
		if (attributes.containsKey("maxwoche"))
			maxWoche = AttributeHelper.getAttribute(attributes, "maxwoche", (Double) null);
		if (attributes.containsKey("maxmonat"))
			maxMonat = AttributeHelper.getAttribute(attributes, "maxmonat", (Double) null);
		if (attributes.containsKey("gueltigab"))
			gueltigAb = AttributeHelper.getAttribute(attributes, "gueltigab", (Date) null);
	}

	protected void endElement(XmlParser parser, String name) {
		// Every end tag other than this element's own goes to elementNotHandled.
		super.endElement(parser, name);
		if (!myElementName().equals(name))
			elementNotHandled(name);
	}

	@Override
	public Class<Regelarbeitszeit> getEntityClass() {
		return Regelarbeitszeit.class;
	}

	@Override
	protected String myElementName() {
		return "regelarbeitszeit";
	}

	@Override
	public void updateDbObjekt(DbBase obj) throws SQLException {
		// Only a Regelarbeitszeit entity triggers the update, yet the helper receives just this
		// element and not obj.
		if (obj instanceof Regelarbeitszeit) {
			new StammdatenSynchHelper().updateDbRegelarbeitszeitFrom(this);
		}
	}

	public Date getGueltigAb() {
		return gueltigAb;
	}

	public Double getStundenMo() {
		return stundenMo;
	}

	public Double getStundenDi() {
		return stundenDi;
	}

	public Double getStundenMi() {
		return stundenMi;
	}

	public Double getStundenDo() {
		return stundenDo;
	}

	public Double getStundenFr() {
		return stundenFr;
	}

	public Double getStundenSa() {
		return stundenSa;
	}

	public Double getStundenSo() {
		return stundenSo;
	}

	public Double getMaxWoche() {
		return maxWoche;
	}

	public Double getMaxMonat() {
		return maxMonat;
	}
}
