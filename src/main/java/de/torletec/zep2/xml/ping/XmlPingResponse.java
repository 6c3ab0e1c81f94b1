/*
 * An empty reply type for ping; all parsing comes from XmlResponse.
 */
package de.torletec.zep2.xml.ping;

import de.torletec.zep2.xml.XmlResponse;

public class XmlPingResponse extends XmlResponse {}
