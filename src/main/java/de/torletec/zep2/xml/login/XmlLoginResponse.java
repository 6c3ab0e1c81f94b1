/*
 * Parses the response to a login. Under the zep root, a config element is handed to an XmlConfig
 * and a features element to an XmlFeatures, each taking over the parser as a child. Any other
 * opened element is reported as not handled.
 */
package de.torletec.zep2.xml.login;

import de.torletec.zep2.xml.XmlConfig;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.XmlResponse;

import java.util.Map;

public class XmlLoginResponse extends XmlResponse {

    /**
     * Both stay null if the response has no such element.
     */
    XmlConfig config;
    XmlFeatures features;



    public XmlConfig getConfig() {
        return config;
    }

    public XmlFeatures getFeatures() {
        return features;
    }



    @Override
    protected void startElement(XmlParser parser, String localName, Map<String, String> attributes) {
        super.startElement(parser, localName, attributes);
        if ("zep".equals(localName)) {
            // Wurzelelement, hier nichts weiter zu tun
        } else if ("config".equals(localName)) {
            config = new XmlConfig(attributes);
            config.startParsing(parser, this);
        } else if ("features".equals(localName)) {
            features = new XmlFeatures();
            features.startParsing(parser, this);
        } else {
            elementNotHandled(localName);
        }
    }

    @Override
    protected String myElementName() {
        return "zep";
    }

}
