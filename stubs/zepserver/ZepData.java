/*
 * Part of the stand-in for the app's time-recording server (see ZepServer): accounts, config and
 * master data read from the server's own data file (data.xml), written out in the elements the
 * app's parser reads (XmlConfig, XmlTaetigkeit, XmlArbeitsort, XmlFahrzeug, XmlFeiertag,
 * XmlRegelarbeitszeit, XmlProjekt with XmlVorgang, ...).
 */
package zepserver;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

final class ZepData {

    static final class Account {
        final String user;
        final String userid;
        final String password;

        Account(Element e) {
            user = e.getAttribute("user");
            userid = e.getAttribute("userid").isEmpty() ? user : e.getAttribute("userid");
            password = e.getAttribute("password");
        }

        /** pwd is the MD5 hex of the password, pwd2 its Base64 (XmlRequest.setPassword). */
        boolean checks(String pwd, String pwd2) throws Exception {
            if (!pwd.isEmpty()) {
                byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, md5)).equalsIgnoreCase(pwd);
            }
            return !pwd2.isEmpty() && password.equals(new String(Base64.getDecoder().decode(pwd2.trim()), StandardCharsets.UTF_8));
        }
    }

    /** Master data the app keeps a DbState for: tag, DbState type, key attribute. */
    private static final String[][] TYPES = {
        {"taetigkeit", "Taetigkeit", "kurz"}, {"arbeitsort", "Arbeitsort", "id"}, {"fahrzeug", "Fahrzeug", "id"},
        {"projekt", "Projekt", "id"}, {"feiertag", "Feiertag", "datum"}};

    final int api;
    final String modified;
    private final Element root;
    private final List<Account> accounts = new ArrayList<>();

    ZepData(File file) throws Exception {
        root = Xml.parse(file).getDocumentElement();
        api = Integer.parseInt(root.getAttribute("api"));
        modified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified()));
        for (Element e : Xml.children(root, "account")) accounts.add(new Account(e));
    }

    /** The account whose login name or user id is given, or null. */
    Account account(String user) {
        for (Account a : accounts)
            if (a.user.equalsIgnoreCase(user) || a.userid.equalsIgnoreCase(user)) return a;
        return null;
    }

    boolean mahlzeitenAktiv() {
        return "1".equals(Xml.child(root, "config").getAttribute("mahlzeiten"));
    }

    /** The config element: every data attribute as a child, and no licensed base module nor modules. */
    void config(Element zep) {
        Element config = Xml.add(zep, "config");
        NamedNodeMap attrs = Xml.child(root, "config").getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            if (!a.getNodeName().equals("mahlzeiten")) Xml.add(config, a.getNodeName(), a.getNodeValue());
        }
        Xml.add(config, "basismodul", "");
        Xml.add(config, "module", "");
    }

    /** The login's extra fields (zeitZusatz01, ...) with their German and English labels. */
    void features(Element zep) {
        Element features = Xml.add(zep, "features");
        for (Element f : Xml.children(root, "feature")) wire(features, f, null);
    }

    /**
     * Master data for userid: what the app's DbStates show it lacks or holds older is sent as
     * insert, what it holds but the data file no longer has (or the user may not see) as delete.
     */
    void stammdaten(Element zep, String userid, List<Element> dbStates, String von, String bis) {
        Map<String, String> known = new HashMap<>();
        for (Element s : dbStates)
            known.put(s.getAttribute("type") + ":" + s.getAttribute("id") + s.getAttribute("kurz") + s.getAttribute("datum"),
                    s.getAttribute("modified"));
        config(zep);
        Set<String> sent = new HashSet<>();
        for (String[] type : TYPES) {
            for (Element e : expand(Xml.children(root, type[0]), von, bis)) {
                if (!e.getAttribute("mitarbeiter").isEmpty()
                        && !Arrays.asList(e.getAttribute("mitarbeiter").split(",")).contains(userid)) continue;
                String key = type[1] + ":" + e.getAttribute(type[2]);
                sent.add(key);
                if (!modified.equals(known.get(key))) wire(zep, e, known.containsKey(key) ? "update" : "insert");
            }
        }
        for (String key : known.keySet()) {
            for (String[] type : TYPES) {
                if (key.startsWith(type[1] + ":") && !sent.contains(key)) {
                    Element gone = Xml.add(zep, type[0]);
                    gone.setAttribute(type[2], key.substring(type[1].length() + 1));
                    gone.setAttribute("action", "delete");
                }
            }
        }
        Element list = Xml.add(zep, "regelarbeitszeiten");
        for (Element e : Xml.children(root, "regelarbeitszeit")) wire(list, e, "insert");
        for (Element e : Xml.children(root, "sperre")) wire(zep, e, null);
    }

    /** Holidays given as MM-dd recur: one per year from von to bis. */
    private static List<Element> expand(List<Element> list, String von, String bis) {
        List<Element> out = new ArrayList<>();
        for (Element e : list) {
            if (!e.getTagName().equals("feiertag") || e.getAttribute("datum").length() != 5) {
                out.add(e);
                continue;
            }
            for (int y = Integer.parseInt(von.substring(0, 4)); y <= Integer.parseInt(bis.substring(0, 4)); y++) {
                Element copy = (Element) e.cloneNode(true);
                copy.setAttribute("datum", y + "-" + e.getAttribute("datum"));
                out.add(copy);
            }
        }
        return out;
    }

    /** Which data attributes stay attributes on the wire; all others become child elements. */
    private static boolean isAttribute(String tag, String name) {
        switch (tag) {
            case "taetigkeit": return true;
            case "regelarbeitszeit": return true;
            case "feature": return name.equals("name");
            case "sperre": return true;
            default: return Arrays.asList("id", "datum", "standard", "heim").contains(name);
        }
    }

    /** Writes one data element as the app reads it, with its Vorgänge, assignments and lists. */
    private void wire(Element parent, Element src, String action) {
        Element e = Xml.add(parent, src.getTagName());
        if (action != null) {
            e.setAttribute("action", action);
            e.setAttribute("modified", modified);
        }
        NamedNodeMap attrs = src.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            String name = attrs.item(i).getNodeName();
            String value = attrs.item(i).getNodeValue();
            String[] values = value.isEmpty() ? new String[0] : value.split(",");
            if (name.equals("mitarbeiter")) {
                for (String u : values) Xml.add(e, "zuordnung").setAttribute("userid", u);
            } else if (name.equals("taetigkeiten")) {
                for (String k : values) {
                    if (src.getTagName().equals("vorgang")) Xml.add(e, "vorgangtaetigkeit", k);
                    else Xml.add(e, "projektTaetigkeit").setAttribute("kurz", k);
                }
            } else if (name.equals("arbeitsorte")) {
                for (int n = 0; n < values.length; n++) {
                    Element ort = Xml.add(e, "projektort");
                    ort.setAttribute("id", src.getAttribute("id") + "0" + (n + 1));
                    Xml.add(ort, "kurz", values[n]);
                }
            } else if (isAttribute(src.getTagName(), name)) {
                e.setAttribute(name, value);
            } else {
                Xml.add(e, name, value);
            }
        }
        for (Element vorgang : Xml.children(src, "vorgang")) wire(e, vorgang, action);
    }
}
