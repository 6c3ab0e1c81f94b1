/*
 * Describes the ping request: its action is "ping", its root name for serialisation is ping, and
 * XmlPingResponse is the expected reply type.
 */
package de.torletec.zep2.xml.ping;

import de.torletec.zep2.xml.XmlRequest;

import org.simpleframework.xml.Root;

@Root(name = "ping")
public class XmlPingRequest extends XmlRequest {

    public XmlPingRequest() {
        super(null, null);
    }

    @Override
    public Class getResponseType() {
        return XmlPingResponse.class;
    }

    @Override
    public String getAction() {
        return "ping";
    }

}
