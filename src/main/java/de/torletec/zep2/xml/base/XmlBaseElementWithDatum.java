/*
 * Adds a date key, taken from a datum attribute or a nested datum element. The nested element is
 * read later, at its closing tag, so it overrides the attribute.
 */
package de.torletec.zep2.xml.base;

import de.torletec.zep2.xml.XmlParser;

import java.util.Map;

import org.simpleframework.xml.Attribute;

public abstract class XmlBaseElementWithDatum extends XmlBaseElement {

	/**
	 * Also marked as an attribute for the Simple XML serializer.
	 */
	@Attribute
	String datum;
	
	public XmlBaseElementWithDatum() {
	}
	
	public XmlBaseElementWithDatum(Map<String,String> attr) {
		super(attr);
		if (attr.containsKey("datum")) {
			this.datum=attr.get("datum");
		}
	}

	@Override
	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);
		if ("datum".equals(name)) {
			datum = currentStringValue();
		}
	}
	
	@Override
	public String getDatum() {
		return datum;
	}

	public boolean hasPkDatum() {
		return true;
	}
}
