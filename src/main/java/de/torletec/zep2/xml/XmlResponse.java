/*
 * Root handler for a response document with the zep tag. The error, header and control children
 * each get a new handler that takes over parsing until its tag closes. Other child tags are
 * ignored without logging. hasError is true only when an error section with a code above 0 was
 * parsed or set.
 */
package de.torletec.zep2.xml;

import java.util.Map;

public class XmlResponse extends XmlElement {
    
    XmlControl control;
    XmlErrorHeader error;
    XmlResponseHeader header;

    protected XmlResponse() { }

    /**
     * setError creates the error section when none was parsed, so code can report a failure in the
     * same form as a server error.
     */
    public void setError(int code, String message) {
        if (error == null)
            error = new XmlErrorHeader();

        error.setErrorCode(code);
        error.setErrorMessage(message);
    }

    @Override
    protected void startElement(XmlParser parser, String element, Map<String,String> attributes) {
        super.startElement(parser, element, attributes);
        if (myElementName().equals(element))
            return;

        if ("error".equals(element)) {
            error = new XmlErrorHeader();
            error.startParsing(parser, this);
        }
        else if ("header".equals(element)) {
            header = new XmlResponseHeader();
            header.startParsing(parser, this);
        }
        else if ("control".equals(element)) {
            control = new XmlControl();
            control.startParsing(parser, this);
        }
    }

    @Override
    protected String myElementName() {
        return "zep";
    }

    public boolean hasError() {
        // Both conditions must hold: an error tag with code 0 or no code does not count as an
        // error.
        return error != null && error.code > 0;
    }

    public XmlErrorHeader getError() {
        return error;
    }

    public XmlResponseHeader getHeader() {
        return header;
    }
}
