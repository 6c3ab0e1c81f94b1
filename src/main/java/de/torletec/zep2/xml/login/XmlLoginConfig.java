/*
 * Reads the day limits pastDays, pastDaysBelege and plusDays from a login "config" element as
 * their child elements close. On the element's own closing tag, it writes all three into the
 * stored configuration through the config service.
 */
package de.torletec.zep2.xml.login;

import de.torletec.zep2.db.model.ZepConfig;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.xml.XmlElement;
import de.torletec.zep2.xml.XmlParser;

public class XmlLoginConfig extends XmlElement {

    int pastDays;
    int pastDaysBelege;
    int plusDays;


    @Override
    protected void endElement(XmlParser parser, String localName) {
        super.endElement(parser, localName);
        // Children close before the config tag itself, so all three values are set when the update
        // runs; a missing child stores 0.
        if (myElementName().equals(localName)) {
            updateZepConfig();
        } else if ("pastDays".equals(localName)) {
            this.pastDays = currentStringValueAsInt(0);
        } else if ("pastDaysBelege".equals(localName)) {
            this.pastDaysBelege = currentStringValueAsInt(0);
        } else if ("plusDays".equals(localName)) {
            this.plusDays = currentStringValueAsInt(0);
        } else {
            elementNotHandled(localName);
        }
    }

    private void updateZepConfig() {
        ZepConfig zepConfig = ServiceManager.configService().getConfig();
        zepConfig.setPastDays(pastDays);
        zepConfig.setPastDaysBelege(pastDaysBelege);
        zepConfig.setPlusDays(plusDays);
        ServiceManager.configService().updateConfig(zepConfig);
    }

    @Override
    protected String myElementName() {
        return "config";
    }

}
