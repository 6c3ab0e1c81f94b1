/*
 * Stand-in for the LicenseView library (com.larswerkman:licenseview), which no package registry
 * serves: reads <licenses><license name="..." type="0|1">text</license>...</licenses>.
 */
package com.larswerkman.licenseview;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ParseLicenseXml {

    private ParseLicenseXml() {
    }

    public static List<License> Parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<License> licenses = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "license".equals(parser.getName())) {
                String name = parser.getAttributeValue(null, "name");
                String type = parser.getAttributeValue(null, "type");
                String text = parser.nextText();
                licenses.add(new License(type == null ? 0 : Integer.parseInt(type.trim()), name,
                        text == null ? "" : text.trim()));
            }
        }
        return licenses;
    }
}
