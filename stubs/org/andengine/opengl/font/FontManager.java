package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game engine's font manager: the fonts loaded so far. */
public class FontManager {
    private final List<Font> loaded = new ArrayList<>();

    void load(Font font) {
        if (!loaded.contains(font)) {
            loaded.add(font);
        }
    }
}
