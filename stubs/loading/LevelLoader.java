package loading;

import android.content.res.AssetManager;

import entity.EntityEvent;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import parser.ElementHandler;
import render.RenderContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * Stand-in for the game engine's level loader: parses a level XML asset and hands each element to
 * the handler registered for its tag; what a handler returns is the parent of the elements inside.
 */
public class LevelLoader {
    private final Map<String, ElementHandler> handlers = new HashMap<>();

    public LevelLoader(RenderContext renderContext) {
    }

    public void registerHandler(ElementHandler handler) {
        for (String tag : handler.getTagNames()) {
            handlers.put(tag, handler);
        }
    }

    /** A missing or malformed file fails unchecked, as the engine's level loader does. */
    public void loadFromAsset(AssetManager assets, String path) {
        final LevelData data = new LevelData();
        final Deque<EntityEvent> parents = new ArrayDeque<>();
        try (InputStream in = assets.open(path)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    String name = localName == null || localName.isEmpty() ? qName : localName;
                    ElementHandler handler = handlers.get(name);
                    if (handler == null) {
                        throw new IllegalArgumentException("no handler for <" + name + "> in " + path);
                    }
                    parents.push(wrap(handler.onLoadElement(name, parents.peek(), attributes, data)));
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    parents.pop();
                }
            });
        } catch (IOException | org.xml.sax.SAXException | javax.xml.parsers.ParserConfigurationException e) {
            throw new IllegalArgumentException("cannot load level " + path, e);
        }
    }

    private static EntityEvent wrap(EntityEvent event) {
        return event != null ? event : NONE;
    }

    private static final EntityEvent NONE = new EntityEvent() {
    };
}
