// Stand-in for AndEngine (GLES2-AnchorCenter): reads attributes that must be there.
package org.andengine.util;

import org.xml.sax.Attributes;

public final class SAXUtils {
    private SAXUtils() {
    }

    public static String getAttributeOrThrow(Attributes pAttributes, String pAttributeName) {
        String value = pAttributes.getValue(pAttributeName);
        if (value == null) {
            throw new IllegalArgumentException("No value found for attribute: '" + pAttributeName + "'");
        }
        return value;
    }

    public static float getFloatAttributeOrThrow(Attributes pAttributes, String pAttributeName) {
        return Float.parseFloat(getAttributeOrThrow(pAttributes, pAttributeName));
    }

    public static boolean getBooleanAttributeOrThrow(Attributes pAttributes, String pAttributeName) {
        return Boolean.parseBoolean(getAttributeOrThrow(pAttributes, pAttributeName));
    }
}
