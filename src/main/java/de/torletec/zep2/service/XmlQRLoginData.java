/*
 * Parses the XML stored in a login QR code into a server URL and a user abbreviation. The
 * constructor needs the parser positioned on the <zep> start tag. It reads the child elements and
 * keeps the text of <url> and <user>. Either value stays null if its element is absent.
 */
package de.torletec.zep2.service;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents the simple Zep2 QR-Code xml data.
 * 
 * Examples:
 * <pre>{@code 
 * <zep>
 *    <url>https://zep.example/app.php</url>
 *    <user>mitarbeiterkuerzel</user>
 * </zep>	
 * 
 * 
 * }</pre>
 *
 */
public class XmlQRLoginData
{
    /**
     * A null namespace makes require match the tag name without checking any namespace.
     */
    static final String ns = null;

    String url;
    String user;


    public XmlQRLoginData(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        readZep(parser);
    }
	

	// ---------------------------------------------------------------------
	// Getter / Setter
	// ---------------------------------------------------------------------
	
	public static String getNs()
	{
		return ns;
	}

	
	public String getUrl()
	{
		return url;
	}

	
	public String getUser()
	{
		return user;
	}
	

	// ---------------------------------------------------------------------
	// XML File Reading
	// ---------------------------------------------------------------------

	private void readZep(XmlPullParser parser) throws XmlPullParserException, IOException
	{
		parser.require(XmlPullParser.START_TAG, ns, "zep");
		// The loop stops at the first END_TAG it reaches; readText leaves the parser on each
		// child's end tag, so the next call moves past it, and normally the loop ends at </zep>.
		while (parser.next() != XmlPullParser.END_TAG)
		{
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;

			String name = parser.getName();
			if ("url".equals(name))
				url = readText(parser);
			if ("user".equals(name))
				user = readText(parser);
		}
	}


	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		String result = "";
		// An element with no text, such as <url/>, yields "" rather than null. In that case the
		// parser is already on the element's end tag; with text, nextTag moves it there and throws
		// if other content follows.
		if (parser.next() == XmlPullParser.TEXT)
		{
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}
}
