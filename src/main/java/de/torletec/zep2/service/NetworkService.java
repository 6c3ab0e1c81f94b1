/*
 * Sends XML requests to the sync server and turns each reply into a parsed response object or a
 * saved PDF file. The typed calls go through executeSynch, which calls executeRequest to serialize
 * the request with the shared serializer and POST it with the bundled HttpClient, as multipart
 * when the request has image keys. ResponseData then classifies the reply as XML, PDF or UNKNOWN,
 * keeping the body text or saving the PDF through FileService. executeSynch parses XML into the
 * request's response type and reports the outcome through the request's onSuccess or onFailure.
 * executeRequest2 is a separate path over HttpURLConnection that throws on failure instead of
 * returning error codes.
 */
package de.torletec.zep2.service;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.entity.mime.HttpMultipartMode;
import cz.msebera.android.httpclient.entity.mime.MIME;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.entity.mime.content.FileBody;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepDebug;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.request.LoginRequest;
import de.torletec.zep2.request.QueryBelegPdfRequest;
import de.torletec.zep2.request.SynchProjektzeitenExRequest;
import de.torletec.zep2.util.ZepURLHelper;
import de.torletec.zep2.xml.XmlParser;
import de.torletec.zep2.xml.XmlPdfDownloadResponse;
import de.torletec.zep2.xml.XmlRequest;
import de.torletec.zep2.xml.XmlResponse;
import de.torletec.zep2.xml.login.XmlLoginResponse;
import de.torletec.zep2.xml.ping.XmlPingRequest;
import de.torletec.zep2.xml.ping.XmlPingResponse;
import de.torletec.zep2.xml.projektzeiten.XmlSynchProjektzeitenResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.cert.CertPathValidatorException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.xmlpull.v1.XmlPullParserException;

public class NetworkService extends Service {
    final static String TAG = "NetworkService";
    static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";

    /**
     * Once get() creates it, this instance is kept, so every caller shares the same serializer and
     * header map.
     */
    static NetworkService sharedInstance;
    final static boolean DEBUG = true;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NetworkService get() {
        if (sharedInstance == null) {
            sharedInstance = new NetworkService();
        }
        return sharedInstance;

    }

    private Serializer serializer;

    /**
     * Private, so instances come only from get(). The Format prolog is written ahead of every
     * request this serializer outputs, declaring UTF-8.
     */
    private NetworkService() {
        this.serializer = new Persister(new Format("<?xml version=\"1.0\" encoding= \"UTF-8\" ?>"));
    }

    /**
     * Each typed call casts the result of executeSynch, which holds only if the request's
     * getResponseType() yields that class. A null result from a failed call passes through the
     * cast as null.
     */
    public XmlPingResponse ping(XmlPingRequest request) throws Exception {
        return (XmlPingResponse) executeSynch(request);
    }

    /**
     * Only login takes an explicit server URL, so it can reach a server other than the configured
     * one. An empty url still falls back to the configured sync URL.
     */
    public XmlLoginResponse login(LoginRequest request, String url) throws Exception {
        return (XmlLoginResponse) executeSynch(request, url);
    }

    /**
     * ResponseData reads the belegNr of this QueryBelegPdfRequest to name the stored file. A PDF
     * reply returns the file-backed response.
     */
    public XmlPdfDownloadResponse queryBelegPdf(final IBeleg beleg) throws Exception {
        return (XmlPdfDownloadResponse) executeSynch(new QueryBelegPdfRequest(beleg));
    }

    public XmlSynchProjektzeitenResponse synchProjektzeiten(SynchProjektzeitenExRequest request) throws Exception {
        return (XmlSynchProjektzeitenResponse) executeSynch(request);
    }

    /**
     * Reads the configured sync URL at call time, so a changed setting applies to the next
     * request.
     */
    private XmlResponse executeSynch(XmlRequest request) {
        return this.executeSynch(request, ZepSettings.getSynchUrl());
    }

