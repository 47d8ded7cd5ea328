package parser;

import entity.EntityEvent;
import org.xml.sax.Attributes;

/** Stand-in for the game engine's level element handler, registered for its tag names. */
public abstract class ElementHandler {
    private final String[] tagNames;

    protected ElementHandler(String... tagNames) {
        this.tagNames = tagNames;
    }

    public String[] getTagNames() {
        return tagNames;
    }

    public abstract EntityEvent onLoadElement(String name, EntityEvent parent, Attributes attributes, ParseData data);
}
