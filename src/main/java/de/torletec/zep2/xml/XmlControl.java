/*
 * Handles the control section of a response. Each debug child creates an XmlDebug, which takes
 * over parsing until its own end tag. When control closes, the collected list is passed to
 * ZepDebug.initFromXml.
 */
package de.torletec.zep2.xml;

import de.torletec.zep2.ZepDebug;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "control")
public class XmlControl extends XmlElement {
    
    /**
     * Simple XML maps this list inline, with the debug entries written directly inside control and
     * no wrapper tag.
     */
    @ElementList(inline = true, required = false)
    List<XmlDebug> debug = new ArrayList<>();

    @Override
    protected void startElement(XmlParser parser, String element, Map<String,String> attributes) {
        super.startElement(parser, element, attributes);
        if (myElementName().equals(element))
            return;
        
        if ("debug".equals(element)) {
            XmlDebug dbg = new XmlDebug(attributes);
            debug.add(dbg);
            // startParsing makes dbg the parser's current element, so events up to the debug end
            // tag go to it instead of to this object.
            dbg.startParsing(parser, this);
        }
        else
            elementNotHandled(element);
    }

    @Override
    protected void endElement(XmlParser parser, String element ) {
        super.endElement(parser, element);
        // Only the closing control tag calls initFromXml, so it runs once with every debug entry
        // gathered.
        if (element.equals(myElementName())) {
            if (debug != null) {
                ZepDebug.initFromXml(debug);
            }
        }
    }

    @Override
    protected String myElementName() {
        return "control";
    }
}