    /**
     * An empty url falls back to the configured sync URL. Returns the parsed response on success
     * and also on a server-reported error (after onFailure), an XmlPdfDownloadResponse for a PDF,
     * and null for a non-success XML reply, an UNKNOWN reply type or a caught exception, each
     * after onFailure. The PDF path calls neither onSuccess nor onFailure.
     */
    private XmlResponse executeSynch(XmlRequest request, String url) {

        if (TextUtils.isEmpty(url))
            url = ZepSettings.getSynchUrl();

        NetworkService.ResponseData responseData = null;

        try {
            Log.i(TAG, "executeRequest");
            // executeRequest converts every Exception into a ResponseData carrying an error code
            // instead of throwing.
            responseData = this.executeRequest(request, url);
            Log.i(TAG, "executeRequest finished");

            if (responseData != null) {
                // xml
                if (responseData.isXmlResponse() && responseData.isSuccess()) {
                    // Creates the response object reflectively. A type without an accessible
                    // no-argument constructor raises InstantiationException or
                    // IllegalAccessException, which the catches below map to ERR_INTERNAL_ERROR.
                    XmlResponse xmlResponse = request.getResponseType().newInstance();

                    Log.i(TAG, "parse response start");
                    // ResponseData decoded the body as UTF-8, so it is encoded back to UTF-8 bytes
                    // for the parser, which fills xmlResponse in place.
                    InputStream inputStream = new ByteArrayInputStream(responseData.responseData.getBytes("UTF-8"));
                    XmlParser xmlParser = new XmlParser(inputStream, xmlResponse);
                    xmlParser.parse();
                    Log.i(TAG, "parse response finished");

                    if (xmlResponse != null && !xmlResponse.hasError()) {
                        request.onSuccess(xmlResponse);
                        return xmlResponse;
                    } else {
                        // An error reported inside the parsed XML still returns the parsed object
                        // after onFailure, so callers can read the server's error fields from it.
                        logErrorResponse(responseData);
                        request.onFailure(responseData, xmlResponse, null);
                        return xmlResponse;
                    }
                } // pdf
                else if (responseData.isPdfResponse()) {
                    // getReceivedFile is the file FileService wrote while the reply was read. It
                    // is named from the Content-Disposition filename, or zep.pdf when there is
                    // none.
                    XmlPdfDownloadResponse pdfResponse = new XmlPdfDownloadResponse(responseData.getReceivedFile());
                    return pdfResponse;
                } else {
                    logErrorResponse(responseData);
                    request.onFailure(responseData, null, null);
                }

            }
        } catch (XmlPullParserException e) {
            Log.e(TAG, e.getMessage(), e);
            // setError replaces any code already on responseData, so the log and onFailure report
            // the parse failure.
            responseData.setError(ZepConstants.ERR_XML_PARSER, null);
            logErrorResponse(responseData);
            request.onFailure(responseData, null, e);
        } catch (IOException e) {
            // executeRequest already turned network I/O errors into codes, so this covers I/O
            // raised while encoding the body or while parsing.
            Log.e(TAG, e.getMessage(), e);
            responseData.setError(ZepConstants.ERR_IO_EXCEPTION, null);
            logErrorResponse(responseData);
            request.onFailure(responseData, null, e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage(), e);
            responseData.setError(ZepConstants.ERR_INTERNAL_ERROR, null);
            logErrorResponse(responseData);
            request.onFailure(responseData, null, e);
        } catch (InstantiationException e) {
            Log.e(TAG, e.getMessage(), e);
            responseData.setError(ZepConstants.ERR_INTERNAL_ERROR, null);
            logErrorResponse(responseData);
            request.onFailure(responseData, null, e);
        }

        // Reached after the non-success branch, after each caught exception, and when responseData
        // is null.
        return null;
    }

    /**
     * Logs the error code, status line, message and body; a null argument logs nothing. The status
     * line shows null for instances built from an HttpURLConnection or by the no-argument
     * constructor, because only the HttpResponse constructor sets it.
     */
    private void logErrorResponse(ResponseData responseData) {

        if (responseData != null) {

            Log.e(TAG, "Response terminate with error code: " + responseData.getErrorCode());
            Log.e(TAG, " - Status line   : " + responseData.statusLine);
            Log.e(TAG, " - Error message : " + responseData.getErrorMessage());
            Log.e(TAG, " - Response data : " + responseData.getResponseData());

        }


    }

