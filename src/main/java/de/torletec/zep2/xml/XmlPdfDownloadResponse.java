/*
 * Response for a PDF download that holds the saved file and its file URI; getFilename returns an
 * empty string when the file is null.
 */
package de.torletec.zep2.xml;

import android.net.Uri;

import java.io.File;

public class XmlPdfDownloadResponse extends XmlResponse {
    
    File mFile;
    Uri mUri;

    public XmlPdfDownloadResponse(File download) {
        mFile = download;
        mUri = Uri.fromFile(download);
    }

    public Uri getUri() {
        return mUri;
    }
    
    public File getFile() {
        return mFile;
    }

    public String getFilename() {
        return getFile() != null ? getFile().getName() : "";
    }
}
