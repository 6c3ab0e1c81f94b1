/*
 * Stand-in for the app's time-recording server, which can't be had here: a small working
 * replacement written from the app's own request and response classes (XmlRequest subclasses
 * written by Simple XML, answers read by XmlParser). It answers the POSTs to <url>/sync/app.php
 * (login, ping, synchProjektzeitenEx, queryBelegPdf; plain text/xml body, or multipart/form-data
 * with the XML in part "xml" and receipt attachments in further parts) and to <url>/sync/appio.php
 * (UploadService). Accounts and master data come from its own data file (data.xml); it checks the
 * header's user and password and keeps what the app uploads in memory per user. As a licence
 * server it always refuses: no licensed base module, no modules, no licence checksum.
 *
 * Start: java -cp <classes> zepserver.ZepServer <port> [datafile]   (app URL: http://<host>:<port>/zep)
 * In a test: ZepServer s = ZepServer.start(0, dataFile); s.getPort(); s.records("demo", "projektzeit"); s.stop();
 */
package zepserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class ZepServer {

    private final HttpServer http;
    private final ZepData data;
    private final ZepStore store = new ZepStore();
    private final List<byte[]> uploads = new ArrayList<>();

    private ZepServer(int port, File dataFile) throws Exception {
        data = new ZepData(dataFile);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on port (0 picks a free one) with the accounts and master data of dataFile. */
    public static ZepServer start(int port, File dataFile) throws Exception {
        return new ZepServer(port, dataFile);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * What the server holds for a user (login name or user id): kind is projektzeit, mahlzeit,
     * fehlzeit or beleg; each record maps field names to values as the server answers them.
     */
    public List<Map<String, String>> records(String user, String kind) {
        ZepData.Account account = data.account(user);
        List<Map<String, String>> copy = new ArrayList<>();
        for (ZepStore.Rec r : store.list(account == null ? user : account.userid, kind)) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    /** The bodies posted to appio.php. */
    public synchronized List<byte[]> uploads() {
        return new ArrayList<>(uploads);
    }

    public static void main(String[] args) throws Exception {
        ZepServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/zepserver/data.xml"));
        System.out.println("Ersatzserver auf http://127.0.0.1:" + server.getPort() + "/zep");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 200, "text/plain; charset=UTF-8", "Ersatzserver".getBytes(StandardCharsets.UTF_8), null);
            } else if (path.endsWith("/sync/appio.php")) {
                synchronized (this) {
                    uploads.add(ex.getRequestBody().readAllBytes());
                }
                send(ex, 200, "text/xml; charset=UTF-8", "<zep/>".getBytes(StandardCharsets.UTF_8), null);
            } else if (path.endsWith("/sync/app.php")) {
                Map<String, ZepStore.Part> parts = parts(ex.getRequestHeaders().getFirst("Content-Type"),
                        ex.getRequestBody().readAllBytes());
                answer(ex, Xml.parse(parts.get("xml").data).getDocumentElement(), parts);
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "Nicht gefunden".getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (Exception e) {
            send(ex, 400, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /** The request's parts by name; a plain body is the single part "xml". */
    private static Map<String, ZepStore.Part> parts(String contentType, byte[] body) {
        Map<String, ZepStore.Part> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (contentType == null || !contentType.startsWith("multipart/") || !boundary.find()) {
            parts.put("xml", new ZepStore.Part(null, body));
            return parts;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        for (String part : all.split(Pattern.quote("\r\n" + delimiter))) {
            if (part.startsWith(delimiter)) part = part.substring(delimiter.length());
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find())
                parts.put(name.group(1), new ZepStore.Part(file.find() ? new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8) : null, part.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private void answer(HttpExchange ex, Element request, Map<String, ZepStore.Part> parts) throws Exception {
        Element header = Xml.child(request, "header");
        ZepData.Account account = data.account(Xml.text(header, "user"));
        Document doc = Xml.newDocument();
        Element zep = Xml.add(doc, "zep");
        if (account == null) {
            error(zep, 1011, "Der Benutzername ist unbekannt.");
        } else if (!account.checks(Xml.text(header, "pwd"), Xml.text(header, "pwd2"))) {
            error(zep, 1010, "Das Passwort ist falsch.");
        } else {
            Element head = Xml.add(zep, "header");
            Xml.add(head, "api", String.valueOf(data.api));
            Xml.add(head, "userid", account.userid);
            switch (request.getTagName()) {
                case "login":
                    data.config(zep);
                    data.features(zep);
                    break;
                case "ping":
                    break;
                case "synchProjektzeitenEx":
                    store.synch(account.userid, Xml.child(request, "param"), parts, data, zep);
                    break;
                case "queryBelegPdf":
                    ZepStore.Rec beleg = store.beleg(account.userid, Xml.text(request, "belegId"));
                    String name = beleg == null ? "" : beleg.getOrDefault("dateiname", "");
                    if (beleg != null && beleg.file != null && name.toLowerCase().endsWith(".pdf")) {
                        send(ex, 200, "application/pdf", beleg.file, name);
                        return;
                    }
                    error(zep, 1, "Zu diesem Beleg liegt kein PDF vor.");
                    break;
                default:
                    error(zep, 1, "Unbekannte Anfrage: " + request.getTagName());
            }
        }
        send(ex, 200, "text/xml; charset=UTF-8", Xml.write(doc), null);
    }

    private static void error(Element zep, int code, String message) {
        Element error = Xml.add(zep, "error");
        Xml.add(error, "code", String.valueOf(code));
        Xml.add(error, "message", message);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String filename) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (filename != null) ex.getResponseHeaders().set("Content-Disposition", "attachment;filename=\"" + filename + "\"");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }
}