    public Serializer getSerializer() {
        return this.serializer;
    }

    private Map<String, String> headers;

    /**
     * Built once on first use and reused afterwards. executeRequest applies it only to plain XML
     * bodies, where it sets Content-Type text/xml; the multipart branch sets its own Content-Type.
     */
    private Map<String, String> getHeaders() {

        if (this.headers == null) {

            this.headers = new HashMap<String, String>();
            this.headers.put("Content-Type", "text/xml");

        }

        return this.headers;
    }

    /**
     * Holds one HTTP reply: the status, its classification and either the decoded body (XML) or
     * the saved file (PDF). It also carries an error code, set by executeRequest or executeSynch,
     * where 0 means no error.
     */
    public static class ResponseData {

        StatusLine statusLine;
        Header[] headers;
        String responseData;
        int statusCode;
        String reason;

        /**
         * Set only for PDF replies and null otherwise.
         */
        File mFile = null;

        /**
         * UNKNOWN remains for replies neither constructor could classify, and for instances from
         * the no-argument constructor that executeRequest uses to carry error codes.
         */
        enum ResponseType {
            UNKNOWN, XML, PDF;
        }

        ResponseType responseType = ResponseType.UNKNOWN;

        /**
         * Leaves statusCode at 0 and the type UNKNOWN. With no error set, isSuccess is true, but
         * isXmlResponse and isPdfResponse are both false, so executeSynch takes its failure
         * branch.
         */
        public ResponseData() {
        }

        /**
         * Classifies only a 200 reply; for any other code the type stays UNKNOWN and no body is
         * read. The content type is compared case-insensitively but must equal application/pdf
         * exactly, so a value with a charset parameter is read as XML.
         */
        public ResponseData(HttpURLConnection conn, XmlRequest xmlRequest) throws IOException {

            statusCode = conn.getResponseCode();

            if (conn.getResponseCode() == 200) {

                if ("application/pdf".equalsIgnoreCase(conn.getContentType())) {

                    responseType = ResponseType.PDF;
                    // Only a QueryBelegPdfRequest supplies a belegNr; for any other request,
                    // createFile receives null.
                    String belegNr = null;

                    if (xmlRequest instanceof QueryBelegPdfRequest) {
                        QueryBelegPdfRequest request = (QueryBelegPdfRequest) xmlRequest;
                        belegNr = request.getBelegNr();
                    }

                    String filename = "zep.pdf";
                    String contentDisposition = conn.getHeaderField("content-disposition");

                    if (!TextUtils.isEmpty(contentDisposition)) {

                        // e.g. attachment;filename="Stundennachweis.pdf"
                        if (contentDisposition.contains("filename=")) {
                            // For attachment;filename="Stundennachweis.pdf", the split gives
                            // attachment; and "Stundennachweis.pdf". Removing the quotes leaves
                            // Stundennachweis.pdf, which baseFileName keeps.
                            String[] cd = contentDisposition.split("filename=");
                            if (cd.length >= 2) {
                                filename = baseFileName(cd[1].replace("\"", ""), filename);
                            }
                        }
                    }
                    InputStream in = conn.getInputStream();
                    // FileService reads the stream and writes the file here, before
                    // executeRequest2 disconnects the connection.
                    mFile = FileService.get().createFile(in, belegNr, filename);

                } else {
                    responseType = ResponseType.XML;
                    // Reads the whole body into memory as UTF-8, whatever charset the server
                    // declares.
                    this.responseData = IOUtils.toString(conn.getInputStream(), "utf-8");
                }
            }
        }

