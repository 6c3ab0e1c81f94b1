/*
 * Compares and edits time bookings as intervals formed by their getBoVon and getBoBis values,
 * which getIntersectionInMinutesBetween treats as minutes. The pairwise predicates and edits feed
 * three list-level methods. schaffePlatz makes room for a booking by removing, splitting or
 * shortening the bookings it intersects, ueberdecktGesperrteZeiten asks whether it would cover
 * locked time, and checkIntersectWithAny asks whether it meets any other booking. All three skip
 * Rufbereitschaft bookings. Edits are made in place through the bookings' setters, and split or
 * shortened project times are flagged through ServiceManager.boService().
 */
package de.torletec.zep2.util;

import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.model.buchung.IZeitbuchung;
import de.torletec.zep2.service.ServiceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IntervalHelper {

  /**
   * True when either endpoint of A lies within B, inclusive at both ends, so A 60–120 and B
   * 120–180 count because endA equals startB. When A encloses B without sharing an endpoint, for
   * example A 0–200 and B 60–120, neither test holds and the result is false.
   */
  public static boolean checkOverlaps(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    int startA = buchungA.getBoVon();
    int endA = buchungA.getBoBis();
    int startB = buchungB.getBoVon();
    int endB = buchungB.getBoBis();
    return
    (startA >= startB && startA <= endB)
    ||
    (endA >= startB && endA <= endB);
  }

  /**
   * Only a positive shared length counts, so A 60–120 and B 120–180 merely touch and give false
   * here.
   */
  public static boolean checkIntersects(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    return getIntersectionInMinutesBetween(buchungA, buchungB) > 0;
  }

  /**
   * True when A lies within B with endpoints inclusive, so two equal intervals each hide the
   * other.
   */
  public static boolean checkFullyHiddenBy(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    int startA = buchungA.getBoVon();
    int endA = buchungA.getBoBis();
    int startB = buchungB.getBoVon();
    int endB = buchungB.getBoBis();
    return startB <= startA && endA <= endB;
  }

  /**
   * Same test with the roles swapped: true when A covers B.
   */
  public static boolean checkHides(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    return checkFullyHiddenBy(buchungB, buchungA);
  }

  /**
   * True when the intervals meet end to start in either order, regardless of any overlap.
   */
  public static boolean checkTouches(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    int startA = buchungA.getBoVon();
    int endA = buchungA.getBoBis();
    int startB = buchungB.getBoVon();
    int endB = buchungB.getBoBis();
    return endA == startB || endB == startA;
  }


  public static boolean checkBefore(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    return compare(buchungA, buchungB) < 0;
  }

  public static boolean checkAfter(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    return compare(buchungA, buchungB) > 0;
  }

  public static boolean checkEquals(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    return compare(buchungA, buchungB) == 0;
  }

  /**
   * Compares only the start values, with no overlap test.
   */
  public static boolean checkOverlapsStart(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    return buchungA.getBoVon() == buchungB.getBoVon();
  }

  /**
   * Compares only the end values, with no overlap test.
   */
  public static boolean checkOverlapsEnd(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    return buchungA.getBoBis() == buchungB.getBoBis();
  }

  /**
   * Widens A in place to the span of both, even across a gap: A 60–90 and B 120–150 leave A at
   * 60–150.
   */
  public static void unite(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    int startA = buchungA.getBoVon();
    int endA = buchungA.getBoBis();
    int startB = buchungB.getBoVon();
    int endB = buchungB.getBoBis();
    buchungA.setBoVon( Math.min(startA, startB) );
    buchungA.setBoBis( Math.max(endA, endB) );
  }

  // ersetzt min, max Zeit der Buchung A, durch Schnittpunkt mit Buchung B
  // falls Intervalle nicht ueberlappen, Zeiten = 0
  public void intersect(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    int ya = buchungA.getBoVon();
    int yb = buchungA.getBoBis();
    int xa = buchungB.getBoVon();
    int xb = buchungB.getBoBis();
    // zLo is the later start and zHi the earlier end. A touching pair such as 60–120 and 120–180
    // yields 120–120; only a real gap sets both to 0.
    int zLo = Math.max(ya, xa);
    int zHi = Math.min(yb, xb);
    if (zLo > zHi) {
      buchungA.setBoVon(0);
      buchungA.setBoBis(0);
    }
    else {
      buchungA.setBoVon(zLo);
      buchungA.setBoBis(zHi);
    }
  }

  /**
   * The two tests are applied independently, so both can change A in one call. If A starts at or
   * before B's end, A's start moves to B's end; if A ends at or after B's start, A's end moves to
   * B's start.
   */
  public static void truncateFor(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    int ya = buchungA.getBoVon();
    int yb = buchungA.getBoBis();
    int xa = buchungB.getBoVon();
    int xb = buchungB.getBoBis();
    if (ya <= xb) {
      buchungA.setBoVon(xb);
    }
    if (yb >= xa) {
      buchungA.setBoBis(xa);
    }
  }

  /**
   * A 60–180 and B 120–240 share 180 − 120 = 60 minutes. Disjoint or touching intervals give a
   * zero or negative difference, which is clamped to 0.
   */
  public static int getIntersectionInMinutesBetween(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    int startA = buchungA.getBoVon();
    int endA = buchungA.getBoBis();
    int startB = buchungB.getBoVon();
    int endB = buchungB.getBoBis();
    int iA = Math.max(startA, startB);
    int iB = Math.min(endA, endB);
    // intervals that do not overlap yield 0
    int mins = (iB - iA);
    return (mins <= 0) ? 0 : mins;
  }

  public static int compare(IZeitbuchung buchungA, IZeitbuchung buchungB) {
    int startA = buchungA.getBoVon();
    int endA = buchungA.getBoBis();
    int startB = buchungB.getBoVon();
    int endB = buchungB.getBoBis();
    if (startA < startB) return -1;
    if (startA > startB) return 1;
    if (endA < endB) return -1;
    if (endA > endB) return 1;
    return 0;		
  }


  /**
   * Schafft Platz fuer buchungA: ueberschneidende Buchungen (ausser Rufbereitschaft)
   * werden entfernt, geteilt oder gekuerzt.
   * @param changed gekuerzte Buchungen
   * @param toRemove zu entfernende Buchungen
   * @param added durch Teilung neu entstandene Buchungen
   */
  public static void schaffePlatz(IZeitbuchung buchungA, List<IZeitbuchung> buchungen, 
                                  List<IZeitbuchung> changed, List<IZeitbuchung> toRemove, List<IZeitbuchung> added) {

    // buchung intersect
    List<IZeitbuchung> tmp = new ArrayList<IZeitbuchung>(buchungen.size());
    // First pass keeps only bookings that share a positive length with A, skipping
    // Rufbereitschaft. A itself, if it is in the list, is collected here and filtered out in the
    // second pass.
    for (IZeitbuchung buchung : buchungen) {
      if (buchung.isProjektzeit() && ((Projektzeit)buchung).isRufbereitschaft()) {
        continue;
      }
      if (checkIntersects(buchungA, buchung)) {
        tmp.add(buchung);
      }
    }

    for (IZeitbuchung buchung : tmp) {
      // The same object, or a project time with the same id, counts as A and is left alone. A null
      // id is mapped to -1, so two project times that both lack an id are also skipped.
      if (buchungA.equals(buchung)) {
        continue;
      }
      if (buchungA instanceof Projektzeit && buchung instanceof Projektzeit) {
        int idA = ((Projektzeit)buchungA).getId() == null ? -1 : ((Projektzeit)buchungA).getId();
        int idB = ((Projektzeit)buchung).getId() == null ? -1 : ((Projektzeit)buchung).getId();
        if (idA == idB) {
          continue;
        }
      }

      // A booking lying entirely inside A is dropped without splitting.
      if (IntervalHelper.checkFullyHiddenBy(buchung, buchungA)) {
        toRemove.add(buchung);
      }
      else if (IntervalHelper.checkFullyHiddenBy(buchungA, buchung)) {
        // split the buchung Intervall
        Projektzeit a = (Projektzeit)buchung;
        // A booking that strictly surrounds A is cast to Projektzeit and split into two new
        // copies: one ending where A starts and one starting where A ends. A booking from 60 to
        // 240 around A 120–180 becomes 60–120 and 180–240. The original is removed, and a copy
        // with no positive duration goes to toRemove instead of added.
        Projektzeit b1 = ServiceManager.boService().createProjektzeit(a);
        Projektzeit b2 = ServiceManager.boService().createProjektzeit(a);
        ServiceManager.boService().setNew(b1);
        ServiceManager.boService().setNew(b2);
        b1.setBoBis( buchungA.getBoVon() );
        b2.setBoVon( buchungA.getBoBis() );
        toRemove.add(buchung);
        if (b1.getBoDauer() > 0) {
          added.add(b1);
        }
        else {
          toRemove.add(b1);
        }
        if (b2.getBoDauer() > 0) {
          added.add(b2);
        }
        else {
          toRemove.add(b2);
        }
      }
      else if (IntervalHelper.checkOverlaps(buchungA, buchung)) {
        // For a partial overlap, if the booking starts first or ends together with A, its end is
        // pulled back to A's start, so a booking from 60 to 150 against A 120–180 becomes 60–120.
        // Otherwise, if A starts first or both start together, the booking's start is pushed to
        // A's end.
        if (IntervalHelper.checkBefore(buchung, buchungA) || IntervalHelper.checkOverlapsEnd(buchungA, buchung)) {
          Projektzeit a = (Projektzeit)buchung;
          a.setBoBis(buchungA.getBoVon());
          ServiceManager.boService().setModified(a);
          changed.add(buchung);
        }
        else if (IntervalHelper.checkBefore(buchungA, buchung) || IntervalHelper.checkOverlapsStart(buchungA, buchung)) {
          Projektzeit a = (Projektzeit)buchung;
          a.setBoVon(buchungA.getBoBis());
          ServiceManager.boService().setModified(a);
          changed.add(buchung);
        }
      }
    }

    // Shortened bookings left with zero minutes move from changed to toRemove, except Reise
    // project times, which are kept even at zero duration. Iterator.remove is required to drop
    // entries while iterating.
    for (Iterator<IZeitbuchung> it = changed.iterator(); it.hasNext(); ) {
      IZeitbuchung buch = it.next();
      int mins = buch.getBoDauer();
      if (!buch.isProjektzeit() || !((Projektzeit)buch).isReise()) { // behalte nullbuchungen
        if (mins == 0) {
          it.remove();
          toRemove.add(buch);
        }
      }
    }

    // The same zero-duration rule is applied to every entry of added, including entries the caller
    // put there before the call.
    for (Iterator<IZeitbuchung> it = added.iterator(); it.hasNext(); ) {
      IZeitbuchung buch = it.next();
      int mins = buch.getBoDauer();
      if (!buch.isProjektzeit() || !((Projektzeit)buch).isReise()) { // behalte nullbuchungen
        if (mins == 0) {
          it.remove();
          toRemove.add(buch);
        }
      }
    }
  }



  /**
   * es gibt ggbf. parameter, diese beeinflussen, ob doppelbuchungen erlaubt sind
   */
  public static boolean ueberdecktGesperrteZeiten(IZeitbuchung buchungA, 
                                                  List<IZeitbuchung> buchungen) {    

    // doppelbuchungen erlaubt
    if (ZepSettings.getZepDoppelbuchungenEnabled()) {
      return false;
    }

    // buchungsart ist per Dauer
    if (ZepSettings.getZepErfassungPerDauer()) {
      return false;
    }

    // bei Rufb ist eine Überdeckung = sperre immer erlaubt
    if (buchungA.isProjektzeit() && ((Projektzeit)buchungA).isRufbereitschaft()) {
      return false;
    }

    // Returns true at the first intersecting project time that is locked and not flagged as an
    // error. Bookings that are not project times never block.
    for (IZeitbuchung buchungB : buchungen) {
      if (checkIntersects(buchungA, buchungB)) {
        if (buchungB.isProjektzeit()) {
          Projektzeit projektzeitB = (Projektzeit)buchungB;

          // rufb kann ich immer ueberdecken
          if (projektzeitB.isRufbereitschaft()) {
            continue;
          }

          // gesperrte kann ich nur ueberdecken wenn es fehlerbuchungen sind 
          boolean gesperrt = projektzeitB.isGesperrt() && !projektzeitB.isError();
          if (gesperrt) {
            return true;
          }
        }
      }
    }
    return false;
  }


  
  
  
  /**
   * Delegates with no excluded booking.
   */
  public static boolean checkIntersectWithAny(IZeitbuchung buchungA, List<IZeitbuchung> buchungen) {
    return checkIntersectWithAny(buchungA, buchungen, null);
  }
  
  
  /**
   * skips deleted and Rufbereitschaft entries and the entry with the id of exclude
   */
  public static boolean checkIntersectWithAny(IZeitbuchung buchungA, 
                                              List<IZeitbuchung> buchungen,
                                              Projektzeit exclude) {

    // The deleted, Rufbereitschaft and excluded-id checks apply only to project times; other
    // booking kinds are always tested for intersection.
    for (IZeitbuchung buchungB : buchungen) {
      if (buchungB.isProjektzeit()) {
        Projektzeit projektzeitB = (Projektzeit)buchungB;
        
        // geloeschte will ich nicht testen

        if (projektzeitB.isDeleted()) {
          continue;
        }

        if (projektzeitB.isRufbereitschaft()) {
          continue;
        }
        
        // skip the excluded entry (same id)
        if (exclude != null && exclude.getId() != null && exclude.getId().equals(projektzeitB.getId())) {
          continue;
        }
      }
      if (checkIntersects(buchungA, buchungB)) {
          return true;
      }
    }
    return false;
  }

  
}
