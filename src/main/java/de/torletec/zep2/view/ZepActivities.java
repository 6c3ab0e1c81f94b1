/*
 * Shared integer constants for the app's screens. The ACTIVITY_ values are request codes that
 * identify which screen was started for a result. The MODE_ values are passed to editors to say
 * whether a record is created, edited or copied. Several mode names share one value, so a receiver
 * cannot tell them apart.
 */
package de.torletec.zep2.view;

public interface ZepActivities
{
  /**
   * Request codes are matched in onActivityResult, for example ACTIVITY_STEUERSATZ_CHOOSER in
   * BelegBetragEditorActivity, so each code must stay unique.
   */
  int ACTIVITY_LOGIN = 5;

  int ACTIVITY_PROJEKTZEIT_EDITOR = 10;

  int ACTIVITY_PROJEKT_CHOOSER = 11;

  int ACTIVITY_VORGANG_CHOOSER = 12;

  int ACTIVITY_TAETIGKEIT_CHOOSER = 13;

  int ACTIVITY_ARBEITSORT_CHOOSER = 14;

  int ACTIVITY_REISE_EDITOR = 20;

  int ACTIVITY_FAHRZEUG_CHOOSER = 21;

  int ACTIVITY_BEMERKUNG_LOOKUP_CHOOSER = 30;

  int ACTIVITY_STARTORT_LOOKUP_CHOOSER = 31;

  int ACTIVITY_ZIELORT_LOOKUP_CHOOSER = 32;

  int ACTIVITY_PROJEKTZEIT_LOOKUP_CHOOSER = 33;

  int ACTIVITY_REISE_LOOKUP_CHOOSER = 34;

  int ACTIVITY_CALENDAR_EVENT_CHOOSER = 35;

  int ACTIVITY_ZUSATZ01_LOOKUP_CHOOSER = 36;

  int ACTIVITY_ZUSATZ02_LOOKUP_CHOOSER = 37;

  int ACTIVITY_BELEG_EDITOR = 50;

  int ACTIVITY_BELEGART_CHOOSER = 51;

  int ACTIVITY_STEUERSATZ_CHOOSER = 72;

  int ACTIVITY_WAEHRUNG_CHOOSER = 71;

  int ACTIVITY_BELEGBETRAG_LISTE = 60;

  int ACTIVITY_BELEGBETRAG_EDITOR = 70;

  int ACTIVITY_SETTINGS = 90;

  int ACTIVITY_PICK_PICTURE = 100;

  int ACTIVITY_TAKE_PICTURE = 101;

  int ACTIVITY_BELEG_EDITOR_FROM_INTENT = 110;

  public static int ACTIVITY_TEST = 999;

  public static final int MODE_NEW = 0;
  /**
   * Both aliases equal MODE_NEW (0), and BelegBetragEditorActivity uses 0 as the default when the
   * "mode" extra is missing.
   */
  public static final int MODE_ADD_NEW_PROJEKTZEIT = MODE_NEW;
  public static final int MODE_ADD_NEW_BELEG = MODE_NEW;

  public static final int MODE_EDIT = 1;
  public static final int MODE_EDIT_PROJEKTZEIT = MODE_EDIT;
  public static final int MODE_EDIT_BELEG = MODE_EDIT;

  /**
   * Values 3 to 6 must not collide with 0, 1 and 2 used by the aliased modes.
   */
  int MODE_NEW_FROM_PAUSE = 3;
  int MODE_ADD_START_STOP_PROJEKTZEIT = 4;
  int MODE_ADD_START_STOP_REISE = 5;
  int MODE_NEW_FROM_FAVORIT = 6;

  public static final int MODE_EDIT_KOPIE = 2;
  /**
   * Equals MODE_EDIT_KOPIE (2).
   */
  public static final int MODE_EDIT_BELEGCOPY = MODE_EDIT_KOPIE;
}