        /**
         * Unlike the connection constructor, this one records statusLine and reason and classifies
         * at any status code. Any reply whose entity is not a PDF becomes XML, so an error page
         * with a body is XML with a status above 200. A reply without an entity stays UNKNOWN.
         */
        public ResponseData(HttpResponse response, XmlRequest xmlRequest) throws IOException {
            this.statusLine = response.getStatusLine();

            this.statusCode = statusLine.getStatusCode();
            this.reason = statusLine.getReasonPhrase();
            HttpEntity httpEntity = response.getEntity();

            Header entityContentType = httpEntity != null ? httpEntity.getContentType() : null;

            // Here the comparison is exact and case-sensitive, so Application/PDF or a value with
            // parameters is read as XML.
            if (entityContentType != null && "application/pdf".equals(entityContentType.getValue())) {

                responseType = ResponseType.PDF;

                String belegNr = null;

                if (xmlRequest instanceof QueryBelegPdfRequest) {
                    QueryBelegPdfRequest request = (QueryBelegPdfRequest) xmlRequest;
                    belegNr = request.getBelegNr();
                }

                String filename = "zep.pdf";


                if (response.containsHeader(HEADER_CONTENT_DISPOSITION)) {
                    Header contentDisposition = response.getFirstHeader(HEADER_CONTENT_DISPOSITION);

                    // e.g. attachment;filename="Stundennachweis.pdf"

                    if (contentDisposition != null && contentDisposition.toString().contains("filename=")) {
                        String[] cd = contentDisposition.toString().split("filename=");
                        if (cd.length >= 2) {
                            filename = baseFileName(cd[1].replace("\"", ""), filename);
                        }
                    }

                }

                // httpEntity is non-null here, because the PDF content type was read from it.
                InputStream in = httpEntity.getContent();
                mFile = FileService.get().createFile(in, belegNr, filename);

            } else if (httpEntity != null) {
                responseType = ResponseType.XML;
                this.responseData = IOUtils.toString(httpEntity.getContent(), "utf-8");
            }


        }

        /**
         * Keeps only the last path segment, so the name given to FileService has no directory
         * part; backslashes also count as separators. dir\sub/report.pdf gives report.pdf, ../
         * gives .., which falls back to the default, and an empty name gives the default.
         */
        private static String baseFileName(String name, String defaultName) {
            String base = new File(name.replace('\\', '/')).getName();
            if (TextUtils.isEmpty(base) || ".".equals(base) || "..".equals(base)) {
                return defaultName;
            }
            return base;
        }

        /**
         * Returns the raw body, which is null for PDF and unclassified replies.
         */
        @Override
        public String toString() {
            return responseData;
        }

        public String getResponseData() {
            return responseData;
        }

        String errorMessage;
        /**
         * 0 means no error; setError replaces any earlier code and message.
         */
        int errorCode = 0;

        public void setError(int errorCode, String errorMessage) {

            this.errorCode = errorCode;
            this.errorMessage = errorMessage;

        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public File getReceivedFile() {
            return mFile;
        }


        /**
         * Status 200 with no error passes; 404 or 500 fails. The status 0 left by the no-argument
         * constructor also passes, so the type checks decide the outcome there.
         */
        boolean isSuccess() {
            return errorCode == 0 && statusCode <= 200;
        }

        public boolean isXmlResponse() {
            return this.responseType == ResponseType.XML;
        }

        public boolean isPdfResponse() {
            return this.responseType == ResponseType.PDF;
        }

    }

