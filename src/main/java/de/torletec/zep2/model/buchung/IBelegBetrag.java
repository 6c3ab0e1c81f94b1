/*
 * One amount line of a receipt, holding quantity, external amount, amount, tax and private share
 * as strings; calcBetrag and calcPrivat turn them into BigDecimal results, chosen by flags for
 * multiplying by quantity, subtracting the private share and adding tax.
 */
package de.torletec.zep2.model.buchung;

import java.math.BigDecimal;

public interface IBelegBetrag {

  void setBeleg(IBeleg beleg);

  /**
   * Takes an int mode value and updates the billable amount according to it.
   */
  void updateFaktBetragFor(int belegeFakturierbarMode);

  String getBoMenge();

  void setBoMenge(String boMenge);

  String getBoExtBetrag();

  void setBoExtBetrag(String value);

  String getBoBetrag();

  void setBoBetrag(String bruttoBetrag);

  String getBoSteuer();

  void setBoSteuer(String boSteuer);

  String getBoPrivat();

  void setBoPrivat(String boPrivat);

  BigDecimal calcBetrag(boolean multipliedByMenge, boolean minusPrivat, boolean plusMwSt);

  BigDecimal calcPrivat(boolean multipliedByMenge, boolean plusMwSt);

}
