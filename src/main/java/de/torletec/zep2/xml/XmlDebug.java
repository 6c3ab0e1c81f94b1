/*
 * Holds one debug entry with name, state and host, read from the debug tag's attributes.
 */
package de.torletec.zep2.xml;

import java.util.Map;

public class XmlDebug extends XmlElement {
    
    public String name;
    public String state;
    public String host;
    
    /**
     * Each field stays null when its attribute is missing.
     */
    public XmlDebug(Map<String, String> attributes) {
        if (attributes.containsKey("name"))
            name = attributes.get("name");
        if (attributes.containsKey("state"))
            state = attributes.get("state");
        if (attributes.containsKey("host"))
            host = attributes.get("host");
    }

    @Override
    protected void startElement(XmlParser parser, String element, Map<String,String> attributes) {
        super.startElement(parser, element, attributes);
        if (myElementName().equals(element))
            return;
        
        if ("name".equals(element))
            name = currentStringValue();
        
        else if ("state".equals(element))
            state = currentStringValue();

        else if ("host".equals(element))
            host = currentStringValue();

        else
            elementNotHandled(element);
    }

    /**
     * When this tag closes, XmlElement.endElement matches the name ignoring case and hands parsing
     * back to the parent element.
     */
    @Override
    protected String myElementName() {
        return "debug";
    }

}
