/*
 * Response type for a receipt PDF query that adds nothing to the general response handling.
 */
package de.torletec.zep2.xml.belege;

import de.torletec.zep2.xml.XmlResponse;

public class XmlQueryBelegPdfResponse extends XmlResponse {
}
