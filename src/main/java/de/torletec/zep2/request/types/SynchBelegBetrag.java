/*
 * Holds one receipt amount line as plain strings (tax, quantity, amount, external amount, private
 * share) for the belegbetrag XML element. Reading is non-strict, so unknown child elements are
 * ignored. The IBelegBetrag methods that link a receipt or update a billable amount do nothing
 * here, and both calculations return zero, so this type is only for carrying values taken over by
 * ZepCopy.copyBetrag.
 */
package de.torletec.zep2.request.types;

import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.model.buchung.IBelegBetrag;

import java.math.BigDecimal;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="belegbetrag", strict=false)
public class SynchBelegBetrag implements IBelegBetrag {

  @Element(required=false)
  String steuer;

  @Element(required=false)
  String menge;

  @Element(required=false)
  String betrag;

  @Element(required=false)
  String extbetrag;

  @Element(required=false)
  String privat;

  @Override
  public String getBoSteuer() {
    return steuer;
  }

  @Override
  public void setBoSteuer(String steuer) {
    this.steuer = steuer;
  }

  @Override
  public String getBoMenge() {
    return menge;
  }

  @Override
  public void setBoMenge(String menge) {
    this.menge = menge;
  }

  @Override
  public String getBoBetrag() {
    return betrag;
  }

  @Override
  public void setBoBetrag(String betrag) {
    this.betrag = betrag;
  }

  @Override
  public String getBoExtBetrag() {
    return extbetrag;
  }

  @Override
  public void setBoExtBetrag(String extbetrag) {
    this.extbetrag = extbetrag;
  }

  @Override
  public String getBoPrivat() {
    return privat;
  }

  @Override
  public void setBoPrivat(String privat) {
    this.privat = privat;
  }

  @Override
  public void setBeleg(IBeleg beleg) {
  }

  @Override
  public void updateFaktBetragFor(int belegeFakturierbarMode) {
  }

  @Override
  public BigDecimal calcBetrag(boolean brutto, boolean kalkuliert,
      boolean privatAbziehen) {
    return BigDecimal.ZERO;
  }

  @Override
  public BigDecimal calcPrivat(boolean brutto, boolean kalkuliert) {
    return BigDecimal.ZERO;
  }

}
