/*
 * Reads the error section of a response. The code and message child tags are stored when they
 * close, and a code above 0 counts as an error.
 */
package de.torletec.zep2.xml;

public class XmlErrorHeader extends XmlElement {
    
    int code;
    String message;
    
    @Override
    protected void endElement(XmlParser parser, String element ) {
        super.endElement(parser, element);
        // The closing error tag carries no value itself; super.endElement has already handed
        // parsing back to the parent.
        if (myElementName().equals(element))
            return;
        
        if ("code".equals(element))
            code = currentStringValueAsInt(0);
        
        else if ("message".equals(element))
            message = currentStringValue();

        else
            elementNotHandled(element);
    }

    @Override
    protected String myElementName() {
        return "error";
    }
    
    public String toString() {
        return "Error " + code + ": " + message;
    }
    
    /**
     * A code of 0 counts as no error. It is the default when the code tag is absent or not
     * numeric.
     */
    public boolean hasError() {
        return code > 0;
    }
    
    public String getMessage() {
        return message;
    }
    
    public int getCode() {
        return code;
    }

    public void setErrorCode(int errorCode) {
        code = errorCode;
    }
    public void setErrorMessage(String errorMessage) {
        message = errorMessage;
    }
}
