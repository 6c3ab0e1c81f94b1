/*
 * Base for the XML handlers that XmlParser drives; the parser sends each start tag, end tag and
 * text event to whichever element is current. An element takes over by calling startParsing with
 * the parser and its parent. endElement hands control back to the parent when the tag named by
 * myElementName closes. Text between tags builds up in currentStringValue, and subclasses read it
 * in endElement through typed helpers. These helpers return a caller-given fallback when the text
 * does not parse.
 */
package de.torletec.zep2.xml;

import android.text.TextUtils;
import android.util.Log;

import de.torletec.zep2.ZepDebug;
import de.torletec.zep2.util.DateHelper;

import java.util.Date;
import java.util.Map;

public abstract class XmlElement {
    
    XmlElement parent;
    XmlParser parser;
    
    String currentStringValue;
    
    public XmlElement() {
    }
    
    public XmlElement(Map<String, String> attributes) {
        
    }

    protected void startElement(XmlParser parser, String element, Map<String,String> attributes) {
        currentStringValue = "";
    }

    protected void endElement(XmlParser parser, String element) {
        if (myElementName().equalsIgnoreCase(element))
            endParsing();
    }

    public void startParsing(XmlParser parser, XmlElement parent) {
        this.parent = parent;
        this.parser = parser;
        // Without a parent this is the root, which the parser already holds as its current
        // element.
        if (parser != null && parent != null)
            parser.setCurrentElement(this);
    }

    protected void endParsing()
    {
        if (parent != null && parser != null)
            parser.setCurrentElement(parent);
    }

    /**
     * Text may arrive in several events, so the pieces are appended: "12" followed by "3" gives
     * "123".
     */
    protected void foundCharacters(XmlParser parser, String text ) {
        if (currentStringValue == null)
            currentStringValue = "";
        if (!TextUtils.isEmpty(text))
            currentStringValue = currentStringValue + text;
    }
    
    protected String currentStringValue() {
        return currentStringValue;
    }
    
    /**
     * The text is trimmed first, so " 42 " gives 42. Text that is not a number, such as "4x" or
     * "", keeps the fallback i.
     */
    protected int currentStringValueAsInt(int i) {
        String value = currentStringValue().trim();
        if(value != null) {
            try {
                i = Integer.valueOf(value);
            } catch (Exception e) { }
        }
        return i;
    }
    
    /**
     * This is true only for an integer above 0: "1" or "2" give true, while "0", "-1" or "true"
     * give false.
     */
    protected boolean currentStringValueAsBoolean() {
        return currentStringValueAsInt(0) > 0;
    }
    
    protected Date currentStringValueAsDate() {
        return DateHelper.dateFromString(currentStringValue());
    }
    
    protected long currentStringValueAsLong(long l) {
        String value = currentStringValue().trim();
        if(value != null) {
            try {
                l = Long.valueOf(value);
            } catch (Exception e) { }
        }
        return l;
    }
    
    protected double currentStringValueAsDouble(double d) {
        String value = currentStringValue().trim();
        if(value != null) {
            try {
                d = Double.valueOf(value);
            } catch (Exception e) { }
        }
        return d;
    }
    
    protected void resetCurrentStringValue() {
        currentStringValue = "";
    }
    
    public void parserErrorOccured(XmlParser parser, Exception ex) {
        Log.e("XmlElement", getClass().getName(), ex);
    }

    /**
     * This logs only when ZepDebug.DEBUG is set; unknown tags never stop parsing.
     */
    protected void elementNotHandled(String element) {
        if (ZepDebug.DEBUG) Log.d(getClass().getSimpleName(), "Element '"+ element +"' not handled.");
    }
    
    protected abstract String myElementName();
    
    /**
     * The comparison ignores case, so "Header" equals "header".
     */
    protected boolean equals(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }
}
