/*
 * Requests the PDF of a receipt by sending its id as the required element belegId, and expects an
 * XmlPdfDownloadResponse. Either constructor may leave belegNr null: an IBeleg that is not a
 * Beleg, a null argument and an empty string all do.
 */
package de.torletec.zep2.request;

import android.text.TextUtils;

import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.xml.XmlPdfDownloadResponse;
import de.torletec.zep2.xml.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Request to download the PDF of a Beleg
 */
@Root(name = "queryBelegPdf")
public class QueryBelegPdfRequest extends XmlRequest {

    @Element(name = "belegId", required = true)
    String belegNr;


    /**
     * Only a Beleg instance provides an id (its DB id); null or any other IBeleg implementation
     * leaves belegNr null.
     */
    public QueryBelegPdfRequest(IBeleg beleg) {
        super(null, null);
        if (beleg != null && beleg instanceof Beleg) {
            belegNr = ((Beleg) beleg).getDbId();
        }
    }


    /**
     * A null or empty string is not copied, so belegNr stays null instead of "".
     */
    public QueryBelegPdfRequest(String belegNr) {
        super(null, null);
        if (!TextUtils.isEmpty(belegNr)) {
            this.belegNr = belegNr;
        }
    }


    public String getBelegNr() {
        return belegNr;
    }


    @Override
    public Class getResponseType() {
        return XmlPdfDownloadResponse.class;
    }

}
