package util;

import org.xml.sax.Attributes;

/** Stand-in for the game engine's XML attribute helpers. */
public final class AttributeUtils {
    private AttributeUtils() {
    }

    public static String getAttribute(Attributes attributes, String name) {
        return attributes.getValue("", name) != null ? attributes.getValue("", name) : attributes.getValue(name);
    }

    public static int getIntAttribute(Attributes attributes, String name, int defaultValue) {
        String value = getAttribute(attributes, name);
        return value != null ? Integer.parseInt(value.trim()) : defaultValue;
    }
}
