/*
 * Holds the header element sent with each request, giving the API numbers, credentials, customer,
 * request type, action, version, locale and debug flag as child elements under the name header.
 */
package de.torletec.zep2.request.types;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="header")
public class RequestHeader {

  @Element
  public int api;

  @Element
  public int zepApi;

  @Element(required=false)
  public String lcs;

  @Element
  public String user = "";

  @Element
  public String pwd = "";

  /**
   * pwd2 and zepkunde are written as CDATA sections, so their text is not escaped.
   */
  @Element(required=true,data=true)
  public String pwd2 = "";

  @Element(data=true)
  public String zepkunde = "";

  @Element
  public String requestType = "";

  @Element
  public String action = "";

  @Element
  public int version;

  @Element
  public String locale = "";

  @Element
  public int debug = 0;

}
