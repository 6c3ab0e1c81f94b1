/*
 * Parses the response header's api, userid and lcs child tags when they close. The lcs value is
 * the license checksum that XmlRequest.onSuccess saves into settings.
 */
package de.torletec.zep2.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="header")
public class XmlResponseHeader extends XmlElement {

    @Element
    int api;
    @Element
    String userid;
    @Element(required = false)
    String lcs;

    @Override
    protected void endElement(XmlParser parser, String element ) {
        // When the header tag itself closes, super.endElement returns parsing to the parent
        // response.
        super.endElement(parser, element);

        if ("api".equals(element))
            api = Integer.valueOf(currentStringValue());

        else if ("userid".equalsIgnoreCase(element))
            userid = currentStringValue();

        else if ("lcs".equalsIgnoreCase(element))
            lcs = currentStringValue();
    }

    public int getApi() {
        return api;
    }

    public String getUserid() {
        return userid;
    }

    public String getLicenseChecksum() {
        return lcs;
    }

    @Override
    public String myElementName() {
        return "header";
    }
}
