/*
 * Collects the feature elements of a login response and turns them into display settings. Each
 * opening feature tag creates an XmlFeature, adds it to the list and hands it the parser, so it
 * reads its own label children. When the closing features tag arrives, the list is applied to the
 * configuration from the config service, which is written back once.
 */
package de.torletec.zep2.xml.login;

import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.xml.XmlElement;
import de.torletec.zep2.xml.XmlParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.ElementList;

public class XmlFeatures extends XmlElement {

    /**
     * Besides being filled by the event handlers below, the list is mapped by the Simple XML
     * annotation as inline, optional entries.
     */
    @ElementList(inline = true, required = false)
    List<XmlFeature> features = new ArrayList<>();

    @Override
    protected void startElement(XmlParser parser, String localName, Map<String, String> attributes) {
        super.startElement(parser, localName, attributes);
        if (!myElementName().equals(localName)) {
            if ("feature".equals(localName)) {
                final XmlFeature feature = new XmlFeature(attributes);
                // Added before parsing starts, so the entry is already in the list while its
                // children are read.
                features.add(feature);
                feature.startParsing(parser, this);
            } else {
                elementNotHandled(localName);
            }
        }
    }

    @Override
    protected void endElement(XmlParser parser, String localName) {
        super.endElement(parser, localName);
        if (localName.equals(myElementName())) {
            updateConfig();
        }
    }

    private void updateConfig() {
        ZepConfig config = ServiceManager.configService().getConfig();
        // Only the four known names switch anything on; unknown names are skipped. Flags are set
        // to true but never back to false, so a feature missing from this response keeps its
        // stored setting. If a name appears twice, the later entry's labels win.
        for (XmlFeature feature : features) {
            if ("zeitZusatz01".equals(feature.name)) {
                config.setShowZeitZusatz01(true);
                config.setZeitZusatz01LabelDe(feature.de);
                config.setZeitZusatz01LabelEn(feature.en);
            }
            if ("zeitZusatz02".equals(feature.name)) {
                config.setShowZeitZusatz02(true);
                config.setZeitZusatz02LabelDe(feature.de);
                config.setZeitZusatz02LabelEn(feature.en);
            }
            if ("belegZusatz01".equals(feature.name)) {
                config.setShowBelegZusatz01(true);
                config.setBelegZusatz01LabelDe(feature.de);
                config.setBelegZusatz01LabelEn(feature.en);
            }
            if ("belegZusatz02".equals(feature.name)) {
                config.setShowBelegZusatz02(true);
                config.setBelegZusatz02LabelDe(feature.de);
                config.setBelegZusatz02LabelEn(feature.en);
            }
        }
        ServiceManager.configService().updateConfig(config);
    }

    @Override
    protected String myElementName() {
        return "features";
    }

}
