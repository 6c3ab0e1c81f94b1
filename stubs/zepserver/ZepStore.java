/*
 * Part of the stand-in for the app's time-recording server (see ZepServer): what the app uploads
 * (bookings, meals, absences, receipts), held in memory per user, and the synchProjektzeitenEx
 * answer built from it.
 */
package zepserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.w3c.dom.Element;

final class ZepStore {

    /** One stored record: its fields by name; a receipt also holds its amounts and attachment. */
    static final class Rec extends LinkedHashMap<String, String> {
        final List<Map<String, String>> betraege = new ArrayList<>();
        byte[] file;
    }

    /** A part of a multipart request: file name and content. */
    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private final Map<String, Map<String, List<Rec>>> users = new HashMap<>();
    private int nextId = 1;

    /** The records of one kind (projektzeit, mahlzeit, fehlzeit, beleg) stored for a user. */
    synchronized List<Rec> list(String user, String kind) {
        return users.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private static Rec find(List<Rec> list, String field, String value) {
        for (Rec r : list) if (r.get(field).equals(value)) return r;
        return null;
    }

    /**
     * Applies one uploaded element by its action attribute; key names the field that identifies it.
     * Returns the stored record (null after a delete); a status leaves it as it is.
     */
    private Rec apply(List<Rec> list, Element e, String key, String user, String now, String... renames) {
        Map<String, String> in = Xml.flat(e);
        String action = e.getAttribute("action");
        Rec old = find(list, key, in.getOrDefault(key, ""));
        if (action.equals("delete")) {
            list.remove(old);
            return null;
        }
        if (!action.equals("insert") && !action.equals("update")) return old;
        Rec rec = new Rec();
        String id = old != null ? old.get("id") : in.getOrDefault("id", "");
        if (id.matches("[0-9]+")) nextId = Math.max(nextId, Integer.parseInt(id) + 1);
        rec.put("id", id.isEmpty() ? String.valueOf(nextId++) : id);
        for (Map.Entry<String, String> f : in.entrySet()) {
            String name = f.getKey();
            for (int i = 0; i < renames.length; i += 2) if (renames[i].equals(name)) name = renames[i + 1];
            if (!name.isEmpty() && !rec.containsKey(name) && !List.of("action", "modified", "clientId").contains(name))
                rec.put(name, f.getValue());
        }
        rec.put("userid", user);
        rec.put("modified", now);
        if (old != null) list.set(list.indexOf(old), rec);
        else list.add(rec);
        return rec;
    }

    /** Writes a record; fields named in attrs become attributes, the others child elements. */
    private static Element write(Element parent, String tag, Map<String, String> rec, String action, String... attrs) {
        Element e = Xml.add(parent, tag);
        if (action != null) e.setAttribute("action", action);
        for (Map.Entry<String, String> f : rec.entrySet()) {
            if (List.of(attrs).contains(f.getKey())) e.setAttribute(f.getKey(), f.getValue());
            else Xml.add(e, f.getKey(), f.getValue());
        }
        return e;
    }

    private static boolean inRange(Rec r, String von, String bis) {
        String d = r.getOrDefault("datum", "");
        return d.compareTo(von) >= 0 && d.compareTo(bis) <= 0;
    }

    /** Stores the synchronize part of a synchProjektzeitenEx param and answers into zep. */
    synchronized void synch(String user, Element param, Map<String, Part> parts, ZepData data, Element zep) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String von = Xml.text(param, "von");
        String bis = Xml.text(param, "bis");
        String belegeVon = Xml.text(param, "belegeVon").isEmpty() ? von : Xml.text(param, "belegeVon");
        if (Xml.child(param, "synchStammdaten") != null)
            data.stammdaten(zep, user, Xml.children(Xml.child(param, "dbStates"), null), von, bis);
        Element sync = Xml.child(param, "synchronize");

        // Bookings: a day goes back whole when the app sent changes for it or its count or latest
        // change differs from the server's; the app replaces that day's bookings with it.
        List<Rec> zeiten = list(user, "projektzeit");
        TreeSet<String> days = new TreeSet<>();
        TreeSet<String> listed = new TreeSet<>();
        for (Element day : Xml.children(sync, "synchDay")) {
            String datum = day.getAttribute("datum");
            listed.add(datum);
            List<Element> sent = Xml.children(day, "projektzeit");
            for (Element pz : sent)
                apply(zeiten, pz, "id", user, now, "user", "", "projekt", "", "vorgang", "", "pspid", "vorgangId",
                        "ticket", "ticketId", "teilaufgabe", "teilaufgabeId");
            List<Rec> held = day(zeiten, datum);
            String latest = "";
            for (Rec r : held) if (r.get("modified").compareTo(latest) > 0) latest = r.get("modified");
            String modified = day.getAttribute("modified");
            if (!sent.isEmpty() || !day.getAttribute("count").equals(String.valueOf(held.size()))
                    || !held.isEmpty() && !(modified.length() >= 19 && modified.substring(0, 19).equals(latest)))
                days.add(datum);
        }
        for (Rec r : zeiten) if (inRange(r, von, bis) && !listed.contains(r.get("datum"))) days.add(r.get("datum"));
        for (String datum : days) {
            Element synchDay = Xml.add(zep, "synchDay");
            synchDay.setAttribute("datum", datum);
            for (Rec r : day(zeiten, datum)) {
                Map<String, String> out = new LinkedHashMap<>(r);
                out.put("preisfaktorrestrict", "true".equals(r.get("preisfaktorrestrict")) ? "1" : "");
                write(synchDay, "projektzeit", out, null, "id", "modified");
            }
        }

        // Meals, one per day.
        List<Rec> mahlzeiten = list(user, "mahlzeit");
        Element meals = Xml.add(zep, "mahlzeiten");
        meals.setAttribute("aktiv", data.mahlzeitenAktiv() ? "1" : "0");
        for (Element m : Xml.children(Xml.child(sync, "mahlzeiten"), "mahlzeit")) {
            if (apply(mahlzeiten, m, "datum", user, now) == null && m.getAttribute("action").equals("delete"))
                write(meals, "mahlzeit", Map.of("datum", m.getAttribute("datum")), "delete", "datum");
        }
        for (Rec r : mahlzeiten) {
            if (!inRange(r, von, bis)) continue;
            Map<String, String> out = new LinkedHashMap<>(r);
            out.remove("userid");
            write(meals, "mahlzeit", out, "update", "id", "datum", "frueh", "mittag", "abend", "modified");
        }

        // Absences (the app's request has no list for them yet; stored and answered when sent).
        List<Rec> fehlzeiten = list(user, "fehlzeit");
        for (Element f : Xml.children(Xml.child(sync, "fehlzeiten"), "fehlzeit"))
            apply(fehlzeiten, f, "id", user, now, "bemerkung", "comment");
        if (!fehlzeiten.isEmpty()) {
            Element absences = Xml.add(zep, "fehlzeiten");
            for (Rec r : fehlzeiten) {
                if (!inRange(r, von, bis)) continue;
                Map<String, String> out = new LinkedHashMap<>(r);
                out.put("key", out.remove("id"));
                write(absences, "fehlzeit", out, "update", "key", "datum", "grundid", "modified");
            }
        }

        // Receipts with amounts and attachment (a multipart part named by dateiname).
        List<Rec> belege = list(user, "beleg");
        Map<String, String> clientIds = new HashMap<>();
        for (Element b : Xml.children(Xml.child(sync, "belege"), "beleg")) {
            Rec old = find(belege, "id", b.getAttribute("id"));
            Rec rec = apply(belege, b, "id", user, now, "belegbetraege", "");
            if (rec == null) {
                if (b.getAttribute("action").equals("delete"))
                    write(zep, "beleg", Map.of("id", b.getAttribute("id")), "delete", "id");
                continue;
            }
            if (rec == old) continue;
            for (Element betrag : Xml.children(Xml.child(b, "belegbetraege"), "belegbetrag")) rec.betraege.add(Xml.flat(betrag));
            Part part = parts.get(rec.getOrDefault("dateiname", ""));
            if (part != null) {
                rec.file = part.data;
                rec.put("dateiname", part.filename);
            } else if (old != null && rec.getOrDefault("dateiname", "").equals(old.get("dateiname"))) {
                rec.file = old.file;
            }
            rec.put("gesperrt", "true".equals(rec.get("gesperrt")) ? "1" : "0");
            if (!b.getAttribute("clientId").isEmpty()) clientIds.put(rec.get("id"), b.getAttribute("clientId"));
        }
        for (Rec r : belege) {
            if (!inRange(r, belegeVon, bis)) continue;
            String clientId = clientIds.get(r.get("id"));
            Map<String, String> out = new LinkedHashMap<>(r);
            if (clientId != null) out.put("clientId", clientId);
            Element beleg = write(zep, "beleg", out, clientId != null ? "insert" : "update", "id", "clientId", "modified");
            for (Map<String, String> betrag : r.betraege) write(beleg, "belegbetrag", betrag, null);
        }
    }

    /** A day's bookings, by start time. */
    private static List<Rec> day(List<Rec> zeiten, String datum) {
        List<Rec> list = new ArrayList<>();
        for (Rec r : zeiten) if (datum.equals(r.get("datum"))) list.add(r);
        list.sort((a, b) -> a.getOrDefault("von", "").compareTo(b.getOrDefault("von", "")));
        return list;
    }

    /** The stored receipt with that id, or null. */
    synchronized Rec beleg(String user, String id) {
        return find(list(user, "beleg"), "id", id);
    }
}