    /**
     * Sends over HttpURLConnection, allowing 15 s to connect and 10 s per read. It returns the
     * parsed ResponseData for HTTP 200 and an empty UNKNOWN instance for any other status. If an
     * exception was recorded and no 200 reply was returned, it throws a RuntimeException whose
     * message joins every entry in errors.
     */
    public ResponseData executeRequest2(final XmlRequest request, String url) {
        Log.i(TAG, "start");

        if (TextUtils.isEmpty(url))
            url = ZepSettings.getSynchUrl();


        // Both request paths pass the URL through makeZepSyncUrl after the empty-url fallback, so
        // the configured URL goes through it too.
        url = ZepURLHelper.makeZepSyncUrl(url);

        boolean throwError = false;
        List<String> errors = new ArrayList<>();

        try {

            HttpURLConnection conn;
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();

            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setInstanceFollowRedirects(true);//Set Follow redirect true
            conn.setRequestProperty("accept-charset", "UTF-8");


            OutputStreamWriter writer = null;

            try {

                // Progress notes also go into errors, so a thrown message shows how far writing
                // got before it failed.
                errors.add("Trying to get OutputStreamWriter");
                writer = new OutputStreamWriter(conn.getOutputStream());
                errors.add("Got an OutputStreamWriter, now writing request");
                serializer.write(request, writer);
                errors.add("Request written to stream.");

            } catch (Exception e) {
                errors.add(e.getMessage());
                e.printStackTrace();
                throwError = true;
            } finally {
                // Closing the writer flushes the serialized XML before the response code is
                // requested.
                if (writer != null)
                    writer.close();
            }

            // Runs even after a recorded write failure; a 200 here returns normally despite the
            // recorded error.
            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {


                ResponseData responseData = new ResponseData(conn, request);
                // ResponseData has already read the body or saved the PDF, so the connection can
                // be released before returning.
                conn.disconnect();

                return responseData;


            }
        } catch (MalformedURLException e) {
            errors.add(e.getMessage());
            e.printStackTrace();
            throwError = true;
        } catch (IOException e) {
            errors.add(e.getMessage());
            e.printStackTrace();
            throwError = true;
        } catch (Throwable e) {
            // Throwable also catches errors, so every failure feeds the aggregated exception
            // below.
            errors.add(e.getMessage());
            e.printStackTrace();
            throwError = true;

        }

        if (throwError && errors.size() > 0) {

            StringBuffer sb = new StringBuffer();
            for (String s : errors) {
                sb.append(s).append("\n");
            }

            // A null exception message is appended as the text null.
            throw new RuntimeException(sb.toString());
        }

        return new ResponseData();
    }


    /**
     * Used by executeSynch. It does not throw for any Exception. URI problems map to
     * ERR_INVALID_URL, certificate path failures to ERR_INVALID_URL with the exception's message,
     * other I/O to ERR_IO_EXCEPTION and anything else to ERR_UNKNOWN_ERROR, each in an otherwise
     * empty UNKNOWN ResponseData.
     */
    public ResponseData executeRequest(final XmlRequest request, String url) {

        Log.i(TAG, "start");

        if (TextUtils.isEmpty(url))
            url = ZepSettings.getSynchUrl();

        url = ZepURLHelper.makeZepSyncUrl(url);

        try {

            URI uri = new URI(url);
            Log.d(TAG, "url: " + uri.toString());

            // A new client is made for each call and closed in the finally block once the reply
            // has been read.
            DefaultHttpClient httpclient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost();

            String debugSuffix = "";

            // With PHP_DEBUG on, the debug session key is sent three ways: as a query suffix, as a
            // request parameter and as a header.
            if (ZepDebug.PHP_DEBUG) {
                httpclient.getCookieStore();
                debugSuffix = "?XDEBUG_SESSION=PHPSTORM";

                httpPost.getParams().setParameter("XDEBUG_SESSION", "PHPSTORM");
                httpPost.addHeader("XDEBUG_SESSION", "PHPSTORM");

            }

            // With PHP_DEBUG off, the suffix is empty and the URI is unchanged.
            httpPost.setURI(new URI(uri + debugSuffix));

            // Bilder mit multipart/form-data senden
            // Haben wir Bilder mitzusenden ?
            boolean sendMultiData = (request.getImageKeys().size() > 0);

            // Requests with at least one image key go as multipart; all others go as a single
            // text/xml body.
            if (sendMultiData) {

                MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();

                entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

                // content type
                entityBuilder.setCharset(MIME.UTF8_CHARSET);

                // Two clock reads are concatenated as text, so 1000 and 1001 give 10001001. The
                // same string goes into the Content-Type header below, so the two must match.
                String boundary = "" + System.currentTimeMillis() + System.currentTimeMillis();

                entityBuilder.setBoundary(boundary);

                // base xml Stream
                StringWriter xmlStringWriter = new StringWriter();

                this.serializer.write(request, xmlStringWriter);
                byte[] xmlBytes = xmlStringWriter.toString().getBytes(MIME.UTF8_CHARSET);

                // Hier wird der XML-String als Body zufügt
                entityBuilder.addBinaryBody("xml", xmlBytes);

                // Image parts follow the xml part, each named by its key.
                for (String key : request.getImageKeys()) {

                    Uri imageUri = request.getImageUri(key);
                    String imageFilename = request.getImageFilename(key);

                    // Resolves the image URI to a file path through the media store; a provider
                    // that returns no cursor falls back to the URI's own path. The file name sent
                    // is getImageFilename, not the name on disk.
                    String realPath = getRealPathFromURIOld(ZepApplication.getContext(), imageUri);

                    File file = new File(realPath);

                    // Every image is sent as application/octet-stream, whatever its real type.
                    ContentType type = ContentType.APPLICATION_OCTET_STREAM;

                    FileBody fileBody = new FileBody(file, type, imageFilename);

                    entityBuilder.addPart(key, fileBody);

                }

                httpPost.setEntity(entityBuilder.build());

                // Set by hand with the builder's boundary, so the receiver can split the parts.
                httpPost.addHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
                httpPost.removeHeaders("Content-Disposition");
            } else {

                Map<String, String> headers = getHeaders();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        httpPost.setHeader(entry.getKey(), entry.getValue());
                    }
                }


                StringWriter writer = new StringWriter();

                this.serializer.write(request, writer);
                // Encodes the XML as UTF-8, matching the encoding declared in the serializer's
                // prolog.
                StringEntity postingString = new StringEntity(writer.toString(), "UTF-8");

                httpPost.setEntity(postingString);

            }

