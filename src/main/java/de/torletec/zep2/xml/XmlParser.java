/*
 * Reads the input with a pull parser and sends each event to the current XmlElement, starting with
 * the root passed to the constructor. Handlers swap the current element through setCurrentElement
 * when a nested section starts or ends, so events reach the handler of the section being read.
 * parse returns whichever element is current at the end of the document.
 */
package de.torletec.zep2.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser {
    
    final static Map<String, String> EMPTY_ATTRIBUTES_MAP = new HashMap<>(0);
    
    XmlPullParser mParser;
    
    InputStream input;
    XmlElement currentElement;

    public XmlParser(InputStream in, XmlElement root) throws XmlPullParserException 
    {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        
        mParser = factory.newPullParser();
        // With namespace processing off, getName returns tag names as written, including any
        // prefix.
        mParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        
        // A null encoding lets the pull parser detect the input encoding itself.
        mParser.setInput(in, null);
        
        currentElement = root;
    }

    public XmlElement parse() throws XmlPullParserException, IOException {
        
        int eventType = mParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch(eventType) {
            case XmlPullParser.START_DOCUMENT:
                break;
            case XmlPullParser.START_TAG:
                String startTag = mParser.getName();
                int attrCount = mParser.getAttributeCount();
                Map<String, String> attributes;
                if (attrCount > 0) {
                    attributes = new HashMap<>();
                    for (int a=0; a<attrCount; a++) {
                        String attrName = mParser.getAttributeName(a);
                        String attrValue = mParser.getAttributeValue(a);
                        attributes.put(attrName, attrValue);
                    }
                }
                else {
                    // Tags without attributes share one empty map, so handlers must not modify the
                    // map they receive.
                    attributes = EMPTY_ATTRIBUTES_MAP;
                }
                // The buffer is cleared before startElement so text from before this tag does not
                // leak into the new element's value.
                currentElement.resetCurrentStringValue();
                currentElement.startElement(this, startTag, attributes);
                break;
            case XmlPullParser.END_TAG:
                String endTag = mParser.getName();
                // endElement runs before the reset because subclasses read the collected text
                // there. If endElement handed control back to the parent, the reset then clears
                // the parent's buffer.
                currentElement.endElement(this, endTag);
                currentElement.resetCurrentStringValue();
                break;
            case XmlPullParser.TEXT:
                String text = mParser.getText();
                currentElement.foundCharacters(this, text);
                break;
            default:
                // ignore
            }

            eventType = mParser.next();
        }
        // This is normally the root again, once every nested element has returned control to its
        // parent.
        return currentElement;
    }

    public void setCurrentElement(XmlElement currentElement) {
        this.currentElement = currentElement;
    }

}
