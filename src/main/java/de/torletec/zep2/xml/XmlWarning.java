/*
 * Holds a warning element. The code comes from a code attribute or a nested code element, while
 * title and message come from nested elements, each captured when its closing tag arrives. A
 * nested code element is read after the attribute, so it overrides the attribute value.
 */
package de.torletec.zep2.xml;

import java.util.Map;

public class XmlWarning extends XmlElement {

	private int code;
	private String message;
	private String title;
	
	public XmlWarning(Map<String,String> attributes) {
		super(attributes);
		if (attributes.containsKey("code")) {
			// Integer.valueOf throws NumberFormatException if the attribute is not a decimal
			// integer, whereas the nested element is read with a default argument of 0.
			this.code = Integer.valueOf(attributes.get("code"));
		}
	}
	
	public int getCode() {
		return code;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getMessage() {
		return message;
	}
	
	@Override
	protected void startElement(XmlParser parser, String name,
			Map<String, String> attr) {
		// Adds nothing to the inherited handling; nested values are taken only on their closing
		// tags.
		super.startElement(parser, name, attr);
	}
	
	@Override
	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);
		
		// The closing warning tag carries no value, so only child elements are matched.
		if (!myElementName().equals(name)) {
			if ("code".equals(name)) {
				this.code = currentStringValueAsInt(0);
			} else if ("title".equals(name)) {
				this.title = currentStringValue();
			} else if ("message".equals(name)) {
				this.message = currentStringValue();
			} else {
				elementNotHandled(name);
			}
		}
	}
	
	@Override
	protected String myElementName() {
		return "warning";
	}
}
