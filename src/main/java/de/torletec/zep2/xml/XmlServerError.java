/*
 * Holds an error element from a server reply. The code can come from a code attribute on the
 * opening tag or from a nested code element, and the message comes from a nested message element;
 * each value is captured when its closing tag is reached.
 */
package de.torletec.zep2.xml;

import de.torletec.zep2.util.AttributeHelper;

import java.util.Map;

public class XmlServerError extends XmlElement {
	int code;
	String message;
	
	public XmlServerError(Map<String,String> attr) {
		super(attr);
		
		if (attr.containsKey("code")) {
			this.code = AttributeHelper.getAttribute(attr, "code", 0);
		}
	}
	
	@Override
	protected void endElement(XmlParser parser, String name) {
		super.endElement(parser, name);

		// The closing error tag itself carries no value, so only nested child elements are
		// matched.
		if (!myElementName().equals(name)) {
			if ("message".equals(name)) {
				this.message = currentStringValue();
			} else if ("code".equals(name)) {
				this.code = currentStringValueAsInt(0);
			} else {
				elementNotHandled(name);
			}	
		}

	}

	
	public int getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}

	@Override
	protected String myElementName() {
		return "error";
	}
}
