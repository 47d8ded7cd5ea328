package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game engine's texture manager: the textures loaded so far. */
public class TextureManager {
    private final List<Object> loaded = new ArrayList<>();

    /**
     * Only records; AndEngine uploads it.
     */
    public void load(Object texture) {
        if (!loaded.contains(texture)) {
            loaded.add(texture);
        }
    }
}