            Log.i(TAG, "execute");
            CloseableHttpResponse response = httpclient.execute(httpPost);
            Log.i(TAG, "request finished");

            try {
                // ResponseData consumes the entity here, reading the text or saving the file,
                // before the finally block closes the response and the client.
                return new ResponseData(response, request);
            } finally {
                response.close();
                httpclient.close();
            }
        } catch (URISyntaxException e) {

            final ResponseData responseData = new ResponseData();
            responseData.setError(ZepConstants.ERR_INVALID_URL, "");

            return responseData;

        } catch (CertPathValidatorException e) {

            // Certificate failures keep the exception's message; the other cases set an empty
            // message.
            final ResponseData responseData = new ResponseData();
            responseData.setError(ZepConstants.ERR_INVALID_URL, e.getMessage());

            return responseData;

        } catch (IOException e) {

            final ResponseData responseData = new ResponseData();
            responseData.setError(ZepConstants.ERR_IO_EXCEPTION, "");

            return responseData;

        } catch (Exception e) {

            // Also catches failures from serializing the request and from resolving image paths.
            e.printStackTrace();

            final ResponseData responseData = new ResponseData();
            responseData.setError(ZepConstants.ERR_UNKNOWN_ERROR, "");

            return responseData;

        }


    }


    /**
     * Returns a new one-entry map with the same debug session key and value that executeRequest
     * sends in debug mode.
     */
    private static Map<String, String> getZendCookieValues() {
        Map<String, String> cookieValues = new HashMap<String, String>();
        cookieValues.put("XDEBUG_SESSION", "PHPSTORM");
        return cookieValues;
    }

    /**
     * Queries the DATA column of the content URI and returns its first row. When the resolver
     * returns no cursor, the URI's path is returned as is. Any cursor is closed before returning.
     */
    public String getRealPathFromURIOld(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return contentUri.getPath();
            } else {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Does the same lookup through a CursorLoader. loadInBackground runs on the calling thread and
     * returns the cursor directly.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        String[] media = {MediaStore.Images.Media.DATA};
        CursorLoader cursorLoader = new CursorLoader(context, contentUri, media, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        try {
            // Throws Null-Pointer-Exception if returned value is null.
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
